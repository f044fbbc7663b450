/*
 * Binds RecommendationSource to one RecommendationRepository built from the application and a
 * dependency Koin resolves by type.
 */
package di

import app.recommendation.RecommendationRepository
import app.recommendation.RecommendationSource
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModuleHolder {
    val serviceModule: Module = module {
        single<RecommendationSource> { RecommendationRepository(androidApplication(), get()) }
    }
}
