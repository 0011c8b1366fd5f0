/*
 * Gathers unrelated helpers behind one singleton: a null check for provider results,
 * library-version component registrations, Facebook access-token parsing and lookup,
 * payment-method comparison and grouping, a days-left count for a delivery record, camera quirk
 * selection from camera characteristics and build properties, signed price or percent text,
 * ImageWriter creation, reflective messages to Unity, JSON-to-plain-value conversion and wrapping
 * a Task in a Single. Most methods are independent and keep no state. The only state used here is
 * unityPlayerClass, filled on the first successful Unity lookup and reused by later calls.
 */
package app.sdk.util

import app.util.StringUtils
import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import app.delivery.DeliveryRecord
import app.dispatch3.CameraQuirks
import app.dispatch4.LambdaDispatcher
import app.factory.ResultMapper
import app.format.MeasureFormatter
import app.format.NumberFormatter
import app.helper.MessageWriter
import app.messages.CorporateAccountPaymentMethod
import app.messages.PaymentMethod2
import app.payment3.Money
import app.payment3.PaymentMethod
import app.photo.TaskAdapter
import app.ui2.CipherFormatter
import app.util4.CollectionUtils
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.media.ImageWriter
import android.os.Build
import android.util.Log
import android.view.Surface
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.AccessTokenSource
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.lang.reflect.Method
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import library.version.LibraryVersion
import org.json.JSONObject
import camera.TaskHandle
import quirk.ApiLevelQuirk
import quirk.BackLensQuirk
import quirk.DeviceQuirk
import quirk.ExposureQuirk
import quirk.ExtraLevelQuirk
import quirk.FrontCameraModelQuirk
import quirk.FrontCameraQuirk
import quirk.FrontLensQuirk
import quirk.HardwareLevelQuirk
import quirk.LegacyModelQuirk
import quirk.LimitedLevelQuirk
import quirk.ModelFacingQuirk
import quirk.MotorolaModelQuirk
import quirk.SamsungBackQuirk
import quirk.ZoomQuirk

object TaskConverter {
    /**
     * Cached result of the reflective UnityPlayer lookup; it stays null until a lookup succeeds,
     * so a failed lookup is tried again on the next call.
     */
    var unityPlayerClass: Class<*>? = null

    var sharedInstance: MessageWriter? = null

    @JvmStatic
    fun checkProvided(obj: Any?) {
        if (obj == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /**
     * Builds a set-contributed component whose version is fixed now, unlike
     * newProviderRegistration, which works the version out later from a Context.
     */
    fun newRegistration(name: String, version: String): Component<*> {
        val factory = LibraryVersion(name, version)
        // A set member whose factory always gives this version.
        return Component.intoSet(factory, LibraryVersion::class.java)
    }

    fun parseAccessToken(jsonObject: JSONObject): AccessToken {
        // Any version above 1 is refused, while 1 and lower are read with the same layout; a
        // missing required key makes the getX calls throw, and an unknown source name makes
        // valueOf throw.
        if (jsonObject.getInt("version") > 1) {
            throw FacebookException("Unknown AccessToken serialization format.")
        } else {
            val token = jsonObject.getString("token")
            val expires = Date(jsonObject.getLong("expires_at"))
            val permissionsArray = jsonObject.getJSONArray("permissions")
            val declinedPermissionsArray = jsonObject.getJSONArray("declined_permissions")
            // Optional key: when it is absent the token gets an empty expired list instead of
            // null.
            val expiredPermissionsArray = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh = Date(jsonObject.getLong("last_refresh"))
            val source = AccessTokenSource.valueOf(jsonObject.getString("source"))
            val applicationId = jsonObject.getString("application_id")
            val userId = jsonObject.getString("user_id")
            // A missing value defaults to 0, so the token's data-access expiry becomes the epoch
            // instant.
            val dataAccessExpirationTime = jsonObject.optLong("data_access_expiration_time", 0L)
            return AccessToken(
                token,
                applicationId,
                userId,
                Utility.jsonArrayToStringList(permissionsArray),
                Utility.jsonArrayToStringList(declinedPermissionsArray),
                if (expiredPermissionsArray == null) ArrayList() else Utility.jsonArrayToStringList(expiredPermissionsArray),
                source,
                expires,
                lastRefresh,
                Date(dataAccessExpirationTime),
                jsonObject.optString("graph_domain", null)
            )
        }
    }

    fun isSameAccount(paymentMethod: PaymentMethod2?, paymentMethod2: PaymentMethod2?): Boolean {
        // Identity check first, so two nulls count as the same account.
        if (paymentMethod === paymentMethod2) {
            return true
        }
        // One null side, or differing types, is never the same account; two non-corporate methods
        // of equal type always match.
        if (paymentMethod == null || paymentMethod2 == null || paymentMethod.paymentMethodType != paymentMethod2.paymentMethodType) {
            return false
        }
        // corporate accounts also have to match on account and merchant
        return !(PaymentMethod.CORPORATE_ACCOUNT == paymentMethod.paymentMethodType && ((paymentMethod as CorporateAccountPaymentMethod).corporateAccountId != (paymentMethod2 as CorporateAccountPaymentMethod).corporateAccountId || paymentMethod.merchantId != paymentMethod2.merchantId))
    }

    /**
     * Returns null when the record is disabled, has no positive time, or the time is not past the
     * threshold. Example: time minus threshold of 90,000,000 ms gives 90,000,000 / 86,400,000 = 1,
     * plus 1 = 2; an exact 86,400,000 also gives 2.
     */
    fun remainingDays(delivery: DeliveryRecord, threshold: Long): Long? {
        val timestamp = delivery.time
        if (delivery.enabled && timestamp > 0) {
            val remaining = timestamp - threshold
            if (remaining > 0) {
                // whole days left, a started day counts as one
                return (remaining / 86400000L) + 1
            }
        }
        return null
    }

    fun newProviderRegistration(name: String, version: ResultMapper): Component<*> {
        val builder = Component.intoSetBuilder(LibraryVersion::class.java)
        // Declaring Context as a required dependency lets the factory below fetch it from the
        // container.
        val factory = Dependency.required(Context::class.java)
        builder.add(factory)
        // The version is read off the application context when the component is created.
        builder.factory { container -> LibraryVersion(name, version.apply(container.get(Context::class.java)) as String) }
        return builder.build()
    }

    /**
     * Every check runs on its own, so one device can collect several quirks, and the list keeps
     * the order of the checks. A characteristic that comes back null fails every comparison, so
     * its quirk is left out.
     */
    fun buildCameraQuirks(configMap: TaskHandle): CameraQuirks {
        val quirks: ArrayList<Any> = ArrayList()
        // hardware level 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        val loopbackCheckerManager: CameraCharacteristics.Key<Int> = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
        val checkerFactory = configMap.characteristic(loopbackCheckerManager)
        // Only a camera reporting the legacy level gets this quirk.
        if (checkerFactory != null && checkerFactory == 2) {
            quirks.add(LimitedLevelQuirk(configMap))
        }
        val checkerFactory2 = configMap.characteristic(loopbackCheckerManager)
        // Adds the API-level quirk only for a legacy-level camera on API 21 exactly.
        if (checkerFactory2 != null && checkerFactory2 == 2 && Build.VERSION.SDK_INT == 21) {
            quirks.add(ApiLevelQuirk())
        }
        val devices = DeviceQuirk.devices
        val device = Build.DEVICE
        val locale = Locale.US
        // Device names are matched in lower case with Locale.US, so the match does not depend on
        // the user's locale.
        val lowerDevice = device.lowercase(locale)
        if (devices.contains(lowerDevice)) {
            quirks.add(DeviceQuirk())
        }
        val checkerFactory3 = configMap.characteristic(loopbackCheckerManager)
        if (checkerFactory3 != null && checkerFactory3 == 2) {
            quirks.add(ExtraLevelQuirk(configMap))
        }
        val brand = Build.BRAND
        val frontCameraSet = FrontCameraQuirk.models
        val model = Build.MODEL
        // These model sets are checked against the upper-cased model, while the later sets use the
        // lower-cased one.
        val frontCameraName = model.uppercase(locale)
        // In camera2, LENS_FACING 0 is the front-facing value and 1 the back-facing value.
        if (frontCameraSet.contains(frontCameraName) && configMap.characteristic(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(FrontCameraQuirk())
        }
        val frontCameraModelSet = FrontCameraModelQuirk.models
        val model2 = Build.MODEL
        val frontCameraModelName = model2.uppercase(locale)
        if (frontCameraModelSet.contains(frontCameraModelName) && configMap.characteristic(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(FrontCameraModelQuirk())
        }
        // Brand and model must both match, ignoring case, for one of the three listed pairs.
        if (("motorola".equals(brand, ignoreCase = true) && "MotoG3".equals(
                model,
                ignoreCase = true
            )) || ("samsung".equals(
                brand,
                ignoreCase = true
            ) && "SM-G532F".equals(
                model,
                ignoreCase = true
            )) || ("samsung".equals(brand, ignoreCase = true) && "SM-J700F".equals(
                model,
                ignoreCase = true
            ))
        ) {
            quirks.add(MotorolaModelQuirk())
        }
        val modelFacingSet = ModelFacingQuirk.models
        val model3 = Build.MODEL
        val modelFacingName = model3.uppercase(locale)
        if (modelFacingSet.contains(modelFacingName) && configMap.characteristic(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(ModelFacingQuirk())
        }
        // Needs all three: a Samsung brand in any case, an API level below 33 and a LENS_FACING of
        // 0.
        if ("SAMSUNG".equals(brand, ignoreCase = true) && Build.VERSION.SDK_INT < 33 && configMap.characteristic(
                CameraCharacteristics.LENS_FACING
            ) == 0
        ) {
            quirks.add(SamsungBackQuirk())
        }
        val checkerFactory4 = configMap.characteristic(loopbackCheckerManager)
        if (checkerFactory4 != null && checkerFactory4 == 2) {
            quirks.add(HardwareLevelQuirk())
        }
        val checkerFactory5 = configMap.characteristic(loopbackCheckerManager)
        if (checkerFactory5 != null && checkerFactory5 == 2) {
            quirks.add(ExposureQuirk())
        }
        val checkerFactory6 = configMap.characteristic(loopbackCheckerManager)
        if (checkerFactory6 != null && checkerFactory6 == 2) {
            quirks.add(ZoomQuirk())
        }
        val legacyModelSet = LegacyModelQuirk.models
        val model4 = Build.MODEL
        val legacyModelName = model4.lowercase(locale)
        val inLowerModels = LegacyModelQuirk.lowerModels.contains(legacyModelName)
        // Two routes: a model in lowerModels qualifies only with LENS_FACING 0, while a model in
        // models qualifies whatever way the lens faces.
        if ((inLowerModels && configMap.characteristic(
                CameraCharacteristics.LENS_FACING
            ) == 0) || LegacyModelQuirk.models.contains(Build.MODEL.lowercase(locale))
        ) {
            quirks.add(LegacyModelQuirk())
        }
        val frontLensSet = FrontLensQuirk.models
        val model5 = Build.MODEL
        val frontLensName = model5.lowercase(locale)
        if (frontLensSet.contains(frontLensName) && configMap.characteristic(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(FrontLensQuirk())
        }
        val backLensSet = BackLensQuirk.models
        val model6 = Build.MODEL
        val backLensName = model6.lowercase(locale)
        if (backLensSet.contains(backLensName) && configMap.characteristic(CameraCharacteristics.LENS_FACING) == 0) {
            quirks.add(BackLensQuirk())
        }
        return CameraQuirks(quirks)
    }

    fun getCurrentAccessToken(): AccessToken? {
        val accessTokenManager = AccessTokenManager.getInstance()
        return accessTokenManager.currentAccessToken
    }

    /**
     * A price takes precedence over the percentage; with no price, a percentage of exactly 0.0
     * gives null rather than formatted text.
     */
    fun resolveText(math: MeasureFormatter, nativefun: NumberFormatter, priceAmount: Money?, pedoflow: Double): String? {
        if (priceAmount != null) {
            return math.formatWithUnit(priceAmount)
        }
        return if (pedoflow != 0.0) nativefun.formatPercent(pedoflow) else null
    }

    /**
     * Flips the sign of both inputs, then formats through resolveText. Example: no price and 0.15
     * yield formatPercent(-0.15); 0.0 still yields null, since -0.0 equals 0.0.
     */
    fun resolveNegatedText(math: MeasureFormatter, nativefun: NumberFormatter, priceAmount: Money?, pedoflow: Double): String? {
        var priceAmount = priceAmount
        if (priceAmount != null) {
            priceAmount = Money(-priceAmount.amount, priceAmount.currency)
        }
        return resolveText(math, nativefun, priceAmount, -pedoflow)
    }

    @JvmStatic
    fun groupByType(list: List<PaymentMethod2?>): EnumMap<PaymentMethod, MutableCollection<PaymentMethod2>> {
        val enumMap: java.util.EnumMap<PaymentMethod, MutableCollection<PaymentMethod2>> =
            java.util.EnumMap<PaymentMethod, MutableCollection<PaymentMethod2>>(
                PaymentMethod::class.java
            )
        for (instrument in list) {
            // A null element throws here, so the list may hold no nulls in practice.
            val paymentMethodType: PaymentMethod = instrument!!.paymentMethodType
            val collectionFactory: CipherFormatter = CipherFormatter(28)

            // The group is created only the first time a type is seen, and later items of that
            // type join the same collection.
            val group: MutableCollection<PaymentMethod2> = enumMap.computeIfAbsent(paymentMethodType, collectionFactory as java.util.function.Function<PaymentMethod, MutableCollection<PaymentMethod2>>)
            group.add(instrument)
        }
        return enumMap
    }

    /**
     * Maps each element through the converter and then removes duplicates, so the result can be
     * smaller than the list.
     */
    fun toHashSet(list: List<PaymentMethod2?>?): HashSet<PaymentMethod?> {
        var hashSet: HashSet<PaymentMethod?> = HashSet<PaymentMethod?>(
            CollectionUtils.map(
                list,
                CipherFormatter(27)
            ) as Collection<PaymentMethod?>
        )
        return hashSet
    }

    val isAccessTokenValid: Boolean
        get() {
            val accessTokenManager = AccessTokenManager.getInstance()
            val currentAccessToken = accessTokenManager.currentAccessToken
            // A token whose expiry is exactly now still counts as valid, because only a strictly
            // later current time fails.
            return currentAccessToken != null && !Date().after(currentAccessToken.expires)
        }

    /**
     * The int is passed to ImageWriter.newInstance as its maximum image count; a null surface
     * throws at the !! below.
     */
    fun newImageWriter(i: Int, surface: Surface?): ImageWriter {
        if (Build.VERSION.SDK_INT < 23) {
            throw RuntimeException(
                StringUtils.format(
                    Build.VERSION.SDK_INT,
                    "Unable to call newInstance(Surface, int) on API ",
                    ". Version 23 or higher required."
                )
            )
        }
        return ImageWriter.newInstance(surface!!, i)
    }

    fun sendUnityMessage(methodName: String?, message: String?) {
        // Any failure, including a missing Unity class or method, is logged and swallowed, so
        // callers never see an exception.
        try {
            if (unityPlayerClass == null) {
                unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
            }
            var unityPlayer = unityPlayerClass
            // The class is cached but the method is looked up again on every call.
            val method: Method = unityPlayer!!.getMethod(
                "UnitySendMessage",
                String::class.java,
                String::class.java,
                String::class.java
            )
            unityPlayer = unityPlayerClass!!
            // The class object is passed as the receiver, which the reflective call ignores for a
            // static method; the target object name is fixed and the caller supplies the method
            // and message.
            method.invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, message)
        } catch (exception: Exception) {
            Log.e("v4.b", "Failed to send message to Unity", exception)
        }
    }

    /**
     * Keeps every key and converts each value recursively, so nested objects and arrays become
     * maps and lists.
     */
    fun JsonObject.toPlainMap(): Map<String, Any?> {
        return map { (k, v) ->
                k to v.toPlainValue()
            }.toMap()
    }

    /**
     * Every primitive comes out as a String, so numbers and booleans become text, for example 3
     * becomes "3".
     */
    fun JsonElement.toPlainValue(): Any? {
        return when (this) {
            JsonNull -> null
            is JsonArray -> map {
                it.toPlainValue()
            }
            is JsonObject -> this.toPlainMap()
            // primitives lose their surrounding quotes
            is JsonPrimitive -> this.content.replace("^\"|\"\$".toRegex(), "")
        }
    }

    /**
     * Subscription behaviour comes entirely from TaskAdapter; this method only wraps it in
     * Single.create.
     */
    fun toSingle(task: Task<*>): Single<Any> {

            return Single.create(
                TaskAdapter(task) as SingleOnSubscribe<Any>
            )
        }
}
