// Stand-in for the funny-ad overlay library (funnyad): the view that holds the particle animators; it starts them and draws nothing.
package com.obrobex.funnyad.effects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import app.particles.ParticlesHandler;

import java.util.ArrayList;
import java.util.List;

public class ParticlesView extends View {
    public List<? extends ValueAnimator> animators = new ArrayList<>();

    public final Handler refreshHandler = new ParticlesHandler(this);

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Handler getRefreshHandler(ParticlesView view) {
        return view.refreshHandler;
    }

    public void setAnimators(List<? extends ValueAnimator> animators) {
        this.animators = animators;
    }

    public void start() {
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }
}
