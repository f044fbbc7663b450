package di

import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModuleHolder {
    val serviceModule: Module = module {
    }
}
