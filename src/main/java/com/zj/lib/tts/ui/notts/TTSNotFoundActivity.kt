/*
 * Shows a full-screen guide when no text-to-speech engine is found, taking the user through
 * installing an engine and then switching to it in settings. A step value picks which of six
 * lazily built fragments fills the guide area. Actions and helper callbacks change that step and
 * call refreshStep, which swaps the fragment and, for some steps, advances the helper. The
 * TTSGuideHelper is built lazily with this activity as both context and listener. Its package
 * receiver is registered in initViews and removed in onDestroy, and onResume asks it to check the
 * engine again.
 */
package com.zj.lib.tts.ui.notts

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zj.lib.tts.utils.TTSGuideHelper
import com.zj.lib.tts.utils.TTSGuideStep

import landador.kegelexercises.pelvicfloor.pfm.R

import tts.lib.support.core.PrefsHelper
import tts.lib.support.core.TtsSettingsLauncher
import tts.lib.support.core.log.config.LoggerHolder
import tts.lib.support.core.ui.guide.Step1CompleteFragment
import tts.lib.support.core.ui.guide.Step1Fragment
import tts.lib.support.core.ui.guide.Step1WaitingFragment
import tts.lib.support.core.ui.guide.Step2CompleteFragment
import tts.lib.support.core.ui.guide.Step2Fragment
import tts.lib.support.core.ui.guide.Step2WaitingFragment
import tts.lib.support.core.ui.guide.StepFragment
import tts.lib.support.core.ui.guide.ShowAlphaAnimListener
import tts.lib.support.core.ui.guide.HideAlphaAnimListener
import tts.lib.support.core.ui.guide.ExitAnimEndListener

class TTSNotFoundActivity : TTSBaseActivity(), TTSGuideHelper.TTSGuideListener {

    /**
     * Passing 0 and 0 turns off the system window transition, since the panel already slides
     * itself out in onBackPressed.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Guide stages in order; refreshStep maps each one to its own fragment.
     */
    enum class Step {
        STEP1, STEP1_WAITING, STEP1_COMPLETE, STEP2, STEP2_WAITING, STEP2_COMPLETE
    }

    /**
     * State of the closing animation, read by onBackPressed so that back starts the exit once and
     * calls finish only in the DONE state.
     */
    enum class ExitStatus {
        EXIT_ANIM_NONE, EXIT_ANIM_DOING, EXIT_ANIM_DONE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int =
        R.layout.activity_tts_not_found

    override fun initViews() {
        val params = window.attributes
        // The fullscreen flag is combined with or, so flags already on the window stay set.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = params

        try {
            // Cutout mode exists only from API 28 (P); any failure here is only printed, so the
            // guide still shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp: WindowManager.LayoutParams = window.attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.attributes = lp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        i.v.k_2.h0(this)

        val helper = guideHelper()
        try {
            // Package broadcasts match a filter only when it declares the "package" data scheme;
            // the matching unregister is in onDestroy.
            val filter = IntentFilter("android.intent.action.PACKAGE_ADDED")
            filter.addDataScheme("package")
            helper.context.registerReceiver(helper.receiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshStep()

        // 显示动画
        ValueAnimator.ofInt(0, 127).apply {
            duration = 300
            addUpdateListener(ShowAlphaAnimListener(this@TTSNotFoundActivity))
        }.start()
        // Puts the container one screen height down, below the display, before it is made visible;
        // animating translationY to 0 then slides it up into its laid-out place.
        findViewById<ConstraintLayout>(R.id.ly_container).y = resources.displayMetrics.heightPixels.toFloat()
        findViewById<ConstraintLayout>(R.id.ly_container).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.ly_container)
            .animate()
            .translationY(0f)
            .setDuration(300)
            .start()

        findViewById<Button>(R.id.btn_switch).setOnClickListener {
            openTtsSettings()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onBackPressed() }

        // 已显示过一次则以后忽略该引导
        val prefs = PrefsHelper.prefs()
        // Stored count plus one. On the first show this gives 1, which is stored. On any later
        // show it reads 1, gets 2 and sets the ignore flag instead, so the stored count stays 1.
        val count = ((prefs?.getInt("nt_tts_guide_show_count", 0) ?: 0) + 1)
        if (count > 1) {
            PrefsHelper.putBoolean(
                prefs,
                "ignore_no_tts_guide", true
            )
        } else {
            val countPrefs = PrefsHelper.prefs()
            synchronized(PrefsHelper) {
                countPrefs?.edit()?.putInt("nt_tts_guide_show_count", count)?.commit()
            }
        }
        // The switch button is hidden just after its click listener is set, so the listener stays
        // attached but cannot be tapped.
        findViewById<Button>(R.id.btn_switch).visibility = View.GONE
        LoggerHolder.logger?.log("TTSNotFoundActivity", "show")
    }

    // actions
    fun installTtsEngine() {
        try {
            val viewIntent = Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts"))
            viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            viewIntent.setPackage("com.android.vending")
            startActivity(viewIntent)
            step = Step.STEP1_WAITING
            refreshStep()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openTtsSettings() {
        TtsSettingsLauncher.launch(this)
        // The step moves to waiting as soon as settings are launched, without waiting for any
        // result.
        step = Step.STEP2_WAITING
        refreshStep()
    }

    override fun onEngineChecked(installed: Boolean) {
        // Only a positive result moves the guide forward; false leaves the current step as it is.
        if (installed) {
            step = Step.STEP1_COMPLETE
            refreshStep()
        }
    }

    override fun onDataChecked(available: Boolean) {
        if (available) {
            step = Step.STEP2_COMPLETE
            refreshStep()
        }
    }

    override fun onStepChanged(step: TTSGuideStep) {
        // no-op
    }

    fun guideHelper(): TTSGuideHelper {
        return guideHelperLazy.value
    }

    fun refreshStep() {
        val target: StepFragment = when (step) {
            Step.STEP1 -> step1Fragment.value
            Step.STEP1_WAITING -> step1WaitingFragment.value
            Step.STEP1_COMPLETE -> step1CompleteFragment.value
            Step.STEP2 -> step2Fragment.value
            Step.STEP2_WAITING -> step2WaitingFragment.value
            Step.STEP2_COMPLETE -> step2CompleteFragment.value
        }
        // A current Step1Fragment is always re-committed, while any other fragment is replaced
        // only when the target differs. For example, two calls in a row with STEP2_WAITING commit
        // only once.
        if (currentFragment is Step1Fragment || currentFragment != target) {
            currentFragment = target
            try {
                // The first step appears without a slide; every other step slides in from the
                // right and uses the reverse slides for pop.
                if (step == Step.STEP1) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.ly_fragment, currentFragment)
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_right_in,
                            R.anim.slide_left_out,
                            R.anim.slide_left_in,
                            R.anim.slide_right_out
                        )
                        .replace(R.id.ly_fragment, currentFragment)
                        .commit()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 推进 helper 状态
            when (step) {
                // The helper advances at once when the step is STEP1_WAITING. For STEP2 it
                // advances 500 ms later on the main looper, and any error is only printed.
                Step.STEP1_WAITING -> guideHelper().advance()
                Step.STEP2 -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        try { guideHelper().advance() } catch (e: Exception) { e.printStackTrace() }
                    }, 500)
                }
                else -> {}
            }
        }
    }

    private val step1Fragment = lazy { Step1Fragment() }
    private val step1WaitingFragment = lazy { Step1WaitingFragment() }
    private val step1CompleteFragment = lazy { Step1CompleteFragment() }
    private val step2Fragment = lazy { Step2Fragment() }
    private val step2WaitingFragment = lazy { Step2WaitingFragment() }
    private val step2CompleteFragment = lazy { Step2CompleteFragment() }


    /**
     * Starts as the step-1 fragment, so the first refreshStep with STEP1 still commits it through
     * the Step1Fragment check.
     */
    private var currentFragment: StepFragment = step1Fragment.value


    /**
     * In the NONE state, back starts the fade and the slide down and switches to DOING. Presses in
     * DOING do nothing, and only DONE calls finish.
     */
    override fun onBackPressed() {
        if (exitStatus == ExitStatus.EXIT_ANIM_DONE) {
            finish()
        } else if (exitStatus == ExitStatus.EXIT_ANIM_NONE) {
            exitStatus = ExitStatus.EXIT_ANIM_DOING
            ValueAnimator.ofInt(127, 0).apply {
                duration = 300
                addUpdateListener(HideAlphaAnimListener(this@TTSNotFoundActivity))
            }.start()
            findViewById<ConstraintLayout>(R.id.ly_container)
                .animate()
                .translationY(resources.displayMetrics.heightPixels.toFloat())
                .setDuration(300)
                .setListener(ExitAnimEndListener(this@TTSNotFoundActivity))
                .start()
        }
    }

    override fun onDestroy() {
        val helper = guideHelper()
        try {
            // Unregistering is wrapped so that a receiver that was never registered does not crash
            // teardown; the helper's pending handler messages are cleared before super.onDestroy.
            helper.context.unregisterReceiver(helper.receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        helper.handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        // The engine is checked again each time the activity returns to the foreground, for
        // example after the Play Store page is closed.
        guideHelper().checkEngine()
        super.onResume()
    }

    /**
     * Property initializers run at construction, so step is already STEP1 when initViews calls
     * refreshStep.
     */
    private var step = Step.STEP1
    private var exitStatus = ExitStatus.EXIT_ANIM_NONE
    /**
     * Lazy, so the helper is created on the first guideHelper call, which is in initViews, with
     * this activity as both context and listener.
     */
    private val guideHelperLazy = lazy { TTSGuideHelper(this, this) }
}
