// Stand-in for Firebase Storage's network request (firebase-storage is not served on Maven
// Central). BASE_URL comes from the system property maps.storage.url; a request is a GET of
// <BASE_URL>/b/<bucket>/o/<encoded path> whose status and body it keeps.
package requests;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import app.raltefen.UrlPaths;
import core.App;
import network.RequestTarget;

public abstract class StorageRequest {
    public static final Uri BASE_URL = Uri.parse(System.getProperty("maps.storage.url", "https://storage.example/v0"));

    public final RequestTarget target;
    public int responseCode;
    public IOException exception;
    public String body;

    protected StorageRequest(RequestTarget target, App app) {
        this.target = target;
    }

    /** True for a 2xx answer. */
    public boolean isDone() {
        return responseCode >= 200 && responseCode < 300;
    }

    /** Sends the request; a connection failure is kept with the status -2. */
    public void performRequest(Context context, String appCheckToken) {
        // appCheckToken is ignored and no token headers are set, whereas Firebase Storage sends
        // the App Check and auth tokens as headers.
        Uri url = BASE_URL.buildUpon().appendPath("b").appendEncodedPath(target.uri.getAuthority())
                .appendPath("o").appendPath(UrlPaths.encode(target.uri.getPath())).build();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            responseCode = connection.getResponseCode();
            InputStream in = isDone() ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                    body = scanner.hasNext() ? scanner.next() : "";
                }
            }
            connection.disconnect();
        } catch (IOException e) {
            exception = e;
            responseCode = -2;
        }
    }
}
