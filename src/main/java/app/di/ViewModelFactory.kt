/*
 * Builds view models from an injected map of providers keyed by class.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider as JavaProvider

class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, JavaProvider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This will be null if no class is found
        var creator = creators[modelClass]

        // The fallback takes the first key that is a subtype of the requested class, in map
        // iteration order, so several matches depend on that order.
        if (null == creator)
            creator = creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value

        if (null == creator) throw IllegalArgumentException("unknown model class $modelClass")

        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            // A provider failure is rethrown wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
