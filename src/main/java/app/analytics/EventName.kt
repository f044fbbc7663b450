/*
 * Constants, so the tab events are always logged under the same strings.
 */
package app.analytics

/**
 * Names of the analytics events the home screen logs for its bottom navigation tabs.
 */
object EventName {
    const val CLICK_DOWNLOAD_TAB = "click_download_tab"
    const val CLICK_SAVE_TAB = "click_save_tab"
}
