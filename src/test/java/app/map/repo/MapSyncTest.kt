/*
 * Runs the catalogue sync end to end under Robolectric. Each test points the update URL system
 * property at a MockWebServer, runs the use case from Koin until its last emission, then reads the
 * ids stored through the DAO. Queued MockResponses are used in request order, and takeRequest
 * afterwards shows the path and from_map_id each sync sent. tearDown stops the server and clears
 * the property, so no test reaches another test's endpoint. Every test expects the bundled ids 296
 * to 300 to be present after a sync, with any server maps added to them.
 */
package app.map.repo

import app.map.usecase.SynchronizeMapsUseCase
import app.util.Resource
import dao.MapDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import maps.minecraft.pe.free.AppRule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The catalogue sync as the splash runs it: SynchronizeMapsUseCase from Koin over MapRepoImpl. */
@RunWith(RobolectricTestRunner::class)
class MapSyncTest {
    @get:Rule val appRule = AppRule()
    private val server = MockWebServer()
    /**
     * The ids every test expects after any sync, in sorted string order; the highest, "300", is
     * what a sync sends as from_map_id when nothing newer is stored.
     */
    private val bundled = listOf("296", "297", "298", "299", "300")

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("maps.update.url")
    }

    /**
     * toList collects the flow until it completes and keeps only the last emission, so loading
     * states are dropped; a flow that never completed would block here.
     */
    private fun sync(): Resource<Unit> = runBlocking {
        System.setProperty("maps.update.url", server.url("/data/").toString())
        GlobalContext.get().get<SynchronizeMapsUseCase>()().toList().last()
    }

    /**
     * first() takes the table contents at that moment; ids are sorted as strings, so "1000" sorts
     * before "296".
     */
    private fun storedIds() = runBlocking { GlobalContext.get().get<MapDao>().observeAll().first().map { it.id }.sorted() }

    @Test
    fun emptyDatabaseTakesBundledMapsThenServerMapsAfterLastId() {
        server.enqueue(MockResponse().setBody("""{"maps":[{"id":"301","name":"New A"},{"id":"302","name":"New B"}]}"""))
        assertEquals(Resource.Success(Unit), sync())
        assertEquals(bundled + listOf("301", "302"), storedIds())
        val request = server.takeRequest().requestUrl!!
        assertEquals("/data/get_updates_v2.php", request.encodedPath)
        assertEquals("300", request.queryParameter("from_map_id"))
    }

    @Test
    fun slowServerStillDeliversItsMaps() {
        server.enqueue(MockResponse().setHeadersDelay(2, TimeUnit.SECONDS).setBody("""{"maps":[{"id":"301","name":"New A"}]}"""))
        assertEquals(Resource.Success(Unit), sync())
        assertEquals(bundled + "301", storedIds())
    }

    @Test
    fun serverDownKeepsBundledMapsAndTheFlowEnds() {
        // With the server down the request cannot connect, yet the sync still ends in Success and
        // the flow completes, which toList needs in order to return.
        server.shutdown()
        assertEquals(Resource.Success(Unit), sync())
        assertEquals(bundled, storedIds())
    }

    @Test
    fun storedMapsAskAfterHighestIdAndAFailureWritesNothing() {
        server.enqueue(MockResponse().setResponseCode(500))
        sync()
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(Resource.Success(Unit), sync())
        assertEquals(bundled, storedIds())
        server.enqueue(MockResponse().setBody("""{"maps":[{"id":"1000","name":"Newest"}]}"""))
        sync()
        // "1000" comes first only because of the string sort in storedIds.
        assertEquals(listOf("1000") + bundled, storedIds())
        // Three syncs sent three requests, all from "300": the two 500 responses stored nothing,
        // and the third request went out before "1000" was written.
        assertEquals(listOf("300", "300", "300"), List(3) { server.takeRequest().requestUrl!!.queryParameter("from_map_id") })
    }
}
