/*
 * A mutable holder for one inflation: the inputs resId, parent and inflater, the resulting view,
 * and a callback.
 */
package inflater;

import android.view.View;
import android.view.ViewGroup;

import app.screen.bindings.ViewInflater;

public final class InflateRequest {

	public ViewInflater inflater;
	public OnInflateFinishedListener callback;
	public View view;
	public int resId;
	public ViewGroup parent;


}
