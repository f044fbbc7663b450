/*
 * Builds analytics agent classes directly, with anonymous subclasses or in-memory fakes, and
 * checks one edge case of each, so no started agent, executor or server is needed.
 */
package tracking

import app.raltefen.AgentTask
import app.raltefen.BaseSerializer
import app.raltefen.ChainEvent
import app.raltefen.ChainedTask
import app.raltefen.DrainTask
import app.raltefen.Event
import app.raltefen.EventFactory
import app.raltefen.EventType
import app.raltefen.FileUtils
import app.raltefen.Frame
import app.raltefen.FrameSink
import app.raltefen.GzipSerializer
import app.raltefen.SessionManager
import app.raltefen.SessionPropertiesPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.io.path.createTempDirectory

/** Parts of the analytics agent, each on its own without a started agent (AgentTest starts one). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AgentPartsTest {
    @Test
    fun eventQueuedBeforeTheChainIsReadyIsProcessedOnce() {
        var processed = 0
        val delivered = mutableListOf<ChainEvent>()
        val task = object : ChainedTask(null) {
            override fun deliver(event: ChainEvent) { delivered += event }
        }
        val event = object : ChainEvent() {
            override fun process() { processed++ }
        }
        // The event waits on the task until DrainTask runs the task's ChildListener. One delivery
        // and one process call show that neither the dispatch nor the drain handles it a second
        // time.
        task.dispatch(event)
        DrainTask(task.ChildListener()).execute()
        assertEquals(listOf(event), delivered)
        assertEquals(1, processed)
    }

    @Test
    fun flushWithoutASessionSendsNoSessionFrame() {
        val sent = mutableListOf<Event>()
        // The fake sink keeps frames and events in one list, so the check below sees every
        // SESSION_INFO item whichever way SessionManager sends it.
        val sessions = SessionManager(object : FrameSink {
            override fun submitFrame(frame: Frame) { sent += frame }
            override fun submitEvent(event: Event) { sent += event }
            override fun completeAsync(task: AgentTask) {}
        })
        sessions.onEvent(EventFactory.createEvent(2, "Flush"))
        assertTrue(sent.none { it.type == EventType.SESSION_INFO })
    }

    @Test
    fun gzipWriteReportsAFailedClose() {
        val full = object : ByteArrayOutputStream() {
            // close throws as it would on a full disk; write must pass the IOException on rather
            // than drop it.
            override fun close(): Unit = throw IOException("disk full")
        }
        assertThrows(IOException::class.java) {
            GzipSerializer<ByteArray>(BaseSerializer()).write(full, "events".toByteArray())
        }
    }

    @Test
    fun filesAreReadAndDeletedWhole() {
        val dir = createTempDirectory().toFile()
        // 1023 one-byte characters followed by 'é', which takes two bytes in UTF-8, put that
        // character's bytes at offsets 1023 and 1024, across a 1024-byte mark. readText must still
        // match a decode of the whole byte array.
        val file = File(dir, "text").apply { writeText("a".repeat(1023) + "é") }
        assertEquals(String(file.readBytes()), FileUtils.readText(file))
        assertTrue(FileUtils.deleteRecursively(dir))
        assertFalse(dir.exists())
    }

    @Test
    fun sessionPropertiesKeepEveryEntryOfAGroup() {
        // Both entries of the one group must reach the JSON, not just the last one written.
        val json = SessionPropertiesPayload(hashMapOf("group" to mapOf("a" to "1", "b" to "2"))).toJson()
        assertEquals(2, json.getJSONObject("fl.session.property").getJSONObject("group").length())
    }
}
