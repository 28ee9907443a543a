package app.storage

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Pictures folder paths and listing of the .jpg files in a folder.
 */
class PictureStorage(val context: Context) {

 // add the paths of all the [.jpg] files in the path to [list]
 fun listJpgPaths(path: String, list: MutableList<String>) {
  val directory = File(path)
  if (directory.isDirectory) {
   directory.absolutePath.let { absolutePath ->
    directory.list()?.forEach { filename ->
     if (filename.endsWith(".jpg")) {
      // Entries are absolute paths. The suffix match is case-sensitive, so ".JPG" files are
      // skipped. If list() returns null, nothing is added.
      list.add(String.format("%s/%s", absolutePath, filename))
     }
    }
   }
  }
 }

 fun internalPicturesPath(): String {
  return File(context.filesDir, "Pictures").absolutePath
 }

 fun picturesPath(): String {
  // external storage
  if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
   // getExternalFilesDir can return null even when mounted; then this falls through to internal
   // storage.
   context.getExternalFilesDir("Pictures")?.let {
    return it.absolutePath
   }
  }
  // internal storage
  return internalPicturesPath()
 }

}
