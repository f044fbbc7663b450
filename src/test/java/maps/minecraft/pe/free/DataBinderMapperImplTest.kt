/*
 * Checks how DataBinderMapperImpl.getDataBinder treats the map_list_item layout. A root inflated
 * from that layout yields a MapListItemBindingImpl. An untagged view and a view tagged for another
 * layout throw, and asking for ad_list_item on that row gives null.
 */
package maps.minecraft.pe.free

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.MapListItemBindingImpl
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's binding mapper: a bound layout's root must carry its `layout/<name>_0` tag. */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    @get:Rule
    val appRule = AppRule()

    @Test
    fun bindsOnlyARootTaggedForTheLayout() {
        val context = RuntimeEnvironment.getApplication()
        val mapper = DataBinderMapperImpl()
        // Inflated with a FrameLayout parent but not attached, so the row gets layout params yet
        // stays its own root.
        val row = LayoutInflater.from(context).inflate(R.layout.map_list_item, FrameLayout(context), false)

        assertTrue(mapper.getDataBinder(null, row, R.layout.map_list_item) is MapListItemBindingImpl)
        // A plain View carries no tag and is rejected with a RuntimeException.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), R.layout.map_list_item) }
        val foreign = View(context).apply { tag = "layout/home_fragment_0" }
        // A tag for home_fragment throws the narrower IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, foreign, R.layout.map_list_item) }
        // A layout id the mapper does not bind for this row returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, row, R.layout.ad_list_item))
    }
}
