/*
 * Forwards each click on the attached view to the wrapped FabOption by triggering that option's
 * own click handling.
 */
package listeners;

import android.view.View;

import com.nambimobile.widgets.efab.FabOption;

public final class FabClickRelay implements View.OnClickListener {
	public final FabOption fab;

	public FabClickRelay(FabOption fab) {
		this.fab = fab;
	}

	@Override
	public final void onClick(View view) {
		fab.callOnClick();
	}
}
