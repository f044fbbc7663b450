/*
 * Helpers shared by the home screen tests. start stores maps through MapDao and builds
 * MainActivity. The read helpers walk from the activity's first fragment, a NavHostFragment, down
 * to HomeFragment, its view pager and the MapListFragment for a tab. await and idle advance the
 * paused main looper in 100 ms steps and sleep briefly so that work on other threads can post
 * back. Every reader casts fragments[0] and the home fragment without checks, so start must have
 * run first.
 */
package home

import ads2.AdsHolder
import android.app.DownloadManager
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.MapListItemBinding
import app.maplist.MapListFragment
import app.model.DownloadInfo
import app.model.FavoriteInfo
import app.model.MapModel
import dao.MapDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import maps.minecraft.pe.free.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Starts the main screen on a test's own maps and reads what the home screen shows. */
object HomeScreen {
    /**
     * A getter, so each call reads the Koin context of the current test's App.
     */
    val dao get() = GlobalContext.get().get<MapDao>()

    /** A map of [type], 1,5 MB, version 1.20.0; favourite and downloaded at the given times. */
    fun map(id: String, name: String, type: String = "Survival", createdAt: Long? = null, favoriteAt: Long? = null, downloadedAt: Long? = null) =
        MapModel(id, null, null, name, "1,5 MB", type, "1.20.0", createdAt, favoriteAt?.let(::FavoriteInfo),
            downloadedAt?.let { DownloadInfo(7, DownloadManager.STATUS_SUCCESSFUL, 10, 10, it) }, null)

    /** Stores [maps], then opens MainActivity as InitActivity does once the splash started the ads. */
    fun start(vararg maps: MapModel): MainActivity {
        // Maps are stored before the activity is built, so the home screen can find them on its
        // first load.
        runBlocking { dao.upsertAll(*maps) }
        // AppRule clears AdsHolder.instance after each test, so every start sets a new one before
        // the activity is created.
        AdsHolder.instance = AdsHolder(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the navigation host has a primary fragment, so callers can cast home() right
        // away.
        await(true) { home(activity) != null }
        return activity
    }

    /** Reads the remote config from [json], as the `remoteconfig.file` setting gives it. */
    fun remoteConfig(json: String) {
        // The file path is passed through a system property, which the tests clear after each run;
        // the file itself stays until the JVM exits.
        val file = File.createTempFile("remote", ".json").apply { writeText(json); deleteOnExit() }
        System.setProperty("remoteconfig.file", file.path)
    }

    /** The screen the home navigation graph shows. */
    fun home(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.fragments[0] as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * The id of the NavController's current destination, or null before the graph has one.
     */
    fun destination(activity: MainActivity) = NavHostFragment.findNavController(activity.supportFragmentManager.fragments[0]).currentDestination?.id

    /** Selects the tab titled [tab] and returns its map list. */
    fun list(activity: MainActivity, tab: String): MapListFragment {
        val home = home(activity) as HomeFragment
        val pager = home.binding.viewPager
        // The pager's adapter arrives asynchronously, so it must exist before pages are counted;
        // first() throws NoSuchElementException if no page has the title.
        await(true) { pager.adapter != null }
        pager.currentItem = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == tab }
        // The selected page's fragment exists only after idle() lets the pager create it; it is
        // found by its arg_map_type argument, which equals the tab title.
        idle()
        return home.childFragmentManager.fragments.first { it.arguments?.getString("arg_map_type") == tab } as MapListFragment
    }

    /** The map rows the list shows, in order. */
    fun rows(list: MapListFragment): List<MapListItemBinding> {
        val view = list.binding.recyclerView
        // Only attached child views of the RecyclerView are read, and views with no data binding
        // are dropped by mapNotNull.
        return (0 until view.childCount).mapNotNull { DataBindingUtil.getBinding<MapListItemBinding>(view.getChildAt(it)) }
    }

    fun names(activity: MainActivity, tab: String) = rows(list(activity, tab)).map { it.nameText.text.toString() }

    /**
     * observeById's first value must be non-null, so !! fails for a map id that is not stored.
     */
    fun stored(id: String) = runBlocking { dao.observeById(id).first()!! }

    /**
     * A fixed wait of three rounds of 100 ms looper time plus 10 ms of real sleep, for steps that
     * have no condition to poll.
     */
    fun idle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /** Runs the main looper (and lets background work land) until [actual] gives [expected]. */
    fun <T> await(expected: T, actual: () -> T) {
        // Up to 200 rounds; if the value never matches, the final assertEquals reports the last
        // value seen.
        repeat(200) {
            if (actual() == expected) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(expected, actual())
    }
}
