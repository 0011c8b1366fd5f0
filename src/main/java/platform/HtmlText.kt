package platform

import android.text.Html
import android.text.Spanned

/** Parses this string as HTML in the platform's default (legacy) mode. */
fun String.htmlToSpannedDefault(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
