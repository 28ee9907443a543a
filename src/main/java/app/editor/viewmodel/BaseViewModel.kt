/*
 * Shared base for this package's view models; adds nothing to ViewModel.
 */
package app.editor.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
