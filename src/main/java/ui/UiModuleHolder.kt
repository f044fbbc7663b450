package ui

import org.koin.core.module.Module
import org.koin.dsl.module

object UiModuleHolder {
    val uiModule: Module = module {
    }
}
