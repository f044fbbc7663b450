/*
 * Two shared stateless instances: one maps a t3_2 to the result of its b(), and the other supplies
 * ia_2.d.zza_3().zzp().
 */
package app.billing.flow;

import java.util.List;

import o5.ia_2;

import p5.t3_2;

import u5.e1_2;
import u5.g1_2;

public final class PayloadMapper implements z3.e_2, e1_2 {
    public static final PayloadMapper MAPPER = new PayloadMapper();
    public static final PayloadMapper SUPPLIER = new PayloadMapper();

    /**
     * Input that is not a t3_2 throws ClassCastException.
     */
    public final Object apply(Object obj) {
        return ((t3_2) obj).b();
    }

    @Override // u5.e1_2
    public final Object zza_5() {
        List list = g1_2.a;
        return ia_2.d.zza_3().zzp();
    }
}
