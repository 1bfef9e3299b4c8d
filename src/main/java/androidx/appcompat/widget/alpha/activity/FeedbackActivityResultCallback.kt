/*
 * Applies a photo save's outcome to `FeedbackActivity`, acting as the callback handed to
 * `PhotoSaveTask`. On success, the photo is appended, or, for a replacement whose selected slot is
 * still within `uriList`, written into that slot. The photo list is then redrawn and the submit
 * button rechecked. On failure, a long toast shows the limit message with "20".
 */
package androidx.appcompat.widget.alpha.activity

import android.net.Uri
import android.widget.Toast
import landador.kegelexercises.pelvicfloor.pfm.R

internal class FeedbackActivityResultCallback(
    private val replace: Boolean,
    private val activity: FeedbackActivity,
    private val photo: Uri
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        if (booleanValue) {
            if (replace) {
                val listSize = activity.uriList.size
                if (activity.selectedPhotoIndex < 0 || activity.selectedPhotoIndex >= listSize) {
                    activity.uriList.add(photo)
                } else {
                    activity.uriList[activity.selectedPhotoIndex] = photo
                }
            } else {
                activity.uriList.add(photo)
            }
            activity.photoAdapterLazy.value.notifyDataSetChanged()
            activity.updateSubmitButton()
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.fb_exceed_x_limit, "20"),
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
