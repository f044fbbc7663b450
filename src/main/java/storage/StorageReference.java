package storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import preconditions.Checks;

import app.raltefen.UrlPaths;

public final class StorageReference implements Comparable {
    public final Uri uri;
    public final StorageInstance storage;

    public StorageReference(Uri uri, StorageInstance storage) {
        Checks.checkArgument(uri != null, "storageUri cannot be null");
        Checks.checkArgument(storage != null, "FirebaseApp cannot be null");
        this.uri = uri;
        this.storage = storage;
    }

    /** A reference to the given path below this one. */
    public StorageReference child(String path) {
        // The path goes through UrlPaths.encode, then Uri.encode with '/' kept so the segments
        // stay separate, and is appended as an already-encoded path.
        return new StorageReference(this.uri.buildUpon().appendEncodedPath(Uri.encode(UrlPaths.encode(path), "/")).build(), this.storage);
    }

    /** Resolves the object's download URL on a background thread. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        // The DownloadUrlTask constructor runs on the calling thread, so a root-of-bucket
        // reference throws here instead of failing the task.
        new Thread(new DownloadUrlTask(this, source)).start();
        return source.getTask();
    }

    @Override
    public final int compareTo(Object other) {
        StorageReference storageReference = (StorageReference) other;
        // The order follows Uri.compareTo, and a non-reference argument throws ClassCastException.
        return this.uri.compareTo(storageReference.uri);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof StorageReference)) {
            return false;
        }
        StorageReference storageReference = (StorageReference) other;
        String refStr = storageReference.toString();
        String thisStr = this.toString();
        return refStr.equals(thisStr);
    }

    @Override
    public final int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("gs://");
        b.append(this.uri.getAuthority());
        b.append(this.uri.getEncodedPath());
        return b.toString();
    }
}
