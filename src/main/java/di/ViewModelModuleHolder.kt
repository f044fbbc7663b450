package di

import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModuleHolder {
    val viewModelModule: Module = module {
    }
}
