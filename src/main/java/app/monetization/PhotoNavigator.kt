/*
 * Starts PhotoPreviewActivity from the given activity, passing the photo under "photo" and whether
 * it came from the library under "from_library". The preview screen has to read those same keys.
 */
package app.monetization

import android.content.Intent
import app.model.Photo
import com.evrimex.photoframes.presentation.view.activities.PhotoPreviewActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * Navigates to the photo preview.
 */
class PhotoNavigator {
    fun openPhotoPreview(activity: AppCompatActivity, photo: Photo, fromLibrary: Boolean) {
        val intent = Intent(activity, PhotoPreviewActivity::class.java)
        intent.putExtra("photo", photo)
        intent.putExtra("from_library", fromLibrary)
        activity.startActivity(intent)
    }
}
