// Stand-in for EasyImage's pl.aprilapps.easyphotopicker.MediaFile. Not the real library: written from its
// caller (MainActivity).
package pl.aprilapps.easyphotopicker

import java.io.File

class MediaFile(val file: File)
