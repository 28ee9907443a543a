package app.editor.viewmodel

import d.o.t

/**
 * Shared parent of every view model in this package.
 */
internal open class BaseViewModel : t()
