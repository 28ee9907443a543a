/*
 * Logs debug messages tagged with the caller's simple class name.
 */
@file:JvmName("LogKt")

package app.util

import android.util.Log

/** The receiver's class name, used as log tag. */
val Any.tag: String get() = javaClass.simpleName

fun Any.logd(message: String) {
  Log.d(tag, message)
}
