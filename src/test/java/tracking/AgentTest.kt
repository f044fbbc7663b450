/*
 * Runs the real App start with the agent enabled and reads what the agent posts to a MockWebServer
 * after SplashActivity is shown and then backgrounded. The agent keeps static instances and
 * executors for the whole process. tearDown therefore waits for its queues, cancels its session
 * timers, and clears every instance and property, so the next test's App starts a fresh agent.
 */
package tracking

import app.raltefen.AppCore
import app.raltefen.PerformanceTracker
import app.raltefen.Prefs
import app.raltefen.ProcessorRegistry
import app.raltefen.ReportManager
import app.raltefen.ReportStage
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.ui.splash.SplashActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/**
 * The analytics agent as App.onCreate starts it with analytics.enabled: a screen's events are kept
 * and posted to the upload server when the session ends. The App is created lazily, so the
 * settings are in place before onCreate reads them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AgentTest {
    @get:Rule val appRule = AppRule()
    private val server = MockWebServer()
    /**
     * Kept so tearDown can put back the handler that was in place before the agent started.
     */
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("analytics.enabled", "true")
        System.setProperty("analytics.upload.url", server.url("/upload").toString())
    }

    /** Waits for the agent's queues, then clears what the agent keeps process-wide. */
    @After
    fun tearDown() {
        drain()
        (ReportManager.getInstance().pipeline.chain.head.parent as ReportStage).engine.sessions.cancelTimers()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        Agent.initialized.set(false)
        Agent.instance = null
        AgentConfig.instance = null
        Hub.instance = null
        ProviderSet.instance = null
        ReportManager.instance = null
        app.raltefen.Analytics.instance = null
        PerformanceTracker.instance = null
        AppCore.instance = null
        com.google.gson.internal.AppGlobals.agentContext = null
        System.clearProperty("analytics.enabled")
        System.clearProperty("analytics.upload.url")
        server.shutdown()
    }

    /**
     * An empty task submitted and awaited on each executor returns only once that executor reaches
     * it. A second pass also covers work that one executor hands to the other during the first
     * pass.
     */
    private fun drain() = repeat(2) {
        ProcessorRegistry.get(ProcessorRegistry.ProcessorType.CORE).submit {}.get()
        ProcessorRegistry.get(ProcessorRegistry.ProcessorType.DATA_PROCESSOR).submit {}.get()
    }

    /** Shows the splash screen, then sends the app to the background until its session ends. */
    private fun session() {
        // setup takes the activity to resumed. Draining lets its screen event reach the agent
        // before pause and stop put the app in the background.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        drain()
        splash.pause().stop()
    }

    private fun upload(): String {
        // takeRequest gives null after ten seconds without a request, so the !! fails the test
        // when no upload comes.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("YOUR_FLURRY_API_KEY", request.getHeader("X-Api-Key"))
        return GZIPInputStream(request.body.inputStream()).reader().readText()
    }

    @Test
    fun screenEventsAreUploadedWhenTheSessionEnds() {
        server.enqueue(MockResponse())
        RuntimeEnvironment.getApplication()
        assertTrue(Agent.initialized.get())
        // Shortened before session() so the session ends well within upload's ten-second wait.
        AgentConfig.getInstance().sessionTimeout = 100
        session()
        val body = upload()
        assertTrue(body, body.contains("\"fl.event.name\":\"view_splash\""))
        assertTrue(body, body.contains("Session Finalized"))
    }

    @Test
    fun failedUploadKeepsTheEventsForTheNextOne() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        RuntimeEnvironment.getApplication()
        AgentConfig.getInstance().sessionTimeout = 100
        session()
        upload()
        // Waits for the agent to handle the 500 before its stored error code is read.
        drain()
        assertEquals(500, Prefs.getInt("last_legacy_http_error_code", 0))
        session()
        // Two matches mean the second upload carries the first session's event, kept after the
        // 500, plus the new one.
        assertEquals(2, Regex("\"view_splash\"").findAll(upload()).count())
    }
}
