/*
 * Builds the Koin module of app-wide singletons. Each implementation class is constructed through
 * singleOf and bound to its interface, so callers asking for MapRepo, StartupStore or
 * RemoteConfigValues share one instance.
 */
package app.di2

import assets.MapAssetReader
import app.download.DownloadSource
import app.map.repo.MapRepo
import app.map.repo.MapRepoImpl
import app.map.repo.RemoteConfigValues
import app.map.repo.RemoteConfigValuesImpl
import app.map.repo.StartupStore
import app.map.repo.StartupStoreImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appModule = module {
    singleOf(::MapAssetReader)
    singleOf(::MapRepoImpl) { bind<MapRepo>() }
    singleOf(::StartupStoreImpl) { bind<StartupStore>() }
    singleOf(::RemoteConfigValuesImpl) { bind<RemoteConfigValues>() }
    // These two use function-object definitions instead of constructor references.
    single(definition = OnceSharedPreferencesDefinition)
    single<DownloadSource>(definition = DownloadServiceDefinition)
}
