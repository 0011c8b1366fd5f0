// Stand-in for Glide's video decoder initializer (an older Glide's internal interface, not in the served version): points a MediaMetadataRetriever at the data to decode.
package frames

import android.media.MediaMetadataRetriever

interface DataSourceSetter {
    fun setDataSource(retriever: MediaMetadataRetriever, source: Any?)
}
