/*
 * Collects static Android helpers used by the maps code: view bounds, camera id selection, URL
 * resolution against the first registered server, context and application lookup, request
 * parameter building, float resources, renderer start-up, trace checks, intent resolution and
 * drawable loading. The only shared state is the four fields on MapHelper. initRenderer writes
 * rendererReady and rendererType. The isTracingEnabled getter fills isTagEnabledMethod and
 * traceTag on first use so that later calls reuse them.
 */
package app.maps.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.os.Trace
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.google.android.gms.common.GooglePlayServicesNotAvailableException as RendererUnavailableException
import com.google.android.gms.internal.maps.zzc as ParcelUtils
import app.camera.CameraLookupException
import app.camera.CharacteristicsSource
import drawables.DrawableLoader
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.format.CoreLocale
import app.json.JsonMapWriter
import app.loader.CardMapper
import app.parcel.Preconditions
import app.payment3.AccountInfo
import app.payment3.Address2
import app.payment3.EntityId
import app.util6.PriceFormatter
import app.core.RequestParams
import app.server.ServerRegistry
import app.util.StringUtils
import app.validation.RequestValidator
import androidx.core.content.ContextCompat as ContextHelper
import com.google.android.gms.dynamic.ObjectWrapper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale

object MapHelper {
    @JvmField
    var isTagEnabledMethod: Method? = null
    @JvmField
    var traceTag: Long = 0
    @JvmField
    var rendererReady = false
    @JvmField
    var rendererType = 1

    @JvmStatic
    fun getViewBounds(view: View): Rect {
        // Uses the layout position in the parent's coordinates, not the position on screen.
        return Rect(view.left, view.top, view.right, view.bottom)
    }

    @JvmStatic
    @Throws(CameraLookupException::class)
    fun pickCameraId(
        characteristicsSource: CharacteristicsSource,
        i: Int?,
        list: List<String?>
    ): String? {
        // A null facing request yields null without reading any characteristics.
        if (i == null) {
            return null
        }
        var cameraId: String? = null
        // Both ids "0" and "1" must be listed; otherwise the result is null whatever facing is
        // asked for.
        if (list.contains("0") && list.contains("1")) {
            if (i == 1) {
                // With i = 1 and camera "0" reporting LENS_FACING 1 (back), the result is "1".
                // With i = 0 and camera "1" reporting 0 (front), the result is "0". Any other mix
                // gives null.
                if (characteristicsSource.getCharacteristics("0")[CameraCharacteristics.LENS_FACING] == 1) {
                    cameraId = "1"
                }
            } else if (i == 0
                && characteristicsSource.getCharacteristics("1")[CameraCharacteristics.LENS_FACING] == 0
            ) {
                cameraId = "0"
            }
        }
        return cameraId
    }

    @JvmStatic
    fun resolveUrl(str: String?): String? {
        if (str == null) {
            return null
        }
        // Data and absolute http or https URLs are returned exactly as given, without lowercasing
        // or trimming.
        if (str.startsWith("data:") || str.startsWith("http://") || str.startsWith("https://")) {
            return str
        }
        val serverUrlArr = ServerRegistry.getInstance().servers
        val serverUrl = serverUrlArr?.getOrNull(0)
        // With no servers, or an empty server array, no URL can be built, so the result is null.
        if (serverUrl == null) {
            return null
        }
        // The prefix and the path are both lowercased and trimmed before the comparison. Because
        // of this, a relative path is returned in lowercase even when it already starts with the
        // prefix.
        val serverPrefix = serverUrl.resolvePath("").lowercase(Locale.getDefault()).trim { it <= ' ' }
        val path = str.lowercase(Locale.getDefault()).trim { it <= ' ' }
        return if (path.startsWith(serverPrefix))
            path
        else StringUtils.join(serverPrefix, path)
    }

    @JvmStatic
    fun getAppContext(context: Context): Context {
        val appContext = context.applicationContext
        // Attribution tags only exist from API 30 on, so older devices get the plain application
        // context.
        if (Build.VERSION.SDK_INT < 30) {
            return appContext
        }
        // Passes the caller's attribution tag on to the application context, so that work done
        // through it is attributed to the same tag.
        val overrideTag = ContextHelper.getAttributionTag(context)
        return if (overrideTag == null) appContext else appContext.createAttributionContext(
            overrideTag
        )
    }

    @JvmStatic
    fun findApplication(context: Context): Application? {
        var current = getAppContext(context)
        // Walks down the baseContext chain until it reaches an Application. It returns null as
        // soon as a context is not a ContextWrapper.
        while (current is ContextWrapper) {
            if (current is Application) {
                return current
            }
            val contextWrapper = current
            current = contextWrapper.baseContext
            // On API 30+, each step adds the wrapper's attribution tag back onto its base context,
            // which keeps the tag through the walk.
            if (Build.VERSION.SDK_INT >= 30) {
                val overrideTag = ContextHelper.getAttributionTag(contextWrapper)
                if (overrideTag != null) {
                    current = current.createAttributionContext(overrideTag)
                }
            }
        }
        return null
    }

    @JvmStatic
    fun buildRequestParams(
        entityId: EntityId,
        accountInfo: AccountInfo,
        address2: Address2?,
        coreLocale: CoreLocale,
        str: String?
    ): RequestParams {
        // companyID, customerPhone and token are added as encoded required values. Locale, name
        // and email are optional.
        val requestParams = RequestParams(0)
        requestParams.addEncodedRequiredParam("companyID", entityId.toString())
        requestParams.addOptionalParam("customerLocale", coreLocale.toTag())
        requestParams.addOptionalParam("customerName", accountInfo.fullName)
        requestParams.addEncodedRequiredParam("customerPhone", accountInfo.phone)
        requestParams.addOptionalParam("customerEmail", accountInfo.email)
        // Without an address, the request carries no customerAddress entry at all.
        if (address2 != null) {
            val addressParams = RequestParams(0)
            val point = address2.point
            // The coordinates go into their own nested parameter set, which is added as "point"
            // inside customerAddress.
            val pointParams = RequestParams(0)
            pointParams.addRequiredParam(point.latitude, "latitude")
            pointParams.addRequiredParam(point.longitude, "longitude")
            addressParams.addRequiredParam(pointParams.onViewAttached as JsonMapWriter, "point")
            addressParams.addOptionalParam("houseNumber", address2.houseNumber)
            addressParams.addOptionalParam("street", address2.street)
            addressParams.addOptionalParam("subLocality", address2.subLocality)
            addressParams.addOptionalParam("locality", address2.locality)
            addressParams.addOptionalParam("city", address2.city)
            addressParams.addOptionalParam("district", address2.district)
            addressParams.addOptionalParam("province", address2.province)
            addressParams.addOptionalParam("country", address2.country)
            addressParams.addOptionalParam("postCode", address2.postCode)
            addressParams.addOptionalParam("countryCode", address2.countryCode)
            addressParams.addOptionalParam("poiName", address2.poiName)
            addressParams.addOptionalParam("premise", address2.premise)
            requestParams.addRequiredParam(addressParams.onViewAttached as JsonMapWriter, "customerAddress")
        }
        requestParams.addEncodedRequiredParam("token", str)
        return requestParams
    }

    @JvmStatic
    fun getFloatResource(context: Context, i: Int): Float {
        val typedValue = TypedValue()
        // Passing true resolves references, so the type check applies to the final value.
        context.resources.getValue(i, typedValue, true)
        // Any other type than TypedValue.TYPE_FLOAT, such as a dimension or an integer, throws
        // instead of being converted.
        return if (typedValue.type != TypedValue.TYPE_FLOAT) {
            throw Resources.NotFoundException(
                "Resource ID #0x" + Integer.toHexString(
                    i
                ) + " type #0x" + Integer.toHexString(
                    typedValue.type
                ) + " is not valid"
            )
        } else typedValue.float
    }

    @JvmStatic
    @Synchronized
    fun initRenderer(context: Context): Int {
        // Synchronized, so concurrent callers cannot both get past the rendererReady check and set
        // up the renderer twice.
        Preconditions.checkNotNull(context, "Context is null")
        val preferredMessage = StringBuilder()
        preferredMessage.append("preferredRenderer: ")
        preferredMessage.append(null as String?)
        Log.d("b", preferredMessage.toString())
        // 0 means success. Once the renderer is ready, further calls do nothing.
        if (rendererReady) {
            return 0
        }
        val rendererHost = try {
            CardMapper.createRendererHost(context)
        } catch (e: RendererUnavailableException) {
            // Failure to create the host is reported as the exception's error code rather than
            // thrown.
            return e.errorCode
        }
        try {
            val rendererCallback = rendererHost.rendererCallback
            Preconditions.checkNotNull(rendererCallback)
            PriceFormatter.cameraUpdateFactory = rendererCallback
            val rendererDelegate = rendererHost.getRendererDelegate()
            // An existing delegate is kept. Only the first one stored wins.
            if (RequestValidator.rendererDelegate == null) {
                Preconditions.checkNotNull(rendererDelegate, "delegate must not be null")
                RequestValidator.rendererDelegate = rendererDelegate
            }
            rendererReady = true
            try {
                val typeRequest = rendererHost.obtainParcel()
                // Transaction 9 returns the renderer type as an int. The reply is recycled right
                // after it is read.
                val reply: Parcel = rendererHost.transactWithReply(typeRequest, 9)
                val replyType = reply.readInt()
                reply.recycle()
                if (replyType == 2) {
                    rendererType = 2
                }
                val objectWrapper = ObjectWrapper.wrap(context)
                val initRequest = rendererHost.obtainParcel()
                // Transaction 10 sends the wrapped context followed by the int 0.
                ParcelUtils.zzf(initRequest, objectWrapper)
                initRequest.writeInt(0)
                rendererHost.transact(initRequest, 10)
            } catch (e: RemoteException) {
                // Failures here are only logged. The renderer stays marked ready, and rendererType
                // keeps its earlier value.
                Log.e("b", "Failed to retrieve renderer type or log initialization.", e)
            }
            val loadedMessage = StringBuilder()
            loadedMessage.append("loadedRenderer: ")
            val loadedType = rendererType
            loadedMessage.append(
                if (loadedType != 1) if (loadedType != 2) "null" else "LATEST" else "LEGACY"
            )
            Log.d("b", loadedMessage.toString())
            return 0
        } catch (e: RemoteException) {
            // Remote failures while the callback and delegate are being read are rethrown
            // unchecked.
            throw RuntimeRemoteException(e)
        }
    }

    // Falls back to reflection on Trace.isTagEnabled when Trace.isEnabled is unavailable
    @JvmStatic
    val isTracingEnabled: Boolean
        get() {
            var z = false
            try {
                // The direct Trace.isEnabled call is tried only while no reflected method is
                // cached. Missing-method or missing-class errors fall through to reflection.
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (ignored: NoSuchMethodError) {
            } catch (ignored: NoClassDefFoundError) {
            }
            return try {
                if (isTagEnabledMethod == null) {
                    // Both reflective lookups happen only once. If a lookup fails, nothing is
                    // cached and the next call tries again.
                    traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod(
                        "isTagEnabled",
                        java.lang.Long.TYPE
                    )
                }
                isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
            } catch (e: Exception) {
                // A missing field or method, or an access failure, is logged and reported as
                // tracing disabled.
                if (e !is InvocationTargetException) {
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                    return z
                }
                // Errors thrown by isTagEnabled itself are unwrapped. Runtime exceptions are
                // rethrown as they are, and other causes are wrapped.
                val cause = e.cause
                if (cause !is RuntimeException) {
                    throw RuntimeException(cause)
                }
                throw cause
            }
        }

    @JvmStatic
    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY only counts activities that accept CATEGORY_DEFAULT, which is what an
        // implicit startActivity can reach.
        return context
            .packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .isNotEmpty()
    }

    @JvmStatic
    fun setImageResourceCompat(imageView: ImageView, i: Int) {
        val context = imageView.context
        // The drawable is loaded through the view's own context, so that context's theme applies.
        imageView.setImageDrawable(DrawableLoader.getDrawable(context, i))
    }

    @JvmStatic
    fun setAnimatedImageResource(imageView: ImageView, i: Int) {
        val context = imageView.context
        val loaded = DrawableLoader.getDrawable(context, i)
        imageView.setImageDrawable(loaded)
        // Only drawables that implement Animatable are started. Other drawables are just shown.
        if (loaded is Animatable) {
            (loaded as Animatable).start()
        }
    }
}
