/*
 * Builds the account edit screen's presenters and turns their clicks, text changes and focus into
 * PersonalDetailsAction events. It then applies AccountEditAction values back onto the fields.
 * createEventStream and handleEvent both cast the screen's binding to AccountEditBinding, so they
 * depend on the binding createBindings built. handleEvent routes each value by its action's
 * ordinal, and setDocumentType rebuilds the document type list only when the type changes.
 */
package app.accountedit.view;

import client.ClientHolder;

import app.account.flow.ModelSelector;
import app.action.RequestAction;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;
import app.request.ActionFactory;
import app.screens.StopActionHandler;
import app.state3.PhoneValidationError;
import app.ui.screen.TextFieldPresenter;
import app.compare.ArgsCombiner;
import app.payment.card2.ScreenDataMapper;
import app.switchmap.MultiTypeHolder;
import app.ui.events.PersonalDetailsAction;
import io.reactivex.rxjava3.core.Observable;
import app.payment.screen.BaseFeature;
import app.payment3.DocumentType;
import app.state3.AccountEditAction;
import app.wiring.EnumValuePair;
import app.ui.screen.AppState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.wiring.ServiceDependencies;
import registrationform.DocumentTypeItem;

import java.util.LinkedList;

/**
 * The account edit screen's view feature: its binding over the Pix details page's views (the same
 * views, ModelSelector 5 to 14, as the registration form reads), and the document type list.
 */
public final class AccountEditView extends BaseFeature {
    /** The last type set, so a repeated one leaves the list as it is. */
    public DocumentType documentType;

    public AccountEditView(ServiceDependencies dependencies, int variant) {
        super(dependencies, variant);
    }

    @Override
    public final BaseViewPresenter createBindings() {
        // Each presenter is attached to the binding and reads its view through its own
        // ModelSelector index, 5 to 14. The four text fields come from createSubscription, which
        // gives them the inputSubject and updateHint that the event stream and error handling use.
        AccountEditBinding binding = new AccountEditBinding(this);
        binding.header = new SubSimplePresenter(binding, new ModelSelector(5));
        binding.descriptionText = new ScreenPresenterFactory(binding, new ModelSelector(6));
        binding.documentTypeTitle = new SubPresenterFactory(binding, new ModelSelector(7));
        binding.phoneField = binding.createSubscription(new ModelSelector(8));
        binding.continueButton = new ScreenPresenterFactory(binding, new ModelSelector(9));
        binding.titleText = new SubSimplePresenter(binding, new ModelSelector(10));
        // The document list is an AppState wrapped by DocumentTypeSelector; its selection subject
        // feeds DNI_TYPE_CHANGED, and setItems fills it.
        binding.documentTypeSelector = new DocumentTypeSelector(new AppState(binding, new ModelSelector(11)));
        binding.documentField = binding.createSubscription(new ModelSelector(12));
        binding.nameField = binding.createSubscription(new ModelSelector(13));
        binding.emailField = binding.createSubscription(new ModelSelector(14));
        return binding;
    }

    /**
     * The screen's events, as the registration form sends them: exit, the region row, each field's
     * changes (each clearing that field's error, as the registration form's ActionRunnable) and focus, the document type picked from the list, and continue.
     */
    @Override
    public final Observable createEventStream() {
        // Each subscription below adds a source to this holder; mergeObservables at the end joins
        // them into the single stream returned.
        MultiTypeHolder events = new MultiTypeHolder(this, new ArgsCombiner(4));
        AccountEditBinding binding = (AccountEditBinding) this.screen;
        // Exit, the region row and continue go through throttleSubscribe, unlike the text fields.
        events.throttleSubscribe(binding.routeProvider, PersonalDetailsAction.EXIT);
        events.throttleSubscribe(binding.descriptionText, PersonalDetailsAction.SELECT_REGION);
        events.subscribeWithAction(binding.phoneField, PersonalDetailsAction.NATIONAL_NUMBER_CHANGED, () -> binding.phoneField.updateHint(null));
        // Focus events come from the field's inputSubject, mapped by ScreenDataMapper(1), apart
        // from the change subscription on the field itself.
        events.subscribeMapped(binding.phoneField.inputSubject, PersonalDetailsAction.NATIONAL_NUMBER_FOCUSED, new ScreenDataMapper(1));
        // The list's selection is mapped by ModelSelector(15) before it is sent as
        // DNI_TYPE_CHANGED.
        events.subscribeMapped(binding.documentTypeSelector.list.getSelectionSubject(), PersonalDetailsAction.DNI_TYPE_CHANGED, new ModelSelector(15));
        events.subscribeWithAction(binding.documentField, PersonalDetailsAction.DNI_VALUE_CHANGED, () -> binding.documentField.updateHint(null));
        events.subscribeMapped(binding.documentField.inputSubject, PersonalDetailsAction.DNI_VALUE_FOCUSED, new ScreenDataMapper(1));
        events.subscribeWithAction(binding.nameField, PersonalDetailsAction.FULL_NAME_CHANGED, () -> binding.nameField.updateHint(null));
        events.subscribeMapped(binding.nameField.inputSubject, PersonalDetailsAction.FULL_NAME_FOCUSED, new ScreenDataMapper(1));
        events.subscribeWithAction(binding.emailField, PersonalDetailsAction.EMAIL_CHANGED, () -> binding.emailField.updateHint(null));
        events.subscribeMapped(binding.emailField.inputSubject, PersonalDetailsAction.EMAIL_FOCUSED, new ScreenDataMapper(1));
        events.throttleSubscribe(binding.continueButton, PersonalDetailsAction.CONTINUE);
        return events.mergeObservables();
    }

    /** The presenter's values, as the registration form shows them: the fields' texts, the picked document type marked, the errors and progress. */
    @Override
    public final void handleEvent(EnumValuePair event) {
        AccountEditBinding binding = (AccountEditBinding) this.binding;
        // Ordinal 0 and any ordinal above 8 fall to default and are ignored. Ordinals 1 to 5 each
        // set one field's value; 2 goes through setDocumentType, so a repeated type is skipped.
        switch (((AccountEditAction) event.kind).ordinal()) {
            case 1:
                binding.phoneField.setValue((String) event.value);
                return;
            case 2:
                setDocumentType((DocumentType) event.value);
                return;
            case 3:
                binding.documentField.setValue((String) event.value);
                return;
            case 4:
                binding.nameField.setValue((String) event.value);
                return;
            case 5:
                binding.emailField.setValue((String) event.value);
                return;
            case 6:
                // As the registration form: an invalid phone, document or email shows its own message, a missing value the required one.
                int error = ((PhoneValidationError) event.value).ordinal();
                // Errors 0 and 1 go to the phone, 2 and 3 to the document, 4 to the name, and 5
                // and above to the email. For example, error 3 puts the required-field message on
                // the document field, and error 5 puts the profile's email message on the email
                // field.
                TextFieldPresenter field = error < 2 ? binding.phoneField : error < 4 ? binding.documentField : error == 4 ? binding.nameField : binding.emailField;
                field.updateHint(error == 0 ? rideSession.getProfile().getNationalNumber() : error == 2 ? labels().getDniValue() : error == 5 ? rideSession.getProfile().getEmail() : rideSession.getGeoState().requiredFieldMessage());
                return;
            case 7:
                // True shows the label built from the profile's StopActionHandler; false clears
                // it.
                if ((Boolean) event.value) binding.events.setLabel(new StopActionHandler(rideSession.getProfile(), 1), null); else binding.events.clearLabel();
                return;
            case 8:
                // Dispatches a dialog request through the labels' dispatcher with one primary
                // button labelled from the profile; the button's value comes from
                // ActionFactory(26), and the binding's dialogPresenter is passed along.
                ClientHolder.dispatch(null, labels().getDispatcher(), new RequestAction(new ActionFactory(26), new ButtonModel(rideSession.getProfile().getButtonLabel(), ButtonStyle.PRIMARY)), binding.dialogPresenter);
                return;
            default:
                return;
        }
    }

    /** Lists CPF then CNPJ, the given type marked selected. */
    public final void setDocumentType(DocumentType documentType) {
        // The field starts null, so a null type on the first call returns here and leaves the list
        // unfilled.
        if (this.documentType == documentType) {
            return;
        }
        this.documentType = documentType;
        // Both types are always listed, CPF first, and at most one is marked.
        LinkedList items = new LinkedList();
        items.add(new DocumentTypeItem(DocumentType.CPF, documentType == DocumentType.CPF));
        items.add(new DocumentTypeItem(DocumentType.CNPJ, documentType == DocumentType.CNPJ));
        ((AccountEditBinding) this.binding).documentTypeSelector.setItems(items);
    }
}
