/*
 * Declares the places server's two calls: lookup emits one response per request, while update only
 * completes or fails.
 */
package remote

import dto.LookupPlaceRequest
import dto.LookupPlaceResponse
import dto.UpdatePlaceRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The places server's calls. */
interface PlaceApi {
    fun lookup(request: LookupPlaceRequest): Single<LookupPlaceResponse>

    fun update(request: UpdatePlaceRequest): Completable
}
