/*
 * Both constructors only pass the path to FileObserver and keep the listener; file events are
 * received and ignored.
 */
package app.raltefen;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches the agent's data directory for its processor.
 */
public final class FileWatcher extends FileObserver {
    public final FileChangeListener listener;

    public FileWatcher(File file, FileChangeListener listener) {
        super(file);
        this.listener = listener;
    }

    public FileWatcher(String path, FileChangeListener listener) {
        super(path);
        this.listener = listener;
    }

    /**
     * Nothing is forwarded to the listener, so watching alone has no effect.
     */
    @Override
    public void onEvent(int event, String path) {
    }
}
