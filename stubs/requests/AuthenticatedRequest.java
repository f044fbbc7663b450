// Stand-in for Firebase Storage's metadata request (firebase-storage is not served on Maven
// Central): the GET that StorageRequest sends.
package requests;

import core.App;
import network.RequestTarget;

public final class AuthenticatedRequest extends StorageRequest {
    public AuthenticatedRequest(RequestTarget target, App app) {
        super(target, app);
    }
}
