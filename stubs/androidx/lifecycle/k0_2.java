/*
 * Stand-in for an R8-merged lambda singleton of androidx.lifecycle (a view-model initializer), not
 * part of the published library; app/viewmodel/InitializerEntry reads it. It builds no view model.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class k0_2 {
    public static final Function1<Object, Object> d = extras -> null;
}
