package app.format

import app.lists.ListAdapterConfig
import app.messages.ExtendedTariff
import app.passenger.ui.RateTripFooter
import app.passenger.ui.SilentActivityView
import app.presenter.state.TariffServices
import app.referral.share.ReferralInfo
import app.referral.share.ReferralInfoSource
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

class ViewAccessorFunction(
    @JvmField val index: Int
) : Function<Any, Any?> {
    /**
     * The index selects a fixed mapping, and the input must be the type cast in that branch; any
     * other type throws ClassCastException. Any index above 28 uses the final branch, which reads
     * the confirm button.
     */
    override fun apply(value: Any): Any? = when (index) {
        0 -> CancellationFeePolicyItem(value as CancellationFeePolicyFormatter)
        // A null list of payment method types becomes a new empty list, so callers never get null
        // here.
        1 -> (value as ExtendedTariff).paymentMethodTypes ?: ArrayList<Any>()
        2 -> TariffServices((value as TariffSectionList).tariff, value.items)
        // Branches 3 to 15 read lazily created views of the rate-trip screen. Reading .value
        // creates the view on first access.
        3 -> (value as PassengerRateTripActivity).backButton.value as ToolbarBackButton
        4 -> (value as PassengerRateTripActivity).positiveButton.value as ToolbarLeftButton
        5 -> (value as PassengerRateTripActivity).negativeButton.value as ToolbarLeftButton
        6 -> (value as PassengerRateTripActivity).neutralButton.value as ToolbarLeftButton
        7 -> (value as PassengerRateTripActivity).extraButton.value as ToolbarLeftButton
        8 -> (value as PassengerRateTripActivity).commentField.value as TextFieldWidget
        9 -> (value as PassengerRateTripActivity).subtitleView.value as TextValueView
        10 -> (value as PassengerRateTripActivity).titleView.value as TextValueView
        11 -> (value as PassengerRateTripActivity).footer.value as RateTripFooter
        12 -> (value as PassengerRateTripActivity).photoWidget.value as ImageDataWidget
        13 -> (value as PassengerRateTripActivity).nameView.value as TextViewWidget
        14 -> (value as PassengerRateTripActivity).descriptionView.value as TextViewWidget
        15 -> (value as PassengerRateTripActivity).closeButton.value as ToolbarLeftButton
        16 -> (value as CustomerReferralsActivity).lazyFirst.value as TextViewWidget
        17 -> (value as CustomerReferralsActivity).lazySecond.value as ListAdapterConfig
        18 -> ReferralInfo(value as ReferralInfoSource)
        19 -> (value as PassengerSelectAddressActivity).searchField.value as TextFieldWidget
        // Branches 20 and 21 read the same address picker holder and return its dialog or its
        // result.
        20 -> ((value as PassengerSelectAddressActivity).addressPicker.value as DialogHolder).dialog
        21 -> ((value as PassengerSelectAddressActivity).addressPicker.value as DialogHolder).dialogResult
        22 -> (value as CounterEvent).count
        23 -> (value as PassengerSelectOnMapActivity).backButton.value as ToolbarBackButton
        // Unlike the other view branches, this one returns the map view without a cast.
        24 -> (value as PassengerSelectOnMapActivity).mapView.value
        25 -> (value as PassengerSelectOnMapActivity).addressView.value as TextViewWidget
        26 -> (value as PassengerSelectOnMapActivity).hintView.value as TextViewWidget
        27 -> (value as PassengerSelectOnMapActivity).pinView.value as PinStateView
        28 -> (value as PassengerSelectOnMapActivity).activityView.value as SilentActivityView
        else -> (value as PassengerSelectOnMapActivity).confirmButton.value as TextValueView
    }
}
