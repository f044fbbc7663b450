package app.di2

import assets.MapAssetReader
import app.download.DownloadSource
import app.map.repo.MapRepo
import app.map.repo.RemoteConfigValues
import app.map.repo.StartupStore
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appModule = module {
    singleOf(::MapAssetReader)
    singleOf(::MapRepo)
    singleOf(::StartupStore)
    singleOf(::RemoteConfigValues)
    single(definition = ContextProvider)
    // Bound as DownloadSource, so consumers must request the interface, not
    // MapDownloadServiceImpl.
    single<DownloadSource>(definition = ContextServiceDefinition)
}
