package app.browser

import com.lanviren.taxi.android.presentation.view.WebBrowserActivity

/**
 * Controls the in-app browser of one [WebBrowserActivity].
 */
class BrowserController(val activity: WebBrowserActivity)
