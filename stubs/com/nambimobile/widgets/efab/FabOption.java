// Stand-in for com.nambimobile.widgets.efab.FabOption of the expandable-fab library, which Maven
// Central does not serve. Only the members this app calls.
package com.nambimobile.widgets.efab;

import android.content.Context;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;

public class FabOption extends FloatingActionButton {

    public FabOption(Context context) {
        super(context);
    }

    /**
     * The option's own click behaviour, run before its listener; none is set here.
     */
    public Function0<Boolean> getDefaultOnClickBehavior$expandable_fab_release() {
        return null;
    }
}
