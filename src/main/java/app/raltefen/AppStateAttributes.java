/*
 * Payload that copies a snapshot's attributes at construction; later snapshot changes are not
 * seen.
 */
package app.raltefen;

public final class AppStateAttributes extends JsonPayload {
    public AppStateAttributes(AppStateSnapshot snapshot) {
        fields.putAll(snapshot.attributes);
    }
}
