/*
 * Each test writes JSON to its own temporary file and points the remoteconfig.file property at it,
 * and only then asks Koin for RemoteConfigValues, so the values come from that file. The same
 * assertions run twice, once with AppFlags.initialized as it stands and once set to false, which
 * covers both providers that ConfigRouter can pick. tearDown clears the property and
 * FlurryConfigManager.instance and deletes the file, so no later test reads this one's values or
 * its manager.
 */
package remoteconfig

import app.map.repo.RemoteConfigValues
import config.AppFlags
import flurry.FlurryConfigManager
import maps.minecraft.pe.free.AppRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Values of the remoteconfig.file setting read through the app's ConfigRouter and
 * RemoteConfigValuesImpl from Koin; the router asks Firebase once App has started, Flurry before.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @get:Rule val appRule = AppRule()
    private val file = File.createTempFile("remoteconfig", ".json")

    private fun values(json: String): RemoteConfigValues {
        file.writeText(json)
        System.setProperty("remoteconfig.file", file.path)
        return GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.file")
        FlurryConfigManager.instance = null
        file.delete()
    }

    /**
     * basic_account_limit_size is the key behind sampleRate. premium_maps holds a JSON array
     * written inside a JSON string, which the reader parses into map entries with id "m1".
     */
    private val config = """{"is_enabled_firebase_storage": "true", "ad_item_interval": 5,
        "basic_account_limit_size": 0.5, "premium_maps": "[{\"id\": \"m1\"}]", "force_update": "{}"}"""

    private fun assertFileValues(values: RemoteConfigValues) {
        assertTrue(values.isFirebaseStorageEnabled)
        assertEquals(5, values.adItemInterval)
        assertEquals(0.5, values.sampleRate!!, 0.0)
        assertEquals("m1", values.premiumMaps.single().id)
        assertEquals("{}", GlobalContext.get().get<ConfigSource>().getString("force_update"))
    }

    @Test
    fun fileValuesReachTheReadersThroughFirebase() {
        assertFileValues(values(config))
        assertTrue((GlobalContext.get().get<ConfigSource>() as ConfigRouter).selectProvider() is FirebaseConfigProvider)
    }

    @Test
    fun fileValuesReachTheReadersThroughFlurryBeforeTheAppHasStarted() {
        AppFlags.initialized = false
        assertFileValues(values(config))
        assertTrue((GlobalContext.get().get<ConfigSource>() as ConfigRouter).selectProvider() is FlurryConfigProvider)
    }

    @Test
    fun missingValuesGiveTheReadersFallbacks() {
        val values = values("{}")
        assertFalse(values.isIapDisabled)
        assertEquals(2, values.nativeAdItemCount)
        assertEquals(10, values.adItemInterval)
        assertNull(values.sampleRate)
        assertTrue(values.premiumMaps.isEmpty())
        assertEquals(0L, values.rewardInstallDelayMillis)
    }

    /** Firebase reads "yes" as true, Flurry only "true"; unreadable numbers and maps give fallbacks. */
    @Test
    fun unreadableValuesGiveFallbacks() {
        val values = values("""{"is_enabled_welcome": "yes", "ad_item_interval": "ten", "premium_maps": "not json",
            "required_item_number_for_native_ads": "0x10"}""")
        assertTrue(values.isWelcomeEnabled)
        assertEquals(10, values.adItemInterval)
        assertTrue(values.premiumMaps.isEmpty())
        // Changing the flag after the values were fetched changes the results, so each getter asks
        // the provider on every read rather than keeping what it read first.
        AppFlags.initialized = false
        assertFalse(values.isWelcomeEnabled)
        // Through Flurry "0x10" is read as hexadecimal 16, while "ten" above could not be read and
        // fell back to 10, the same as a missing key.
        assertEquals(16, values.nativeAdItemCount)
    }
}
