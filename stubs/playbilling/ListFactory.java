// Stand-in for Play Billing's internal immutable-list factory.
package playbilling;

public interface ListFactory {
}
