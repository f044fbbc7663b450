/*
 * Keeps one shared instance holding a primary and a fallback value. getValue returns the primary
 * as a string and swaps in the fallback when the primary is null or empty.
 */
package app.raltefen;

import android.text.TextUtils;

import i5.Acceptor;
import i5.FallbackProvider;
import i5.PrimaryProvider;
import i5.Response;

public final class ValueHolder implements Acceptor {

    public static ValueHolder instance;
    public Object primary;
    public Object fallback;

    /**
     * The first call creates the instance, and later calls return that same one.
     */
    public static ValueHolder getInstance() {
        if (instance == null) {
            instance = new ValueHolder();
        }

        return instance;
    }

    public final String getValue() {
        // Both checks test primary. Once replaced, the fallback stays as the primary for later
        // calls.
        if (TextUtils.isEmpty(((String) this.primary)) && TextUtils.isEmpty(((String) this.primary))) {
            this.primary = (String) this.fallback;
        }

        return (String) this.primary;
    }

    public ValueHolder() {
    }

    public ValueHolder(PrimaryProvider primary, FallbackProvider fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final void accept(Object result) {
        Response response = (Response) result;
    }
}
