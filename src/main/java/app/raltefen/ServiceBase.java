/*
 * An abstract base class with no members, so subclasses inherit nothing from it.
 */
package app.raltefen;

public abstract class ServiceBase {
}
