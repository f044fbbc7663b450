/* Stand-in for a renamed Google Play services internal, which the copied code in app/billing/flow is written against. */
package lifecyclehost;

/** Host of lifecycle callbacks: state counts the lifecycle steps reached (1 created ... 5 destroyed). */
public class LifecycleHostFragment {
    public int state;
    public android.os.Bundle savedState;
}
