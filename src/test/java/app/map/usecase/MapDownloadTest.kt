/*
 * Exercises download, progress tracking and uninstall through the use cases Koin provides, with
 * Robolectric's shadow DownloadManager in place of the system service. download() stores the map,
 * runs DownloadMapUseCase on Dispatchers.IO and pumps the main looper until the coroutine
 * finishes, so work posted to the main thread can run while the IO side waits for it. Tests look
 * up the enqueued request by its id through the shadow and compare it with the DownloadInfo
 * written to the DAO. System properties choose the files host, the update URL and the storage URL,
 * and tearDown clears all three.
 */
package app.map.usecase

import android.app.DownloadManager
import android.content.Context
import androidx.core.net.toFile
import app.map.repo.MapRepo
import app.model.DownloadInfo
import app.model.MapModel
import app.util.Resource
import dao.MapDao
import firebaseconfig.RemoteConfigComponent
import firebasecore.AppRegistry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import maps.minecraft.pe.free.AppRule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/** Download, progress and uninstall of a map file through the use cases Koin hands the screens. */
@RunWith(RobolectricTestRunner::class)
class MapDownloadTest {
    @get:Rule val appRule = AppRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The map every test downloads or uninstalls; its id "296" gives the file name "296.mcworld"
     * that the files-host test expects.
     */
    private val map = MapModel("296", "c296", null, "Lonely Island", "1,2 MB", "Survival", "1.16.40", 1L, null, null, null)
    /**
     * Both getters resolve on every access, not once when the test class is built, so they always
     * read the current Koin graph and system service.
     */
    private val dao get() = GlobalContext.get().get<MapDao>()
    private val manager get() = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    @After
    fun tearDown() {
        listOf("maps.files.url", "maps.update.url", "maps.storage.url").forEach { System.clearProperty(it) }
    }

    /** Runs off the main thread, which stays free for the storage task's listeners, as in the app. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun download(): Resource<Long> {
        val result = GlobalScope.async(Dispatchers.IO) {
            dao.upsertAll(map)
            GlobalContext.get().get<DownloadMapUseCase>()(DownloadMapUseCase.Params(map)).toList().last()
        }
        // Each pass runs the main looper's due tasks and moves its clock 10 ms forward; the loop
        // ends only when the async block has completed.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // getCompleted rethrows an exception the block ended with, so a crashing use case fails
        // the test instead of returning a Resource.
        return result.getCompleted()
    }

    /**
     * The shadow exposes the request's uri and destination, and lets tests set status and byte
     * counts.
     */
    private fun request(id: Long) = shadowOf(manager.getRequest(id))

    @Test
    fun downloadEnqueuesTheFileFromTheFilesHostAndRecordsIt() = runBlocking {
        System.setProperty("maps.files.url", "http://files.test/maps/")
        val id = (download() as Resource.Success).data
        assertEquals("http://files.test/maps/296.mcworld", request(id).uri.toString())
        assertEquals(map.getFileUri(app), request(id).destination)
        val info = dao.observeById("296").first()!!.downloadInfo!!
        // A freshly enqueued download is recorded with the DownloadManager id and STATUS_PENDING.
        assertEquals(id to DownloadManager.STATUS_PENDING, info.downloadId to info.status)
    }

    @Test
    fun finishedDownloadIsStoredAndTheMapCountsAsInstalled() = runBlocking {
        System.setProperty("maps.update.url", "http://127.0.0.1:9/data/")
        val id = (download() as Resource.Success).data
        // Marks the shadow request finished with 200 of 200 bytes; the observe use case reads
        // this, which gives the progress of 100 asserted below.
        request(id).apply { status = DownloadManager.STATUS_SUCCESSFUL; totalSize = 200; bytesSoFar = 200 }
        // Waiting for the first Success means the stored DownloadInfo has been refreshed before
        // the Installed query reads it.
        GlobalContext.get().get<ObserveDownloadMapsUseCase>()().first { it is Resource.Success }
        val installed = GlobalContext.get().get<MapRepo>().observeMapsByType("Installed").first()
        assertEquals(listOf("296" to 100), installed.map { it.id to it.downloadInfo!!.progress })
    }

    @Test
    fun uninstallDeletesTheFileAndClearsTheDownload() = runBlocking {
        val stored = map.copy(downloadInfo = DownloadInfo(5, DownloadManager.STATUS_SUCCESSFUL, 10, 10, 1))
        dao.upsertAll(stored)
        // A real file at the map's file URI, so that the uninstall's deletion can be checked.
        val file = stored.getFileUri(app).toFile().apply { parentFile!!.mkdirs(); writeText("world") }
        val result = GlobalContext.get().get<UninstallMapUseCase>()(UninstallMapUseCase.Params(stored)).toList().last()
        assertEquals(Resource.Success(Unit), result)
        assertFalse(file.exists())
        assertNull(dao.observeById("296").first()!!.downloadInfo)
    }

    @Test
    fun firebaseStorageFlagTakesTheUrlFromTheObjectToken() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setResponseCode(404))
        // Responses are used in order: the 404 answers the first download and the metadata answers
        // the second, whose comma-separated downloadTokens give "tok1" for the URL.
        server.enqueue(MockResponse().setBody("""{"name":"Lonely Island","downloadTokens":"tok1,tok2"}"""))
        System.setProperty("maps.storage.url", server.url("/v0").toString())
        // Puts the flag straight into the activated config cache, so the use case takes the
        // storage path without a config fetch.
        AppRegistry.getInstance().get(RemoteConfigComponent::class.java)!!.getDefault()
            .configStore.activatedCache.configsJson.put("is_enabled_firebase_storage", true)
        // The first attempt uses up the 404 and ends in Error; only the second attempt returns a
        // download id.
        assertTrue(download() is Resource.Error)
        val id = (download() as Resource.Success).data
        // The space in the object name is percent-encoded as %20 in the path, and the token is the
        // first entry of downloadTokens.
        assertEquals(server.url("/v0/b/bucket.example/o/Lonely%20Island?alt=media&token=tok1").toString(), request(id).uri.toString())
        // takeRequest returns the earliest recorded request, the one answered with 404, which
        // already used the object path.
        assertEquals("/v0/b/bucket.example/o/Lonely%20Island", server.takeRequest().path)
    }
}
