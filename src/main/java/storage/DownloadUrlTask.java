/*
 * Resolves an HTTP download URL for a storage object and completes a TaskCompletionSource with it,
 * on whatever thread runs it. The constructor rejects a reference at the bucket root and captures
 * the app context together with the auth and app check providers in a RequestContext. run sends an
 * authenticated request and retries transient failures for up to two minutes. It then takes the
 * first token from the JSON downloadTokens field and builds a media URL from it. The task ends
 * with that URL, or with a StorageException chosen from the response status.
 */
package storage;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.raltefen.UrlPaths;

import network.RequestContext;
import network.RequestTarget;
import network.AuthHelper;
import requests.AuthenticatedRequest;
import requests.StorageRequest;

import core.App;
import inject.ProviderHandle;
import auth.AuthProvider;
import appcheck.AppCheckProvider;

public final class DownloadUrlTask implements Runnable {
    public RequestContext request;
    public StorageReference reference;
    public TaskCompletionSource<Uri> taskSource;

    public DownloadUrlTask(StorageReference ref, TaskCompletionSource<Uri> source) {
        this.reference = ref;
        this.taskSource = source;
        // This is a reference to the same bucket with its path cleared, and it is used to detect
        // the root.
        Uri uri = ref.uri.buildUpon().path("").build();
        StorageInstance storageInstance = ref.storage;
        StorageReference storageReference = new StorageReference(uri, storageInstance);
        String rootName = storageReference.uri.getPath();
        // Only last path segments are compared, and the constructor throws when they match; for
        // example, a reference path /images/cat.png ends in cat.png and passes.
        int index = rootName.lastIndexOf('/');
        if (index != -1) {
            rootName = rootName.substring(index + 1);
        }
        String currentRefPath = ref.uri.getPath();
        int currentIndex = currentRefPath.lastIndexOf('/');
        if (currentIndex != -1) {
            currentRefPath = currentRefPath.substring(currentIndex + 1);
        }
        if (rootName.equals(currentRefPath)) {
            throw new IllegalArgumentException("getDownloadUrl() is not supported at the root of the bucket.");
        }

        StorageInstance instance = ref.storage;
        App app = instance.app;
        // The app must be initialized before its context is read.
        app.checkInit();

        Context appContext = app.context;
        ProviderHandle<AuthProvider> authHandle = instance.authProvider;
        AuthProvider authProvider = null;
        // A missing provider handle leaves that provider null in the RequestContext.
        if (authHandle != null) {
            authProvider = authHandle.get();
        }
        ProviderHandle<AppCheckProvider> appCheckHandle = instance.appCheckProvider;
        AppCheckProvider appCheck = null;
        if (appCheckHandle != null) {
            appCheck = appCheckHandle.get();
        }
        RequestContext requestContext = new RequestContext(appContext, authProvider, appCheck);
        this.request = requestContext;
    }

    @Override
    public final void run() {
        String token;
        StorageReference storageReference = this.reference;
        StorageRequest request = new AuthenticatedRequest(new RequestTarget(storageReference.uri), storageReference.storage.app);
        RequestContext sender = this.request;
        // 120000 ms gives a two-minute deadline measured from before the first attempt.
        long deadline = SystemClock.elapsedRealtime() + 120000L;
        AuthHelper.fetchAuthToken(sender.authProvider);
        String appCheckToken = AuthHelper.fetchAppCheckToken(sender.appCheckProvider);
        request.performRequest(sender.context, appCheckToken);
        // Retry transient failures with a growing, jittered delay until the deadline passes
        int delay = 1000;
        while (true) {
            long nextAttempt = SystemClock.elapsedRealtime() + delay;
            // The loop stops before a wait that would pass the deadline, or as soon as the request
            // has succeeded.
            if (nextAttempt > deadline || request.isDone()) {
                break;
            }
            int status = request.responseCode;
            // Retries happen only for 5xx, -2, 429 and 408; any other status ends the loop.
            if (!(status >= 500 && status < 600 || status == -2 || status == 429 || status == 408)) {
                break;
            }
            try {
                // Each wait is the current delay plus 0 to 249 ms of random jitter.
                Thread.sleep(RequestContext.random.nextInt(250) + delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            // The delay runs 1000, 2000, 4000, 8000, 16000, 32000 and then stops growing; a -2
            // status resets it to 1000, but only while it is below 30000.
            if (delay < 30000) {
                if (request.responseCode != -2) {
                    delay *= 2;
                } else {
                    delay = 1000;
                }
            }
            // The previous attempt's exception and status are cleared so that they cannot affect
            // the next retry check.
            request.exception = null;
            request.responseCode = 0;
            AuthHelper.fetchAuthToken(sender.authProvider);
            appCheckToken = AuthHelper.fetchAppCheckToken(sender.appCheckProvider);
            request.performRequest(sender.context, appCheckToken);
        }
        Uri uri = null;
        if (request.isDone()) {
            JSONObject body;
            if (!TextUtils.isEmpty(request.body)) {
                try {
                    body = new JSONObject(request.body);
                } catch (JSONException e) {
                    body = new JSONObject();
                }
            } else {
                body = new JSONObject();
            }
            // A missing or unparsable body becomes an empty object, which gives an empty token
            // string and a null uri.
            String tokens = body.optString("downloadTokens");
            if (!TextUtils.isEmpty(tokens)) {
                // Tokens are comma separated, and only the first is used; for example, "t1,t2"
                // gives "t1".
                token = tokens.split(",", -1)[0];
                StorageReference ref = this.reference;
                Uri gsUri = ref.uri;
                ref.storage.getClass();
                Uri httpUri = StorageRequest.BASE_URL;
                String authority = gsUri.getAuthority();
                // The resulting form is BASE_URL/b/<bucket>/o/<object
                // path>?alt=media&token=<token>.
                Uri.Builder builder = httpUri.buildUpon().appendPath("b").appendEncodedPath(authority);
                String objectPath = UrlPaths.encode(gsUri.getPath());
                if (objectPath.length() > 0) {
                    // The object segment is left out when the encoded path is empty or just "/".
                    if (!"/".equals(objectPath)) {
                        builder = builder.appendPath("o").appendPath(objectPath);
                    }
                }
                Uri remoteUri = builder.build();
                Uri.Builder b = remoteUri.buildUpon();
                b.appendQueryParameter("alt", "media");
                b.appendQueryParameter("token", token);
                uri = b.build();
            }
        }
        TaskCompletionSource<Uri> taskCompletionSource = this.taskSource;
        if (taskCompletionSource != null) {
            IOException exception = request.exception;
            StorageException err = null;
            // A finished request with no token still completes successfully, with a null uri.
            if (request.isDone() && exception == null) {
                taskCompletionSource.setResult(uri);
            } else {
                int status = request.responseCode;
                // A status of 0 counts as success, the same as any 2xx.
                boolean success = status == 0 || (status >= 200 && status < 300);
                boolean hasException = exception != null;
                // An existing StorageException is passed on; otherwise -2, 401, 409, 403 and 404
                // each map to their own code, and any other failing status, or a success status
                // with an exception, maps to UNKNOWN.
                if ((Object) exception instanceof StorageException) {
                    err = (StorageException) (Object) exception;
                } else if (status == -2) {
                    err = new StorageException(-13030, exception, status);
                } else if (status == 401) {
                    err = new StorageException(-13020, exception, status);
                } else if (status == 409) {
                    err = new StorageException(-13031, exception, status);
                } else if (status == 403) {
                    err = new StorageException(-13021, exception, status);
                } else if (status == 404) {
                    err = new StorageException(-13010, exception, status);
                } else if (!success) {
                    err = new StorageException(StorageException.UNKNOWN, exception, status);
                } else if (hasException) {
                    err = new StorageException(StorageException.UNKNOWN, exception, status);
                }
                taskCompletionSource.setException(err);
            }
        }
    }
}
