// Stand-in for Play Billing's log level holder, under the renamed name app/billing/flow uses.
package p5;

public final class t_2 {
    public static int a = 5;
}
