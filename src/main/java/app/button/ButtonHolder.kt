package app.button

import android.view.View

/**
 * A list row with an action button that shows only while the row is selected.
 */
interface ButtonHolder {
    val buttonView: View
}
