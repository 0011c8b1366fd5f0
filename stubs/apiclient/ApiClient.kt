// Stand-in for play-services-base's module-install client (com.google.android.gms.common.moduleinstall.internal, obfuscated in the library): the GoogleApi that TFLite's feature registration runs on.
package apiclient

import android.content.Context
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi

open class ApiClient(context: Context, api: Api<Api.ApiOptions.NoOptions>, settings: GoogleApi.Settings) :
    GoogleApi<Api.ApiOptions.NoOptions>(context, api, Api.ApiOptions.NO_OPTIONS, settings)
