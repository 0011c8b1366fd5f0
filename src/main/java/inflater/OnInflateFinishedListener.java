/*
 * Callback interface that receives the view produced by an inflation.
 */
package inflater;

import android.view.View;

public interface OnInflateFinishedListener {

	void onInflateFinished(View view);
}
