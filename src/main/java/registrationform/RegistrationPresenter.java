/*
 * Drives a personal-details registration form. createModel builds a RegistrationScreen and gives
 * each of its sub-presenters a ModelSelector with its own index. createEventStream reads those
 * fields, so the screen must be built first. It merges the screen's clicks, text changes, focus
 * changes and dialog results into one stream tagged with PersonalDetailsAction values. handleEvent
 * applies AccountEditEvent results back onto the screen as field texts, region data, validation
 * hints, a label or a dialog, while selectDocumentType rebuilds the two-item selector list.
 */
package registrationform;

import client.ClientHolder;

import app.account.flow.ModelSelector;
import app.compare.ArgsCombiner;
import app.dispatch2.ResultHandler;
import app.format2.Formatter;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;
import app.payment.card2.ScreenDataMapper;
import app.payment.screen.BaseFeature;
import app.payment3.DocumentType;
import app.request.ActionFactory;
import app.screens.StopActionHandler;
import app.state3.AccountEditAction;
import app.state3.AccountEditEvent;
import app.state3.PhoneValidationError;
import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;
import app.ui.events.PersonalDetailsAction;
import app.ui.screen.AppState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedList;

import presenter.BaseScreen;

import app.action.RequestAction;

public final class RegistrationPresenter extends BaseFeature {
    /**
     * Last type passed to selectDocumentType. It starts as null, so no item is marked selected
     * until a type is chosen.
     */
    public DocumentType selectedDocumentType;

    public RegistrationPresenter(ServiceDependencies serviceDependencies, int i) {
        super(serviceDependencies, i);
    }

    @Override
    public final Observable createEventStream() {
        // Collects every subscription below; mergeObservables at the end joins them into one
        // stream.
        MultiTypeHolder switchMapList = new MultiTypeHolder(this, new ArgsCombiner(4));
        RegistrationScreen registrationScreen = (RegistrationScreen) this.screen;
        // Route, region and continue use throttleSubscribe. Text fields instead go through
        // subscribeWithAction with an ActionRunnable that clears that field's hint.
        switchMapList.throttleSubscribe(registrationScreen.routeProvider, PersonalDetailsAction.EXIT);
        switchMapList.throttleSubscribe(registrationScreen.regionField, PersonalDetailsAction.SELECT_REGION);
        TextFieldPresenter textFieldPresenter = registrationScreen.nationalNumberField;
        PersonalDetailsAction personalDetailsAction = PersonalDetailsAction.NATIONAL_NUMBER_CHANGED;
        switchMapList.subscribeWithAction(textFieldPresenter, personalDetailsAction, new ActionRunnable(this, 0));
        // Each text field's inputSubject is mapped separately to its FOCUSED action, alongside its
        // CHANGED action.
        switchMapList.subscribeMapped(registrationScreen.nationalNumberField.inputSubject, PersonalDetailsAction.NATIONAL_NUMBER_FOCUSED, new ScreenDataMapper(1));
        PersonalDetailsAction personalDetailsAction2 = PersonalDetailsAction.DNI_TYPE_CHANGED;
        switchMapList.subscribeMapped(registrationScreen.documentTypeSelector.selectionSubject, personalDetailsAction2, new ModelSelector(15));
        switchMapList.subscribeWithAction(registrationScreen.dniValueField, PersonalDetailsAction.DNI_VALUE_CHANGED, new ActionRunnable(this, 1));
        switchMapList.subscribeMapped(registrationScreen.dniValueField.inputSubject, PersonalDetailsAction.DNI_VALUE_FOCUSED, new ScreenDataMapper(1));
        switchMapList.subscribeWithAction(registrationScreen.fullNameField, PersonalDetailsAction.FULL_NAME_CHANGED, new ActionRunnable(this, 2));
        switchMapList.subscribeMapped(registrationScreen.fullNameField.inputSubject, PersonalDetailsAction.FULL_NAME_FOCUSED, new ScreenDataMapper(1));
        switchMapList.subscribeWithAction(registrationScreen.emailField, PersonalDetailsAction.EMAIL_CHANGED, new ActionRunnable(this, 3));
        switchMapList.subscribeMapped(registrationScreen.emailField.inputSubject, PersonalDetailsAction.EMAIL_FOCUSED, new ScreenDataMapper(1));
        switchMapList.throttleSubscribe(registrationScreen.continueButton, PersonalDetailsAction.CONTINUE);
        // Dialog results join the same stream as the view events.
        switchMapList.addSubscription(registrationScreen.dialogs.results);
        return switchMapList.mergeObservables();
    }

    /**
     * Each sub-presenter gets its own ModelSelector index, 5 through 14. The four text fields come
     * from createSubscription rather than from a constructor.
     */
    @Override
    public final BaseViewPresenter createModel() {
        RegistrationScreen registrationScreen = new RegistrationScreen(this);
        registrationScreen.headerField = new SubSimplePresenter(registrationScreen, new ModelSelector(5));
        registrationScreen.regionField = new ScreenPresenterFactory(registrationScreen, new ModelSelector(6));
        registrationScreen.documentTypeField = new SubPresenterFactory(registrationScreen, new ModelSelector(7));
        registrationScreen.nationalNumberField = registrationScreen.createSubscription(new ModelSelector(8));
        registrationScreen.continueButton = new ScreenPresenterFactory(registrationScreen, new ModelSelector(9));
        registrationScreen.titleField = new SubSimplePresenter(registrationScreen, new ModelSelector(10));
        registrationScreen.documentTypeSelector = new AppState(registrationScreen, new ModelSelector(11));
        registrationScreen.dniValueField = registrationScreen.createSubscription(new ModelSelector(12));
        registrationScreen.fullNameField = registrationScreen.createSubscription(new ModelSelector(13));
        registrationScreen.emailField = registrationScreen.createSubscription(new ModelSelector(14));
        return registrationScreen;
    }

    @Override
    public final void handleEvent(EnumValuePair enumValuePair) {
        // Dispatches on the ordinal of the event kind, so the cases follow AccountEditAction's
        // declaration order; ordinals above 8 do nothing.
        AccountEditEvent accountEditEvent = (AccountEditEvent) enumValuePair;
        switch (((AccountEditAction) accountEditEvent.kind).ordinal()) {
            case 0:
                RegionPhoneCode regionPhoneCode = (RegionPhoneCode) accountEditEvent.value;
                RegistrationScreen registrationScreen = (RegistrationScreen) this.screen;
                // A null region clears both the document type field and the dial prefix.
                registrationScreen.documentTypeField.setValue(regionPhoneCode != null ? regionPhoneCode.phoneMetadata : null);
                registrationScreen.regionField.setValue(regionPhoneCode != null ? regionPhoneCode.getDialPrefix() : null);
                return;
            case 1:
                ((RegistrationScreen) this.screen).nationalNumberField.setText((String) accountEditEvent.value);
                return;
            case 2:
                // Goes through selectDocumentType so that repeating the current type does not
                // rebuild the list.
                selectDocumentType((DocumentType) accountEditEvent.value);
                return;
            case 3:
                ((RegistrationScreen) this.screen).dniValueField.setText((String) accountEditEvent.value);
                return;
            case 4:
                ((RegistrationScreen) this.screen).fullNameField.setText((String) accountEditEvent.value);
                return;
            case 5:
                ((RegistrationScreen) this.screen).emailField.setText((String) accountEditEvent.value);
                return;
            case 6:
                // The validation error picks both the field and how it is marked. Cases 0, 2 and 5
                // set a hint from the profile or labels, while 1, 3, 4 and 6 hand the field to
                // Formatter.fillField.
                switch (((PhoneValidationError) accountEditEvent.value).ordinal()) {
                    case 0:
                        ((RegistrationScreen) this.screen).nationalNumberField.updateHint(this.rideSession.getProfile().getNationalNumber());
                        return;
                    case 1:
                        Formatter.fillField(this.rideSession, ((RegistrationScreen) this.screen).nationalNumberField);
                        return;
                    case 2:
                        ((RegistrationScreen) this.screen).dniValueField.updateHint(labels().getDniValue());
                        return;
                    case 3:
                        Formatter.fillField(this.rideSession, ((RegistrationScreen) this.screen).dniValueField);
                        return;
                    case 4:
                        Formatter.fillField(this.rideSession, ((RegistrationScreen) this.screen).fullNameField);
                        return;
                    case 5:
                        ((RegistrationScreen) this.screen).emailField.updateHint(this.rideSession.getProfile().getEmail());
                        return;
                    case 6:
                        Formatter.fillField(this.rideSession, ((RegistrationScreen) this.screen).emailField);
                        return;
                    default:
                        return;
                }
            case 7:
                boolean booleanValue = ((Boolean) accountEditEvent.value).booleanValue();
                BaseScreen registrationScreen2 = (RegistrationScreen) this.screen;
                // True sets a StopActionHandler label built from the profile; false clears the
                // label.
                if (booleanValue) {
                    registrationScreen2.events.setLabel(new StopActionHandler(this.rideSession.getProfile(), 1), null);
                    return;
                } else {
                    registrationScreen2.events.clearLabel();
                    return;
                }
            case 8:
                String buttonLabel = this.rideSession.getProfile().getButtonLabel();
                // Shows a primary-styled button model labelled from the profile, sent through the
                // labels' dispatcher to the screen's dialogPresenter.
                ClientHolder.dispatch(null, labels().getDispatcher(), new RequestAction(new ActionFactory(26), new ButtonModel(buttonLabel, ButtonStyle.PRIMARY)), ((RegistrationScreen) this.screen).dialogPresenter);
                return;
            default:
                return;
        }
    }

    /**
     * Rebuilds the selector list only on a change. Choosing CNPJ after CPF yields [CPF unselected,
     * CNPJ selected], while repeating the current type returns at once. The list always holds CPF
     * then CNPJ, whatever type is passed.
     */
    public final void selectDocumentType(DocumentType documentType) {
        if (this.selectedDocumentType == documentType) {
            return;
        }
        this.selectedDocumentType = documentType;
        LinkedList linkedList = new LinkedList();
        DocumentType documentType2 = DocumentType.CPF;
        // DocumentTypeItem compares content by documentType and selected flag, so between rebuilt
        // lists only the selected flags differ.
        linkedList.add(new DocumentTypeItem(documentType2, this.selectedDocumentType == documentType2));
        DocumentType documentType3 = DocumentType.CNPJ;
        linkedList.add(new DocumentTypeItem(documentType3, this.selectedDocumentType == documentType3));
        ((RegistrationScreen) this.screen).documentTypeSelector.setItems(linkedList);
    }
}
