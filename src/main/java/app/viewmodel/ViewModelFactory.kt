/*
 * Creates ViewModels by matching the requested class against InitializerEntry.modelClass and
 * invoking that entry's initializer with the CreationExtras. The create overload without extras
 * always throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import java.lang.IllegalArgumentException
import java.lang.UnsupportedOperationException

class ViewModelFactory(
    vararg val initializers: InitializerEntry<*>
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires " + "`CreationExtras` to be passed into `create` method.")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Every entry is scanned without breaking, so with duplicate classes the last matching
        // entry wins. With no match, an IllegalArgumentException names the class.
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        return viewModel
            ?: throw IllegalArgumentException(
                "No initializer set for given class " +
                        modelClass.name
            )
    }
}
