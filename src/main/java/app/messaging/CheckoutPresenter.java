/*
 * Drives two checkout screens from one class, chosen by mode: 0 is a payment view showing two
 * phone numbers and a countdown, and 1 is a code screen whose single button copies or regenerates
 * a code. createView builds the matching view state, createEvents turns its clicks into one merged
 * event stream, and handleEvent applies incoming events to that view. The untyped fields
 * pixCharge, codeStore and selectedMethod change meaning with mode, so every cast on them depends
 * on which constructor ran. Countdowns are handed to TickConsumer, which writes back into this
 * presenter's view state.
 */
package app.messaging;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;

import app.binding.FieldBinder;
import app.codes.CodeActionFilter;
import app.codes.CodeScreenState;
import app.codes.TickingTimer;
import app.compare.ArgsCombiner;
import app.payment.screen.BaseFeature;
import app.passenger.ui2.ValueExtractor;
import app.payment2.PaymentChannel;
import app.presentation.ActionBinder;
import app.phone.CodeRepository;
import app.state3.ActionControlAction;
import app.state3.ActionControlEvent;
import app.state3.PhoneNumberAction;
import app.state3.PhoneNumberEvent;
import app.switchmap.MultiTypeHolder;
import util.handler.Clock;
import app.ui.events.CallAction;
import app.ui.events.ClipboardAction;
import app.checkout.ConstructorArgs;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ModePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.websocket2.FieldMapper;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;
import ui.contract.MessageStyle;

/**
 * Serves two screens: mode 0 is the payment view with phone links and a countdown,
 * mode 1 is the code screen with copy / regenerate actions.
 */
public final class CheckoutPresenter extends BaseFeature
{
    /**
     * In mode 0 this holds the number text from PhoneNumberAction ordinal 0, which ActionMapper
     * mode 0 reads when the phone link is clicked. In mode 1 it holds the running TickingTimer, or
     * null before the first countdown starts.
     */
    public Object pixCharge;
    /**
     * Holds the CodeRepository in mode 0 but the current code mode (a state3 ClipboardAction) in mode 1.
     */
    public Object codeStore;
    /**
     * This Clock is handed to each EnvelopeTracker and TickingTimer that handleEvent starts.
     */
    public final Clock paymentCodeView;
    /**
     * In mode 0 this holds the number text from ordinal 1, which ActionMapper mode 1 reads on
     * codeText clicks. In mode 1 it holds the PaymentChannel from ordinal 4, which applyMode
     * compares with BY_FAWRY.
     */
    public Object selectedMethod;
    /**
     * Only 0 or 1 is used, and every switch treats any value other than 0 as mode 1. createView
     * reassigns it from ConstructorArgs.take.
     */
    public int mode;
    
    /**
     * This constructor sets up mode 0. It passes mode 0 to the base through ConstructorArgs.keep
     * and keeps the repository that formats numbers. The cast below assumes interactor is already
     * a PaymentViewState once the base constructor returns.
     */
    public CheckoutPresenter(final ServiceDependencies serviceDependencies, final Clock codeClock, final CodeRepository codeRepository) {
        super(ConstructorArgs.keep(0, serviceDependencies), 1);
        this.mode = 0;
        this.paymentCodeView = codeClock;
        this.codeStore = codeRepository;
        ((PaymentViewState)super.interactor).dismissButton.setValue(components.strings().dismissText());
    }
    
    /**
     * This constructor sets up mode 1. It sets the fixed title, the close icon and its
     * description, then calls applyMode with COPY_CODE_TO_CLIPBOARD. codeStore is still null at
     * this point, so the early return in applyMode cannot skip this first setup.
     */
    public CheckoutPresenter(final ServiceDependencies serviceDependencies, final Clock paymentCodeView) {
        super(ConstructorArgs.keep(1, serviceDependencies), 1);
        this.mode = 1;
        this.paymentCodeView = paymentCodeView;
        ((CodeScreenState)super.interactor).copyChannel.setValue(this.localization().paymentCodeTitle());
        ((CodeScreenState)super.interactor).routeProvider.setValue(this.icons.resolveIcon("CROSS"));
        ((CodeScreenState)super.interactor).routeProvider.setContentDescription(components.strings().closeDescription());
        this.applyMode(app.state3.ClipboardAction.COPY_CODE_TO_CLIPBOARD);
    }
    
    /**
     * Builds the click stream for the current mode. Exit-type buttons go through
     * throttleSubscribe, and mergeObservables joins all sources into one Observable.
     */
    @Override
    public Observable createEvents() {
        switch (this.mode) {
            case 0: {
                final MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this, new ActionBinder(1));
                multiTypeHolder.throttleSubscribe(((PaymentViewState)super.interactor).exitButton, CallAction.EXIT);
                multiTypeHolder.throttleSubscribe(((PaymentViewState)super.interactor).dismissButton, CallAction.EXIT);
                // ActionMapper reads the number field at click time, not at subscription time. A
                // click therefore sends the latest raw text stored by handleEvent, not the
                // formatted text shown on screen.
                multiTypeHolder.addSubscription(((PaymentViewState)super.interactor).phoneLink.clicks.map(new ActionMapper(this, 0)));
                multiTypeHolder.addSubscription(((PaymentViewState)super.interactor).codeText.clicks.map(new ActionMapper(this, 1)));
                return multiTypeHolder.mergeObservables();
            }
            default: {
                final MultiTypeHolder multiTypeHolder2 = new MultiTypeHolder(this, new ArgsCombiner(1));
                multiTypeHolder2.throttleSubscribe(((CodeScreenState)super.interactor).routeProvider, ClipboardAction.EXIT);
                // These two subscriptions read the same codeCounter click stream. CodeActionFilter
                // 0 and 1 split it so that a click becomes either COPY_CODE_TO_CLIPBOARD or
                // REGENERATE_CODE.
                multiTypeHolder2.subscribeMapped(new ObservableFilter<>(((CodeScreenState)super.interactor).codeCounter.clicks, new CodeActionFilter(this, 0)), ClipboardAction.COPY_CODE_TO_CLIPBOARD, new ValueExtractor(20));
                multiTypeHolder2.subscribeMapped(new ObservableFilter<>(((CodeScreenState)super.interactor).codeCounter.clicks, new CodeActionFilter(this, 1)), ClipboardAction.REGENERATE_CODE, new ValueExtractor(20));
                return multiTypeHolder2.mergeObservables();
            }
        }
    }
    
    /**
     * Creates the view state for the mode returned by ConstructorArgs.take, which pairs with the
     * keep call in each constructor. Each widget presenter gets its own FieldMapper or FieldBinder
     * index: 1 to 6 for the payment view and 20 to 26 for the code screen.
     */
    @Override
    public BaseViewPresenter createView() {
        mode = ConstructorArgs.take(mode);
        switch (this.mode) {
            case 0: {
                final PaymentViewState paymentViewState = new PaymentViewState(this);
                paymentViewState.exitButton = new ScreenPresenterFactory(paymentViewState, new FieldMapper(1));
                paymentViewState.dismissButton = new ScreenPresenterFactory(paymentViewState, new FieldMapper(2));
                paymentViewState.phoneLink = new ScreenPresenterFactory(paymentViewState, new FieldMapper(3));
                paymentViewState.countdownText = new SubSimplePresenter(paymentViewState, new FieldMapper(4));
                paymentViewState.progressBar = new SubToggleablePresenter(paymentViewState, new FieldMapper(5));
                paymentViewState.codeText = new ScreenPresenterFactory(paymentViewState, new FieldMapper(6));
                return paymentViewState;
            }
            default: {
                final CodeScreenState codeScreenState = new CodeScreenState(this);
                codeScreenState.copyChannel = new SubSimplePresenter(codeScreenState, new FieldBinder(20));
                codeScreenState.regenerateChannel = new SubSimplePresenter(codeScreenState, new FieldBinder(21));
                codeScreenState.codeState = new ModePresenter(codeScreenState, new FieldBinder(22));
                codeScreenState.codePolicy = new SubPresenterFactory(codeScreenState, new FieldBinder(23));
                codeScreenState.codeCounter = new ScreenPresenterFactory(codeScreenState, new FieldBinder(24));
                codeScreenState.codeStore = new SubToggleablePresenter(codeScreenState, new FieldBinder(25));
                codeScreenState.actionState = new ModePresenter(codeScreenState, new FieldBinder(26));
                // The progress indicator starts at 0.0 and stays there until TickConsumer mode 1
                // delivers its first tick.
                codeScreenState.codeStore.setValue(0.0f);
                return codeScreenState;
            }
        }
    }
    
    /**
     * Applies one incoming event to the view. The event is cast to PhoneNumberEvent in mode 0 and
     * to ActionControlEvent in mode 1, and ordinals with no case are ignored.
     */
    @Override
    public void handleEvent(final EnumValuePair enumValuePair) {
        switch (this.mode) {
            case 0: {
                final PhoneNumberEvent phoneNumberEvent = (PhoneNumberEvent)enumValuePair;
                final int ordinal = ((PhoneNumberAction)phoneNumberEvent.kind).ordinal();
                final CodeRepository codeRepository = (CodeRepository)this.codeStore;
                String text;
                ScreenPresenterFactory target;
                switch (ordinal) {
                    default: {
                        return;
                    }
                    // Starts a countdown and uses the event's duration in milliseconds both as the
                    // timer length and as TickConsumer's scale. Each tick then updates the
                    // countdown text and the progress bar.
                    case 2: {
                        final long longValue = (Long)phoneNumberEvent.value;
                        new EnvelopeTracker(this.paymentCodeView, new TickConsumer(this, longValue, 0), longValue);
                        return;
                    }
                    case 1: {
                        // Both number cases store the raw text for ActionMapper first. They then
                        // continue to the formatting step below with the widget that should show
                        // the number.
                        text = (String)phoneNumberEvent.value;
                        this.selectedMethod = text;
                        target = ((PaymentViewState)super.interactor).codeText;
                        break;
                    }
                    case 0: {
                        text = (String)phoneNumberEvent.value;
                        this.pixCharge = text;
                        target = ((PaymentViewState)super.interactor).phoneLink;
                        break;
                    }
                }
                // show the formatted number when the repository knows one
                final MultiTypeHolder match = codeRepository.parsePhoneNumber(text);
                // The raw text stays on screen when the repository cannot parse the number or
                // returns no international form. For example, a null parse result leaves the text
                // exactly as received.
                if (match != null) {
                    final String formatted = match.formatInternational();
                    if (formatted != null) {
                        text = formatted;
                    }
                }
                target.setValue(text);
                return;
            }
            default: {
                final ActionControlEvent event = (ActionControlEvent)enumValuePair;
                switch (((ActionControlAction)event.kind).ordinal()) {
                    default: {
                        break;
                    }
                    // A new payment channel chooses the hint text. Fawry and Pix get their
                    // localized hints, and any other channel gets an empty string, which clears
                    // the hint. Pix also hides codeState.
                    case 4: {
                        this.selectedMethod = event.value;
                        final PaymentChannel paymentChannel = (PaymentChannel)this.selectedMethod;
                        String text;
                        if (paymentChannel == PaymentChannel.BY_FAWRY) {
                            text = this.localization().fawryHint();
                        }
                        else if (paymentChannel == PaymentChannel.BY_PIX) {
                            ((CodeScreenState)super.interactor).codeState.setVisible(false);
                            text = this.localization().pixHint();
                        }
                        else {
                            text = "";
                        }
                        ((CodeScreenState)super.interactor).regenerateChannel.setValue(text);
                        break;
                    }
                    case 3: {
                        ((CodeScreenState)super.interactor).codeState.setValue((String)event.value);
                        break;
                    }
                    // Any previous TickingTimer is disabled with setEnabled(false) before the new
                    // one replaces it in pixCharge. applyMode can later stop the timer stored
                    // here.
                    case 2: {
                        final long longValue2 = (Long)event.value;
                        final TickingTimer pixCharge2 = (TickingTimer)this.pixCharge;
                        if (pixCharge2 != null) {
                            pixCharge2.setEnabled(false);
                        }
                        this.pixCharge = new TickingTimer(this.paymentCodeView, new TickConsumer(this, longValue2, 1), longValue2);
                        break;
                    }
                    // Enables or disables the copy/regenerate button from the event's Boolean
                    // value.
                    case 1: {
                        ((CodeScreenState)super.interactor).codeCounter.enabledState.update((Boolean)event.value);
                        break;
                    }
                    // Switches between the copy state and the expired state through applyMode.
                    // applyMode reads selectedMethod, so the Fawry restyling of codeState happens
                    // only if the channel event (ordinal 4) arrived earlier.
                    case 0: {
                        this.applyMode((app.state3.ClipboardAction)event.value);
                        break;
                    }
                }
                return;
            }
        }
    }
    
    /**
     * Sets the button label, icon, progress visibility and message style for the given code mode,
     * and stores that mode in codeStore. Asking for the mode already in place returns at once. It
     * is called only from mode 1 paths, where codeStore holds a ClipboardAction or null.
     */
    public void applyMode(final app.state3.ClipboardAction codeStore) {
        if ((app.state3.ClipboardAction)this.codeStore == codeStore) {
            return;
        }
        this.codeStore = codeStore;
        if (codeStore == app.state3.ClipboardAction.COPY_CODE_TO_CLIPBOARD) {
            ((CodeScreenState)super.interactor).codeCounter.setValue(this.localization().copyCodeLabel());
            ((CodeScreenState)super.interactor).codePolicy.setValue(this.icons.resolveIcon("IC_COPY"));
            ((CodeScreenState)super.interactor).codeStore.setVisible(true);
            ((CodeScreenState)super.interactor).actionState.setMode(MessageStyle.NORMAL);
            // Only the Fawry channel restyles codeState here; other channels leave its style as it
            // was.
            if ((PaymentChannel)this.selectedMethod == PaymentChannel.BY_FAWRY) {
                ((CodeScreenState)super.interactor).codeState.setMode(MessageStyle.NORMAL);
            }
        }
        else {
            // the code expired: stop the running countdown and offer regeneration
            final TickingTimer pixCharge = (TickingTimer)this.pixCharge;
            // pixCharge is still null if no countdown has started yet.
            if (pixCharge != null) {
                pixCharge.setEnabled(false);
            }
            ((CodeScreenState)super.interactor).codeCounter.setValue(this.localization().regenerateCodeLabel());
            ((CodeScreenState)super.interactor).codePolicy.setValue(this.icons.resolveIcon("IC_ROUND_ARROW"));
            ((CodeScreenState)super.interactor).codeStore.setVisible(false);
            ((CodeScreenState)super.interactor).actionState.setMode(MessageStyle.ERROR);
            ((CodeScreenState)super.interactor).actionState.setValue(this.localization().codeExpiredText());
            if ((PaymentChannel)this.selectedMethod == PaymentChannel.BY_FAWRY) {
                ((CodeScreenState)super.interactor).codeState.setMode(MessageStyle.ERROR);
            }
        }
    }
}
