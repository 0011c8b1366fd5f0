/*
 * Maps an input object to a result chosen by a fixed integer index. Some branches build a new
 * object from the input, such as a formatter, tariff services or referral info. Most branches cast
 * the input to a screen activity, read one of its view properties and cast that to a widget type.
 * Every branch casts its input without checking it, so a mismatched index and input throws
 * ClassCastException.
 */
package app.format

import app.lists.ListAdapterConfig
import app.messages.ExtendedTariff
import app.passenger.ui.RateTripFooter
import app.passenger.ui.SilentActivityView
import app.presenter.state.TariffServices
import app.referral.share.ReferralInfo
import app.delivery.OrderDetails
import sectionlist.CounterEvent
import app.taxi.tariff.TariffSectionList
import app.ui.picker.DialogHolder
import app.ui.picker.PinStateView
import app.widget.ImageDataWidget
import app.widget.TextFieldWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ToolbarBackButton
import app.widget.ToolbarLeftButton
import com.lanviren.taxi.passenger.view.CustomerReferralsActivity
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity
import java.util.function.Function

/**
 * The index is set once per instance and picks a single branch for every apply call. Indices 0 to
 * 28 each have their own branch. Any other value, negative ones included, reaches the else branch
 * and must be given a PassengerSelectOnMapActivity.
 */
class ViewAccessorFunction(
    @JvmField val index: Int
) : Function<Any, Any?> {
    /**
     * Only branch 1 replaces a null with a default. The other branches pass through whatever the
     * property holds, or fail on the cast.
     */
    override fun apply(value: Any): Any? = when (index) {
        0 -> CachedNumberFormatter(value as CoreLocale)
        // When paymentMethodTypes is null, a new empty ArrayList is returned, so this branch never
        // yields null.
        1 -> (value as ExtendedTariff).paymentMethodTypes ?: ArrayList<Any>()
        // After the cast on the first argument, value is smart-cast, so tariff and items both come
        // from the same TariffSectionList.
        2 -> TariffServices((value as TariffSectionList).tariff, value.items)
        // Branches 3 to 15 read lazily created views of the rate-trip screen. Reading the property
        // creates the view on first access.
        3 -> (value as PassengerRateTripActivity).ratingBar as ToolbarBackButton
        4 -> (value as PassengerRateTripActivity).tipAmountView as ToolbarLeftButton
        5 -> (value as PassengerRateTripActivity).submitButton as ToolbarLeftButton
        6 -> (value as PassengerRateTripActivity).skipButton as ToolbarLeftButton
        7 -> (value as PassengerRateTripActivity).vehicleView as ToolbarLeftButton
        8 -> (value as PassengerRateTripActivity).priceView as TextFieldWidget
        9 -> (value as PassengerRateTripActivity).dateView as TextValueView
        10 -> (value as PassengerRateTripActivity).commentInput as TextValueView
        11 -> (value as PassengerRateTripActivity).driverNameView as RateTripFooter
        12 -> (value as PassengerRateTripActivity).driverPhotoView as ImageDataWidget
        13 -> (value as PassengerRateTripActivity).titleView as TextViewWidget
        14 -> (value as PassengerRateTripActivity).tagsList as TextViewWidget
        15 -> (value as PassengerRateTripActivity).tipsView as ToolbarLeftButton
        16 -> (value as CustomerReferralsActivity).lazyFirst as TextViewWidget
        17 -> (value as CustomerReferralsActivity).lazySecond as ListAdapterConfig
        18 -> ReferralInfo(value as OrderDetails)
        // Reads the value of the searchView holder rather than the holder itself before casting
        // it.
        19 -> (value as PassengerSelectAddressActivity).searchView.value as TextFieldWidget
        // Branches 20 and 21 both take addressList.value as a DialogHolder; 20 returns its dialog
        // and 21 returns its dialogResult.
        20 -> ((value as PassengerSelectAddressActivity).addressList.value as DialogHolder).dialog
        21 -> ((value as PassengerSelectAddressActivity).addressList.value as DialogHolder).dialogResult
        // The position is returned boxed, because apply returns Any?.
        22 -> (value as CounterEvent).position
        23 -> (value as PassengerSelectOnMapActivity).addressView as ToolbarBackButton
        // The service availability card over the map (a BasePickerDialog).
        24 -> (value as PassengerSelectOnMapActivity).confirmButton
        // Branches 25 and 26 cast different properties to the same TextViewWidget type.
        25 -> (value as PassengerSelectOnMapActivity).pinView as TextViewWidget
        26 -> (value as PassengerSelectOnMapActivity).shadowView as TextViewWidget
        27 -> (value as PassengerSelectOnMapActivity).searchButton as PinStateView
        28 -> (value as PassengerSelectOnMapActivity).myLocationButton as SilentActivityView
        else -> (value as PassengerSelectOnMapActivity).titleView as TextValueView
    }
}
