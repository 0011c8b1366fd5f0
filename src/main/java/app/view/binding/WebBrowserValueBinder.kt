/*
 * Loads each non-null string value as a URL in the browser activity's web view. Null values,
 * enabling, visibility and hints are ignored.
 */
package app.view.binding

import com.lanviren.taxi.android.presentation.view.WebBrowserActivity
import ui.contract.ValueControl

class WebBrowserValueBinder(private val activity: WebBrowserActivity) : ValueControl {
    override fun setValue(value: Any?) {
        (value as String?)?.let {
            activity.webView.loadUrl(it)
        }
    }

    override fun setEnabled(isEnabled: Boolean) {

    }

    override fun setVisible(isVisible: Boolean) {

    }

    override fun showHint(hint: String?) {
    }
}
