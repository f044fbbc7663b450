// Stand-in for com.google.firebase.storage.StorageException under the name the storage copies in
// storage/ use (firebase-storage is not served on Maven Central).
package storage;

public final class StorageException extends Exception {
    public static final int UNKNOWN = -13000;

    public final int code;
    public final int httpResultCode;

    public StorageException(int code, Throwable cause, int httpResultCode) {
        super("Storage error " + code + " (HTTP " + httpResultCode + ")", cause);
        this.code = code;
        this.httpResultCode = httpResultCode;
    }
}
