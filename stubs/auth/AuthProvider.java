// Stand-in for Firebase's internal auth provider (firebase-auth-interop is not served on Maven
// Central). The app signs no user in, so storage requests carry no auth token.
package auth;

public interface AuthProvider {
}
