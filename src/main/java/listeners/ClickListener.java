/*
 * Dispatches a view click to one of two behaviors chosen by the kind code given at construction,
 * with owner and payload cast to types that depend on that code. Kind 0 runs a FabOption's default
 * click behavior and may relay the click, while any other kind binds a recommended app into a new
 * view holder built around the clicked view.
 */
package listeners;

import android.view.View;

import com.nambimobile.widgets.efab.FabOption;

import kotlin.jvm.functions.Function0;

import mini.moon.recommendation.ItemRecommendedApp;

import app.recommendation.RecommendationAdapter;

public final class ClickListener implements View.OnClickListener {
	public final int kind;
	public final Object owner;
	public final Object payload;

	/**
	 * The caller must pair kind with a matching owner and payload, since onClick casts them
	 * without checks and a mismatch throws ClassCastException.
	 */
	public ClickListener(int kind, Object owner, Object payload) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}

	@Override
	public final void onClick(View view) {
		// kind selects which of the two click handlers this instance performs
		switch (kind) {
			case 0: {
				FabOption fabOption = (FabOption) owner;
				View.OnClickListener listener = (View.OnClickListener) payload;
				Function0 behavior = fabOption.getDefaultOnClickBehavior$expandable_fab_release();
				Boolean handled;
				if (behavior == null) {
					handled = null;
				} else {
					handled = (Boolean) behavior.invoke();
				}
				// Forward the click only when the default behavior reports true
				if ((handled == null ? false : handled.booleanValue()) && listener != null) {
					listener.onClick(view);
				}
				return;
			}

			default: {
				RecommendationAdapter adapter = (RecommendationAdapter) owner;
				ItemRecommendedApp app = (ItemRecommendedApp) payload;
				new RecommendationAdapter.ViewHolder(view).bind(app);
				return;
			}
		}
	}
}
