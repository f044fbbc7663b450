package app.ui.configaccess

import androidx.lifecycle.LifecycleOwner as t_2
import androidx.savedstate.SavedStateRegistry as Config

/**
 * Exposes the current Config to code holding only this interface.
 */
interface ConfigProvider : t_2 {
    fun getConfig(): Config
}
