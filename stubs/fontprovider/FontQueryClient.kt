// Stand-in for androidx.core's FontProvider.ContentQueryWrapper (androidx.core 1.13+, not in the 1.12.0 the pom holds): how a font provider's content is queried.
package fontprovider

import android.database.Cursor
import android.net.Uri

interface FontQueryClient {
    /** Queries the provider at [uri] for [projection], with [selectionArgs] as the query's arguments; null when it can't. */
    fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?

    /** Lets go of the provider. */
    fun close()
}
