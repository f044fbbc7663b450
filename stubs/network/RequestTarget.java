// Stand-in for Firebase Storage's reference uri holder (firebase-storage is not served on Maven
// Central): the gs:// uri a request is about.
package network;

import android.net.Uri;

public final class RequestTarget {
    public final Uri uri;

    public RequestTarget(Uri uri) {
        this.uri = uri;
    }
}
