package storage;

import android.net.Uri;

import preconditions.Checks;

import androidx.activity.result.a_2;

public final class StorageReference implements Comparable {
    public final Uri uri;
    public final StorageInstance app;

    public StorageReference(Uri uri, StorageInstance storage) {
        Checks.checkArgument(uri != null, "storageUri cannot be null");
        Checks.checkArgument(storage != null, "FirebaseApp cannot be null");
        this.uri = uri;
        this.app = storage;
    }

    @Override
    public final int compareTo(Object other) {
        StorageReference storageReference = (StorageReference) other;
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
        StringBuilder b = a_2.b("gs://");
        b.append(this.uri.getAuthority());
        b.append(this.uri.getEncodedPath());
        return b.toString();
    }
}
