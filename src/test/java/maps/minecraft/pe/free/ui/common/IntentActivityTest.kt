/*
 * Checks IntentActivity, which takes an intent built by createIntent from a class and optional
 * arguments. It places an instance of that class, with the arguments attached, as the fragment in
 * android.R.id.content. When the class cannot be made into a fragment, it finishes instead.
 */
package maps.minecraft.pe.free.ui.common

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import maps.minecraft.pe.free.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The generic fragment host. */
@RunWith(RobolectricTestRunner::class)
class IntentActivityTest {
    @get:Rule
    val appRule = AppRule()

    @Test
    fun hostsTheNamedFragmentWithTheGivenArguments() {
        val intent = IntentActivity.createIntent(RuntimeEnvironment.getApplication(), Fragment::class.java, bundleOf("arg_map_id" to "296"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()

        // The hosted fragment is found by its container id, not by a tag.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        assertEquals(Fragment::class.java, fragment.javaClass)
        assertEquals("296", fragment.requireArguments().getString("arg_map_id"))
    }

    @Test
    fun closesWhenTheFragmentCannotBeBuilt() {
        // String is not a Fragment subclass, so the fragment cannot be built. Setup still has to
        // complete, and the activity only finishes.
        val intent = IntentActivity.createIntent(RuntimeEnvironment.getApplication(), String::class.java)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
    }
}
