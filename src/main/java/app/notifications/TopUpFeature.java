/*
 * Drives several wallet screens from one feature class: the integer variant picks which view model
 * is built, which of its inputs become actions, and how incoming state events change it.
 * buildState creates the view model for the variant and attaches its presenters. buildEventStream
 * turns that view's clicks, text input and list selections into one merged RxJava stream of
 * actions. handleAction writes state events back onto the same view. All three switch on the same
 * variant field and cast the shared screen to one view type per variant, so a variant must be
 * handled the same way in all three; the payment-confirmation branch also calls
 * showWalletAppDialog to open a redirect dialog on its screen.
 */
package app.notifications;

import app.screen.ScreenSupplier;

import app.payment.card.CardItem;

import app.checkout.CheckoutDialogAction;
import app.checkout.DetailRow;
import app.ui2.CipherFormatter;
import app.checkout.TopUpConfirmView;

import app.util4.CollectionUtils;
import app.util4.MoneyUtils;
import app.util4.KeyValueEntry;

import app.combine.Combiners;

import app.contact.ContactFormView;

import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import app.request.ActionFactory;
import app.dialogs.InputDialogBuilder;
import app.request.ScreenRequest;
import app.request.ResolvedRequest;

import app.payment.screen.BaseFeature;

import app.payment.card2.ScreenDataMapper;

import app.format.DateFormats;
import app.format.MeasureFormatter;

import ui.rows.ChipRow;
import ui.rows.HeaderRow;
import ui.rows.RowBinder;
import app.history.TransactionHistoryView;
import app.payment.model.OperationType;
import analytics.MappingFunction;

import app.contacts.ContactSource;

import app.icons.IconResolver;

import app.support.IntKey;
import app.support.RegionPhoneCode;

import app.taxi.tariff.PairFunction;
import app.modes.select.ModeSelectView;

import app.payment.PaymentMethodNames;

import app.payment2.PaymentMethod;
import app.payment2.PaymentChannel;

import app.payment3.Money;

import app.phone.PhoneFormMappers;

import app.profile.InstructionView;
import app.profile.ProfileFormMappers;

import app.ride.RideSession;

import app.state3.AccountAction;
import app.state3.AccountEvent;
import app.state3.CheckoutState;
import app.state3.ContactError;
import app.state3.FilterState;
import app.state3.InstructionAction;
import app.state3.InstructionEvent;
import app.state3.ItemListState;
import app.state3.ItemsAction;
import app.state3.ItemsEvent;
import app.state3.PaymentAction;
import app.state3.PaymentEvent;
import app.state3.PersonalDataAction;
import app.state3.PersonalDataError;
import app.state3.PersonalDataEvent;
import app.state3.StatusAction;
import app.state3.StatusEvent;
import app.state3.TopUpMethodsAction;
import app.state3.TopUpMethodsEvent;
import app.state3.TransactionAction;
import app.state3.TransactionEvent;
import app.state3.VerificationAction;
import app.state3.VerificationEvent;
import app.state3.WalletRequest;

import app.sync.DispatchFunction;

import app.tasks.TaskDispatcher;

import app.stops.StopLabels;

import app.topup.TopUpBindings;
import app.topup.TopUpDialogActions;
import app.topup.methods.TopUpMethodsView;
import app.topup.status.TopUpStatusView;

import app.action.RequestAction;

import app.ui.actions.ActionMappers;

import app.switchmap.MultiTypeHolder;

import app.ui.bindings.ViewBindings;

import app.observers.ButtonModel;
import app.observers.ButtonStyle;

import app.ui.common.CommonBindings;
import app.screens.StopActionHandler;

import app.ui.events.DialogAction;
import app.ui.events.ExitAction;
import app.ui.events.ModeSelectAction;
import app.ui.events.NameEntryAction;
import app.ui.events.PhoneEntryAction;
import app.ui.events.ScreenExitAction;
import app.ui.events.TopUpAction;
import app.ui.events.TransactionListAction;

import app.compare.ArgsCombiner;

import app.items.SwitchFunction;

import app.ui.screen.AmountButtonPresenter;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ButtonPresenter;
import app.ui.screen.ChipGroupPresenter;
import app.ui.screen.CodeEditPresenter;
import widgets.ImagePresenter;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.SectionListPresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewPresenter;

import app.eta.DialogPresenter;
import app.ui.widget.ValuePresenter;

import app.util.StringUtils;

import app.format2.Formatter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableWithLatestFrom;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.checkout.ConstructorArgs;
import presenter.ResultMapper;
import presenter.RunnableConsumer;
import presenter.ScreenPresenter;

// One feature class serving several wallet screens; the variant selects which one.
public final class TopUpFeature extends BaseFeature {
    /**
     * Read by buildState, buildEventStream and handleAction: values 0 to 7 each select a dedicated
     * branch, and any other value falls into the mode-selection default branch in all three
     * switches. It is not final because buildState overwrites it with the value returned by
     * ConstructorArgs.take.
     */
    public int variant;

    public TopUpFeature(ServiceDependencies serviceDependencies, int variant) {
        // The variant goes to the base constructor through ConstructorArgs.keep because the
        // assignment below only runs after super() returns, and until then the field holds the
        // language default 0. The keep here and the take in buildState must stay paired.
        super(ConstructorArgs.keep(variant, serviceDependencies), 1);
        this.variant = variant;
    }

    /**
     * Each branch registers one source per user input on a MultiTypeHolder, and mergeObservables
     * joins them into the single stream returned. Every branch casts this.screen to the view type
     * that buildState creates for the same variant, so a mismatch between the two switches fails
     * with a ClassCastException at this cast.
     */
    @Override
    public final Observable buildEventStream() {
        switch (this.variant) {
            case 0: {
                MultiTypeHolder builder = new MultiTypeHolder(this, new ActionMappers(8));
                // Verification screen: back button, delayed code changes, confirm clicks paired
                // with the latest code, and dialog results are merged.
                CodeVerificationView verificationView = (CodeVerificationView) this.screen;
                builder.throttleSubscribe(verificationView.backButton, app.ui.events.VerificationAction.EXIT);
                CodeEditPresenter codeInput = verificationView.codeInput;
                TaskDispatcher dispatcher = new TaskDispatcher(this, 11);
                // Each code change first runs the dispatcher's task through RunnableConsumer, then
                // waits MultiTypeHolder.DELAY_MILLIS on the computation scheduler. Because delay
                // emits on a computation thread, observeOn moves the item back to this feature's
                // scheduler before ResultMapper turns it into an action.
                builder.addSubscription(codeInput.outputSubject.doOnNext(new RunnableConsumer(dispatcher, 1)).delay(MultiTypeHolder.DELAY_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(this.scheduler).map(new ResultMapper(builder, 3)));
                // Confirm clicks carry the latest entered code.
                PublishSubject confirmClicks = verificationView.confirmButton.clicks;
                PublishSubject codeChanges = verificationView.codeInput.outputSubject;
                Combiners combiner = new Combiners(15);
                // The withLatestFrom operator class is constructed directly here rather than
                // through Observable.withLatestFrom, so the null check on the second source is
                // done by hand.
                Objects.requireNonNull(codeChanges, "other is null");
                // withLatestFrom drops any confirm click that arrives before the code input has
                // emitted at least once. After that, Combiners pairs each click with the most
                // recent code value, so confirming sends the code as it was when the button was
                // pressed.
                builder.addSubscription(new ObservableWithLatestFrom<>(confirmClicks, combiner, codeChanges));
                // Results of dialogs shown through this view's dialog presenter join the stream
                // unmapped.
                builder.addSubscription(verificationView.dialogs.results);
                return builder.mergeObservables();
            }
            case 1: {
                MultiTypeHolder builder = new MultiTypeHolder(this, new ActionMappers(12));
                ContactFormView form = (ContactFormView) this.screen;
                // Phone-entry form: each text field feeds two sources, its changes through
                // PhoneFormMappers (a different argument per field) and its focus events from
                // inputSubject through ScreenDataMapper.
                builder.throttleSubscribe(form.backButton, PhoneEntryAction.EXIT);
                builder.subscribeWithAction(form.emailField, PhoneEntryAction.EMAIL_CHANGED, new PhoneFormMappers(this, 0));
                builder.subscribeMapped(form.emailField.inputSubject, PhoneEntryAction.EMAIL_FOCUSED, new ScreenDataMapper(1));
                builder.throttleSubscribe(form.regionButton, PhoneEntryAction.SELECT_REGION);
                builder.subscribeWithAction(form.phoneNumberField, PhoneEntryAction.NATIONAL_NUMBER_CHANGED, new PhoneFormMappers(this, 1));
                builder.subscribeMapped(form.phoneNumberField.inputSubject, PhoneEntryAction.NATIONAL_NUMBER_FOCUSED, new ScreenDataMapper(1));
                builder.throttleSubscribe(form.continueButton, PhoneEntryAction.CONTINUE);
                builder.addSubscription(form.dialogs.results);
                return builder.mergeObservables();
            }
            case 2: {
                MultiTypeHolder builder = new MultiTypeHolder(this, new ActionMappers(14));
                ContactFormView form = (ContactFormView) this.screen;
                // Name-entry form: same pattern as the phone form with name and surname fields
                // added before email. Each field gets its own ProfileFormMappers argument, and the
                // matching focus action comes from that field's inputSubject.
                builder.throttleSubscribe(form.backButton, NameEntryAction.EXIT);
                builder.subscribeWithAction(form.nameField, NameEntryAction.NAME_CHANGED, new ProfileFormMappers(this, 0));
                builder.subscribeMapped(form.nameField.inputSubject, NameEntryAction.NAME_FOCUSED, new ScreenDataMapper(1));
                builder.subscribeWithAction(form.surnameField, NameEntryAction.SURNAME_CHANGED, new ProfileFormMappers(this, 1));
                builder.subscribeMapped(form.surnameField.inputSubject, NameEntryAction.SURNAME_FOCUSED, new ScreenDataMapper(1));
                builder.subscribeWithAction(form.emailField, NameEntryAction.EMAIL_CHANGED, new ProfileFormMappers(this, 2));
                builder.subscribeMapped(form.emailField.inputSubject, NameEntryAction.EMAIL_FOCUSED, new ScreenDataMapper(1));
                builder.throttleSubscribe(form.regionButton, NameEntryAction.SELECT_REGION);
                builder.subscribeWithAction(form.phoneNumberField, NameEntryAction.NATIONAL_NUMBER_CHANGED, new ProfileFormMappers(this, 3));
                builder.subscribeMapped(form.phoneNumberField.inputSubject, NameEntryAction.NATIONAL_NUMBER_FOCUSED, new ScreenDataMapper(1));
                builder.throttleSubscribe(form.continueButton, NameEntryAction.CONTINUE);
                builder.addSubscription(form.dialogs.results);
                return builder.mergeObservables();
            }
            case 3: {
                MultiTypeHolder builder = new MultiTypeHolder(this, new ActionMappers(15));
                // The instruction screen only produces an exit action; its text is filled by
                // handleAction.
                builder.throttleSubscribe(((InstructionView) this.screen).backButton, ExitAction.EXIT);
                return builder.mergeObservables();
            }
            case 4: {
                MultiTypeHolder builder = new MultiTypeHolder(this, new ArgsCombiner(9));
                TopUpMethodsView methodsView = (TopUpMethodsView) this.screen;
                ButtonPresenter backButton = methodsView.backButton;
                TopUpAction exitAction = TopUpAction.EXIT;
                // Back and close emit the same EXIT action, so the handler cannot tell which one
                // was pressed.
                builder.throttleSubscribe(backButton, exitAction);
                builder.throttleSubscribe(methodsView.closeButton, exitAction);
                // Selections from the method list become SELECT_TOP_UP_METHOD actions after
                // TopUpBindings maps them.
                builder.subscribeMapped(methodsView.methodList.selectionSubject, TopUpAction.SELECT_TOP_UP_METHOD, new TopUpBindings(6));
                return builder.mergeObservables();
            }
            case 5: {
                MultiTypeHolder builder = new MultiTypeHolder(this, new ArgsCombiner(15));
                TopUpConfirmView confirmView = (TopUpConfirmView) this.screen;
                // Confirmation screen: back, confirm, and the results of dialogs opened through
                // confirmView.dialogs, such as the PIN dialog and wallet dialog that handleAction
                // shows.
                builder.throttleSubscribe(confirmView.backButton, DialogAction.EXIT);
                builder.throttleSubscribe(confirmView.confirmButton, DialogAction.CONFIRM);
                builder.addSubscription(confirmView.dialogs.results);
                return builder.mergeObservables();
            }
            case 6: {
                MultiTypeHolder builder = new MultiTypeHolder(this, new ArgsCombiner(16));
                // The status screen has one input; done leaves it.
                builder.throttleSubscribe(((TopUpStatusView) this.screen).doneButton, ScreenExitAction.EXIT);
                return builder.mergeObservables();
            }
            case 7: {
                MultiTypeHolder builder = new MultiTypeHolder(this, new ArgsCombiner(17));
                TransactionHistoryView historyView = (TransactionHistoryView) this.screen;
                builder.throttleSubscribe(historyView.backButton, TransactionListAction.EXIT);
                builder.throttleSubscribe(historyView.toolbar, TransactionListAction.EXIT); // its arrow, the toolbar's navigation button
                PublishSubject filterSelections = historyView.filterChips.selections;
                DispatchFunction comparer = new DispatchFunction(4);
                // With identity() as the key, each selection is compared with the previous one by
                // the DispatchFunction comparer, and a selection judged equal to the last is
                // dropped. Selecting the active filter again therefore emits no SET_FILTER action.
                builder.subscribeMapped(new ObservableDistinctUntilChanged<>(filterSelections, Functions.identity(), comparer), TransactionListAction.SET_FILTER, new CipherFormatter(20));
                // Clicks on a transaction row become SHOW_TRANSACTION_DETAILS actions through
                // CipherFormatter.
                builder.subscribeMapped(historyView.transactionList.itemClicks, TransactionListAction.SHOW_TRANSACTION_DETAILS, new CipherFormatter(21));
                // Load-more requests become actions through DispatchFunction directly, without an
                // action tag from the builder.
                builder.addSubscription(historyView.transactionList.loadMoreRequests.map(new DispatchFunction(5)));
                return builder.mergeObservables();
            }
            default: {
                // Mode-selection screen, reached for every variant outside 0 to 7.
                MultiTypeHolder builder = new MultiTypeHolder(this, new PairFunction(23));
                ModeSelectView modeView = (ModeSelectView) this.screen;
                builder.throttleSubscribe(modeView.backButton, ModeSelectAction.EXIT);
                builder.throttleSubscribe(modeView.backIcon, ModeSelectAction.EXIT); // its arrow, the toolbar's navigation button
                // Chip selections carry the chosen mode as SELECT_MODE actions.
                builder.subscribeMapped(modeView.modeChips.selections, ModeSelectAction.SELECT_MODE, new ScreenDataMapper(25));
                return builder.mergeObservables();
            }
        }
    }

    /**
     * Builds the view model for the variant and attaches a presenter per widget, each given its
     * own binding object. The other two methods cast this.screen to exactly these types, so a new
     * variant needs a branch here and in both of them.
     */
    @Override
    public final BaseViewPresenter buildState() {
        // The base constructor builds the view before this constructor sets the variant.
        this.variant = ConstructorArgs.take(this.variant);
        switch (this.variant) {
            case 0: {
                // Verification view: message, code input, hint and confirm presenters, each with
                // its own CommonBindings argument.
                CodeVerificationView verificationView = new CodeVerificationView(this);
                verificationView.messageText = new TextPresenter(verificationView, new CommonBindings(14));
                verificationView.codeInput = new CodeEditPresenter(verificationView, new CommonBindings(15));
                verificationView.hintText = new TextPresenter(verificationView, new CommonBindings(16));
                // hintLabel is the same property object as the hint presenter's textProperty, so
                // both names read and write one value.
                verificationView.hintLabel = verificationView.hintText.textProperty;
                verificationView.confirmButton = new ButtonPresenter(verificationView, new CommonBindings(17));
                return verificationView;
            }
            // Variants 1 and 2 share ContactFormView and attach no presenters here.
            // buildEventStream decides which fields each variant wires: the phone form uses email
            // and phone, and the name form adds name and surname.
            case 1:
                return new ContactFormView(this);
            case 2:
                return new ContactFormView(this);
            case 3: {
                // Instruction view: title and instruction text presenters; handleAction fills only
                // the instruction text.
                InstructionView instructionView = new InstructionView(this);
                instructionView.titleText = new TextPresenter(instructionView, new ViewBindings(18));
                instructionView.instructionText = new TextPresenter(instructionView, new ViewBindings(19));
                return instructionView;
            }
            case 4: {
                TopUpMethodsView methodsView = new TopUpMethodsView(this);
                methodsView.backButton = new ButtonPresenter(methodsView, new TopUpBindings(3));
                methodsView.closeButton = new ButtonPresenter(methodsView, new TopUpBindings(4));
                methodsView.methodList = new ItemListPresenter(methodsView, new TopUpBindings(5));
                // methodsList and methodList are one presenter under two names, so items set
                // through either are the same list.
                methodsView.methodsList = methodsView.methodList;
                return methodsView;
            }
            case 5: {
                // Confirmation view: title, amount, details list and an amount-carrying confirm
                // button, each bound through CipherFormatter.
                TopUpConfirmView confirmView = new TopUpConfirmView(this);
                confirmView.titleText = new TextPresenter(confirmView, new CipherFormatter(0));
                confirmView.amountText = new TextPresenter(confirmView, new CipherFormatter(1));
                confirmView.detailsList = new ItemListPresenter(confirmView, new CipherFormatter(2));
                // A row (DetailRow) shows its label and its value in the transaction details' row.
                confirmView.detailsList.setSelectedItem((item, row) -> {
                    ((app.transactiondetails.DetailsViewHolder) row).getStatusView().showText(((DetailRow) item).label);
                    ((app.transactiondetails.DetailsViewHolder) row).getAmountView().showText(((DetailRow) item).value);
                });
                // An AmountButtonPresenter is used because handleAction writes both a formatted
                // total and a progress flag onto the confirm button.
                confirmView.confirmButton = new AmountButtonPresenter(confirmView, new CipherFormatter(3));
                // The title and subtitle the wallet top-up screen binds: the title and amount lines.
                confirmView.titleView = confirmView.titleText;
                confirmView.subtitleView = confirmView.amountText;
                return confirmView;
            }
            case 6: {
                TopUpStatusView statusView = new TopUpStatusView(this);
                // Status view presenters; handleAction fills amount, title, image and message when
                // SHOW_STATUS arrives.
                statusView.statusImage = new ImagePresenter(statusView, new CipherFormatter(9));
                statusView.amountText = new TextPresenter(statusView, new CipherFormatter(10));
                statusView.titleText = new TextPresenter(statusView, new CipherFormatter(11));
                statusView.messageText = new TextPresenter(statusView, new CipherFormatter(12));
                statusView.doneButton = new ButtonPresenter(statusView, new CipherFormatter(13));
                return statusView;
            }
            case 7: {
                // History view: title, filter chips and a sectioned transaction list.
                TransactionHistoryView historyView = new TransactionHistoryView(this);
                historyView.titleText = new TextPresenter(historyView, new CipherFormatter(16));
                historyView.filterChips = new ChipGroupPresenter(historyView, new CipherFormatter(17));
                historyView.transactionList = new SectionListPresenter(historyView, new CipherFormatter(18));
                // The chips and the transactions are drawn by this screen's row binder; the month titles by the header visitor.
                historyView.filterChips.setBinder(new RowBinder(this, 0));
                historyView.transactionList.sections.applyItemStyle(new RowBinder(this, 1));
                historyView.transactionList.sections.applyHeaderStyle(new DispatchFunction(4));
                // The empty text is the one the checkout screen gives its text (emptyLabel).
                historyView.emptyText = historyView.emptyLabel;
                return historyView;
            }
            default: {
                ModeSelectView modeView = new ModeSelectView(this);
                // itemList and modeChips name the same chip presenter; handleAction fills it with
                // mapped mode items.
                modeView.titleText = new TextPresenter(modeView, new ScreenDataMapper(23));
                modeView.modeChips = new ChipGroupPresenter(modeView, new ScreenDataMapper(24));
                modeView.itemList = modeView.modeChips;
                return modeView;
            }
        }
    }

    /**
     * Applies one state event to the current screen: casts the action to the variant's event type,
     * then switches on the ordinal of its kind, so reordering an action enum changes which branch
     * runs. Each branch casts value to the type it expects, a wrong type throws
     * ClassCastException, and unhandled ordinals return without changing the view.
     */
    @Override
    public final void handleAction(EnumValuePair action) {
        switch (this.variant) {
            case 0: {
                EnumValuePair event = (VerificationEvent) action;
                int ordinal = ((VerificationAction) event.kind).ordinal();
                BaseViewPresenter view = this.screen;
                Object value = event.value;
                // Ordinal 0 shows the message and disables confirm, ordinal 1 sets the confirm
                // button's progress from the Boolean value, ordinal 2 sets the code property to
                // TRUE and reveals the resend hint, and any other ordinal does nothing.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            CodeVerificationView verificationView = (CodeVerificationView) view;
                            verificationView.codeInput.codeProperty.update(Boolean.TRUE);
                            verificationView.hintText.setVisible(true);
                            // The hint presenter is made visible before its value is set, and the
                            // hint text comes from the session's strings.
                            verificationView.hintText.setValue(this.session.strings().codeResendHint());
                        }
                    } else {
                        ButtonPresenter confirmButton = ((CodeVerificationView) view).confirmButton;
                        confirmButton.progress.update((Boolean) value);
                    }
                } else {
                    CodeVerificationView verificationView = (CodeVerificationView) view;
                    verificationView.messageText.setValue((String) value);
                    verificationView.confirmButton.setEnabled(false);
                }
                return;
            }
            case 1: {
                EnumValuePair event = (AccountEvent) action;
                int ordinal = ((AccountAction) event.kind).ordinal();
                RideSession session = this.session;
                String text = null;
                BaseViewPresenter view = this.screen;
                Object value = event.value;
                TextFieldPresenter field;
                // Cases 2 and 3 only pick the target field and break to the shared setText after
                // the switch; every other case returns on its own.
                switch (ordinal) {
                    case 0:
                        ((ContactFormView) view).titleText.setValue(labels().contactFormTitle());
                        return;
                    case 1: {
                        RegionPhoneCode region = (RegionPhoneCode) value;
                        ContactFormView form = (ContactFormView) view;
                        form.phoneFormat.setValue(region != null ? region.phoneMetadata : null);
                        // With a null region, both the phone format and the region button receive
                        // null, since text is still null here.
                        form.regionButton.setValue(region != null ? region.getDialPrefix() : text);
                        return;
                    }
                    case 2:
                        field = ((ContactFormView) view).phoneNumberField;
                        break;
                    case 3:
                        field = ((ContactFormView) view).emailField;
                        break;
                    case 4: {
                        // Error ordinal 0 sets a phone-required message and 2 an email-required
                        // message through setError. Ordinals 1 and 3 mark the phone or email field
                        // invalid through Formatter.showInvalidValueError. Any other ordinal is
                        // ignored.
                        int errorOrdinal = ((ContactError) value).ordinal();
                        TextFieldPresenter errorField;
                        String error;
                        if (errorOrdinal != 0) {
                            TextFieldPresenter invalidField;
                            if (errorOrdinal == 1) {
                                invalidField = ((ContactFormView) view).phoneNumberField;
                                Formatter.showInvalidValueError(session, invalidField);
                                return;
                            }
                            if (errorOrdinal != 2) {
                                if (errorOrdinal != 3) {
                                    return;
                                }
                                invalidField = ((ContactFormView) view).emailField;
                                Formatter.showInvalidValueError(session, invalidField);
                                return;
                            }
                            errorField = ((ContactFormView) view).emailField;
                            error = session.strings().emailRequiredError();
                        } else {
                            errorField = ((ContactFormView) view).phoneNumberField;
                            error = session.strings().phoneRequiredError();
                        }
                        errorField.setError(error);
                        return;
                    }
                    case 5: {
                        // True puts a StopActionHandler label on the screen's events, false clears
                        // it.
                        boolean loading = (Boolean) value;
                        ScreenPresenter presenter = (ContactFormView) view;
                        if (loading) {
                            presenter.events.setLabel(new StopActionHandler(session.strings(), 1), null);
                            return;
                        }
                        presenter.events.clearLabel();
                        return;
                    }
                    case 6: {
                        DialogPresenter dialogs = ((ContactFormView) view).dialogs;
                        ActionFactory actionFactory = new ActionFactory(16);
                        String okText = session.strings().ok();
                        ButtonStyle buttonStyle = ButtonStyle.PRIMARY;
                        // Request-failure dialog with no title, the failure message and a single
                        // primary OK button.
                        StringUtils.showMessage(null, labels().requestFailedMessage(), new RequestAction(actionFactory, new ButtonModel(okText, buttonStyle)), dialogs);
                        return;
                    }
                    default:
                        return;
                }
                // Reached only from cases 2 and 3, which assign field; the value becomes that
                // field's text.
                field.setText((String) value);
                return;
            }
            case 2: {
                EnumValuePair event = (PersonalDataEvent) action;
                int ordinal = ((PersonalDataAction) event.kind).ordinal();
                RideSession session = this.session;
                String text = null;
                BaseViewPresenter view = this.screen;
                Object value = event.value;
                TextFieldPresenter field;
                ValuePresenter target;
                // Cases 0 and 1 set target and text and break to the shared setValue after the
                // switch; all other cases return directly.
                switch (ordinal) {
                    case 0: {
                        target = ((ContactFormView) view).titleText;
                        // Channel ordinal 4 gives the complete-profile title and ordinal 6 the
                        // update-profile title; for any other channel text stays null and null is
                        // passed to the title's setValue.
                        int typeOrdinal = ((PaymentChannel) value).ordinal();
                        if (typeOrdinal != 4) {
                            if (typeOrdinal != 6) {
                                break;
                            }
                            text = labels().updateProfileTitle();
                            break;
                        }
                        text = labels().completeProfileTitle();
                        break;
                    }
                    case 1: {
                        RegionPhoneCode region = (RegionPhoneCode) value;
                        ContactFormView form = (ContactFormView) view;
                        // As in the phone form, a null region passes null to the phone format and,
                        // through text, to the region button.
                        form.phoneFormat.setValue(region != null ? region.phoneMetadata : null);
                        target = form.regionButton;
                        if (region != null) {
                            text = region.getDialPrefix();
                        }
                        break;
                    }
                    case 2:
                        field = ((ContactFormView) view).phoneNumberField;
                        field.setText((String) value);
                        return;
                    case 3:
                        field = ((ContactFormView) view).nameField;
                        field.setText((String) value);
                        return;
                    case 4:
                        field = ((ContactFormView) view).surnameField;
                        field.setText((String) value);
                        return;
                    case 5:
                        field = ((ContactFormView) view).emailField;
                        field.setText((String) value);
                        return;
                    case 6: {
                        // Error ordinal 0 and 4 set phone-required and email-required messages.
                        // Ordinals 1, 2, 3 and 5 mark the phone, name, surname and email fields
                        // invalid through Formatter.showInvalidValueError. Anything else is
                        // ignored.
                        int errorOrdinal = ((PersonalDataError) value).ordinal();
                        TextFieldPresenter errorField;
                        String error;
                        if (errorOrdinal != 0) {
                            TextFieldPresenter invalidField;
                            if (errorOrdinal == 1) {
                                invalidField = ((ContactFormView) view).phoneNumberField;
                                Formatter.showInvalidValueError(session, invalidField);
                                return;
                            }
                            if (errorOrdinal == 2) {
                                invalidField = ((ContactFormView) view).nameField;
                                Formatter.showInvalidValueError(session, invalidField);
                                return;
                            }
                            if (errorOrdinal == 3) {
                                invalidField = ((ContactFormView) view).surnameField;
                                Formatter.showInvalidValueError(session, invalidField);
                                return;
                            }
                            if (errorOrdinal != 4) {
                                if (errorOrdinal != 5) {
                                    return;
                                }
                                invalidField = ((ContactFormView) view).emailField;
                                Formatter.showInvalidValueError(session, invalidField);
                                return;
                            }
                            errorField = ((ContactFormView) view).emailField;
                            error = session.strings().emailRequiredError();
                        } else {
                            errorField = ((ContactFormView) view).phoneNumberField;
                            error = session.strings().phoneRequiredError();
                        }
                        errorField.setError(error);
                        return;
                    }
                    case 7: {
                        boolean loading = (Boolean) value;
                        ScreenPresenter presenter = (ContactFormView) view;
                        if (loading) {
                            presenter.events.setLabel(new StopActionHandler(session.strings(), 1), null);
                            return;
                        }
                        presenter.events.clearLabel();
                        return;
                    }
                    case 8: {
                        DialogPresenter dialogs = ((ContactFormView) view).dialogs;
                        // Same failure dialog as the phone form, apart from the ActionFactory
                        // argument behind the OK button.
                        ActionFactory actionFactory = new ActionFactory(18);
                        String okText = session.strings().ok();
                        ButtonStyle buttonStyle = ButtonStyle.PRIMARY;
                        StringUtils.showMessage(null, labels().requestFailedMessage(), new RequestAction(actionFactory, new ButtonModel(okText, buttonStyle)), dialogs);
                        return;
                    }
                    default:
                        return;
                }
                // Reached only from cases 0 and 1.
                target.setValue(text);
                return;
            }
            case 3: {
                EnumValuePair event = (InstructionEvent) action;
                // Only SHOW_INSTRUCTION changes the view; its value is the instruction text.
                if (event.kind == InstructionAction.SHOW_INSTRUCTION) {
                    ((InstructionView) this.screen).instructionText.setValue((String) event.value);
                }
                return;
            }
            case 4: {
                EnumValuePair event = (TopUpMethodsEvent) action;
                // The event's list replaces the method list's items as a whole.
                if (event.kind == TopUpMethodsAction.SHOW_TOP_UP_METHODS) {
                    ((TopUpMethodsView) this.screen).methodList.setItems((List) event.value);
                }
                return;
            }
            case 5: {
                EnumValuePair event = (PaymentEvent) action;
                int ordinal = ((PaymentAction) event.kind).ordinal();
                RideSession session = this.session;
                BaseViewPresenter view = this.screen;
                Object value = event.value;
                PaymentMethod method;
                switch (ordinal) {
                    case 0: {
                        // Builds the checkout summary. The primary amount is formatted once and
                        // shown both on the amount line and in the first row. A fee row is added
                        // only when secondary is non-null, and the method row comes last. Example:
                        // a card payment with card details and no fee yields two rows, amount and
                        // masked card number.
                        CheckoutState checkoutState = (CheckoutState) value;
                        MeasureFormatter moneyFormatter = session.measureFormatter();
                        StopLabels stopLabels = labels();
                        String amount = moneyFormatter.format(checkoutState.primary);
                        TopUpConfirmView confirmView = (TopUpConfirmView) view;
                        confirmView.amountText.setValue(amount);
                        ArrayList rows = new ArrayList<>();
                        rows.add(new DetailRow(stopLabels.amountLabel(), amount));
                        Money fee = checkoutState.secondary;
                        if (fee != null) {
                            rows.add(new DetailRow(session.strings().getServiceFeeLabel(), moneyFormatter.format(fee)));
                        }
                        PaymentMethod paymentMethod = checkoutState.method;
                        CardItem cardDetails;
                        String methodName;
                        // cardDetails is assigned only when the method is BY_CARD because &&
                        // short-circuits. A card payment without details therefore falls to the
                        // else branch and shows the method's display name.
                        if (paymentMethod == PaymentMethod.BY_CARD && (cardDetails = checkoutState.details) != null) {
                            methodName = cardDetails.getMaskedNumber();
                        } else {
                            methodName = PaymentMethodNames.displayName(paymentMethod);
                        }
                        rows.add(new DetailRow(stopLabels.paymentMethodLabel(), methodName));
                        confirmView.detailsList.setItems(rows);
                        // The button total comes from MoneyUtils.addMoney with the primary amount
                        // and the fee; fee is null here whenever no fee row was added.
                        Money total = MoneyUtils.addMoney(checkoutState.primary, fee);
                        AmountButtonPresenter confirmButton = confirmView.confirmButton;
                        confirmButton.amount.update(moneyFormatter.format(total));
                        return;
                    }
                    case 1: {
                        AmountButtonPresenter confirmButton = ((TopUpConfirmView) view).confirmButton;
                        // The Boolean value toggles the confirm button's progress state.
                        confirmButton.progress.update((Boolean) value);
                        return;
                    }
                    case 2: {
                        ContactSource strings = session.strings();
                        // PIN dialog: the input is capped at 4 characters, and the pattern
                        // ^[0-9]{0,4}$ accepts zero to four digits, so an empty entry also
                        // matches. The confirm action is built from CipherFormatter and the cancel
                        // action from ActionFactory.
                        InputDialogBuilder dialogBuilder = new InputDialogBuilder(new CipherFormatter(4), strings.ok());
                        dialogBuilder.title = strings.codeDialogTitle();
                        dialogBuilder.message = strings.pinDialogMessage();
                        dialogBuilder.setSecondaryAction(new ActionFactory(0), strings.cancel());
                        dialogBuilder.maxLength = 4;
                        dialogBuilder.pattern = "^[0-9]{0,4}$";
                        ScreenRequest screenRequest = dialogBuilder.build();
                        ((TopUpConfirmView) view).dialogs.showRequest(screenRequest);
                        return;
                    }
                    case 3: {
                        boolean loading = (Boolean) value;
                        ScreenPresenter presenter = (TopUpConfirmView) view;
                        if (loading) {
                            // Loading is shown and cleared the same way as on the contact forms.
                            presenter.events.setLabel(new StopActionHandler(session.strings(), 1), null);
                            return;
                        }
                        presenter.events.clearLabel();
                        return;
                    }
                    case 4: {
                        StopLabels stopLabels = labels();
                        DialogPresenter dialogs = ((TopUpConfirmView) view).dialogs;
                        ActionFactory actionFactory = new ActionFactory(0);
                        String closeText = session.strings().closeText();
                        ButtonStyle buttonStyle = ButtonStyle.PRIMARY;
                        // Payment-error dialog with its own title and message and a single primary
                        // close button.
                        StringUtils.showMessage(stopLabels.paymentErrorTitle(), stopLabels.paymentErrorMessage(), new RequestAction(actionFactory, new ButtonModel(closeText, buttonStyle)), dialogs);
                        return;
                    }
                    case 5:
                        ((TopUpConfirmView) view).queuedPresenter.enqueue(new ScreenSupplier(this, 22), false, 5000L);
                        return;
                    case 6:
                        // Ordinals 6 and 7 pick one of two wallet methods and fall through to
                        // showWalletAppDialog, with the event value cast to String as the redirect
                        // address.
                        method = PaymentMethod.BY_GOPAY;
                        break;
                    case 7:
                        method = PaymentMethod.BY_DANA_E_WALLET;
                        break;
                    default:
                        return;
                }
                showWalletAppDialog(method, (String) value);
                return;
            }
            case 6: {
                EnumValuePair event = (StatusEvent) action;
                if (event.kind == StatusAction.SHOW_STATUS) {
                    // The amount comes from walletRequest.wallet and the title is fixed, both set
                    // before the icon and message are chosen by the method's ordinal.
                    WalletRequest walletRequest = (WalletRequest) event.value;
                    StopLabels stopLabels = labels();
                    TopUpStatusView statusView = (TopUpStatusView) this.screen;
                    statusView.amountText.setValue(this.session.measureFormatter().format(walletRequest.wallet));
                    statusView.titleText.setValue(stopLabels.topUpStatusTitle());
                    PaymentMethod method = walletRequest.method;
                    TextPresenter messageText = statusView.messageText;
                    ImagePresenter statusImage = statusView.statusImage;
                    IconResolver images = this.icons;
                    String message;
                    // Ordinal 0 uses the coupon icon and message, and 1 uses the card icon with
                    // walletRequest.label. Ordinals 2 and 6 name the request's own method, while
                    // 3, 5, 7, 8, 9 and 10 each name a fixed method. Any other ordinal, including
                    // 4, returns before the message is set, leaving image and message unchanged.
                    // Example: ordinal 6 gives the card icon and methodTopUpMessage with that
                    // method's display name.
                    switch (method.ordinal()) {
                        case 0:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_COUPON"));
                            message = stopLabels.couponTopUpMessage();
                            break;
                        case 1:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_CARD"));
                            message = stopLabels.cardTopUpMessage(walletRequest.label);
                            break;
                        case 2:
                        case 6:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_CARD"));
                            message = stopLabels.methodTopUpMessage(PaymentMethodNames.displayName(method));
                            break;
                        case 3:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_CARD"));
                            message = stopLabels.methodTopUpMessage(PaymentMethodNames.displayName(PaymentMethod.BY_PIX));
                            break;
                        case 5:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_CARD"));
                            message = stopLabels.methodTopUpMessage(PaymentMethodNames.displayName(PaymentMethod.BY_MTN));
                            break;
                        case 7:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_CARD"));
                            message = stopLabels.methodTopUpMessage(PaymentMethodNames.displayName(PaymentMethod.BY_MPESA));
                            break;
                        case 8:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_CARD"));
                            message = stopLabels.methodTopUpMessage(PaymentMethodNames.displayName(PaymentMethod.BY_ZAIN_CASH));
                            break;
                        case 9:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_CARD"));
                            message = stopLabels.methodTopUpMessage(PaymentMethodNames.displayName(PaymentMethod.BY_FAWRY));
                            break;
                        case 10:
                            statusImage.setValue(images.resolveIcon("WALLET_STATUS_TOP_UP_BY_CARD"));
                            message = stopLabels.methodTopUpMessage(PaymentMethodNames.displayName(PaymentMethod.BY_DANA_E_WALLET));
                            break;
                        default:
                            return;
                    }
                    messageText.setValue(message);
                }
                return;
            }
            case 7: {
                EnumValuePair event = (TransactionEvent) action;
                int ordinal = ((TransactionAction) event.kind).ordinal();
                BaseViewPresenter view = this.screen;
                Object value = event.value;
                // Ordinal 0 sets loading visibility, 1 rebuilds the filter chips, 2 rebuilds the
                // transaction sections, and others are ignored.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            FilterState filterState = (FilterState) value;
                            ArrayList sections = new ArrayList<>();
                            Date date = new Date();
                            date.setDate(15);
                            RideSession session = this.session;
                            DateFormats dateFormats = session.dateFormats();
                            MeasureFormatter moneyFormatter = session.measureFormatter();
                            // Entries are keyed by month; each becomes a titled section.
                            for (Map.Entry entry : (Set<Map.Entry>) filterState.params.entrySet()) {
                                long month = (Long) entry.getKey();
                                // The shared Date keeps the current year and day 15 (no month rolls over
                                // or shifts in the formatter's zone), and only its month is replaced
                                // each time; the key is cast to int as a month index.
                                date.setMonth((int) month);
                                long time = date.getTime();
                                // The title is the monthFormat output for that time, capitalized.
                                // Example: key 2 sets month index 2, which java.util.Date counts
                                // from zero, so the title is the capitalized name of March in the
                                // format's locale.
                                String title = CollectionUtils.capitalize(dateFormats.monthFormat.format(Long.valueOf(time)));
                                HeaderRow header = new HeaderRow(month, title);
                                // Each month's entries become rows through MappingFunction with
                                // the date and money formatters, and the section pairs the header
                                // with those rows. Sections follow the map's iteration order.
                                ArrayList items = CollectionUtils.mapList((Collection) entry.getValue(), new MappingFunction(1, dateFormats, moneyFormatter));
                                sections.add(new KeyValueEntry(header, items));
                            }
                            TransactionHistoryView historyView = (TransactionHistoryView) view;
                            historyView.transactionList.setItems(sections);
                            ViewPresenter filterChips = historyView.filterChips;
                            boolean enabled = filterState.enabled;
                            // The filter chips and the empty text get opposite visibility, so
                            // exactly one of them is shown.
                            filterChips.setVisible(enabled);
                            historyView.emptyText.setVisible(!enabled);
                        }
                    } else {
                        ChipGroupPresenter filterChips = ((TransactionHistoryView) view).filterChips;
                        ItemListState itemListState = (ItemListState) value;
                        ArrayList chips = new ArrayList<>();
                        List filters = itemListState.items;
                        StopLabels stopLabels = labels();
                        // Each filter becomes a chip, selected when it is the same object as
                        // itemListState.sort; if none matches, no chip is selected.
                        for (OperationType filter : (List<OperationType>) CollectionUtils.toList(filters)) {
                            boolean selected = filter == itemListState.sort;
                            chips.add(new ChipRow(filter, stopLabels, selected));
                        }
                        filterChips.setItems(chips);
                    }
                } else {
                    ViewPresenter loadingView = ((TransactionHistoryView) view).loadingView;
                    // The Boolean value drives the loading view's visibility.
                    loadingView.visibleProperty.update((Boolean) value);
                }
                return;
            }
            default: {
                EnumValuePair event = (ItemsEvent) action;
                // Only ordinal 0 changes the view: the list is mapped through SwitchFunction into
                // chip items that replace the current ones.
                if (((ItemsAction) event.kind).ordinal() == 0) {
                    ArrayList items = CollectionUtils.mapList((List) event.value, new SwitchFunction(this, 29));
                    ((ModeSelectView) this.screen).modeChips.setItems(items);
                }
                return;
            }
        }
    }

    // Asks the user to continue the payment in an external wallet app.
    public void showWalletAppDialog(PaymentMethod method, String redirectUrl) {
        // Ordinal 4 and ordinal 10 each have their own header, message and button label. For any
        // other ordinal all three are empty strings, and the dialog is still shown.
        int ordinal = method.ordinal();
        String buttonText;
        String header;
        String message;
        if (ordinal != 4) {
            if (ordinal != 10) {
                buttonText = "";
                header = "";
                message = "";
            } else {
                header = labels().danaHeader();
                message = labels().danaMessage();
                buttonText = labels().danaButton();
            }
        } else {
            header = labels().goPayHeader();
            message = labels().goPayMessage();
            buttonText = labels().goPayButton();
        }
        // The screen is cast to TopUpConfirmView, so this method only works while the confirmation
        // variant's view is the current screen.
        DialogPresenter dialogs = ((TopUpConfirmView) this.screen).dialogs;
        ArrayList actions = new ArrayList<>();
        // The attention icon and title are the same for every method.
        IntKey image = this.icons.resolveIcon("DIALOG_ATTENTION");
        String title = labels().attentionTitle();
        TopUpDialogActions cancelHandler = new TopUpDialogActions(5);
        ButtonStyle buttonStyle = ButtonStyle.PRIMARY;
        // The cancel action has a blank-labelled primary button and is passed to the request
        // separately from the selectable actions.
        RequestAction cancelAction = new RequestAction(cancelHandler, new ButtonModel("", buttonStyle));
        // The one selectable action carries redirectUrl in a CheckoutDialogAction and uses the
        // method-specific button text.
        actions.add(new RequestAction(new CheckoutDialogAction(redirectUrl, 0), new ButtonModel(buttonText, buttonStyle)));
        if (actions.size() == 0) {
            throw new RuntimeException("SelectionDialog should have at least one action to select");
        }
        // ResolvedRequest bundles icon, title, header, message, the action list and the cancel
        // action into the dialog the view shows.
        dialogs.showRequest(new ResolvedRequest(image, title, header, message, actions, cancelAction));
    }

    /**
     * The screen model and the text source under the names the checkout screen's transaction list
     * reads them by, as it binds variant 7's header by hand (the model is a TransactionHistoryView
     * there).
     */
    public final BaseViewPresenter layout = this.screen;
    /**
     * Field initializers run after the base constructor returns, so this captures rideSession
     * once; a later reassignment of rideSession does not reach this field. handleAction reads
     * session, not this field.
     */
    public final RideSession localizer = this.rideSession;
    /** The screen model again, under the name the deferred emits (DeferredCallTask) read it by. */
    public final BaseViewPresenter module = this.screen;
}
