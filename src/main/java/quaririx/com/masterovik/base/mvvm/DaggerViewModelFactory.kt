/*
 * Lookup is by exact class, and every create call asks that class's provider for the instance.
 */
package quaririx.com.masterovik.base.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds each view model through the provider that the graph keys by its class.
 */
class DaggerViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class with no binding fails with IllegalArgumentException.
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        // The cast holds because each map key is the class of the view model bound under it.
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
