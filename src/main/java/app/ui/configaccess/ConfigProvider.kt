package app.ui.configaccess

import androidx.lifecycle.t_2

/**
 * Exposes the current Config to code holding only this interface.
 */
interface ConfigProvider : t_2 {
    fun getConfig(): Config
}
