/*
 * Drives a payment screen in two directions. createState builds the widget presenters.
 * createEventStream turns user input on those widgets into one merged stream of
 * PaymentMethodAction values: exit, account change, amount edits, continue and dialog results.
 * handleAction takes TopUpEvent updates and writes labels, icons, visibility and errors back onto
 * the same widgets. Most amounts shown are formatted by the ride session, and most texts come from
 * labels().
 */
package payment.flow;

import app.request.ScreenRequestBuilder;
import app.request.ActionFactory;
import app.request.ScreenRequest;

import app.booking2.SwitchDispatcher;

import app.ui.screen.ViewPresenter;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.SubSimplePresenter;
import app.screen.ScreenSupplier;
import app.compare.ArgsCombiner;

import app.eta.ResultConsumer;
import app.eta.StateOperator;
import app.eta.SubjectPresenter;

import app.format.CurrencyAmountFormatter;
import app.format.NumberFormatter;

import app.presentation2.ModelMapper;

import app.switchmap.MultiTypeHolder;

import app.icons.IconResolver;

import app.ride.RideSession;

import app.payment.card.CardItem;
import app.payment.card.CardData;

import app.payment2.PaymentChannel;
import app.payment2.PaymentMethod;

import app.state3.PaymentRequest;
import app.state3.TopUpAction;
import app.state3.TopUpEvent;

import app.payment3.Currency2;
import app.payment3.Money;

import app.ui.events.PaymentMethodAction;

import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import app.screens.StopActionHandler;

import amounts.AmountDefaults;

import formatting.PaymentFormatter;

import areas.AreaLabels;

import app.contacts.ContactSource;

import presenter.BaseScreen;

import app.payment.screen.BaseFeature;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableScan;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSkip;

import java.util.Optional;

public final class PaymentPresenter extends BaseFeature {
    /**
     * this.state is read right after super returns, so the base constructor must already have
     * built a PaymentFlowState, or the cast and field reads fail.
     */
    public PaymentPresenter(ServiceDependencies serviceDependencies) {
        super(serviceDependencies, 0);
        PaymentFlowState paymentFlowState = (PaymentFlowState) this.state;
        // The screen title comes from the ride session's profile, not from labels().
        paymentFlowState.routeProvider.setTitle(this.rideSession.getProfile().screenTitle());
        // Continue starts off (hidden: enabledProperty shows and hides the view) until
        // ENABLE_CONTINUE turns it on.
        paymentFlowState.continueButton.setEnabled(false);
    }

    @Override
    public final Observable createEventStream() {
        // Each subscription tags one widget's events with a PaymentMethodAction; mergeObservables
        // at the end combines them into the stream returned.
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this, new ArgsCombiner(14));
        PaymentFlowState paymentFlowState = (PaymentFlowState) this.state;
        // Taps on the route provider become EXIT; handleAction case 4 sets this control's icon to
        // the back arrow or the cross.
        multiTypeHolder.throttleSubscribe(paymentFlowState.routeProvider, PaymentMethodAction.EXIT);
        multiTypeHolder.throttleSubscribe(paymentFlowState.accountInput, PaymentMethodAction.CHANGE_PAYMENT_ACCOUNT);
        TextFieldPresenter textFieldPresenter = paymentFlowState.amountField;
        // Amount pipeline: each text output is passed to ResultConsumer 0 and mapped by
        // StateOperator 0. startWithItem puts Optional.empty() first, so the scan below has a
        // starting item before any typing.
        Observable observable = textFieldPresenter.outputSubject.doOnNext(new ResultConsumer(textFieldPresenter, 0)).startWithItem(Optional.empty()).map(new StateOperator(0));
        SwitchDispatcher accumulator = new SwitchDispatcher(textFieldPresenter, 8);
        observable.getClass();
        // No seed is given, so the scan emits the placeholder item unchanged, then passes each
        // later item through the SwitchDispatcher together with the previous result. For example,
        // placeholder P followed by input A emits P, then the result of combining P and A.
        ObservableScan scan = new ObservableScan<>(observable, accumulator);
        // The first emitted value is the scan seed and is skipped
        Observable changes = new ObservableSkip<>(scan, 1L).doOnNext(new ResultConsumer(textFieldPresenter, 1)).map(new StateOperator(1));
        changes.getClass();
        // distinctUntilChanged drops a value equal to the one just before it, so repeated
        // identical amounts send CHANGE_VALUE once, with ModelMapper 25 applied as the mapping.
        multiTypeHolder.subscribeMapped(changes.distinctUntilChanged(), PaymentMethodAction.CHANGE_VALUE, new ModelMapper(25));
        multiTypeHolder.throttleSubscribe(paymentFlowState.continueButton, PaymentMethodAction.CONTINUE);
        // Results of dialogs shown through dialogs, such as the code dialog from handleAction case
        // 15, join the same stream.
        multiTypeHolder.addSubscription(paymentFlowState.dialogs.results);
        return multiTypeHolder.mergeObservables();
    }

    @Override
    public final BaseViewPresenter createState() {
        // Each widget presenter takes the new state and its own ModelMapper; every field that
        // handleAction and createEventStream use is assigned here, so dropping one leaves it null.
        PaymentFlowState paymentFlowState = new PaymentFlowState(this);
        ModelMapper modelMapper = new ModelMapper(19);
        paymentFlowState.methodRow = new SubSimplePresenter(paymentFlowState, modelMapper);
        ModelMapper modelMapper2 = new ModelMapper(20);
        paymentFlowState.paymentMethodSelector = new SubPresenterFactory(paymentFlowState, modelMapper2);
        ModelMapper modelMapper3 = new ModelMapper(21);
        paymentFlowState.accountInput = new ScreenPresenterFactory(paymentFlowState, modelMapper3);
        ModelMapper modelMapper4 = new ModelMapper(22);
        paymentFlowState.amountField = new TextFieldPresenter(paymentFlowState, modelMapper4);
        ModelMapper modelMapper5 = new ModelMapper(23);
        paymentFlowState.continueButton = new ScreenPresenterFactory(paymentFlowState, modelMapper5);
        ModelMapper modelMapper6 = new ModelMapper(24);
        paymentFlowState.referenceInput = new SubSimplePresenter(paymentFlowState, modelMapper6);
        return paymentFlowState;
    }

    @Override
    public final void handleAction(EnumValuePair enumValuePair) {
        TopUpEvent topUpEvent = (TopUpEvent) enumValuePair;
        int ordinal = ((TopUpAction) topUpEvent.kind).ordinal();
        boolean hasCard = false;
        IconResolver iconResolver = this.icons;
        RideSession rideSession = this.rideSession;
        BaseViewPresenter baseViewPresenter = this.state;
        Object value = topUpEvent.value;
        switch (ordinal) {
            case 0:
                // A null card means no saved card: the account row shows the empty-account text
                // and the method icon is hidden and cleared. Otherwise the row shows the masked
                // number and the icon for the card's brand.
                CardItem cardItem = (CardItem) value;
                if (cardItem != null) {
                    hasCard = true;
                }
                PaymentFlowState paymentFlowState = (PaymentFlowState) baseViewPresenter;
                paymentFlowState.accountInput.setValue(hasCard ? cardItem.getMaskedNumber() : labels().emptyAccountText());
                SubPresenterFactory subPresenterFactory = paymentFlowState.paymentMethodSelector;
                subPresenterFactory.setVisible(hasCard);
                subPresenterFactory.setValue(hasCard ? iconResolver.resolveIcon(PaymentFormatter.iconName(((CardData) cardItem.data).brand)) : null);
                return;
            case 1:
                PaymentFlowState paymentFlowState2 = (PaymentFlowState) baseViewPresenter;
                // No account for this method (GoPay's): the row and its icon are hidden
                // (enabledProperty shows and hides the view).
                paymentFlowState2.accountInput.setEnabled(false);
                paymentFlowState2.paymentMethodSelector.setEnabled(false);
                return;
            case 2:
                // BY_CARD gets the card title; any other method is titled by the label keyed from
                // AreaLabels.
                PaymentMethod paymentMethod = (PaymentMethod) value;
                ((PaymentFlowState) baseViewPresenter).methodRow.setValue(paymentMethod == PaymentMethod.BY_CARD ? labels().cardMethodTitle() : labels().methodTitle(AreaLabels.keyFor(paymentMethod)));
                return;
            case 3:
                Currency2 currency = (Currency2) value;
                PaymentFlowState paymentFlowState3 = (PaymentFlowState) baseViewPresenter;
                TextFieldPresenter textFieldPresenter = paymentFlowState3.amountField;
                // The currency is kept on the amount field and its text fills the label; a null
                // currency passes null to the label text.
                textFieldPresenter.helperProperty = currency;
                int precision = AmountDefaults.precision;
                textFieldPresenter.setLabel(labels().amountLabel(currency != null ? currency.toString() : null));
                TextFieldPresenter textFieldPresenter2 = paymentFlowState3.amountField;
                rideSession.getSession();
                // 0L / 100.0 is 0.0. It is formatted with the currency's decimal count passed for
                // both digit limits, so a currency with 2 decimals shows a zero with two fraction
                // digits.
                Double zeroAmount = 0L / 100.0;
                int decimals = CurrencyAmountFormatter.decimalsFor(currency);
                NumberFormatter numberFormatter = NumberFormatter.DEFAULT_FORMATTER;
                String formatted = numberFormatter.formatWithDigits(zeroAmount, decimals, decimals);
                textFieldPresenter2.errorProperty.update(formatted);
                return;
            case 4:
                boolean showCross = ((Boolean) value).booleanValue();
                PaymentFlowState paymentFlowState4 = (PaymentFlowState) baseViewPresenter;
                SubjectPresenter subjectPresenter = paymentFlowState4.routeProvider;
                // Back arrow by default; a true value swaps in a cross.
                String iconName = "ARROW_LEFT";
                if (showCross) {
                    iconName = "CROSS";
                }
                subjectPresenter.setValue(iconResolver.resolveIcon(iconName));
                return;
            case 5:
                Money money = (Money) value;
                TextFieldPresenter textFieldPresenter3 = ((PaymentFlowState) baseViewPresenter).amountField;
                // A null amount yields a null hint. hintProperty is cleared only when a hint
                // exists, and savedText and the counter both get the hint, null included.
                String hint = money != null ? labels().amountHint(rideSession.getSession().format(money)) : null;
                if (hint != null) {
                    textFieldPresenter3.hintProperty.update(null);
                }
                textFieldPresenter3.savedText = hint;
                textFieldPresenter3.counterProperty.update(hint);
                return;
            // Shows amountErrorText with the formatted value as the field's error; case 8 does the
            // same with amountLimitText.
            case 6:
                ((PaymentFlowState) baseViewPresenter).amountField.setError(labels().amountErrorText(rideSession.getSession().format((Money) value)));
                return;
            case 7:
                ((PaymentFlowState) baseViewPresenter).queuedPresenter.enqueue(new ScreenSupplier(this, 21), false, 3000L);
                return;
            case 8:
                ((PaymentFlowState) baseViewPresenter).amountField.setError(labels().amountLimitText(rideSession.getSession().format((Money) value)));
                return;
            case 9:
                Money noteAmount = (Money) value;
                SubSimplePresenter referencePresenter = ((PaymentFlowState) baseViewPresenter).referenceInput;
                // The reference note shows only for a non-null amount, and its text embeds that
                // amount formatted by the session.
                referencePresenter.setVisible(noteAmount != null);
                referencePresenter.setValue(noteAmount != null ? labels().amountNote(rideSession.getSession().format(noteAmount)) : null);
                return;
            case 10:
                ViewPresenter viewPresenter2 = ((PaymentFlowState) baseViewPresenter).continueButton;
                Boolean enabled = (Boolean) value;
                // Throws NullPointerException on a null value instead of publishing null. The
                // property the constructor turned off: Continue shows once there is an amount.
                enabled.getClass();
                viewPresenter2.enabledProperty.update(enabled);
                return;
            // The value is shown as-is as the account text with a fixed icon; case 13 does the
            // same with PAYMENT_FAWRY.
            case 11:
                PaymentFlowState paymentFlowState5 = (PaymentFlowState) baseViewPresenter;
                paymentFlowState5.accountInput.setValue((String) value);
                paymentFlowState5.paymentMethodSelector.setValue(iconResolver.resolveIcon("PAYMENT_PIX"));
                return;
            case 12:
                // Account text comes from the request's tag; BY_MTN picks PAYMENT_MTN and any
                // other channel gets PAYMENT_MPESA.
                PaymentRequest paymentRequest = (PaymentRequest) value;
                PaymentFlowState paymentFlowState6 = (PaymentFlowState) baseViewPresenter;
                paymentFlowState6.accountInput.setValue(paymentRequest.tag);
                paymentFlowState6.paymentMethodSelector.setValue(iconResolver.resolveIcon(paymentRequest.source == PaymentChannel.BY_MTN ? "PAYMENT_MTN" : "PAYMENT_MPESA"));
                return;
            case 13:
                PaymentFlowState paymentFlowState7 = (PaymentFlowState) baseViewPresenter;
                paymentFlowState7.accountInput.setValue((String) value);
                paymentFlowState7.paymentMethodSelector.setValue(iconResolver.resolveIcon("PAYMENT_FAWRY"));
                return;
            case 14:
                boolean showStopAction = ((Boolean) value).booleanValue();
                BaseScreen baseScreen = (PaymentFlowState) baseViewPresenter;
                // True attaches a stop action built from the ride profile; false removes it.
                if (showStopAction) {
                    baseScreen.events.setLabel(new StopActionHandler(rideSession.getProfile(), 1), null);
                    return;
                } else {
                    baseScreen.events.clearLabel();
                    return;
                }
            case 15:
                ContactSource profile = rideSession.getProfile();
                ScreenRequestBuilder screenRequestBuilder = new ScreenRequestBuilder(new ModelMapper(26), profile.codeDialogTitle());
                screenRequestBuilder.message = profile.codeDialogMessage();
                screenRequestBuilder.notes = profile.codeDialogHint();
                // The dialog has one button, made by ActionFactory 0 and titled from the profile;
                // its result comes back through dialogs.results in createEventStream.
                screenRequestBuilder.addButton(new ActionFactory(0), profile.confirmButtonTitle());
                screenRequestBuilder.priority = 4;
                // subtitle is given the pattern ^[0-9]{0,4}$, which allows at most four digits:
                // "1234" and "" match, while "12345" and "12a" do not.
                screenRequestBuilder.subtitle = "^[0-9]{0,4}$";
                ScreenRequest request = screenRequestBuilder.build();
                ((PaymentFlowState) baseViewPresenter).dialogs.showRequest(request);
                return;
            // True shows the primary button title, false the secondary one.
            case 16:
                ((PaymentFlowState) baseViewPresenter).continueButton.setValue(((Boolean) value).booleanValue() ? labels().primaryButtonTitle() : labels().secondaryButtonTitle());
                return;
            // Any other ordinal leaves the screen unchanged.
            default:
                return;
        }
    }
}
