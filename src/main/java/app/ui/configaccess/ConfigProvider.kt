package app.ui.configaccess

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Exposes the current SavedStateRegistry to code holding only this interface.
 */
interface ConfigProvider : LifecycleOwner {
    fun getConfig(): SavedStateRegistry
}
