/*
 * Pairs a ViewModel class with an initializer cast from k0_2.d, for ViewModelFactory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.k0_2
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerEntry<T : ViewModel>(
    val modelClass: Class<T>
) {
    val initializer: (CreationExtras) -> T = (k0_2.d as (CreationExtras) -> T)
}
