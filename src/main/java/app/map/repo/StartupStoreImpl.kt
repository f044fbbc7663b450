/*
 * Keeps the startup flags in MainSharedPreferences, so each mark call flips its matching query
 * from then on. shareEnabled and rateEnabled can switch those prompts off in memory only. The rate
 * check reads its flag from a separate preferences file instead of sp.
 */
package app.map.repo

import android.content.Context
import app.prefs.MainSharedPreferences

class StartupStoreImpl(
    private val context: Context,
    private val sp: MainSharedPreferences,
) : StartupStore {
    var rateEnabled = true
    var shareEnabled = true

    /**
     * Stays true until markFirstOpenDone writes false, because a missing key defaults to true.
     */
    override val isFirstOpen: Boolean
        get() = sp.preferences.getBoolean(PREF_IS_FIRST_OPEN, DEFAULT_IS_FIRST_OPEN)

    override fun markWelcomeShown() = sp.putBoolean(PREF_SHOWN_WELCOME, true)
    /**
     * The welcome screen is due until markWelcomeShown stores true; a missing key counts as not
     * shown.
     */
    override fun shouldShowWelcome(): Boolean = !sp.preferences.getBoolean(PREF_SHOWN_WELCOME, false)

    override fun markFirstOpenDone() = sp.putBoolean(PREF_IS_FIRST_OPEN, false)

    override fun markAppShared() = sp.putBoolean(PREF_SHARED, true)
    override fun shouldShowShare(): Boolean = shareEnabled && !sp.preferences.getBoolean(PREF_SHARED, false)

    override fun shouldShowRate(): Boolean {
        // True only while rateEnabled is set and the other file has no true PREF_HAS_RATE_APP;
        // this class never writes that key.
        return rateEnabled && !context.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE)
            .getBoolean("PREF_HAS_RATE_APP", false)
    }

    private companion object {
        const val PREF_IS_FIRST_OPEN = "pref_is_first_open"
        const val DEFAULT_IS_FIRST_OPEN = true
        const val PREF_SHOWN_WELCOME = "pref_shown_welcome"
        const val PREF_SHARED = "pref_shared"
    }
}
