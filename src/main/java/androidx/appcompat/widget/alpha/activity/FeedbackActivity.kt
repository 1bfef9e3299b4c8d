/*
 * Runs a feedback screen where the user picks reason tags, types a description and attaches
 * photos, all kept in sync with a submit button that `updateSubmitButton` shows or hides. Theme,
 * layout and flex direction are chosen from the "isDark" extra and the locale via `isRtl`. Both
 * recyclers get adapters from lazies: the reason list comes from the "reasonList" extra, and the
 * photo adapter is handed the activity's `uriList`. A photo action goes from
 * `showPhotoSourceDialog` to the camera (`launchCamera`) or another source, then to
 * `onActivityResult`. There a `PhotoSaveTask` runs and `FeedbackActivityResultCallback` writes the
 * URI into `uriList`, using `selectedPhotoIndex` to pick the slot. If `isSubmitting` is set when
 * the activity stops, it finishes with result 602.
 */
package androidx.appcompat.widget.alpha.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.alpha.utils.FbFileProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DialogClickListener
import adapter.FeedbackHelper
import adapter.PhotoAdapter
import adapter.ReasonAdapter
import adapter.ReasonType
import com.google.android.flexbox.FlexboxLayoutManager
import base.BaseActivity
import dialog.BrowserClickListener
import dialog.CancelClickListener
import dialog.CaptureClickListener
import dialog.SelectPhotoDialog
import scheduler.Scheduler
import feedback.PhotoSaveTask
import feedback.PhotoSourceListener
import feedback.ReasonTextWatcher
import feedback.RecyclerPostTask
import feedback.RecyclerTouchListener
import landador.kegelexercises.pelvicfloor.pfm.R
import java.io.File
import java.util.Locale

class FeedbackActivity : BaseActivity() {

    /**
     * Loads the Class from the "adapter" extra and creates it with its no-arg constructor. If the
     * constructor is missing or throws, or the instance is not a FeedbackHelper, a plain
     * FeedbackHelper is used instead.
     */
    val helperLazy = lazy {
        val cls = intent.getSerializableExtra("adapter") as Class<*>
        var helper: FeedbackHelper? = null
        try {
            val constructor = cls.getConstructor()
            helper = constructor.newInstance() as? FeedbackHelper
        } catch (e: Exception) {
            e.printStackTrace()
        }
        helper ?: FeedbackHelper()
    }

    val helper: FeedbackHelper
        get() = helperLazy.value

    val inputReasonLazy = lazy { this.findViewById<EditText>(R.id.input_reason) }
    val submitButtonLazy = lazy { this.findViewById<TextView>(R.id.bt_ok) }
    val submitDisabledButtonLazy = lazy { this.findViewById<TextView>(R.id.bt_ok_noclick) }
    val reasonRecyclerLazy = lazy { this.findViewById<RecyclerView>(R.id.rv_reason) }
    /**
     * Each change to the reason flags re-evaluates the submit button, so tag selection alone can
     * enable or disable it.
     */
    val reasonAdapterLazy = lazy {
        val isRtl = isRtl
        val reasons = this.intent.getSerializableExtra("reasonList") as ArrayList<ReasonType>

        ReasonAdapter(isRtl, reasons, object : ReasonAdapter.ReasonCallback {
            override fun onReasonTypesFlagsChanged() {
                this@FeedbackActivity.updateSubmitButton()
            }
        })

    }

    val photoRecyclerLazy = lazy { this.findViewById<RecyclerView>(R.id.photo_recyclerview) }
    /**
     * Adding a photo opens the source dialog with index -1, which means append. Editing passes the
     * item id as the index and shows the delete option.
     */
    val photoAdapterLazy = lazy {
        val isDark = isDarkLazy.value
        val isRtl = isRtl
        // `uriList` is declared further down, but this lazy block first runs after construction,
        // so the list already exists here.
        val uriList = this.uriList
        PhotoAdapter(
            this,
            isDark,
            isRtl,
            uriList,
            helper,
            (object : PhotoAdapter.PhotoDialogCallback {
                override fun onClickAddPhoto() {
                    this@FeedbackActivity.showPhotoSourceDialog(false, -1)
                }

                override fun onClickEditPhoto(view: View, id: Long) {
                    this@FeedbackActivity.showPhotoSourceDialog(true, id.toInt())
                }

                override fun onPreviewPhoto(url: String?, position: Int) {
                }

            })
        )
    }

    /**
     * URIs of the attached photos. A non-empty list is enough to enable submitting, and the list
     * is saved under "uriList" on recreation.
     */
    val uriList = ArrayList<Uri>()
    /**
     * Target URI of the most recent camera capture. `onActivityResult` reads it back for request
     * codes 1001 and 1003, and it is kept across recreation under "takePhotoUri".
     */
    var photoUri: Uri? = null

    var isSubmitting = false
    /**
     * Slot of the photo being replaced, or -1 for none. In this class only `selectPhotoIndex`
     * assigns it, and it accepts only indexes within `uriList`.
     */
    var selectedPhotoIndex = -1

    val isDarkLazy = lazy { this.intent.getBooleanExtra("isDark", false) }

    /**
     * The language code is lowercased before matching, so "AR" also counts as RTL. Any failure
     * while reading the locale is treated as not RTL.
     */
    val isRtlLazy =
        lazy {
            try {
                val lang = this.resources.configuration.locale.language
                when (lang.lowercase(Locale.getDefault())) {
                    "ar", "fa", "ur", "iw" -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } catch (error: Throwable) {
                error.printStackTrace()
                false
            }
        }

    /**
     * True only when the application's manifest flags include `FLAG_SUPPORTS_RTL`.
     */
    val supportsRtlLazy = lazy {
        this.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL == ApplicationInfo.FLAG_SUPPORTS_RTL
    }

    // The mirrored layout is only needed when the system won't mirror the app itself
    val isRtl: Boolean
        get() = isRtlLazy.value && !this.supportsRtlLazy.value

    val isDark: Boolean
        get() = isDarkLazy.value

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /**
     * Result 602 is set only for a positive finish. Otherwise no result is set, so the caller
     * receives the platform default.
     */
    fun finishWithResult(isPositive: Boolean) {
        if (isPositive) {
            this.setResult(602)
        }
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before `super.onCreate` and `setContentView`, so the views inflate
        // with the dark or light styles.
        val theme = if (this.isDark)
            R.style.fb_DarkTheme
        else
            R.style.fb_LightTheme
        this.setTheme(theme)
        super.onCreate(savedInstanceState)
        val contentViewId =
            if (isRtl) R.layout.fb_activity_feedback_rtl else R.layout.fb_activity_feedback
        this.setContentView(contentViewId)
        // Colours and the light-status flag are read by their position in `attrs`: index 0 is the
        // page background, 1 is the status-text flag and 2 is the navigation bar colour. If
        // anything throws, the system bars keep their defaults.
        try {
            val attrs = intArrayOf(
                R.attr.fb_pagebgcolor,
                R.attr.fb_isStatusTextBlack,
                R.attr.fb_navigationBarColor
            )
            val ta = obtainStyledAttributes(theme, attrs)
            val statusBgColor = ta.getColor(0, Color.TRANSPARENT)
            val isBlackText = ta.getBoolean(1, false)
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBgColor
            window.decorView.systemUiVisibility =
                if (isBlackText) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.navigationBarColor = ta.getColor(2, Color.TRANSPARENT)
            ta.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.isSubmitting = false
        // The hint shows the same minimum of 6 characters that `updateSubmitButton` checks.
        this.inputReasonLazy.value.hint =
            String.format(this.getString(R.string.fb_please_tell_more), 6.toString())
        this.inputReasonLazy.value.addTextChangedListener(ReasonTextWatcher(this))

        this.reasonRecyclerLazy.value.apply {
            val layoutManager = FlexboxLayoutManager(this@FeedbackActivity)
            layoutManager.e1(0)
            // The value is 1 in RTL and 0 otherwise. It is written, and `s0` called, only when it
            // differs from the manager's current value.
            val justify = if (isRtl) 1 else 0
            if (layoutManager.s != justify) {
                layoutManager.s = justify
                layoutManager.s0()
            }
            this.layoutManager = layoutManager
            this@apply.adapter = this@FeedbackActivity.reasonAdapterLazy.value
            this@apply.post(RecyclerPostTask(this@FeedbackActivity, 0))
        }

        this.photoRecyclerLazy.value.apply {
            val layoutManager = GridLayoutManager()
            this.layoutManager = layoutManager
            this@apply.j(RecyclerTouchListener(this@FeedbackActivity))
            this@apply.adapter = this@FeedbackActivity.photoAdapterLazy.value
        }

        // Sets the initial button state from the current text, photos and reasons.
        this.updateSubmitButton()
    }

    override fun onStop() {
        super.onStop()
        // `isSubmitting` is cleared before finishing, so a later stop cannot finish the activity a
        // second time.
        if (this.isSubmitting) {
            this.isSubmitting = false
            this.finishWithResult(true)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Leaving with the back key never reports a positive result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finishWithResult(false)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Exactly one of the two buttons is visible at a time.
     */
    fun updateSubmitButton() {
        // Submitting needs at least one photo or a description of 6 or more characters
        val canSubmit = this.uriList.isNotEmpty() or
            (this.inputReasonLazy.value.text.trim().length >= 6)
        val submitLazy = this.submitButtonLazy
        val disableSubmitLazy = this.submitDisabledButtonLazy
        if (canSubmit) {
            disableSubmitLazy.value.visibility = View.GONE
            submitLazy.value.visibility = View.VISIBLE
        } else {
            disableSubmitLazy.value.visibility = View.VISIBLE
            submitLazy.value.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or failed result clears the pending replacement slot.
        if (resultCode == Activity.RESULT_OK) {
            // Camera codes 1001 and 1003 use `photoUri`, because the capture was written to that
            // URI. Codes 1002 and 1004 take the URI from the returned intent. Any other code gives
            // null, and nothing happens.
            val uri = when (requestCode) {
                1001, 1003 -> {
                    this.photoUri
                }
                1002, 1004 -> {
                    data?.data
                }
                else -> {
                    null
                }
            }

            uri?.let {
                var list = this.uriList
                // Codes 1003 and 1004 request a replacement, which happens only if the selected
                // slot still exists. For example, with 3 photos and `selectedPhotoIndex` 1, a copy
                // is made and its element 1 is removed, so the task gets 2 URIs while `uriList`
                // still holds 3. The callback then overwrites slot 1. With an index of 5, the new
                // photo is appended instead.
                var canReplace =
                    requestCode == 1004 || requestCode == 1003
                if (canReplace) {
                    val listSize = list.size
                    canReplace = this.selectedPhotoIndex >= 0 && this.selectedPhotoIndex < listSize
                }
                if (canReplace) {
                    // The entry is removed from a copy, so `uriList`, which the photo adapter was
                    // given, stays unchanged until the save result arrives.
                    list = ArrayList(list)
                }
                if (canReplace) {
                    list.removeAt(this.selectedPhotoIndex)
                }

                // The save runs through `Scheduler` with the list minus any replaced entry. Its
                // outcome goes to `FeedbackActivityResultCallback`, which applies the URI to
                // `uriList`.
                Scheduler.execute(
                    null,
                    PhotoSaveTask(
                        this,
                        list,
                        it,
                        FeedbackActivityResultCallback(canReplace, this, it)
                    ),
                    31
                )
            }
        } else {
            this.selectPhotoIndex(-1)
        }
    }

    /**
     * `photoUri` is stored only when set, so a pending camera result can still find its target
     * after the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("reasonStateList", this.reasonAdapterLazy.value.reasons)
        outState.putSerializable("uriList", this.uriList)
        if (this.photoUri != null) {
            outState.putParcelable("takePhotoUri", photoUri)
        }
    }

    /**
     * Each restored list is copied into its adapter, and the adapter is redrawn. A value of the
     * wrong type is only logged, and that part of the state is left as it was.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        (savedInstanceState.getSerializable("reasonStateList"))?.let {
            try {
                val reasonAdapter = this.reasonAdapterLazy.value
                val reasons = it as ArrayList<ReasonType>
                reasonAdapter.reasons = ArrayList(reasons)
                reasonAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        (savedInstanceState.getSerializable("uriList"))?.let {
            try {
                val photoAdapter = this.photoAdapterLazy.value
                val uriArrayList = it as ArrayList<Uri>
                photoAdapter.uriList.clear()
                photoAdapter.uriList.addAll(uriArrayList)
                photoAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        (savedInstanceState.getParcelable("takePhotoUri") as Uri?)?.let {
            this.photoUri = it
        }
        this.updateSubmitButton()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 40 is handled here. That is the 0x28 used by `launchCamera`.
        if (requestCode != 40) {
            return
        }

        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Once permission is granted, the camera starts again with index -1. This clears
                // `selectedPhotoIndex`, so the new capture is appended.
                this.launchCamera(-1)
            } else {
                val permission = permissions[0]
                // Permanently denied: send the user to the app's settings page
                val shouldRequest =
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                if (shouldRequest) {
                    // Opens this package's settings page in a new task that is kept out of history
                    // and out of recents.
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    intent.data = Uri.fromParts("package", this.packageName, null)
                    this.startActivity(intent)
                }
            }
        }
    }

    /**
     * The keyboard is hidden before the dialog opens. `photoIndex` reaches `PhotoSourceListener`,
     * and the delete row and its separator line appear only when `showDelete` is true.
     */
    fun showPhotoSourceDialog(showDelete: Boolean, photoIndex: Int) {
        val inputView: View? = this.inputReasonLazy.value
        try {
            val inputMethodManager =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(inputView?.windowToken, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val photoSourceListener = PhotoSourceListener(this, photoIndex)
        val photoDialog = SelectPhotoDialog(this, photoSourceListener)
        val view = LayoutInflater.from(photoDialog.context).inflate(R.layout.fb_dialog_select, null)
        val tvCapture = view.findViewById<TextView>(R.id.tv_capture)
        tvCapture?.setOnClickListener(CaptureClickListener(photoDialog, 0))

        val tvBrowser = view.findViewById<TextView>(R.id.tv_browser)
        tvBrowser?.setOnClickListener(BrowserClickListener(photoDialog, 0))

        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        tvCancel?.setOnClickListener(CancelClickListener(photoDialog, 0))

        val tvDelete = view.findViewById<TextView>(R.id.tv_delete)
        tvDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
        if (showDelete) {
            tvDelete.setOnClickListener(DialogClickListener(photoDialog, 1))
        } else {
            view.findViewById<View>(R.id.delete_line)?.visibility = View.GONE
        }

        photoDialog.setContent(view)
        photoDialog.show()
    }

    /**
     * When the manifest declares CAMERA but it is not granted, the method requests it with code
     * 0x28 and returns. Capture then resumes through `onRequestPermissionsResult`. Without the
     * declaration, it goes straight to capture.
     */
    fun launchCamera(photoIndex: Int) {
        // Runtime permission is only needed when the manifest declares CAMERA
        var hasPermission = false
        try {
            val packageInfo: PackageInfo =
                getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS)
            val requestedPermissions = packageInfo.requestedPermissions
            if (requestedPermissions != null) {
                if (requestedPermissions.contains(Manifest.permission.CAMERA)) {
                    Log.d("feedback", "has declare CAMERA permission in AndroidManifest.")
                    hasPermission = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!hasPermission) {
            Log.d("feedback", "no CAMERA permission in AndroidManifest.")
        }

        if (hasPermission) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                try {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.CAMERA), 0x28
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }

        // The content URI authority is the package name followed by ".fb.fileprovider".
        val authority = this.applicationInfo.packageName + ".fb.fileprovider"
        var tempUri: Uri? = null
        try {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Captures go to "fb_image_cache" under the files directory of `FbFileProvider`'s
            // storage context. The directory is created if it is missing.
            val path = FbFileProvider.getStorageContext(this).filesDir.absolutePath + "/fb_image_cache/"
            val fbCacheFile = File(path)
            if (!fbCacheFile.exists()) {
                fbCacheFile.mkdirs()
                if (!fbCacheFile.isDirectory) {
                    fbCacheFile.mkdirs()
                }
            }

            val saveDir = fbCacheFile.absolutePath
            // A millisecond timestamp gives each capture its own file name.
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val saveFile = File(saveDir, fileName)

            tempUri = FileProvider.a(this, authority).b(saveFile)
            // 添加flag才能保存到指定Uri
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.a(this, authority).b(saveFile))

            try {
                // `selectPhotoIndex` both records the slot and picks the code. A valid index gives
                // 1003 (replace); anything else clears the selection and gives 1001 (append).
                val requestCode = if (this.selectPhotoIndex(photoIndex))
                    1003
                else
                    1001
                this.startActivityForResult(captureIntent, requestCode)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Assigned after the try block, so `onActivityResult` reads the URI the camera was told to
        // write. If an exception occurred before the URI was built, this is null.
        this.photoUri = tempUri
    }

    /**
     * Example with 2 photos: an index of 1 returns true and stores 1; an index of 2 or -1 returns
     * false and stores -1.
     */
    fun selectPhotoIndex(idx: Int): Boolean {
        var canInsert = false
        if (idx >= 0 && idx < this.uriList.size) {
            canInsert = true
        }
        this.selectedPhotoIndex = if (canInsert) idx else -1
        return canInsert
    }

}
