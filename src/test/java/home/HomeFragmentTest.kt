/*
 * Robolectric tests for the home screen. Each test starts MainActivity on its own stored maps
 * through HomeScreen.start, then reads the tab layout, the search results, the bottom navigation
 * destination and where start-up leads. Remote config is supplied through the remoteconfig.file
 * system property, which clearConfig removes after every test so later tests do not see it. Every
 * check goes through await or HomeScreen.idle, because lists, navigation and start-up steps land
 * asynchronously on the main looper.
 */
package home

import androidx.core.view.isVisible
import app.map.repo.StartupStore
import home.HomeScreen.await
import home.HomeScreen.destination
import home.HomeScreen.home
import home.HomeScreen.list
import home.HomeScreen.map
import home.HomeScreen.names
import home.HomeScreen.remoteConfig
import home.HomeScreen.start
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The home screen as MainActivity hosts it: tabs, search, bottom navigation, utility button, start-up. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule
    val appRule = AppRule()

    @After
    fun clearConfig() {
        System.clearProperty("remoteconfig.file")
    }

    @Test
    fun tabsAreAllMapsTheStoredTypesThenInstalledFavoritesAndNew() {
        // Each stored type gets its own tab, placed between All Maps and the fixed Installed,
        // Favorites and New tabs.
        val activity = start(map("1", "Sky", "Survival"), map("2", "Run", "Parkour"))

        val tabs = (home(activity) as HomeFragment).binding.tabLayout
        await(listOf("All Maps", "Survival", "Parkour", "Installed", "Favorites", "New")) {
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        }
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAndClearingShowsAll() {
        val activity = start(map("1", "Skyblock"), map("2", "Castle"), map("3", "Sky Tower"))
        val search = (home(activity) as HomeFragment).binding.searchView

        // Upper-case "SKY" matches Skyblock and Sky Tower but not Castle; the list shows ids 3, 2,
        // 1 in that order, and the filter keeps it.
        search.text = "SKY"
        await(listOf("Sky Tower", "Skyblock")) { names(activity, "All Maps") }
        search.text = "zzz"
        // A query that matches nothing shows the empty state view.
        await(true) { list(activity, "All Maps").binding.emptyState.isVisible }
        // ivClear sits inside the search view; clicking it brings back all three maps and hides
        // the empty state.
        search.findViewById<android.view.View>(R.id.ivClear).performClick()
        await(listOf("Sky Tower", "Castle", "Skyblock")) { names(activity, "All Maps") }
        assertFalse(list(activity, "All Maps").binding.emptyState.isVisible)
    }

    @Test
    fun bottomNavigationOpensTheMoreAppsScreenOnlyFromItsItem() {
        val activity = start(map("1", "Sky"))
        val navigation = (home(activity) as HomeFragment).binding.bottomNavigation

        // Selecting nav_saved and then nav_search_map leaves the destination on nav_search_map, so
        // neither item navigates away.
        navigation.selectedItemId = R.id.nav_saved
        navigation.selectedItemId = R.id.nav_search_map
        HomeScreen.idle()
        assertEquals(R.id.nav_search_map, destination(activity))
        // Only the nav_download item changes the destination.
        navigation.selectedItemId = R.id.nav_download
        await(R.id.nav_download) { destination(activity) }
    }

    @Test
    fun utilityButtonOpensTheUtilityScreenAfterTheInterstitial() {
        val activity = start(map("1", "Sky"))

        (home(activity) as HomeFragment).binding.fab.performClick()
        // The utility screen opens only after the interstitial step, so await polls instead of
        // checking once.
        await(R.id.nav_utility) { destination(activity) }
    }

    @Test
    fun welcomeSendsTheFirstOpenToTheMoreAppsScreen() {
        // Only is_enabled_welcome is set; with it, start-up alone, without any click, must end on
        // nav_download.
        remoteConfig("""{"is_enabled_welcome": true}""")
        val activity = start(map("1", "Sky"))

        await(R.id.nav_download) { destination(activity) }
    }

    @Test
    fun recommendationWaitsForTheSecondOpenAndTheFirstOpenIsRecorded() {
        // On the first open the destination stays nav_search_map, yet StartupStore already records
        // that the first open has happened.
        remoteConfig("""{"is_enabled_recommendation_bottom_sheet": true}""")
        val first = start(map("1", "Sky"))
        HomeScreen.idle()
        assertEquals(R.id.nav_search_map, destination(first))
        assertFalse(GlobalContext.get().get<StartupStore>().isFirstOpen)

        // start() with no arguments stores nothing new; this second open is the one that reaches
        // nav_download.
        val second = start()
        await(R.id.nav_download) { destination(second) }
    }
}
