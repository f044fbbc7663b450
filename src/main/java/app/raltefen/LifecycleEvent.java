package app.raltefen;

import android.os.BaseBundle;

import com.applovin.mediation.adapters.a_2;

public final class LifecycleEvent {
    public final a_2 type;
    public final BaseBundle bundle;

    public LifecycleEvent(a_2 type, BaseBundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }
}
