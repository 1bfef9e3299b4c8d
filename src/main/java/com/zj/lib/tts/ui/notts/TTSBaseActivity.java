/*
 * Base screen that applies LocaleHelper's wrapping to the context before it attaches, then in
 * onCreate sets the layout from getLayoutId and calls the initViews hook.
 */
package com.zj.lib.tts.ui.notts;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lib.language.core.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class TTSBaseActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // A null context fails the Kotlin-style parameter check, which throws before anything is
        // attached.
        if (newBase == null) {
            Intrinsics.checkNotNullParameter(newBase, "newBase");
            throw null;
        }
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initViews runs after setContentView, so subclasses can look up their views in it.
        initViews();
    }
}
