// Stand-in for Google Datatransport's Priority (not served on Maven Central), which priority/
// maps to values.
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
