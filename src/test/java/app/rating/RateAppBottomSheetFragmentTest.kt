/*
 * Tests the rate bottom sheet by hosting UtilityFragment in IntentActivity, calling rate with an
 * app name and an optional email, then using the sheet's star row and submit button. sheet()
 * clicks a star, submits, and idles the main looper so the dialog, intent or toast that follows,
 * and the sheet's dismissal, are in place. Four stars brings a dialog whose positive button opens
 * the store page and turns the rate prompt off in StartupStore. Lower ratings send a feedback mail
 * when an address is given and otherwise only show a thanks toast. closed() checks that the
 * sheet's tag has left the host's child fragment manager.
 */
package app.rating

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.map.repo.StartupStore
import app.utils.rate
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.ui.common.IntentActivity
import mini.moon.common.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import utility.UtilityFragment

/** The rate sheet the rate row and the map prompts open: its star-dependent branches. */
@RunWith(RobolectricTestRunner::class)
class RateAppBottomSheetFragmentTest {
    @get:Rule
    val appRule = AppRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by sheet(); calling closed() first would throw because host is not yet initialised.
     */
    private lateinit var host: UtilityFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun sheet(email: String?, stars: Int): RateAppBottomSheetFragment {
        host = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.createIntent(app, UtilityFragment::class.java))
            .setup().get().supportFragmentManager.findFragmentById(android.R.id.content) as UtilityFragment
        rate(host, "Maps", email)
        idle()
        // rate() must add the sheet under this tag, or the cast fails.
        val sheet = host.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") as RateAppBottomSheetFragment
        val view = sheet.requireView()
        // Stars are llCustomRating's children in order, so child stars - 1 is clicked; 4 picks the
        // fourth.
        view.findViewById<ViewGroup>(R.id.llCustomRating).getChildAt(stars - 1).performClick()
        view.findViewById<TextView>(R.id.buttonRateApp).performClick()
        idle()
        return sheet
    }

    private fun closed() = host.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") == null

    @Test
    fun highRatingOpensTheStorePageAndTheRatePromptStops() {
        val sheet = sheet(null, 4)
        // The title and button texts are checked before the dialog's button is pressed.
        assertEquals("How do you like Maps?", sheet.requireView().findViewById<TextView>(R.id.textAppName).text.toString())
        assertEquals("Rate", sheet.requireView().findViewById<TextView>(R.id.buttonRateApp).text.toString())

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals("market://details?id=maps.minecraft.pe.free", shadowOf(app).nextStartedActivity.dataString)
        // Once the store page has opened, StartupStore no longer asks for the rate prompt.
        assertFalse(GlobalContext.get().get<StartupStore>().shouldShowRate())
        assertTrue(closed())
    }

    @Test
    fun lowRatingWithAnAddressSendsFeedbackByMail() {
        sheet("help@example.com", 2)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.action)
        // A mailto: selector limits the send intent to mail apps while still carrying EXTRA_EMAIL
        // and EXTRA_SUBJECT.
        assertEquals("mailto:", intent.selector!!.dataString)
        assertArrayEquals(arrayOf("help@example.com"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The subject is "[Feedback]" followed by the app name passed to rate.
        assertEquals("[Feedback] Maps", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(closed())
    }

    @Test
    fun lowRatingWithoutAnAddressOnlyThanks() {
        sheet(null, 3)

        assertEquals("Thanks for your rating!", ShadowToast.getTextOfLatestToast())
        // Without an address no activity starts, yet the sheet still closes.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(closed())
    }
}
