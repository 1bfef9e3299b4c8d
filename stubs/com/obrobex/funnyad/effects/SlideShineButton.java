// Stand-in for the funny-ad overlay library (funnyad): a button with a sliding shine (a plain view here).
package com.obrobex.funnyad.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SlideShineButton extends View {
    public SlideShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
