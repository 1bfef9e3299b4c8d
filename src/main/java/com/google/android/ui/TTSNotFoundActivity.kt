/*
 * Shows a bottom sheet over a dimmed mask that walks the user through getting a text-to-speech
 * engine, moving through six numbered stages that each map to one StepFragment. The integer
 * flowStage picks the stage and showStage swaps in its fragment, so every transition sets
 * flowStage first and then calls showStage. TtsChecker (presenter) reports package installs and
 * retry results back through the Listener callbacks, which advance the stage; its receiver is
 * registered in initView and unregistered in onDestroy. Back presses run a two-step dismiss
 * animation before the activity finishes.
 */
package com.google.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import base.BaseActivity

import event.EventTracker

import guide.CheckFragment
import guide.CloseFragment
import guide.GuideFragment
import guide.InitialFragment
import guide.StepFragment
import guide.StoreFragment
import guide.SuccessFragment

import java.lang.reflect.InvocationTargetException

import landador.kegelexercises.pelvicfloor.pfm.R

import prefs.AppPreferences

import tts.TtsChecker
import tts.TtsState

class TTSNotFoundActivity : BaseActivity(), TtsChecker.Listener {

    /**
     * Only views that were found are stored, so a missing id is looked up again on every call.
     */
    val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * Lazy, so the checker is first built in initView or onResume, whichever runs first, and the
     * same instance serves registration, checks and cleanup.
     */
    val presenter by lazy {
        TtsChecker(this, this)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Dismiss state for onBackPressed: 1 is idle, 2 means the slide-out is running and presses are
     * ignored, 3 means the animation ended and the next call finishes.
     */
    private var dismissStep = 1

    private val initialState by lazy { InitialFragment() }
    private val guideState by lazy { GuideFragment() }
    private val storeState by lazy { StoreFragment() }
    private val successState by lazy { SuccessFragment() }
    private val checkState by lazy { CheckFragment() }
    private val closeState by lazy { CloseFragment() }

    /**
     * Current stage number, 1 to 6; showStage throws for any other value.
     */
    private var flowStage = 1

    /**
     * Starts as the initial fragment so the guard in showStage lets the first call through.
     */
    private var currentState: StepFragment = initialState

    override fun initView() {
        val attributes = window.attributes
        attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attributes

        //透明状态栏
        try {
            // Cutout mode exists only from API P; on those versions content may draw into the
            // short-edge cutout area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //当前版本适用
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.attributes = lp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // When the build property read below equals the exact string compared, the translucent
        // status flag is kept; otherwise it is cleared and the transparent color plus light icons
        // are used instead.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            var emui = ""
            try {
                //检查当前手机是否是华为emui3.1系统
                val cls = Class.forName("android.os.SystemProperties")
                val get = cls.getDeclaredMethod("get", String::class.java)
                emui = get.invoke(cls, "ro.build.version.emui") as String
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //如果不是华为emui3.1版本则使用android官方设置透明状态栏的方法
            if (!"EmotionUI_3.1".contentEquals(emui)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            //布局延伸到状态栏下方
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //状态栏图标使用深色
                val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or flag
            }
            //设置状态栏颜色为透明
            window.statusBarColor = Color.TRANSPARENT

        }

        // The receiver is told about newly added packages through the package scheme; failures are
        // only logged, which is why onDestroy also wraps unregistering in a try.
        val checker = presenter

        try {
            //添加TTS安装应用监听
            val timeFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            timeFilter.addDataScheme("package")
            checker.context.registerReceiver(checker.receiver, timeFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showStage()
        // Fades the mask from alpha 0 to 127, about half-opaque black, over 300 ms.
        val alphaAnimator = ValueAnimator.ofInt(0, 127).apply {
            duration = 300
            addUpdateListener {
                val value = it.animatedValue as Int
                findViewById<View>(R.id.iv_mask)
                    .setBackgroundColor(Color.argb(value, 0, 0, 0))
            }
        }
        alphaAnimator.start()
        val lyContainer = findCachedView(R.id.ly_container) as ConstraintLayout
        lyContainer.apply {
            // Setting y to the screen height puts the sheet just below the screen, and animating
            // translationY to 0 slides it back to its layout position.
            y = resources.displayMetrics.heightPixels.toFloat()
            visibility = View.VISIBLE
            animate()
                .translationY(0f)
                .setDuration(300)
                .start()
        }
        (findCachedView(R.id.btn_switch) as Button).setOnClickListener {
            // In stage 6 the button opens the store, which then moves to stage 2; in any other
            // stage it jumps to stage 5.
            if (flowStage == 6) {
                openPlayStore()

            } else {
                flowStage = 5
                showStage()
            }
        }
        (findCachedView(R.id.iv_close) as ImageView).setOnClickListener {
            finish()
        }

        //记录TTS引导的显示次数
        val sp = AppPreferences
        // Counts how often the guide was shown: on a first show the stored count goes from 0 to 1,
        // and on any later show with count 1 the ignore flag is set to true instead, so the count
        // stops at 1.
        if ((sp.getPreferences()?.getInt("nt_tts_guide_show_count", 0) ?: 0) >= 1) {
            sp.putBoolean(sp.getPreferences(), "ignore_no_tts_guide", true)
        } else {
            val showCount = (sp.getPreferences()?.getInt("nt_tts_guide_show_count", 0) ?: 0) + 1
            val preferences = sp.getPreferences()
            synchronized(sp) {
                preferences?.edit()?.putInt("nt_tts_guide_show_count", showCount)?.commit()
            }
        }
        (findCachedView(R.id.btn_switch) as Button).visibility = View.GONE
        EventTracker.Holder.instance.listener?.onEvent("TTSNotFoundActivity", "show")
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations turns off the window transition, since the sheet has its
        // own slide-out.
        overridePendingTransition(0, 0)
    }


    fun showStage() {
        val newState: StepFragment = when (flowStage) {
            1 -> initialState
            2 -> guideState
            3 -> storeState
            4 -> successState
            5 -> checkState
            6 -> closeState
            else -> throw NoWhenBranchMatchedException()
        }
        // Re-showing the same stage does nothing, except for the initial fragment, which is always
        // replaced again.
        if (currentState !is InitialFragment
            && currentState == newState
        ) {
            return
        }
        currentState = newState
        try {
            // The first stage appears without animation; later stages slide in from the right and,
            // on back stack pop, out to the right.
            if (flowStage == 1) {
                supportFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.ly_fragment,
                        currentState
                    )
                    commit()
                }
            } else {
                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out,
                        R.anim.slide_left_in,
                        R.anim.slide_right_out,
                    )
                    replace(
                        R.id.ly_fragment,
                        currentState
                    )
                    commit()
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        when (flowStage) {
            // The success stage closes the activity on its own after 500 ms.
            4 -> Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 500)

            2 -> {
                val checker = presenter
                // Only the first two ordinals of the checker state are handled: ordinal 0 starts a
                // check, ordinal 1 drops pending handler work and sends message 0 at once, and
                // other states do nothing.
                when (checker.state.ordinal) {
                    0 -> checker.check()
                    1 -> {
                        val handler = checker.handler
                        handler.removeCallbacksAndMessages(null)
                        handler.sendEmptyMessage(0)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The listener below sets dismissStep to 3 and calls this method again, which reaches
        // finish; the first press only starts the fade and slide-out.
        if (dismissStep == 3) {
            finish()
        } else if (dismissStep == 1) {
            dismissStep = 2
            val alphaAnimator =
                ValueAnimator.ofInt(127, 0).apply {
                    duration = 300
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        findViewById<View>(R.id.iv_mask)
                            .setBackgroundColor(Color.argb(value, 0, 0, 0))
                    }
                }
            alphaAnimator.start()
            val lyContainer = findCachedView(R.id.ly_container) as ConstraintLayout
            lyContainer.animate()
                .translationY(
                    resources.displayMetrics.heightPixels
                        .toFloat()
                )
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dismissStep = 3
                        onBackPressed()
                    }
                })
                .start()
        }
    }


    override fun onStateChanged(state: TtsState) {

    }

    override fun onRetryResult(retrySuccess: Boolean) {
        // A successful retry moves to stage 6, the close stage.
        if (retrySuccess) {
            flowStage = 6
            showStage()
        }
    }

    override fun onTtsInstalled(installTTS: Boolean) {
        // An install reported by the checker moves to stage 3.
        if (installTTS) {
            flowStage = 3
            showStage()
        }
    }


    override fun getLayoutId() = R.layout.activity_tts_not_found

    /**
     * Targets the store app package with a new task; only if starting it succeeds does the flow
     * advance to stage 2, and if no such app exists the error is logged and the stage stays
     * unchanged.
     */
    fun openPlayStore() {
        try {
            startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                setPackage("com.android.vending")
            })
            flowStage = 2
            showStage()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        val checker = presenter

        try {
            checker.context.unregisterReceiver(checker.receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clearing the checker's handler stops delayed work from running after the activity is
        // gone.
        checker.handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        // Re-checks on every resume, so returning from the store or settings refreshes the TTS
        // state before the fragments resume.
        presenter.check()
        super.onResume()
    }
}
