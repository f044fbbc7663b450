// Stand-in for Play Billing's internal immutable-list base, which holds its factory.
package playbilling;

public final class ListBase {
    public static final ListFactory FACTORY = new ListFactory() {
    };
}
