/*
 * Maps one input object to one value, with the branch fixed by the kind given at construction.
 * apply switches on kind to return a delivery record's id, wrap an autocomplete hint in a new
 * CoordinateStop, read one lazily held view off the onboarding or order-summary activity, read a
 * counter event's position, or pass the input through. andThen and compose defer to the Function
 * defaults for every kind. Each kind expects one input type, and any other input makes its cast
 * throw ClassCastException.
 */
package app.booking2;

import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

import app.delivery.DeliveryRecord;
import app.recyclerlist.DocumentsAdapterConfig;
import app.payment3.AutocompleteHint;
import onboarding.ViewBindingOwner;
import sectionlist.CounterEvent;
import app.stops.CoordinateStop;
import stubs.StubCallbackView;
import summary.OrderSummaryView;
import app.passenger.ui.DestinationSummaryHolder;
import app.passenger.ui.OrderSummaryColorView;
import app.passenger.ui.SelectedTextHolder;
import app.passenger.ui.StyledTextViewBinder;
import app.widget.ImageDataWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.widget.ToolbarBackButton;
import app.widget.ToolbarLeftButton;


import java.util.function.Function;

public final class ActivityFieldExtractor implements Function {
    /**
     * Final, so one instance always takes the same branch in apply. Values 0 to 28 pick a case,
     * and any other value, negative ones included, falls to the String cast.
     */
    public final int kind;

    public ActivityFieldExtractor(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        // The switch holds only a default, so kind has no effect on chaining.
        switch (this.kind) {
            default:
                return Function.super.andThen(function);
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns the record's id field rather than the record.
                return ((DeliveryRecord) obj).id;
            case 1:
                // Kinds 1 and 8 both return the input unchanged, but kind 1 first casts it, so a
                // non-DeliveryRecord throws there.
                return (DeliveryRecord) obj;
            case 2:
                AutocompleteHint hint = (AutocompleteHint) obj;
                // A new CoordinateStop is built on every call, so applying twice to the same hint
                // gives two distinct objects.
                return new CoordinateStop(hint);
            case 3:
                // Kinds 3 to 7 cast the input through ViewBindingOwner to
                // CustomerOnboardingActivity and return one lazily held view. It is cast to the
                // widget type each caller expects, and either cast failing throws
                // ClassCastException.
                return (TextViewWidget) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).getLazyFirst();
            case 4:
                return (TextViewWidget) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).getLazySecond();
            case 5:
                return (ImageDataWidget) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).getLazyThird();
            case 6:
                return (TextValueView) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).getLazyFourth();
            case 7:
                return (TextValueView) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).getLazyFifth();
            case 8:
                return obj;
            case 9:
                // Kinds 9 to 26 follow the same pattern for PassengerOrderSummaryActivity seen
                // through OrderSummaryView, each returning one view getter's result.
                return (ToolbarBackButton) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getPickupAddressView();
            case 10:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getEtaView();
            case 11:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getTaxiTypeView();
            case 12:
                return (DestinationSummaryHolder) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getDriverView();
            case 13:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getPriceView();
            case 14:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getTitleView();
            case 15:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getTimeView();
            case 16:
                return (DocumentsAdapterConfig) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getSubtitleView();
            case 17:
                return (StubCallbackView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getDividerView();
            case 18:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getButtonView();
            case 19:
                return (OrderSummaryColorView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getFooterView();
            case 20:
                return (ImageDataWidget) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getExtrasView();
            case 21:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getOptionsView();
            case 22:
                return (SelectedTextHolder) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getStatusView();
            case 23:
                return (StyledTextViewBinder) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getProgressView();
            case 24:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getListView();
            case 25:
                return (TextViewWidget) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getHeaderView();
            case 26:
                return (ToolbarLeftButton) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).getDropoffAddressView();
            case 27:
                // Kinds 27 and 28 have identical bodies, and both return the event's position.
                return ((CounterEvent) obj).position;
            case 28:
                return ((CounterEvent) obj).position;
            default:
                // Any kind outside 0 to 28 lands here and returns the input as a String, with null
                // passing through unchanged.
                return (String) obj;
        }
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        // Like andThen, compose ignores kind and uses the interface default.
        switch (this.kind) {
            default:
                return Function.super.compose(function);
        }
    }
}
