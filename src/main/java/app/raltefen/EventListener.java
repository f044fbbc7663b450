/*
 * Single-method listener that receives each Event delivered to it.
 */
package app.raltefen;

public interface EventListener {
    void onEvent(Event event);
}
