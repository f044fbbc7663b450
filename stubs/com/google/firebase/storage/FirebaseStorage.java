// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage is not served on
// Maven Central). It runs the storage copies in storage/: the default bucket comes from the system
// property maps.storage.bucket, and the app context from the running App.
package com.google.firebase.storage;

import android.net.Uri;

import storage.StorageInstance;
import storage.StorageReference;

public final class FirebaseStorage {
    private final StorageInstance instance;

    private FirebaseStorage(StorageInstance instance) {
        this.instance = instance;
    }

    /**
     * A new wrapper on each call, while the real getInstance returns one per app and bucket.
     */
    public static FirebaseStorage getInstance() {
        core.App app = core.App.getInstance(maps.minecraft.pe.free.App.Companion.getInstance());
        String bucket = System.getProperty("maps.storage.bucket", "bucket.example");
        return new FirebaseStorage(StorageInstance.getInstance(app, Uri.parse("gs://" + bucket)));
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(new Uri.Builder().scheme("gs").authority(instance.host).path("/").build(), instance);
    }
}
