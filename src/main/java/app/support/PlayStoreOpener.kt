/*
 * Opens a URL from a foreground activity and sends Play Store web links to the store app's market
 * scheme.
 */
package app.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import io.reactivex.rxjava3.functions.Consumer

class PlayStoreOpener(val owner:ActivityUrlLauncher, val url:String?) : Consumer<Any> {
    override fun accept(t: Any) {
        val activity = t as Activity
        // A null or blank URL shows a short toast and then throws, so the chain that called this
        // fails.
        if (url.isNullOrBlank()) {
            Toast.makeText(activity,2131886137,Toast.LENGTH_SHORT).show()
            throw ActivityUrlLauncher.blankUrlError
        }else{
            val uri: Uri = url.let {
                // The web prefix is swapped for the market scheme and the rest is kept, so a path
                // ending in details?id=x keeps that ending.
                if(it.startsWith("https://play.google.com/store/apps/"))
                    Uri.parse(it.replace("https://play.google.com/store/apps/",
                        "market://"))
                else
                    Uri.parse(it)
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // When no app can handle the intent, the same message shows as a long toast instead.
            intent.resolveActivity(activity.packageManager)?.let {
                activity.startActivity(intent)
            } ?: Toast.makeText(activity,2131886137,Toast.LENGTH_LONG).show()
        }
    }

}
