/*
 * Bundles what is needed to resolve a view model of kClass: an optional qualifier, optional
 * argument and parameter providers, the holding store and an optional saved-state owner.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ViewModelDefinition<T : Any>(
    val kClass: KClass<T>, val qualifier: Qualifier?, val argsProvider: (() -> Bundle)?,
    val ownerProvider: (() -> ParametersHolder)?, val viewModelStore: ViewModelStore,
    val scope: SavedStateRegistryOwner?
)
