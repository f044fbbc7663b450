// Stand-in for Play Billing's telemetry client info (library version, package), under the renamed
// name the copied internals in app/billing/flow use.
package p5;

public final class l3_2 {
    public final String libraryVersion;
    public final String packageName;

    public l3_2(String libraryVersion, String packageName) {
        this.libraryVersion = libraryVersion;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "client(" + libraryVersion + ", " + packageName + ")";
    }
}
