// Stand-in for EasyImage's pl.aprilapps.easyphotopicker.MediaSource. Not the real library.
package pl.aprilapps.easyphotopicker

/**
 * Lacks EasyImage's other sources, such as DOCUMENTS.
 */
enum class MediaSource { CAMERA_IMAGE, GALLERY }
