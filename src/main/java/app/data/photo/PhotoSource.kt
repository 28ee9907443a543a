/*
 * Lists, saves and deletes JPEG photos through picture storage, with each operation deferred until
 * subscription. Listing merges paths from the pictures folder and the internal folder into one
 * list. Saving loads the photo's file through Glide with the ApplyEffects transform, waits for the
 * bitmap and writes it under a timestamped name.
 */
package app.data.photo

import android.graphics.Bitmap
import app.effects.GlideApp
import app.effects.transform.ApplyEffects
import app.feature.repository.PhotoRepository
import app.model.Photo
import app.storage.PictureStorage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoSource(private val repository: PictureStorage) : PhotoRepository {

    override fun getPhotos(): Observable<List<Photo>> =
        Observable.fromCallable {
            val files = arrayListOf<String>()
            val picturesPath = repository.picturesPath()
            repository.listJpgPaths(picturesPath, files)
            val path = repository.internalPicturesPath()
            // Skipping the second scan when both paths match, ignoring case, keeps files from
            // being listed twice.
            if (!path.equals(picturesPath, ignoreCase = true))
                repository.listJpgPaths(path, files)
            files.map { Photo(it) }
        }

    override fun savePhoto(photo: Photo): Single<String> =
        Single.fromCallable {
            // Names have one-second resolution, so two saves in the same second resolve to the
            // same path.
            val path = String.format("%s/IMG_%s.jpg", repository.picturesPath(),
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()))

            val target = ApplyEffects(repository.context, photo).let {
                GlideApp.with(repository.context)
                    .asBitmap()
                    .load(photo.getFileUri())
                    .dontAnimate()
                    .transform(it)
                    .submit()
            }

            // get blocks the calling thread until Glide delivers the transformed bitmap or fails.
            val bitmap = target.get()
            val file = File(path)
            file.parentFile?.mkdirs()
            // If the file already exists, createNewFile leaves it, and the stream below overwrites
            // its contents.
            file.createNewFile()
            val ostream = FileOutputStream(file)
            // JPEG quality is on a 0 to 100 scale. The stream is closed, also when writing throws.
            ostream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, ostream)
                ostream.flush()
            }

            path
        }

    /**
     * The Completable finishes normally even when delete returns false.
     */
    override fun deletePhoto(photo: Photo) =
        Completable.fromAction { File(photo.path).delete() }
}
