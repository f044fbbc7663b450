// Stand-in for Firebase Storage's path encoder (firebase-storage is not served on Maven Central):
// URL-encodes an object path, keeping its inner slashes and dropping leading ones.
package app.raltefen;

import android.net.Uri;

public final class UrlPaths {
    private UrlPaths() {
    }

    public static String encode(String path) {
        return Uri.encode(path.replaceFirst("^/+", ""), "/");
    }
}
