/* Stand-in for a renamed Google Mobile Ads internal, which the copied code in app/billing/flow is written against. */
package adsinternal;

public class AdRequestTask {
    public State state = new State();

    public static class State {
        public Listener listener;
    }

    public interface Listener {
        void onError(com.google.android.gms.ads.internal.client.zze error);
    }
}
