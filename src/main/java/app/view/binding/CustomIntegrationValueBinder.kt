/*
 * Loads a web request into the activity's web view, using the value's name as the URL and its
 * data, when present, as a POST body. Enabling, visibility and hints are ignored.
 */
package app.view.binding

import app.push4.WebRequestValue
import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity
import ui.contract.ValueControl

class CustomIntegrationValueBinder(private val activity: CustomIntegrationActivity) : ValueControl {
    override fun setValue(value: Any?) {
        (value as WebRequestValue).apply {
            val body = data
            val url = name
            if (body != null) {
                activity.webView.postUrl(url, body)
            } else {
                activity.webView.loadUrl(url)
            }
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
    }

    override fun setVisible(isVisible: Boolean) {
    }

    override fun showHint(hint: String?) {
    }
}
