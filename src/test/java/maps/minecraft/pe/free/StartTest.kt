/*
 * Robolectric tests of app start-up: the Application singleton and its billing wiring, a Koin
 * graph in which every registered definition resolves, and the hand-off from the splash to
 * InitActivity and then to MainActivity. Every test runs under AppRule. The hand-off tests do not
 * read the started intent at once; they wait on the shadow application's queue of started
 * activities through waitForStartedActivity.
 */
package maps.minecraft.pe.free

import ads2.AdsHolder
import app.model.MapModel
import com.google.gson.internal.AppGlobals
import config.AppFlags
import dao.MapDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import maps.minecraft.pe.free.ui.main.MainActivity
import maps.minecraft.pe.free.ui.splash.InitActivity
import maps.minecraft.pe.free.ui.splash.SplashActivity
import mini.moon.iapv4.BillingDataSource
import model.PurchasePlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.PurchaseRepository

/** The app's start: App.onCreate, the Koin graph, the splash's hand-off and InitActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val appRule = AppRule()

    @OptIn(KoinInternalApi::class)
    @Test
    fun appStartSetsUpBillingConfigurationAndAResolvableKoinGraph() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.instance)
        assertSame(BillingDataSource.instance, app.billing.dataSource)
        // The test build runs with a non-debug app configuration, and the !! also fails the test
        // if that configuration was never set.
        assertFalse(AppGlobals.appConfiguration!!.isDebug)
        assertTrue(AppFlags.initialized)

        val koin = GlobalContext.get()
        val map = MapModel("1", null, null, "Sky", null, null, "1.16.40", null, null, null, null)
        // The values the screens pass when they ask for these view models
        val params = mapOf(
            "MinecraftLauncherViewModel" to parametersOf(map),
            "StoreViewModel" to parametersOf(PurchaseRepository(listOf(PurchasePlan("premium", "", "")), null)),
            "PurchaseViewModel" to parametersOf("premium"),
        )
        // Several registry keys can point at one definition, so distinct() makes each definition
        // resolve only once. The size check stops an almost empty graph from passing trivially.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.size > 30)
        for (definition in definitions) {
            val type = definition.primaryType
            // Definitions whose screens pass arguments get the entry keyed by their simple class
            // name. Every other definition gets a single string parameter as a fallback.
            val instance = koin.get<Any>(type, definition.qualifier) {
                params[type.simpleName] ?: parametersOf("296")
            }
            // The resolved object must match the definition's primary type, so a binding to the
            // wrong class fails here and not later in a screen.
            assertTrue(type.isInstance(instance))
        }
    }

    @Test
    fun splashStoresTheBundledMapsThenStartsTheAdsAndHandsOffToInitActivity() {
        // setup() runs create, start and resume. The intent the splash starts is then waited for
        // rather than read straight away.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val started = waitForStartedActivity()

        assertEquals(InitActivity::class.java.name, started.component!!.className)
        assertTrue(splash.isFinishing)
        assertNotNull(AdsHolder.instance)
        val maps = runBlocking { GlobalContext.get().get<MapDao>().observeAll().first() }
        // Five rows show that the maps were stored by the time the hand-off was seen.
        assertEquals(5, maps.size)
    }

    @Test
    fun initActivityOpensTheMainScreen() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()

        assertEquals(MainActivity::class.java.name, waitForStartedActivity().component!!.className)
        assertTrue(init.isFinishing)
    }

    /**
     * Polls the application's started-activity queue until an intent appears. nextStartedActivity
     * removes the intent it returns, so each call consumes exactly one start.
     */
    private fun waitForStartedActivity(): android.content.Intent {
        var started: android.content.Intent? = null
        waitFor { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        return started!!
    }
}
