/*
 * Implemented by DataSender, which keeps frames and events and runs async tasks on its queue.
 */
package app.raltefen;

/**
 * Receives the frames and events to keep for upload.
 */
public interface FrameSink {
    void submitFrame(Frame frame);

    void submitEvent(Event event);

    void completeAsync(AgentTask task);
}
