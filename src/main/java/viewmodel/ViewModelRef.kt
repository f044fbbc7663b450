/*
 * Pairs a view model store with an optional saved-state owner.
 */
package viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelRef(val viewModelStore: ViewModelStore, val scope: SavedStateRegistryOwner?)
