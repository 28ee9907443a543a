// Stand-in for EasyImage's pl.aprilapps.easyphotopicker.EasyImage (the EasyImage picker library). Not the real
// library: a small picker written from its caller (MainActivity). The camera writes into a file in the cache,
// handed out through the FileProvider the manifest declares; a gallery pick is copied into the cache.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

class EasyImage private constructor(private val context: Context) {

    class Builder(private val context: Context) {
        fun build() = EasyImage(context)
    }

    // The camera file's path is kept here, so it outlives this object and the activity.
    private val prefs = context.getSharedPreferences("pl.aprilapps.easyphotopicker", Context.MODE_PRIVATE)

    fun openCameraForImage(activity: Activity) {
        val file = File.createTempFile("camera_", ".jpg", context.cacheDir)
        prefs.edit().putString(KEY_CAMERA_FILE, file.absolutePath).commit()
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.easyphotopicker.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    fun openGallery(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        activity.startActivityForResult(intent, REQUEST_GALLERY)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity,
                             callback: DefaultCallback) {
        // A cancelled or failed result is dropped silently, whereas EasyImage reports a cancel to
        // the callback.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CAMERA -> {
                val path = prefs.getString(KEY_CAMERA_FILE, null) ?: return
                callback.onMediaFilesPicked(arrayOf(MediaFile(File(path))), MediaSource.CAMERA_IMAGE)
            }
            REQUEST_GALLERY -> {
                val uri = data?.data ?: return
                // Read and copy failures throw to the caller, whereas EasyImage hands them to its
                // error callback.
                val input = activity.contentResolver.openInputStream(uri) ?: return
                val file = File.createTempFile("gallery_", ".jpg", context.cacheDir)
                input.use { file.outputStream().use { output -> input.copyTo(output) } }
                callback.onMediaFilesPicked(arrayOf(MediaFile(file)), MediaSource.GALLERY)
            }
        }
    }

    private companion object {
        const val REQUEST_CAMERA = 7457
        const val REQUEST_GALLERY = 7458
        const val KEY_CAMERA_FILE = "camera_file"
    }
}
