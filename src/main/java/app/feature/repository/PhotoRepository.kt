package app.feature.repository

import app.model.Photo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Covers loading, saving and deleting of photos for the photo use cases.
 */
interface PhotoRepository {

  fun getPhotos(): Observable<List<Photo>>

  fun savePhoto(photo: Photo): Single<String>

  fun deletePhoto(photo: Photo): Completable

}
