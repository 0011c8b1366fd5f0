/*
 * Drives one of three screens picked by mode: a profile editing form (0), a phone code search list
 * (1) and an operations options screen (any other value). createInteractor builds the mode's
 * component tree, viewEvents merges that tree's user input into one Observable of typed events,
 * and inject takes state events back and writes them into the same components. Each phase casts
 * this.screen to the type its own mode's branch built. The data field is shared between phases: in
 * mode 1 an EventHub's subjects carry inject's input into the pipeline the hub constructor
 * subscribes, and in mode 2 inject keeps a map from counter to DialogAction. viewEvents and
 * createInteractor re-read the mode through ConstructorArgs.take, while inject uses the field as
 * it stands.
 */
package app.profile;

import app.account.flow.ModelSelector;

import app.action.RequestAction;

import app.checkout.BaseSingleFlow;
import app.checkout.ConstructorArgs;

import app.checkout.ImageSource;

import app.checkout.PickerCallback;

import app.compare.ArgsCombiner;

import app.compare.OperationMapper;

import app.compare.RunMode;

import app.compare.SettingsState;

import app.compat.CompatLog;

import app.delivery.DeliveryRecord;

import app.dialog2.DialogAction;

import app.dispatch2.ResultHandler;

import app.image.ImageDataVisitor;

import app.action.CountryCodeActionType;

import app.events.PaymentViewModel;

import operations.OperationAction;

import app.factory.ResultMapper;

import app.feed.EventHub;

import app.feed.RequestMapper;

import app.feed.SettingsController;

import app.icons.IconResolver;

import app.intents.IntentLauncher;

import app.filter.ConstantMapper;

import app.text.format.MessageBuilder;

import app.observers.ButtonModel;

import app.observers.ButtonStyle;

import app.payment3.AccountBlocker;

import app.payment3.ContactType;

import app.payment3.ProfileError;

import app.permissions.PermissionUtil;

import app.presentation.ActionBinder;

import app.presentation2.ErrorHandler;

import app.presentation2.ModelMapper;

import app.presentation2.MultiFunction;

import app.presentation2.ScreenComponents;

import app.presenter.state.ReferralEntry;

import app.presenter.state.ReferralState;

import app.presenter.state.TextInfo;

import app.request.ActionFactory;

import app.request.PendingRequest;

import app.request.ResolvedRequest;

import app.request.SimpleRequestBuilder;

import app.routes.RouteSpec;

import app.screen3.ReferralEvent;

import app.screens.StopActionHandler;

import app.settings.PropertyFactory;

import app.contacts.ContactSource;

import app.support.IntKey;

import app.support.RegionPhoneCode;

import app.switchmap.MultiTypeHolder;

import app.util.StringUtils;

import app.ui.screen.BaseViewPresenter;

import app.ui.screen.ImageBinding;

import app.ui.screen.ItemHolder;
import app.websocket2.FieldMapper;

import app.ui.screen.ObservablePresenter;

import app.ui.screen.ScreenPresenterFactory;

import app.ui.screen.SubPresenterFactory;

import app.ui.screen.SubSimplePresenter;

import app.ui.screen.SubToggleablePresenter;

import app.ui.screen.TextFieldPresenter;

import app.ui.screen.ViewPresenter;

import app.util4.ClockOffset;

import app.util4.KeyValueEntry;

import app.verification.model.ErrorInfo;

import app.verification.model.OperationsEvent;

import app.verification.model.OperationsEventWrapper;

import app.verification.model.PhoneCodeSelection;

import app.verification.model.PhoneCodesContainer;

import app.verification.model.ProfileEditEvent;

import app.verification.model.ProfileEditEventWrapper;

import app.verification.model.ProfileUpdateRequest;

import app.verification.model.SearchEvent;

import app.verification.model.SearchEventWrapper;

import app.wiring.EnumValuePair;

import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * session, screen, icons, disposables and getCacheLoader are used through this but are not
 * declared in this class, so they come from BaseSingleFlow.
 */
public final class SettingsPresenter extends BaseSingleFlow {
   // Mode 0: the clock offset; mode 1: the phone code event hub; mode 2: the map of counters to their actions.
   public Object data;

   // Selects the screen this presenter drives: 0 profile editing, 1 phone code search, 2 operations settings.
   public int mode;

   /**
    * this.mode is assigned only after super returns, and until then the field holds 0, so the mode
    * is also handed to super through ConstructorArgs.keep. With this constructor data starts as
    * null; inject's mode 0 referral dialog casts it to ClockOffset, and inject's mode 2 replaces
    * it with a map.
    */
   public SettingsPresenter(ServiceDependencies dependencies, int mode) {
      super(ConstructorArgs.keep(mode, dependencies));
      this.mode = mode;
   }

   /**
    * Builds a mode 1 presenter around a shared hub. It reads this.screen right after super, so the
    * SettingsController from createInteractor's mode 1 branch must already be there, or the cast
    * fails.
    */
   public SettingsPresenter(ServiceDependencies dependencies, EventHub hub) {
      super(ConstructorArgs.keep(1, dependencies));
      this.mode = 1;
      this.data = hub;
      // The profile strings give the close button's description and the search field's label. The
      // close icon is resolved from the dependencies' api.
      ContactSource profile = this.session.getProfile();
      ((SettingsController)this.screen)
         .routeProvider
         .setIcon(dependencies.api.resolveIcon("CROSS"));
      ((SettingsController)this.screen).routeProvider.setContentDescription(profile.closeDescription());
      ((SettingsController)this.screen).receiver.setLabel(profile.searchHint());
      ((SettingsController)this.screen)
         .settings
         .headerStyle = new ConstantMapper(26);
      ((SettingsController)this.screen)
         .settings
         .itemStyle = new ConstantMapper(27);
      // Each value on requestSubject goes through RequestMapper(hub, 0) as a Single, and switchMap
      // drops an unfinished earlier Single when a newer request arrives. combineLatest pairs the
      // latest of those results with the latest search query, joined by ConstantMapper(28).
      // Because resultSubject is started with Optional.empty(), a result can be combined before
      // any text has been typed.
      Observable phoneCodes = Observable.combineLatest(
         new ObservableSwitchMapSingle<>(hub.requestSubject, new RequestMapper(hub, 0), false), hub.resultSubject.startWithItem(Optional.empty()), new ConstantMapper(28)
      );
      // A second switchMap runs each combined pair through RequestMapper(hub, 1), again keeping
      // only the newest. Results are moved onto hub.scheduler before ResultHandler(this, 5)
      // receives them, so that handler runs on the hub's scheduler and not on the thread that
      // produced the Single.
      Disposable[] subscriptions = {
         new ObservableSwitchMapSingle<>(phoneCodes, new RequestMapper(hub, 1), false).observeOn(hub.scheduler).subscribe(new ResultHandler(this, 5))
      };
      // The subscription is stored with the presenter's other disposables, so it can be disposed
      // together with them.
      this.disposables.addAll(subscriptions);
   }

   @Override
   public Observable viewEvents() {
      // Takes the mode back from ConstructorArgs rather than trusting the field, which is still 0
      // if this runs before the constructor has assigned it.
      mode = ConstructorArgs.take(mode);
      switch (this.mode) {
         case 0: {
            // Every source added to this holder is merged by mergeObservables at the end of the
            // case, with ArgsCombiner(8) as the holder's combiner.
            MultiTypeHolder profileEvents = new MultiTypeHolder(this, new ArgsCombiner(8));
            ScreenComponents components = (ScreenComponents)this.screen;
            profileEvents.throttleSubscribe(components.routeProvider, PaymentViewModel.EXIT);
            profileEvents.throttleSubscribe(components.navigator, PaymentViewModel.SAVE);
            // The photo view (contactState) and the add or change photo text (firstInput, whose
            // words inject's ProfileEditEvent 3 sets) both send EDIT_AVATAR, so either tap opens
            // the same flow.
            profileEvents.throttleSubscribe(components.contactState, PaymentViewModel.EDIT_AVATAR);
            profileEvents.throttleSubscribe(components.firstInput, PaymentViewModel.EDIT_AVATAR);
            // Each text field is wired twice: here with a CancellationFeePolicyFormatter whose
            // number picks the field (3 for this one, 4 for topUpState, 1 for detailsState, 2 for
            // loadState, 0 for the referral input), and below through a filter and map on the same
            // field's raw inputSubject.
            profileEvents.subscribeWithAction(
               components.transactionState, PaymentViewModel.NAME_CHANGED, new CancellationFeePolicyFormatter(this, 3)
            );
            // MultiFunction 4 and 5 belong to transactionState. The other fields use their own
            // pairs: ResultMapper 28 and 29 for topUpState, MultiFunction 0 and 1 for
            // detailsState, and 2 and 3 for loadState.
            profileEvents.addSubscription(
               new ObservableFilter<>(components.transactionState.inputSubject, new MultiFunction(4)).map(new MultiFunction(5))
            );
            // secondInput and thirdInput are the region pickers of the two phone numbers. inject's
            // ProfileEditEvent 11 and 14 write their dial prefixes.
            profileEvents.throttleSubscribe(components.secondInput, PaymentViewModel.SELECT_REGION);
            profileEvents.subscribeWithAction(
               components.topUpState, PaymentViewModel.NATIONAL_NUMBER_CHANGED, new CancellationFeePolicyFormatter(this, 4)
            );
            profileEvents.addSubscription(
               new ObservableFilter<>(components.topUpState.inputSubject, new ResultMapper(28)).map(new ResultMapper(29))
            );
            profileEvents.subscribeWithAction(
               components.detailsState, PaymentViewModel.EMAIL_CHANGED, new CancellationFeePolicyFormatter(this, 1)
            );
            profileEvents.addSubscription(
               new ObservableFilter<>(components.detailsState.inputSubject, new MultiFunction(0)).map(new MultiFunction(1))
            );
            profileEvents.throttleSubscribe(components.thirdInput, PaymentViewModel.SELECT_EMERGENCY_REGION);
            profileEvents.subscribeWithAction(
               components.loadState, PaymentViewModel.EMERGENCY_NATIONAL_NUMBER_CHANGED, new CancellationFeePolicyFormatter(this, 2)
            );
            profileEvents.addSubscription(
               new ObservableFilter<>(components.loadState.inputSubject, new MultiFunction(2)).map(new MultiFunction(3))
            );
            profileEvents.throttleSubscribe(components.fourthInput, PaymentViewModel.DELETE_ACCOUNT);
            profileEvents.throttleSubscribe(components.fifthInput, PaymentViewModel.LOGOUT_REQUESTED);
            // Image picks arrive on listState's imageSubject and are turned into SET_IMAGE events
            // by ModelMapper(2).
            profileEvents.subscribeMapped(components.listState.imageSubject, PaymentViewModel.SET_IMAGE, new ModelMapper(2));
            // Button results from the dialogs that inject opens through dialogPresenter join the
            // same stream, so a dialog choice comes back as an ordinary event.
            profileEvents.addSubscription(components.dialogPresenter.results);
            Observable profileObservable = profileEvents.mergeObservables();
            // The referral field's event belongs to ReferralEvent rather than PaymentViewModel, so
            // it gets its own holder with ActionBinder(6) before the two streams are merged.
            MultiTypeHolder referralEvents = new MultiTypeHolder(this, new ActionBinder(6));
            referralEvents.subscribeWithAction(
               components.presenter, ReferralEvent.REFERRAL_CODE_CHANGED, new CancellationFeePolicyFormatter(this, 0)
            );
            return Observable.merge(profileObservable, referralEvents.mergeObservables());
         }
         case 1: {
            // Mode 1 has three event sources: the close button, the search text and a tap on a
            // list item. ActionBinder(13) is the holder's combiner.
            MultiTypeHolder searchEvents = new MultiTypeHolder(this, new ActionBinder(13));
            SettingsController controller = (SettingsController)this.screen;
            searchEvents.throttleSubscribe(controller.routeProvider, CountryCodeActionType.CLOSE);
            searchEvents.subscribeEnum(controller.receiver, CountryCodeActionType.SEARCH_TEXT_CHANGED);
            // FieldMapper(11) turns a clicked list element into the SELECT_CODE event.
            searchEvents.subscribeMapped(controller.settings.getElementClicks(), CountryCodeActionType.SELECT_CODE, new FieldMapper(11));
            return searchEvents.mergeObservables();
         }
         default: {
            // The operations screen is built by createInteractor's default branch, so this cast
            // matches it only when the mode is neither 0 nor 1.
            MultiTypeHolder operationEvents = new MultiTypeHolder(this, new ArgsCombiner(0));
            SettingsState state = (SettingsState)this.screen;
            operationEvents.throttleSubscribe(state.lastCounter, OperationAction.EXIT);
            // ResultHandler(this, 12) runs as a side effect on each tokenPolicy value before
            // ResultMapper(15) maps that value into an event.
            operationEvents.addSubscription(
               state.tokenPolicy.output().doOnNext(new ResultHandler(this, 12)).map(new ResultMapper(15))
            );
            // Both option counters map their events through OperationMapper with this presenter.
            // inject's OperationsEvent 2 is what records in data which DialogAction each counter
            // currently carries.
            operationEvents.addSubscription(state.primaryCounter.events().map(new OperationMapper(this, 0)));
            operationEvents.addSubscription(state.backupCounter.events().map(new OperationMapper(this, 1)));
            return operationEvents.mergeObservables();
         }
      }
   }

   @Override
   public BaseViewPresenter createInteractor() {
      // Same mode read as in viewEvents; the returned object becomes the screen that the other
      // methods cast.
      mode = ConstructorArgs.take(mode);
      switch (this.mode) {
         case 0: {
            // routeProvider, navigator, mapLayer, dialogPresenter, events and mapLayer are used on
            // components here and in inject without being assigned in this method.
            ScreenComponents components = new ScreenComponents(this);
            // The referral input starts disabled (see the end of this case). Only a TextInfo from
            // inject's referral case 0 sets its text and enabled state.
            TextFieldPresenter referralInput = components.createSubscription(new ModelSelector(16));
            components.presenter = referralInput;
            // The save button also starts disabled, and inject's ProfileEditEvent 2 is what
            // enables it, resubmitting its label at the same time.
            SubSimplePresenter saveButton = new SubSimplePresenter(components, new ModelSelector(29));
            components.cardState = saveButton;
            components.contactState = new ObservablePresenter(components, new ModelMapper(0));
            // The photo's placeholder, shown while there is no photo (as the trip screen's driver photo shows it).
            components.contactState.setIcon(icons.get("AVATAR_PLACEHOLDER"));
            components.firstInput = new ScreenPresenterFactory(components, new ModelMapper(1));
            components.secondInput = new ScreenPresenterFactory(components, new ModelSelector(17));
            // sessionState and statusState receive the phone metadata of the regions chosen for
            // the first and second numbers (inject's ProfileEditEvent 11 and 14).
            components.sessionState = new SubPresenterFactory(components, new ModelSelector(18));
            // createSubscription returns TextFieldPresenter instances for topUpState,
            // transactionState, detailsState and loadState. These are the fields whose
            // inputSubject viewEvents filters, and whose text and hint inject sets.
            components.topUpState = components.createSubscription(new ModelSelector(19));
            components.transactionState = components.createSubscription(new ModelSelector(20));
            components.detailsState = components.createSubscription(new ModelSelector(21));
            components.thirdInput = new ScreenPresenterFactory(components, new ModelSelector(22));
            components.statusState = new SubPresenterFactory(components, new ModelSelector(23));
            components.loadState = components.createSubscription(new ModelSelector(24));
            // navigator4 is enabled or disabled only together with the second number's picker and
            // field (inject's ProfileEditEvent 16).
            components.navigator4 = new ViewPresenter(components, new ModelSelector(25));
            // fourthInput sends DELETE_ACCOUNT and fifthInput sends LOGOUT_REQUESTED (see
            // viewEvents). inject's ProfileEditEvent 26 enables the delete button.
            components.fourthInput = new ScreenPresenterFactory(components, new ModelSelector(26));
            components.fifthInput = new ScreenPresenterFactory(components, new ModelSelector(27));
            // The delete and sign-out buttons' words, which their views show on attach.
            components.fourthInput.setValue(this.session.getProfile().deleteProfileButton());
            components.fifthInput.setValue(this.session.getProfile().logoutButton());
            // The name, e-mail and emergency number fields' labels, as the personal data form labels its name and e-mail.
            components.transactionState.setLabel(this.session.getDetails().nameLabel());
            components.detailsState.setLabel(this.session.getProfile().emailLabel());
            components.loadState.setLabel(this.session.getProfile().emergencyPhoneLabel());
            // The navigation bar's save button (SAVE) and title, as the personal data form titles its own (account.presenter.AccountEditViewModel).
            components.navigator.setValue(this.session.getProfile().saveButton());
            components.mapLayer.setValue(this.session.getProfile().accountTitle());
            // listState is assigned after the fields that viewEvents reads alongside it. Its
            // imageSubject feeds SET_IMAGE, and inject's ProfileEditEvent 23 hands it the chosen
            // ImageSource.
            components.listState = new ImageBinding(components, new ModelSelector(28));
            saveButton.setEnabled(false);
            referralInput.setEnabled(false);
            return components;
         }
         case 1: {
            SettingsController controller = new SettingsController(this);
            // The field gets a pattern allowing either an optional plus followed by at most three
            // digits, or at most 32 word characters. For example, "+12" and "abc" match, while
            // "+1234" (four digits) and "a b" (a space) do not.
            controller.receiver = new TextFieldPresenter(controller, new FieldMapper(9), "^(\\+?\\d{0,3}|\\w{0,32})$");
            // The item list's clicks are the SELECT_CODE source in viewEvents.
            controller.settings = new ItemHolder(controller, new FieldMapper(10));
            return controller;
         }
         default: {
            SettingsState state = new SettingsState(this);
            // lastCounter is the exit button. viewEvents maps it to OperationAction.EXIT, and
            // inject's OperationsEvent 2 enables it.
            state.lastCounter = new ScreenPresenterFactory(state, new PropertyFactory(10));
            // The exit's word, as the screens word their close (closeLabel).
            state.lastCounter.setValue(this.session.getProfile().closeLabel());
            // mainChannel, primaryChannel and secondaryChannel show the title, message and
            // description texts of inject's OperationsEvent 0 and 3. Each is enabled only while
            // its text is non-null.
            state.mainChannel = new SubSimplePresenter(state, new PropertyFactory(11));
            state.primaryChannel = new SubSimplePresenter(state, new PropertyFactory(12));
            state.secondaryChannel = new SubSimplePresenter(state, new PropertyFactory(13));
            // retryPolicy receives a RunMode from inject's OperationsEvent 5 or 6, which also
            // enable it.
            state.retryPolicy = new SubToggleablePresenter(state, new PropertyFactory(14));
            state.settingsStore = new ViewPresenter(state, new PropertyFactory(15));
            SubToggleablePresenter tokenPolicy = new SubToggleablePresenter(state, new PropertyFactory(16));
            // The toggle is given FALSE before it is stored, so its output already holds a value
            // when viewEvents subscribes to it.
            tokenPolicy.submit(Boolean.FALSE);
            state.tokenPolicy = tokenPolicy;
            state.backupChannel = new SubSimplePresenter(state, new PropertyFactory(17));
            // primaryCounter and backupCounter are the two option buttons that inject's
            // OperationsEvent 2 labels from a list of DialogAction values.
            state.primaryCounter = new ScreenPresenterFactory(state, new PropertyFactory(18));
            state.backupCounter = new ScreenPresenterFactory(state, new PropertyFactory(19));
            return state;
         }
      }
   }

   @Override
   public void inject(EnumValuePair event) {
      // Unlike the other two methods, this dispatches on this.mode directly without
      // ConstructorArgs.take.
      BaseViewPresenter view = this.screen;
      switch (this.mode) {
         case 0: {
            // Every mode 0 event is a ProfileEditEventWrapper whose kind is either
            // ProfileEditEvent.CUSTOM, carrying a ReferralEntry, or a ProfileEditEvent value
            // handled by ordinal further down.
            ProfileEditEventWrapper editEvent = (ProfileEditEventWrapper)event;
            Enum type = editEvent.kind;
            ButtonStyle primary = ButtonStyle.PRIMARY;
            IconResolver icons = this.icons;
            Object payload = editEvent.value;
            ScreenComponents components = (ScreenComponents)view;
            if (type == ProfileEditEvent.CUSTOM) {
               ReferralEntry entry = (ReferralEntry)payload;
               // The referral entry's ReferralState ordinal picks the action, and its payload type
               // depends on that ordinal: TextInfo, DeliveryRecord, String or AccountBlocker.
               int referralOrdinal = ((ReferralState)entry.type).ordinal();
               Object entryValue = entry.payload;
               switch (referralOrdinal) {
                  case 0: {
                     // The referral field's text and enabled state come together from one
                     // TextInfo.
                     TextInfo info = (TextInfo)entryValue;
                     components.presenter.setText(info.text);
                     components.presenter.setEnabled(info.enabled);
                     break;
                  }
                  case 1: {
                     DeliveryRecord record = (DeliveryRecord)entryValue;
                     // The dialog is built from the record plus session strings, the cache loader
                     // and the icons. The last argument casts data to ClockOffset, so data must
                     // hold one when this entry arrives.
                     components.dialogPresenter.showRequest(PermissionUtil.buildDialog(
                        record,
                        this.session.resolveRideType(null),
                        this.session.getProfile(),
                        this.session.getSession(),
                        this.session.getSettings(),
                        this.getCacheLoader(),
                        this.icons,
                        new ActionFactory(11),
                        ((ClockOffset)this.data).getOffsetTimeMillis()
                     ));
                     break;
                  }
                  case 2: {
                     // The referral code is formatted into the message of an untitled alert with
                     // one OK action.
                     String referralCode = (String)entryValue;
                     ActionFactory okFactory = new ActionFactory(10);
                     ButtonModel okButton = new ButtonModel(this.session.getProfile().okButton(), primary);
                     RequestAction okAction = new RequestAction(okFactory, okButton);
                     StringUtils.showAlert(null, this.session.resolveRideType(null).formatMessage(referralCode), okAction, components.dialogPresenter);
                     break;
                  }
                  case 3: {
                     // Builds an attention dialog with the secondary action (ActionFactory 12)
                     // first and cancel second. dismissAction, which has an empty label, is passed
                     // separately from that list.
                     ArrayList<RequestAction> actions = new ArrayList<>();
                     RequestAction dismissAction = new RequestAction(new ActionFactory(0), new ButtonModel("", primary));
                     IntKey attentionIcon = icons.resolveIcon("DIALOG_ATTENTION");
                     String title = this.session.getDetails().attentionTitle();
                     String message = this.session.getDetails().attentionMessage();
                     ButtonModel secondaryButton = new ButtonModel(this.session.getProfile().secondaryDialogAction(), ButtonStyle.SECONDARY);
                     actions.add(new RequestAction(new ActionFactory(12), secondaryButton));
                     ButtonModel cancelButton = new ButtonModel(this.session.getProfile().cancel(), primary);
                     actions.add(new RequestAction(new ActionFactory(0), cancelButton));
                     if (actions.size() == 0) {
                        throw new RuntimeException("SelectionDialog should have at least one action to select");
                     }

                     components.dialogPresenter.showRequest(new ResolvedRequest(attentionIcon, title, message, null, actions, dismissAction));
                     break;
                  }
                  case 4: {
                     // Chooses the message by blocker. For example, null or ordinal 2 gives
                     // blockedReasonDefault, ordinal 0 gives blockedReasonPrimary, and ordinal 1
                     // gives blockedReasonSecondary, which is read from getDetails rather than
                     // getProfile.
                     AccountBlocker blocker = (AccountBlocker)entryValue;
                     ButtonModel okButton = new ButtonModel(this.session.getProfile().okButton(), primary);
                     RequestAction okAction = new RequestAction(new ActionFactory(0), okButton);
                     String title = this.session.getProfile().blockedTitle();
                     ContactSource profile = this.session.getProfile();
                     String message;
                     if (blocker == null) {
                        message = profile.blockedReasonDefault();
                     } else {
                        int blockerOrdinal = blocker.ordinal();
                        message = blockerOrdinal != 0
                           ? blockerOrdinal != 1 ? this.session.getProfile().blockedReasonDefault() : this.session.getDetails().blockedReasonSecondary()
                           : this.session.getProfile().blockedReasonPrimary();
                     }

                     StringUtils.showAlert(title, message, okAction, components.dialogPresenter);
                     break;
                  }
               }
            } else {
               // The payload's type is fixed by the ordinal: Boolean, PhoneCodeSelection,
               // ProfileUpdateRequest, RegionPhoneCode, String, ImageSource or RouteSpec. Unboxing
               // a null Boolean payload throws NullPointerException.
               switch (((ProfileEditEvent)type).ordinal()) {
                  case 0:
                     // Enables or disables the navigation button without changing its icon.
                     // Ordinal 1 below swaps the icon.
                     components.routeProvider.enabledProperty.update((Boolean)payload);
                     break;
                  case 1: {
                     // true shows CROSS with the close description, and false shows ARROW_LEFT
                     // with the back description. Icon and description are changed together.
                     Boolean closeMode = (Boolean)payload;
                     components.routeProvider.submit(icons.resolveIcon(closeMode.booleanValue() ? "CROSS" : "ARROW_LEFT"));
                     String description = closeMode.booleanValue()
                        ? this.session.getProfile().closeDescription()
                        : this.session.getProfile().backDescription();
                     components.routeProvider.setContentDescription(description);
                     break;
                  }
                  case 2: {
                     // The label is submitted again each time the enabled state changes.
                     Boolean enabled = (Boolean)payload;
                     components.cardState.enabledProperty.update(enabled);
                     components.cardState.submit(this.session.getProfile().saveButton());
                     break;
                  }
                  case 3: {
                     // transactionState gets the selection's phoneCode and detailsState its
                     // nationalNumber, and both hints are cleared. A null phoneCodeItem shows the
                     // addPhoto text, otherwise the changePhoto text.
                     PhoneCodeSelection selection = (PhoneCodeSelection)payload;
                     components.transactionState.setText(selection.phoneCode);
                     components.transactionState.updateHint(null);
                     TextFieldPresenter detailsField = components.detailsState;
                     detailsField.setText(selection.nationalNumber);
                     detailsField.updateHint(null);
                     ImageDataVisitor avatar = selection.phoneCodeItem;
                     components.contactState.submit(avatar);
                     components.firstInput.submit(avatar == null ? this.session.getProfile().addPhoto() : this.session.getProfile().changePhoto());
                     break;
                  }
                  case 4: {
                     // The ProfileError ordinal decides where the message goes. For example, 3
                     // puts it in topUpState's hint, 5 in detailsState's, and 18 in
                     // transactionState's. 7 opens a dialog and returns, so the updateHint at the
                     // end is skipped. 0 or any unlisted ordinal returns without showing anything.
                     ProfileUpdateRequest request = (ProfileUpdateRequest)payload;
                     int errorOrdinal = request.profile.ordinal();
                     ContactType contactType = request.userInfo;
                     ProfileError error = request.profile;
                     TextFieldPresenter errorField;
                     switch (errorOrdinal) {
                        case 1:
                        case 3:
                        case 12:
                           errorField = components.topUpState;
                           break;
                        case 2:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 19: {
                           ButtonModel okButton = new ButtonModel(this.session.getProfile().gotIt(), primary);
                           RequestAction okAction = new RequestAction(new ActionFactory(0), okButton);
                           // The same CompatLog lookup produces the text for the dialog and for
                           // the field hint.
                           String message = CompatLog.Companion.getStringFor(this.session.getProfile(), error, contactType);
                           components.dialogPresenter.showRequest(new PendingRequest(null, message, okAction));
                           return;
                        }
                        case 4:
                        case 5:
                        case 13:
                           errorField = components.detailsState;
                           break;
                        case 18:
                           errorField = components.transactionState;
                           break;
                        default:
                           return;
                     }

                     errorField.updateHint(CompatLog.Companion.getStringFor(this.session.getProfile(), error, contactType));
                     break;
                  }
                  case 5: {
                     // A confirmation dialog whose confirm action is ErrorHandler(0) and whose
                     // cancel action is ActionFactory(0).
                     ContactSource profile = this.session.getProfile();
                     SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                     builder.addSecondaryAction(new ActionFactory(0), profile.cancel());
                     builder.title = profile.confirmationTitle();
                     builder.label = profile.confirmationMessage();
                     builder.addPrimaryAction(new ErrorHandler(0), profile.confirmAction());
                     components.dialogPresenter.showRequest(builder.build());
                     break;
                  }
                  case 6: {
                     // An information notice with a single gotIt button.
                     ContactSource profile = this.session.getProfile();
                     ButtonModel okButton = new ButtonModel(this.session.getProfile().gotIt(), primary);
                     RequestAction okAction = new RequestAction(new ActionFactory(0), okButton);
                     PendingRequest request = new PendingRequest(profile.noticeTitle(), profile.noticeMessage(), okAction);
                     components.dialogPresenter.showRequest(request);
                     break;
                  }
                  case 7:
                     components.detailsState.visibleProperty.update((Boolean)payload);
                     break;
                  case 8: {
                     // The first number's field and its region picker are shown or hidden
                     // together.
                     Boolean visible = (Boolean)payload;
                     components.topUpState.visibleProperty.update(visible);
                     components.secondInput.visibleProperty.update(visible);
                     break;
                  }
                  case 9:
                     components.detailsState.enabledProperty.update((Boolean)payload);
                     break;
                  case 10:
                     // Moves focus to detailsState and changes no value.
                     components.detailsState.requestFocus();
                     break;
                  case 11: {
                     // A null region submits null to both the prefix picker and the metadata
                     // holder, clearing them. The second number does the same in ordinal 14.
                     RegionPhoneCode region = (RegionPhoneCode)payload;
                     components.secondInput.submit(region != null ? region.getDialPrefix() : null);
                     components.sessionState.submit(region != null ? region.phoneMetadata : null);
                     break;
                  }
                  case 12:
                     // Setting new text also clears any error hint left on the field.
                     components.topUpState.setText((String)payload);
                     components.topUpState.updateHint(null);
                     break;
                  case 13: {
                     // The first number's picker and field are enabled together.
                     Boolean enabled = (Boolean)payload;
                     components.secondInput.enabledProperty.update(enabled);
                     components.topUpState.enabledProperty.update(enabled);
                     break;
                  }
                  case 14: {
                     RegionPhoneCode region = (RegionPhoneCode)payload;
                     components.thirdInput.submit(region != null ? region.getDialPrefix() : null);
                     components.statusState.submit(region != null ? region.phoneMetadata : null);
                     break;
                  }
                  case 15:
                     components.loadState.setText((String)payload);
                     components.loadState.updateHint(null);
                     break;
                  case 16: {
                     // Three controls follow this one flag: the second number's picker, its field
                     // and navigator4.
                     Boolean enabled = (Boolean)payload;
                     components.thirdInput.enabledProperty.update(enabled);
                     components.loadState.enabledProperty.update(enabled);
                     components.navigator4.enabledProperty.update(enabled);
                     break;
                  }
                  case 17:
                     // Ordinals 17 to 20 put required-field errors into hints. Both phone fields
                     // (18 and 20) use phoneRequiredError.
                     components.transactionState.updateHint(this.session.getProfile().nameRequiredError());
                     break;
                  case 18:
                     components.topUpState.updateHint(this.session.getProfile().phoneRequiredError());
                     break;
                  case 19:
                     components.detailsState.updateHint(this.session.getProfile().emailRequiredError());
                     break;
                  case 20:
                     components.loadState.updateHint(this.session.getProfile().phoneRequiredError());
                     break;
                  case 21: {
                     ContactSource profile = this.session.getProfile();
                     SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                     // The logout confirmation runs ErrorHandler(2), and its cancel uses
                     // ActionFactory(0) like the other dialogs.
                     builder.title = profile.logoutTitle();
                     builder.label = profile.logoutMessage();
                     builder.addPrimaryAction(new ErrorHandler(2), profile.logoutConfirm());
                     builder.addSecondaryAction(new ActionFactory(0), profile.logoutCancel());
                     components.dialogPresenter.showRequest(builder.build());
                     break;
                  }
                  case 22: {
                     // With a photo, the first choice reads takeNewPhoto and a remove choice
                     // (ActionFactory 29) is added after cancel. Without one, only take, gallery
                     // and cancel are offered.
                     boolean hasImage = (Boolean)payload;
                     ContactSource profile = this.session.getProfile();
                     SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                     builder.addPrimaryAction(new ActionFactory(27), hasImage ? profile.takeNewPhoto() : profile.takePhoto());
                     builder.addPrimaryAction(new ActionFactory(28), profile.chooseFromGallery());
                     builder.addSecondaryAction(new ActionFactory(0), profile.cancel());
                     if (hasImage) {
                        builder.addPrimaryAction(new ActionFactory(29), profile.removePhoto());
                     }

                     components.dialogPresenter.showRequest(builder.build());
                     break;
                  }
                  case 23: {
                     // When a picker callback is attached, the source goes straight to it and any
                     // stored choice is dropped, so one choice is never delivered twice.
                     ImageBinding imageBinding = components.listState;
                     ImageSource source = (ImageSource)payload;
                     PickerCallback callback = imageBinding.currentSource;
                     if (callback != null) {
                        callback.onImageSourcePicked(source);
                        imageBinding.pendingSource = null;
                     } else {
                        // No picker is attached yet; keep the choice until one is.
                        imageBinding.pendingSource = source;
                     }
                     break;
                  }
                  case 24: {
                     // ImageSource ordinal 0 gives the camera message and any other ordinal the
                     // gallery message. The settings button label comes from platformStrings.
                     ImageSource source = (ImageSource)payload;
                     ContactSource profile = this.session.getProfile();
                     String message = source.ordinal() != 0 ? profile.galleryPermissionMessage() : profile.cameraPermissionMessage();
                     SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                     builder.title = profile.permissionTitle();
                     builder.label = message;
                     builder.addPrimaryAction(new ErrorHandler(1), this.platformStrings().openSettingsLabel());
                     builder.addSecondaryAction(new ActionFactory(0), profile.cancel());
                     components.dialogPresenter.showRequest(builder.build());
                     break;
                  }
                  case 25: {
                     // Both the title and the message are derived from the route by
                     // IntentLauncher, using the profile and platform strings.
                     RouteSpec route = (RouteSpec)payload;
                     ContactSource profile = this.session.getProfile();
                     ButtonModel okButton = new ButtonModel(profile.okButton(), primary);
                     RequestAction okAction = new RequestAction(new ActionFactory(0), okButton);
                     String title = IntentLauncher.getTitle(route, profile, this.platformStrings());
                     String message = IntentLauncher.getMessage(route, profile, this.platformStrings());
                     StringUtils.showAlert(title, message, okAction, components.dialogPresenter);
                     break;
                  }
                  case 26:
                     components.fourthInput.enabledProperty.update((Boolean)payload);
                     break;
                  case 27: {
                     // true attaches a StopActionHandler label to events, and false clears it.
                     boolean showLoader = (Boolean)payload;
                     if (showLoader) {
                        components.events.setLabel(new StopActionHandler(this.session.getProfile(), 2), null);
                     } else {
                        components.events.clearLabel();
                     }
                     break;
                  }
                  default:
                     break;
               }
            }
            break;
         }
         case 1: {
            // Mode 1 turns events into hub input and updates no view directly. Results come back
            // through the pipeline set up in the hub constructor.
            SearchEventWrapper searchEvent = (SearchEventWrapper)event;
            int searchOrdinal = ((SearchEvent)searchEvent.kind).ordinal();
            EventHub hub = (EventHub)this.data;
            Object payload = searchEvent.value;
            if (searchOrdinal == 0) {
               String query = (String)payload;
               // A null query becomes Optional.empty(). Otherwise it passes through FieldMapper 13
               // and then 14, and a mapper returning null also yields empty. The new value
               // replaces the latest one that combineLatest uses.
               hub.resultSubject
                  .onNext(Optional.ofNullable(query).map(new FieldMapper(13)).map(new FieldMapper(14)));
            } else if (searchOrdinal == 1) {
               PhoneCodesContainer container = (PhoneCodesContainer)payload;
               // Sends the list of codes and the selected code as one request. switchMap in the
               // constructor drops a still-running earlier request.
               hub.requestSubject.onNext(new KeyValueEntry(container.phoneCodes, container.selectedPhoneCode));
            }
            break;
         }
         default: {
            // Mode 2 payloads are an ErrorInfo, a Boolean, a list of DialogAction values or a
            // String, depending on the ordinal.
            OperationsEventWrapper operationsEvent = (OperationsEventWrapper)event;
            int operationOrdinal = ((OperationsEvent)operationsEvent.kind).ordinal();
            Object payload = operationsEvent.value;
            SettingsState state = (SettingsState)view;
            switch (operationOrdinal) {
               case 0: {
                  ErrorInfo info = (ErrorInfo)payload;
                  ContactSource profile = this.session.getProfile();
                  KeyValueEntry message;
                  // When MessageBuilder.kindOf gives 1 for the code, the profile's default error
                  // title and message replace the ones in info. For any other kind, info's own
                  // texts are shown.
                  if (MessageBuilder.kindOf(info.code) != 1) {
                     message = new KeyValueEntry(info.title, info.message);
                  } else {
                     message = new KeyValueEntry(profile.defaultErrorTitle(), profile.defaultErrorMessage());
                  }

                  Object title = message.key;
                  // A null title or message is still submitted, and its channel is disabled.
                  state.mainChannel.submit((String)title);
                  state.mainChannel.setEnabled(title != null);
                  state.primaryChannel.submit((String)message.value);
                  state.primaryChannel.setEnabled(message.value != null);
                  break;
               }
               case 1:
                  state.settingsStore.enabledProperty.update((Boolean)payload);
                  break;
               case 2: {
                  List actions = (List)payload;
                  // The exit (EXIT) is shown where the controller acts on it: a state that offers SKIP.
                  state.lastCounter.setEnabled(actions != null && actions.contains(DialogAction.SKIP));
                  // A null list leaves data and both counters as they were and only disables the
                  // exit.
                  if (actions != null) {
                     // A fresh map each time drops the counter-to-action pairs from the previous
                     // list.
                     this.data = new HashMap<>();
                     List<ScreenPresenterFactory> counters;
                     // A single action goes on primaryCounter. With two or more, index 0 goes on
                     // backupCounter and index 1 on primaryCounter.
                     if (actions.size() == 1) {
                        counters = Collections.singletonList(state.primaryCounter);
                     } else {
                        counters = Arrays.asList(new ScreenPresenterFactory[]{state.backupCounter, state.primaryCounter});
                     }

                     // Both counters are disabled first, so a counter that gets no action this
                     // time stays disabled.
                     state.primaryCounter.setEnabled(false);
                     state.backupCounter.setEnabled(false);

                     // Walks from the last action to the first and skips indexes with no counter.
                     // For example, three actions fill index 1 (primary) and index 0 (backup) and
                     // drop index 2. An empty list disables both counters.
                     for(int index = actions.size() - 1; index >= 0; --index) {
                        if (counters.size() > index) {
                           DialogAction action = (DialogAction)actions.get(index);
                           String label;
                           // DialogAction ordinals 1 and 2 share the support label. Ordinals above
                           // 9 get a null label, so their counter is disabled but still recorded
                           // in the map.
                           switch (action.ordinal()) {
                              case 0:
                                 label = this.session.getProfile().retryOption();
                                 break;
                              case 1:
                              case 2:
                                 label = this.session.getProfile().supportOption();
                                 break;
                              case 3:
                                 label = this.session.getProfile().updateOption();
                                 break;
                              case 4:
                                 label = this.session.getProfile().settingsOption();
                                 break;
                              case 5:
                                 label = this.session.getProfile().loginOption();
                                 break;
                              case 6:
                                 label = this.session.getProfile().homeOption();
                                 break;
                              case 7:
                                 label = this.session.getProfile().reloadOption();
                                 break;
                              case 8:
                                 label = this.session.getProfile().continueOption();
                                 break;
                              case 9:
                                 label = this.session.getProfile().dismissOption();
                                 break;
                              default:
                                 label = null;
                           }

                           counters.get(index).setEnabled(label != null);
                           counters.get(index).submit(label);
                           ((HashMap)this.data).put(counters.get(index), action);
                        }
                     }
                  }
                  break;
               }
               case 3: {
                  // The description channel is enabled only when there is text.
                  String description = (String)payload;
                  state.secondaryChannel.submit(description);
                  state.secondaryChannel.setEnabled(description != null);
                  break;
               }
               case 4: {
                  // The token toggle and backupChannel share this one enabled flag.
                  Boolean enabled = (Boolean)payload;
                  state.tokenPolicy.enabledProperty.update(enabled);
                  state.backupChannel.enabledProperty.update(enabled);
                  break;
               }
               case 5:
                  // Ordinals 5 and 6 differ only in the RunMode submitted. Both enable
                  // retryPolicy.
                  state.retryPolicy.submit(RunMode.DEMO_MODE_ENABLED);
                  state.retryPolicy.setEnabled(true);
                  break;
               case 6:
                  state.retryPolicy.submit(RunMode.PROD_MODE_ENABLED);
                  state.retryPolicy.setEnabled(true);
                  break;
               default:
                  break;
            }
            break;
         }
      }
   }

   /** The labels the screen's platform dialogs read (the open-settings button). */
   public final app.stops.StopLabels platformStrings() {
      // Backs both the permission dialog's open-settings label (ProfileEditEvent 24) and the texts
      // that IntentLauncher builds for route alerts (ProfileEditEvent 25).
      return this.session.getGeoState();
   }
}
