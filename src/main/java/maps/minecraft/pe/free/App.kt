/*
 * Runs process-wide startup. It publishes the App instance and builds the billing data source and
 * repository, then points the shared preference and context globals at this application. It
 * optionally starts the analytics agent, records the ad configuration and finally starts Koin.
 * AppFlags.initialized is cleared before the analytics block and set after it. Koin starts last,
 * so injected objects are only available once everything above has run.
 */
package maps.minecraft.pe.free

import android.text.TextUtils
import android.util.Log
import application.BaseApplication
import billing.BillingRepository
import config.AppFlags
import core.Logger
import app.di2.appModule
import app.di2.screenModule
import di.CoreModuleHolder
import di.DataModuleHolder
import di.ServiceModuleHolder
import di.ViewModelModuleHolder
import billing.di.BillingModuleHolder
import mini.moon.iapv4.BillingDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import settings.AnalyticsSettings
import app.ads2.AppConfiguration
import shared.PerformanceConfig
import tracking.Agent
import tracking.AgentConfig
import tracking.Hub
import tracking.Platform
import tracking.ProviderSet
import ui.UiModuleHolder

class App : BaseApplication() {

    /**
     * Pairs the single process-wide BillingDataSource with a BillingRepository built on it; as an
     * inner class it passes the enclosing App to the data source as its context.
     */
    inner class BillingHolder {
        val dataSource: BillingDataSource

        val repository: BillingRepository

        init {
            // Double-checked singleton of the billing data source
            var source = BillingDataSource.instance
            if (source == null) {
                // The unlocked read skips the lock once an instance exists, and the second read
                // inside the lock stops two threads that both saw null from each building a data
                // source.
                synchronized(BillingDataSource) {
                    source = BillingDataSource.instance
                    if (source == null) {
                        source = BillingDataSource(
                            this@App,
                            BillingRepository.ALL_SKUS,
                            BillingRepository.MAP_SKUS,
                            setOf("premium")
                        )
                        BillingDataSource.instance = source
                    }
                }
            }
            // Non-null on both paths: either the first read found an instance or the locked block
            // stored one.
            dataSource = source!!
            repository = BillingRepository(dataSource)
        }
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var billing: BillingHolder

    companion object {
        /**
         * Stays null until onCreate runs, so callers running earlier see null.
         */
        var instance: App? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        billing = BillingHolder()
        com.google.gson.internal.AppPreferences.preferences = getSharedPreferences("MINIMOONPREFERENCES", MODE_PRIVATE)
        // Stays false while the analytics block runs. MainActivity reads this flag to choose
        // between FirebaseConfigProvider and FlurryConfigProvider.
        AppFlags.initialized = false

        // Passed to Agent.ModulesTask while still empty; nothing is added to it in this method.
        val modules = ArrayList<Any>()
        val performanceFlags = PerformanceConfig.flags
        // Every step of agent setup runs only when AnalyticsSettings.isEnabled(); otherwise
        // startup goes straight to the ad configuration and Koin.
        if (AnalyticsSettings.isEnabled()) {
            if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
                throw IllegalArgumentException("API key not specified")
            }
            com.google.gson.internal.AppGlobals.agentContext = applicationContext
            AgentConfig.getInstance().apiKey = "YOUR_FLURRY_API_KEY"
            val queue = Agent.queue()
            // When Agent.initialized is already set, only a log line is written; this block sets
            // it only after all of its tasks are posted.
            if (Agent.initialized.get()) {
                Logger.log(Log.VERBOSE, "Invalid call to Init. Flurry is already initialized")
            } else {
                Logger.log(Log.VERBOSE, "Initializing Flurry SDK")
                if (Agent.initialized.get()) {
                    Logger.log(Log.VERBOSE, "Overridden call to register. Flurry is already initialized")
                }
                Platform.prepare()
                queue.post(Agent.ModulesTask(this, modules))
                // Creates the shared ProviderSet lazily under the class lock, so concurrent
                // callers get one instance.
                val providers = synchronized(ProviderSet::class.java) {
                    if (ProviderSet.instance == null) {
                        ProviderSet.instance = ProviderSet(0)
                    }
                    ProviderSet.instance!!
                }
                val hub = Hub.getInstance()
                // Each Hub channel is subscribed to the matching ProviderSet channel; when
                // getInstance() returns null, no subscriptions are made.
                if (hub != null) {
                    hub.appState.subscribe(providers.appState)
                    hub.session.subscribe(providers.session)
                    hub.device.subscribe(providers.device)
                    hub.network.subscribe(providers.network)
                    hub.reporting.subscribe(providers.reporting)
                    hub.config.subscribe(providers.config)
                    hub.consent.subscribe(providers.consent)
                    hub.userProperties.subscribe(providers.userProperties)
                    hub.lifecycle.subscribe(providers.lifecycle)
                    hub.location.subscribe(providers.location)
                    hub.crash.subscribe(providers.crash)
                    hub.timezone.subscribe(providers.timezone)
                    hub.origin.subscribe(providers.origin)
                    hub.variants.subscribe(providers.variants)
                    hub.performance.subscribe(providers.performance)
                }
                val agentConfig = AgentConfig.getInstance()
                // If no active key has been set, the API key assigned above becomes the active
                // key.
                if (TextUtils.isEmpty(agentConfig.activeKey)) {
                    agentConfig.activeKey = agentConfig.apiKey
                }
                Hub.getInstance().lifecycle.start()
                Hub.getInstance().config.active = true
                Logger.enabled = true
                Logger.level = Log.VERBOSE
                queue.post(Agent.SetupTask())
                queue.post(Agent.ExceptionsTask(true))
                queue.post(Agent.MetricsTask(performanceFlags, this))
                queue.post(Agent.SessionsTask(false))
                Agent.initialized.set(true)
            }
        }
        AppFlags.initialized = true

        // Compares two fixed strings, so isDebug is false here.
        com.google.gson.internal.AppGlobals.appConfiguration = AppConfiguration(
            isDebug = "prod" == "dev",
            testDeviceIds = listOf("00000000-0000-0000-0000-000000000000"),
        )

        initializeKoin()
    }

    /**
     * startKoin may run once per process; a second call throws because a Koin application is
     * already started. All listed modules load into that one context, with this App as the Android
     * context.
     */
    private fun initializeKoin() = startKoin {
        androidContext(this@App)
        modules(
            CoreModuleHolder.coreModule,
            DataModuleHolder.dataModule,
            DataModuleHolder.repositoryModule,
            appModule,
            ViewModelModuleHolder.viewModelModule,
            screenModule,
            UiModuleHolder.uiModule,
            ServiceModuleHolder.serviceModule,
            BillingModuleHolder.billingModule,
        )
    }
}
