// Stand-in for the old Places SDK's PlacesOptions (com.google.android.gms.location.places, play-services-places; not served): the options a Places client is built with; GooglePlacesSource sets none.
package app.places

import com.google.android.gms.common.api.Api

class ClientOptions : Api.ApiOptions.Optional
