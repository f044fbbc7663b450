/*
 * Pairs an int with its creation time in whole seconds since the epoch, narrowed to int.
 */
package app.raltefen;

public final class TimedValue {
    public final int value;
    public int timestamp;

    @SuppressWarnings("unused")
    public TimedValue(int value) {
        this.value = value;
        this.timestamp = (int) (System.currentTimeMillis() / 1000L);
    }
}
