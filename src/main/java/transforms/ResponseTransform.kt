package transforms

import dto.LookupPlaceResponse
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Maps a server response to what its caller needs; [kind] selects the response. */
class ResponseTransform(@JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(response: Any): Any = when (kind) {
        // A place lookup gives the place it resolved, if any.
        else -> Optional.ofNullable((response as LookupPlaceResponse).place)
    }
}
