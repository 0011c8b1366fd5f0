// Stand-in for stripe-cardscan's form field encoder (Stripe card scan network, not served): one field as key=value, url-encoded.
package ee

import java.net.URLEncoder

object FormFieldFormatter : (Pair<String, String>) -> CharSequence {
    override fun invoke(field: Pair<String, String>): CharSequence =
        URLEncoder.encode(field.first, "UTF-8") + "=" + URLEncoder.encode(field.second, "UTF-8")
}
