package nativeads.recommendation

import androidx.fragment.app.FragmentActivity
import app.maplist.MapListAdapter
import app.model.MapModel
import home.HomeScreen.map
import home.HomeScreen.remoteConfig
import maps.minecraft.pe.free.AppRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The slots the map list puts between its maps. */
@RunWith(RobolectricTestRunner::class)
class NativeAdAdapterTest {
    @get:Rule
    val appRule = AppRule()

    @After
    fun clearConfig() {
        System.clearProperty("remoteconfig.file")
    }

    @Test
    fun recommendedAppsFromRemoteConfigFillSlotsBetweenTheMaps() {
        remoteConfig("""{"recommendations": "[{\"packageName\":\"com.example.one\",\"title\":\"One\"}]"}""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MapListAdapter(activity, 3, {}, {}, {})
        adapter.submitListWithAds((1..6).map { map("$it", "Map $it") })

        assertEquals(listOf("One"), adapter.currentList.filterIsInstance<WrappedModel.App<MapModel>>().map { it.info.getTitle() }.distinct())
    }
}
