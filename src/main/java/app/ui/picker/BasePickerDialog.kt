/*
 * Base for dialog widgets that inflate a given layout and look up its picker column, title text
 * and cancel button only on first access; each lookup is null if the layout has no such id.
 */
package app.ui.picker

import com.lanviren.taxi.passenger.R
import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.widget.ViewWidget

public open class BasePickerDialog(activity: Activity, @LayoutRes layoutResId: Int) : ViewWidget(activity, layoutResId) {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so these must be read from the thread that owns the
     * view.
     */
    val lazyFirst: Lazy<LinearLayout?> = lazy(LazyThreadSafetyMode.NONE) {
        view.findViewById(R.id.pickersColumn)
    }

    val lazySecond: Lazy<TextView?> = lazy(LazyThreadSafetyMode.NONE) {
        view.findViewById(R.id.titleTextView)
    }

    val lazyThird: Lazy<Button?> = lazy(LazyThreadSafetyMode.NONE) {
        view.findViewById(R.id.cancel)
    }
}
