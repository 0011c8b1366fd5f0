/*
 * Maps one input to one output according to the kind given at construction. Depending on the kind,
 * it reads a view or field from a screen, formats a string, builds a cache key, looks up a value
 * by id, or fails on purpose. Branches 8, 16 and 17 behave identically, and 22, 23 and every
 * unlisted kind all fail.
 */
package app.websocket2

import app.remoteconfig.AbTestHolder
import app.appevents.TypeMapper
import cipher.CipherSuite as StatusCode
import app.feed.ListItem
import app.key.CacheKey
import app.recyclerlist.FareSummaryView
import app.lists.ListAdapterConfig
import app.messages.DriverInfo
import app.payment3.Company
import app.payment3.EntityId as Identifier
import lookup.LookupFactory
import app.provider.RemoteConfigSource
import app.server.ServerUrl
import app.text.TextFormatter
import app.util4.CollectionUtils
import app.util4.KeyValueEntry
import app.util4.ViewList
import app.widget.HtmlTextBinding
import app.widget.TextFieldWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.presentation3.ControllerActivity
import app.presentation3.EmergencyTextHolder
import app.presentation3.ProgressBarHolder
import com.lanviren.taxi.android.presentation.EmergencyActivity
import com.lanviren.taxi.android.presentation.flocash.FlocashPaymentActivity
import com.lanviren.taxi.android.presentation.view.ListPageActivity
import com.lanviren.taxi.android.presentation.view.RegionPickerActivity
import java.util.Locale
import java.util.function.Function

class FieldMapper(val kind: Int) : Function<Any?, Any?> {

    /**
     * Kind 25 appears out of numeric order, but a when block matches by value, so its position in
     * the list makes no difference.
     */
    override fun apply(obj: Any?): Any? = when (kind) {
        // The result is the name property of the CipherSuite input.
        0 -> (obj as StatusCode).name

        1 -> (obj as ControllerActivity).backButton()

        // Kinds 2 to 6 each return one router of an EmergencyActivity, cast to the widget type the
        // caller expects. Kind 5's cast is not nullable, so a null router there throws.
        2 -> (obj as EmergencyActivity).setEmergencyModeRouter as TextValueView?

        3 -> (obj as EmergencyActivity).checkoutRouter as EmergencyTextHolder?

        4 -> (obj as EmergencyActivity).webVerificationRouter as TextViewWidget?

        5 -> (obj as EmergencyActivity).confirmPaymentMethodRouter as ProgressBarHolder

        6 -> (obj as EmergencyActivity).deletePaymentMethodRouter as TextValueView?

        7 -> {
            // Reads this remote config key from the A/B test holder's client.
            val holder = obj as AbTestHolder
            (holder.client as RemoteConfigSource).getConfigValue("cleanup_fallback_server_urls_push_v2")
        }

        8 -> {
            // The described URL is wrapped in double quotes. For example, if describe() returns
            // abc, the result is "abc" with the quote marks included.
            val url = obj as ServerUrl
            TextFormatter.concat("\"", url.describe(), "\"")
        }

        // Kinds 9 and 10 unwrap lazy holders on the region picker screen.
        9 -> (obj as RegionPickerActivity).listItem.value as TextFieldWidget?

        10 -> (obj as RegionPickerActivity).listContainer.value as FareSummaryView?

        11 -> (obj as ListItem).source

        12 -> {
            val item = obj as ListItem
            // Evaluates the item's lazily computed title. Kind 15 sorts by this value.
            item.titleLazy.get() as String?
        }

        // Only the first plus sign is removed. "+123" becomes "123", and "++1" becomes "+1".
        13 -> (obj as String).replaceFirst(Regex("\\+"), "")

        // The lowercasing uses the device's default locale.
        14 -> (obj as String).lowercase(Locale.getDefault())

        25 -> {
            val id = obj as Int
            // The id-to-value map is built on first use through LookupFactory(6). It is stored
            // back on the next line so that later calls reuse it.
            val cache = CollectionUtils.lazyInit(StatusCode.byId, LookupFactory(6)) as Map<Int, StatusCode>
            StatusCode.byId = cache as Map<Any?, Any?>
            // An id that is not in the map yields null.
            cache[id]
        }

        15 -> {
            val ch = obj as Char
            // The Char input is never read. Each call returns a new ViewList ordered by item
            // title, using kind 12.
            ViewList(Comparator.comparing(FieldMapper(12) as Function<Any?, String>))
        }

        16 -> {
            // Kinds 16 and 17 produce the same quoted output as kind 8.
            val clientId = obj as ServerUrl
            TextFormatter.concat("\"", clientId.describe(), "\"")
        }

        17 -> {
            val serverUrl = obj as ServerUrl
            TextFormatter.concat("\"", serverUrl.describe(), "\"")
        }

        18 -> (obj as FlocashPaymentActivity).viewModel.value as TextViewWidget?

        19 -> (obj as FlocashPaymentActivity).navigator.value as HtmlTextBinding?

        20 -> {
            val entity = obj as Identifier
            // The key pairs the entity with a constant 1.
            CacheKey(entity, 1)
        }

        21 -> {
            val info = obj as DriverInfo
            // The key combines the driver id with the driver's vehicle type after it has passed
            // through TypeMapper.
            CacheKey(info.driverId, TypeMapper.map(info.driverVehicleType))
        }

        22 -> {
            // Kinds 22 and 23 and every unlisted kind report obj to TextFormatter.fail. If that
            // call returns, they throw NullPointerException, so they never yield a value.
            TextFormatter.fail(obj)
            throw NullPointerException()
        }

        23 -> {
            TextFormatter.fail(obj)
            throw NullPointerException()
        }

        24 -> {
            val entry = obj as KeyValueEntry
            (entry.value as Company).companyId
        }

        // Kinds 26 to 28 each return one part of a list page, cast to the type the caller expects.
        26 -> (obj as ListPageActivity).listPart2 as TextViewWidget?

        27 -> (obj as ListPageActivity).listPart0 as TextViewWidget?

        28 -> (obj as ListPageActivity).listPart1 as ListAdapterConfig?

        else -> {
            TextFormatter.fail(obj)
            throw NullPointerException()
        }
    }
}
