/*
 * Registers RecommendationsViewModel so Koin builds it, constructor arguments included, for each
 * view-model owner.
 */
package di

import app.recommendation.RecommendationsViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModuleHolder {
    val viewModelModule: Module = module {
        viewModelOf(::RecommendationsViewModel)
    }
}
