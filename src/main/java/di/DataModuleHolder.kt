/*
 * Two Koin modules: dataModule holds the Room database, its DAO, the preferences and the config
 * source as singletons, while repositoryModule creates a fresh use case on every injection,
 * resolving each constructor's parameters from Koin.
 */
package di

import androidx.room.Room
import app.map.usecase.CancelDownloadUseCase
import app.map.usecase.DownloadMapUseCase
import app.map.usecase.GetMapTypesUseCase
import app.map.usecase.InstallMapUseCase
import app.map.usecase.ObserveDownloadMapsUseCase
import app.map.usecase.UpdateMapUseCase
import app.map.usecase.ObserveMapsUseCase
import app.map.usecase.SynchronizeMapsUseCase
import app.map.usecase.UninstallMapUseCase
import app.prefs.MainSharedPreferences
import dao.Migration1To2
import maps.minecraft.pe.free.data.source.local.MapDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import remoteconfig.ConfigRouter
import remoteconfig.ConfigSource

object DataModuleHolder {
    val dataModule: Module = module {
        single {
            // Opened once as maps.db; Migration1To2 lets an existing version-1 file upgrade rather
            // than fail to open.
            Room.databaseBuilder(androidContext(), MapDatabase::class.java, "maps.db")
                .addMigrations(Migration1To2())
                .build()
        }
        // The DAO is taken from the single database, so every injected DAO shares it.
        single { get<MapDatabase>().mapDao() }
        singleOf(::MainSharedPreferences)
        // Bound as the ConfigSource interface, so callers receive ConfigRouter through that type.
        single<ConfigSource> { ConfigRouter() }
    }

    val repositoryModule: Module = module {
        factoryOf(::SynchronizeMapsUseCase)
        factoryOf(::GetMapTypesUseCase)
        factoryOf(::ObserveMapsUseCase)
        factoryOf(::ObserveDownloadMapsUseCase)
        factoryOf(::UpdateMapUseCase)
        factoryOf(::DownloadMapUseCase)
        factoryOf(::CancelDownloadUseCase)
        factoryOf(::InstallMapUseCase)
        factoryOf(::UninstallMapUseCase)
    }
}
