package app.editor.viewmodel

import androidx.lifecycle.ViewModel as t

/**
 * Shared parent of every view model in this package.
 */
open class BaseViewModel : t()
