package app.booking2;

import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

import app.delivery.DeliveryRecord;
import app.recyclerlist.DocumentsAdapterConfig;
import labels.LabeledValueView;
import app.payment3.AutocompleteHint;
import onboarding.ViewBindingOwner;
import sectionlist.CounterEvent;
import app.stops.CoordinateStop;
import stubs.StubCallbackView;
import summary.OrderSummaryView;
import app.passenger.ui.DestinationSummaryHolder;
import summaryui.DropoffAddressHolder;
import app.passenger.ui.OrderSummaryColorView;
import app.passenger.ui.SelectedTextHolder;
import app.passenger.ui.StyledTextViewBinder;
import app.widget.ImageDataWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.widget.ToolbarBackButton;
import app.widget.ToolbarLeftButton;


import java.util.function.Function;

/**
 * Field getters for views and records selected by kind; each kind assumes its exact input type,
 * and the default kind just casts to String.
 */
public final class ActivityFieldExtractor implements Function {
    public final int kind;

    public ActivityFieldExtractor(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        switch (this.kind) {
            default:
                return Function.super.andThen(function);
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((DeliveryRecord) obj).company;
            case 1:
                return (DeliveryRecord) obj;
            case 2:
                AutocompleteHint hint = (AutocompleteHint) obj;
                return new CoordinateStop(hint);
            case 3:
                // Each view is read through its lazy holder, so the first call may create it.
                return (TextViewWidget) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).lazyFirst.getValue();
            case 4:
                return (TextViewWidget) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).lazySecond.getValue();
            case 5:
                return (ImageDataWidget) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).lazyThird.getValue();
            case 6:
                return (TextValueView) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).lazyFourth.getValue();
            case 7:
                return (TextValueView) ((CustomerOnboardingActivity) ((ViewBindingOwner) obj)).lazyFifth.getValue();
            // Kinds 1, 8 and 27 to 28 pass the value through or unwrap it without doing any other
            // work.
            case 8:
                return obj;
            case 9:
                return (ToolbarBackButton) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).pickupAddressView.getValue();
            case 10:
                return (DropoffAddressHolder) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).dropoffAddressView.getValue();
            case 11:
                return (LabeledValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).priceView.getValue();
            case 12:
                return (DestinationSummaryHolder) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).taxiTypeView.getValue();
            case 13:
                return (LabeledValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).timeView.getValue();
            case 14:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).titleView.getValue();
            case 15:
                return (LabeledValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).paymentView.getValue();
            case 16:
                return (DocumentsAdapterConfig) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).subtitleView.getValue();
            case 17:
                return (StubCallbackView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).dividerView.getValue();
            case 18:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).buttonView.getValue();
            case 19:
                return (OrderSummaryColorView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).footerView.getValue();
            case 20:
                return (ImageDataWidget) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).extrasView.getValue();
            case 21:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).optionsView.getValue();
            case 22:
                return (SelectedTextHolder) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).statusView.getValue();
            case 23:
                return (StyledTextViewBinder) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).progressView.getValue();
            case 24:
                return (TextValueView) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).listView.getValue();
            case 25:
                return (TextViewWidget) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).headerView.getValue();
            case 26:
                return (ToolbarLeftButton) ((PassengerOrderSummaryActivity) ((OrderSummaryView) obj)).lazyFirst.getValue();
            case 27:
                return ((CounterEvent) obj).position;
            case 28:
                return ((CounterEvent) obj).position;
            default:
                return (String) obj;
        }
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        switch (this.kind) {
            default:
                return Function.super.compose(function);
        }
    }
}
