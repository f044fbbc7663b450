package di

import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModuleHolder {
    val coreModule: Module = module {
    }
}
