/*
 * Every event is written to the store first, and a flush frame then queues an upload that posts
 * everything kept so far, so kept blocks survive until a post succeeds. Uploads share the
 * processor's queue with async completions.
 */
package app.raltefen;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import app.billing.flow.FileStore;
import core.Logger;
import tracking.AgentConfig;

/**
 * The frame sink: keeps every event as a sender block in the agent's files and, on each flush
 * frame, posts the kept blocks gzipped to the upload server named by the analytics.upload.url
 * system property. A failed post keeps the blocks and stores the HTTP error, which the session
 * manager reports once the next sticky set is complete.
 */
public final class DataSender extends ProcessorBase implements FrameSink {
    public final FileStore store = SenderBlock.createStore("main");

    public DataSender() {
        super(ProcessorRegistry.get(ProcessorRegistry.ProcessorType.DATA_PROCESSOR));
    }

    @Override
    public void submitFrame(Frame frame) {
        submitEvent(frame);
    }

    @Override
    public void submitEvent(Event event) {
        try {
            // The event is kept before the flush check, so a flush frame is itself part of the
            // upload it triggers. If serializing or keeping the event fails, the failure is logged
            // and the event is lost.
            store.add(new SenderBlock(event.toJson().toString().getBytes("UTF-8")));
        } catch (Exception e) {
            Logger.log(6, "Unable to keep frame: " + e);
        }
        if (event.getType() == EventType.FLUSH_FRAME) {
            // The upload runs as a queued AgentTask, so an IOException from it is logged by
            // AgentTask.run rather than thrown to the sender.
            enqueue(new AgentTask() {
                @Override
                public void execute() throws Exception {
                    upload();
                }
            });
        }
    }

    @Override
    public void completeAsync(AgentTask task) {
        enqueue(task);
    }

    public void upload() throws IOException {
        List<Object> blocks = store.readAll();
        // An empty store sends nothing, so no request is made and no error is recorded.
        if (blocks.isEmpty()) {
            return;
        }
        StringBuilder body = new StringBuilder("[");
        for (Object block : blocks) {
            // Each block already holds one event's JSON, so joining them with commas builds a JSON
            // array: two blocks {a} and {b} give [{a},{b}].
            body.append(body.length() > 1 ? "," : "").append(new String(((SenderBlock) block).data, "UTF-8"));
        }
        body.append(']');
        String reportId = UUID.randomUUID().toString();
        String url = System.getProperty("analytics.upload.url", "http://127.0.0.1:8787/upload");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Content-Encoding", "gzip");
        // Each request carries the config's active key and a fresh report id, which is stored on
        // failure.
        connection.setRequestProperty("X-Api-Key", String.valueOf(AgentConfig.getInstance().activeKey));
        connection.setRequestProperty("X-Report-Id", reportId);
        new GzipSerializer<byte[]>(new BaseSerializer()).write(connection.getOutputStream(), body.toString().getBytes("UTF-8"));
        int code = connection.getResponseCode();
        if (code >= 200 && code < 300) {
            // Removal is by count: the number of blocks read for this post.
            store.remove(blocks.size());
        } else {
            // Any non-2xx reply keeps the blocks for the next flush and overwrites the previously
            // stored error details.
            Prefs.putInt("last_legacy_http_error_code", code);
            Prefs.putString("last_legacy_http_error_message", connection.getResponseMessage());
            Prefs.putString("last_legacy_http_report_identifier", reportId);
        }
        connection.disconnect();
    }
}
