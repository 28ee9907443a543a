// Stand-in for EasyImage's pl.aprilapps.easyphotopicker.DefaultCallback. Not the real library: written from
// its caller (MainActivity).
package pl.aprilapps.easyphotopicker

/**
 * Lacks EasyImage's error and cancel callbacks.
 */
abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
}
