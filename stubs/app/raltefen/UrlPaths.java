// Stand-in for Firebase Storage's object path helper (firebase-storage is not served on Maven
// Central). Callers hand its result to Uri.Builder.appendPath, which does the percent-encoding
// (slashes included), so it only drops the path's leading slashes.
package app.raltefen;

public final class UrlPaths {
    private UrlPaths() {
    }

    public static String encode(String path) {
        return path.replaceFirst("^/+", "");
    }
}
