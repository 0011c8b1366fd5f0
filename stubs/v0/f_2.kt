// Stand-in for androidx.core's InputContentInfoCompat.InputContentInfoCompatImpl (package-private in core 1.12, so app classes can't implement it): a committed content's URI, description and link.
package v0

import android.content.ClipDescription
import android.net.Uri

interface f_2 {
    /** The content's description. */
    fun a(): ClipDescription?

    /** The platform's InputContentInfo, when there is one. */
    fun c(): Any?

    /** The content's URI. */
    fun d(): Uri?

    /** Asks for (or gives back) the read permission on the content URI. */
    fun f()

    /** The link URI that came with the content, if any. */
    fun g(): Uri?
}
