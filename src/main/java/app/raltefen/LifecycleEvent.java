/*
 * Immutable pair of a lifecycle type and an optional bundle; EventBus passes null except for
 * memory trims.
 */
package app.raltefen;

import android.os.BaseBundle;

import com.applovin.mediation.adapters.LifecycleEventType;

public final class LifecycleEvent {
    public final LifecycleEventType type;
    public final BaseBundle bundle;

    public LifecycleEvent(LifecycleEventType type, BaseBundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }
}
