package di

import org.koin.core.module.Module
import org.koin.dsl.module

object DataModuleHolder {
    val dataModule: Module = module {
    }

    val repositoryModule: Module = module {
    }
}
