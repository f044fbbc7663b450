/*
 * Registers the given App in a Koin module as the single Application, also resolvable as a
 * Context.
 */
package app.di

import android.app.Application
import android.content.Context
import maps.minecraft.pe.free.App
import org.koin.core.module.Module
import org.koin.dsl.bind

class AppModule(private val app: App) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<Application> {
            app
        } bind Context::class
    }

}
