/*
 * Checks that loading photos lists only .jpg files. It scans one folder while external storage is
 * absent and two once it is mounted, and gives each path once.
 */
package app.data.photo

import android.os.Environment
import app.feature.usecase.LoadPhotosUseCase
import app.storage.PictureStorage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class PhotoSourceTest {

  @Test
  fun listsOnlyJpgNamesOfEachPicturesFolderOnce() {
    val app = RuntimeEnvironment.getApplication()
    val storage = PictureStorage(app)
    val loadPhotos = LoadPhotosUseCase(PhotoSource(storage))
    val internal = File(storage.internalPicturesPath()).apply { mkdirs() }
    listOf("a.jpg", "b.png", "c.txt").forEach { File(internal, it).writeText("x") }

    // No external storage: both folders are the same path, listed once.
    assertEquals(storage.internalPicturesPath(), storage.picturesPath())
    // blockingFirst waits for the first list the use case emits; b.png and c.txt are left out.
    assertEquals(listOf("${internal.path}/a.jpg"), loadPhotos(Unit).blockingFirst().map { it.path })

    // External storage mounted: a second folder, whose .jpg names join the list.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    val external = File(storage.picturesPath()).apply { mkdirs() }
    File(external, "d.jpg").writeText("x")
    // The external folder's files come before the internal ones.
    assertEquals(listOf("${external.path}/d.jpg", "${internal.path}/a.jpg"),
        loadPhotos(Unit).blockingFirst().map { it.path })
  }
}
