package app.feature.repository

import app.model.Photo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Covers loading, path lookup and saving of photos for the photo use cases.
 */
interface PhotoRepository {

  fun getPhotos(): Observable<List<Photo>>

  fun getPhotoPath(photo: Photo): Single<String>

  fun savePhoto(photo: Photo): Completable

}
