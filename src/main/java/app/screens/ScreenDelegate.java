/*
 * Runs fourteen screens from one presenter class: an int kind picks which view model
 * createInteractor builds, which of its controls createViewEvents turns into screen events, and
 * how inject applies incoming state messages to those views. Kinds 0 to 12 each have their own
 * branch, and every other value falls to the tips screen in all three switches, so the three
 * methods must agree on the view type for a kind or their casts fail. While the base constructor
 * runs, the final kind field still reads 0, so the constructor parks the kind in a per-thread slot
 * that kind() prefers until it is cleared. Each message carries an enum in kind and a payload in
 * value, and inject casts both per ordinal; clicks and dialog results leave as one merged
 * observable per screen.
 */
package app.screens;

import app.action.RequestAction;

import presenter.BaseScreen;
import presenter.ResultMapper;

import app.consumers.ConsumerAdapter;
import app.booking.PaymentSettingsPresenter;

import app.booking2.PairCombiner2;
import app.booking2.SwitchDispatcher;

import app.callbacks.CallbackFactory;

import app.cancel.CancelOrderPresenter;
import app.cancel.CheckoutCallback;

import formatting.PaymentFormatter;

import app.payment.select.CheckoutLambdas;

import app.checkout2.ScreenMapper;

import app.codes.CodeInputMapper;

import app.commands.Command;

import app.compare.ArgsCombiner;

import app.contacts.ContactSource;

import app.coupon.CouponCodeListener;
import app.coupon.CouponFormState;

import app.details.DetailsPresenter;

import app.enums.MessageBuilder;

import app.eta.ProjectionFunction;
import app.eta.PublishingPresenter;
import app.eta.SubjectController;
import app.eta.SubjectPresenter;

import app.format.DateFormats;
import app.format.ViewAccessorFunction;

import app.support.IntKey;

import app.icons.IconResolver;

import app.info.ExitPresenter;

import app.items.SwitchFunction;

import app.coupons.CouponDetails;

import app.login.LoginController;

import app.map.style.PresenterFactory;

import app.menu.MenuPresenter;

import app.stops.StopLabels;

import app.observers.ButtonModel;
import app.observers.ButtonStyle;

import app.options.OptionsPresenter;

import app.passenger.mapping.SelectorFunction;

import app.passenger.ui2.TipsItemData;
import app.passenger.ui2.ValueExtractor;

import payment.PaymentMapper;
import app.payment.PaymentPresenter;

import app.payment3.Money;
import app.payment3.PaymentMethod;

import app.permissions.PermissionUtil;

import app.presentation.ActionBinder;
import app.presentation.ActivityResolver;

import app.presentation2.ErrorHandler;

import presenter.BasePresenter;

import app.presenter.state.CompanyChannels;
import app.presenter.state.ContactsAction;
import app.presenter.state.ContactsMessage;
import app.presenter.state.CouponMessage;
import app.presenter.state.CouponStatus;
import app.presenter.state.DefaultDetails;
import app.presenter.state.DefaultDetailsAction;
import app.presenter.state.DefaultDetailsMessage;
import app.state3.ItemsAction;
import app.presenter.state.ItemsMessage;
import app.presenter.state.OptionsMessage;
import app.presenter.state.OptionsState;
import app.presenter.state.OrderCancellationState;
import app.presenter.state.PaymentScreenEvent;
import app.presenter.state.PaymentMessage;
import app.presenter.state.PaymentViewMessage;
import app.presenter.state.PaymentViewState;
import app.presenter.state.ProfileAction;
import app.presenter.state.ProfileMessage;
import app.presenter.state.RatingAction;
import app.presenter.state.RatingMessage;
import app.presenter.state.SelectedPayment;
import app.presenter.state.PointInfoWithText;
import app.presenter.state.PreorderEventType;
import app.presenter.state.TimerMessage;
import app.presenter.state.TimerPayload;
import app.presenter.state.TipsInfo;
import app.presenter.state.TipsInfoMessage;
import app.presenter.state.TipsInfoState;

import app.profile.ProfilePresenter;

import app.module.ModuleComponent;

import app.rating.RatingPresenter;

import app.messages.CodeActivationResult;

import app.request.ActionFactory;
import app.request.PendingRequest;
import app.request.ScreenRequest;
import app.request.ScreenRequestBuilder;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;

import app.ride.RideSession;

import app.ridestatus.RideStatusFormatter;

import app.screen.bindings.MultiFunction;

import app.screen3.BookEvent;
import app.screen3.CancelEventMessage;
import app.screen3.CancelOrderEvent;
import app.screen3.CouponEvent;
import app.screen3.ExitOnlyEvent;
import app.screen3.MenuEvent;
import app.screen3.PaymentMethodEvent;
import app.screen3.PickupDetailsEvent;
import app.screen3.ProfileEvent;
import app.screen3.PromoSelectEvent;
import app.screen3.SelectionEvent;
import app.screen3.TipsEvent;
import app.screen3.TopUpEvent;
import app.screen3.PaymentTypeEvent;
import app.screen3.TripRateEvent;

import app.switchmap.MultiTypeHolder;

import app.taxi.tariff.PairFunction;

import app.util.StringUtils;

import app.tips.TipsPresenter;

import app.topup.TopUpPresenter;

import app.trip.OrderMappingFunction;
import app.trip.TripSummary;

import app.ui.screen.AppState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.ObservablePresenter;
import app.util.RequestHost;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ScreenPresenterWithArgs;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.TimedPresenter;
import app.ui.screen.ViewPresenter;

import app.update.DispatchConsumer;

import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;

import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import sectionlist.CounterEvent;

import state.OrderCancellationUpdate;

import wallet.topup.ActionEventFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class ScreenDelegate extends BasePresenter {
   // Selects which screen this delegate builds, binds and renders.
   public final int kind;

   /**
    * Any kind outside 0 to 12, negative values included, gets the tips screen in createInteractor,
    * createViewEvents and inject alike.
    */
   public ScreenDelegate(ServiceDependencies dependencies, int kind) {
      // Assigned before the super call so the base constructor already sees the screen kind.
      super(withKind(dependencies, kind));
      // The field initializers further down (binding, titles, views and the rest) have already run
      // by now, right after super(...) returned, so they captured the model and session the base
      // constructor left.
      this.kind = kind;
      // Clearing the slot makes kind() fall back to the field; left set, another delegate of kind
      // 3 already built on this thread would get 9 from kind() after a kind 9 delegate was
      // constructed.
      constructingKind.remove();
   }

   /**
    * The kind of a delegate whose constructor is still running, which is when the base
    * constructor builds the model and the event stream.
    */
   private static final ThreadLocal<Integer> constructingKind = new ThreadLocal<>();

   /**
    * Static so it can run inside the super(...) argument list, before this exists; it stores the
    * kind for the current thread and hands the dependencies back untouched.
    */
   private static ServiceDependencies withKind(ServiceDependencies dependencies, int kind) {
      constructingKind.set(kind);
      return dependencies;
   }

   /**
    * During super(...) for new ScreenDelegate(deps, 9) the field still reads 0 but kind() returns
    * 9 from the slot; once the constructor clears the slot, the field's 9 is returned.
    */
   private int kind() {
      Integer constructing = constructingKind.get();
      return constructing != null ? constructing : this.kind;
   }

   private final void onRefresh(EnumValuePair msg) {
   }

   private final void onReset(EnumValuePair msg) {
   }

   @Override
   public final Observable createViewEvents() {
      // Each branch casts this.interactor to the view type built by the matching createModel branch. A
      // kind whose view was built elsewhere would fail here with a ClassCastException.
      switch(this.kind()) {
      case 0: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new ActionBinder(2));
         TripScreenPresenter screen = (TripScreenPresenter)this.interactor;
         // Trip screen: the details, SOS and payment controls each map to a PaymentTypeEvent.
         holder.throttleSubscribe(screen.tripDetailsButton, PaymentTypeEvent.TRIP_DETAILS);
         holder.throttleSubscribe(screen.sosButton, PaymentTypeEvent.SOS);
         ScreenPresenterFactory paymentVisible = screen.paymentVisible;
         PaymentTypeEvent selectPayment = PaymentTypeEvent.SELECT_PAYMENT_TYPE;
         holder.throttleSubscribe(paymentVisible, selectPayment);
         holder.throttleSubscribe(screen.cardOption, PaymentTypeEvent.PAY_BY_CARD);
         // The wallet option reuses SELECT_PAYMENT_TYPE, the same constant as the payment row, so
         // a receiver cannot tell those two taps apart.
         holder.throttleSubscribe(screen.walletOption, selectPayment);
         holder.throttleSubscribe(screen.appleOption, PaymentTypeEvent.PAY_WITH_APPLE_PAY);
         // Results from the screen's dialog host are added as they are, without an event constant,
         // next to the click events.
         holder.addSubscription(screen.dialogs.results);
         return holder.mergeObservables();
      }
      case 1: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new ArgsCombiner(21));
         ModuleComponent screen = (ModuleComponent)this.interactor;
         holder.throttleSubscribe(screen.exitButton, PromoSelectEvent.EXIT);
         // Unlike the exit button, the list clicks go through OrderMappingFunction(24) before they
         // become SELECT_PROMO.
         holder.subscribeMapped(screen.itemsList.itemClicks, PromoSelectEvent.SELECT_PROMO, new OrderMappingFunction(24));
         return holder.mergeObservables();
      }
      case 2: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new ArgsCombiner(22));
         // Only an exit button is bound; inject takes no messages for kind 2.
         holder.throttleSubscribe(((ExitPresenter)this.interactor).exitButton, ExitOnlyEvent.EXIT);
         return holder.mergeObservables();
      }
      case 3: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new ActionEventFactory(6));
         CancelOrderPresenter screen = (CancelOrderPresenter)this.interactor;
         holder.throttleSubscribe(screen.exitButton, CancelOrderEvent.EXIT);
         holder.throttleSubscribe(screen.toolbar, CancelOrderEvent.EXIT); // its cross, the toolbar's navigation button
         // Each reason click passes through ScreenMapper(5) and becomes CANCEL_ORDER_WITH_REASON.
         holder.subscribeMapped(screen.reasonsList.itemClicks, CancelOrderEvent.CANCEL_ORDER_WITH_REASON, new ScreenMapper(5));
         // Whatever screen.dialogs.results emits is merged unchanged; inject shows this screen's
         // fee, other-reason, cancelled and problem dialogs on the same dialogs host.
         holder.addSubscription(screen.dialogs.results);
         return holder.mergeObservables();
      }
      case 4: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new ActionEventFactory(24));
         // The top-up screen only emits events here; inject returns at once for kind 4, so
         // balanceText and methodText get no values from it.
         TopUpPresenter screen = (TopUpPresenter)this.interactor;
         holder.throttleSubscribe(screen.exitButton, TopUpEvent.EXIT);
         holder.throttleSubscribe(screen.topUpButton, TopUpEvent.TOP_UP);
         holder.throttleSubscribe(screen.changeMethodButton, TopUpEvent.CHANGE_PAYMENT_METHOD);
         return holder.mergeObservables();
      }
      case 5: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairCombiner2(22));
         ProfilePresenter screen = (ProfilePresenter)this.interactor;
         holder.throttleSubscribe(screen.exitButton, ProfileEvent.EXIT);
         // Profile selections come from selectionSubject rather than itemClicks, and
         // ProjectionFunction(7) maps them.
         holder.subscribeMapped(screen.itemsList.selectionSubject, ProfileEvent.SELECT_PROFILE_ITEM, new ProjectionFunction(7));
         return holder.mergeObservables();
      }
      case 6: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairCombiner2(24));
         DetailsPresenter screen = (DetailsPresenter)this.interactor;
         // The save button skips throttleSubscribe: its raw events are mapped by SwitchDispatcher,
         // which receives this delegate, so the emitted value is built there and not taken from a
         // constant here.
         holder.addSubscription(screen.saveButton.events().map(new SwitchDispatcher(this, 10)));
         holder.throttleSubscribe(screen.exitButton, PickupDetailsEvent.EXIT);
         return holder.mergeObservables();
      }
      case 7: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairCombiner2(25));
         PaymentSettingsPresenter screen = (PaymentSettingsPresenter)this.interactor;
         ScreenPresenterFactory exitButton = screen.exitButton;
         BookEvent exit = BookEvent.EXIT;
         holder.throttleSubscribe(exitButton, exit);
         // Both the exit and the close button emit the same EXIT constant.
         holder.throttleSubscribe(screen.closeButton, exit);
         holder.throttleSubscribe(screen.bookNowButton, BookEvent.BOOK_NOW);
         holder.throttleSubscribe(screen.bookButton, BookEvent.BOOK);
         SubjectController picker = screen.timePicker;
         ConsumerAdapter adapter = new ConsumerAdapter(this, 0);
         // Each picker event first runs the LoginController side effect and is then held
         // DELAY_MILLIS on the computation scheduler; because delay emits on that scheduler,
         // observeOn(scheduler) moves it back before ResultMapper turns it into a screen event.
         holder.addSubscription(picker.events.doOnNext(new LoginController(adapter, 2)).delay(MultiTypeHolder.DELAY_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(scheduler).map(new ResultMapper(holder, 4)));
         return holder.mergeObservables();
      }
      case 8: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(1));
         RatingPresenter screen = (RatingPresenter)this.interactor;
         holder.throttleSubscribe(screen.exitButton, TripRateEvent.EXIT);
         holder.throttleSubscribe(screen.tripDetailsButton, TripRateEvent.SHOW_TRIP_DETAILS);
         // Each star is bound to its own number from 1 to 5 and not to an enum event; inject for
         // kind 8 takes ratings in that range plus 0.
         holder.throttleSubscribeInteger(screen.star1, 1);
         holder.throttleSubscribeInteger(screen.star2, 2);
         holder.throttleSubscribeInteger(screen.star3, 3);
         holder.throttleSubscribeInteger(screen.star4, 4);
         holder.throttleSubscribeInteger(screen.star5, 5);
         // The comment field is bound with subscribeEnum, not throttleSubscribe, so its changes
         // reach the stream as COMMENT_CHANGED.
         holder.subscribeEnum(screen.commentField, TripRateEvent.COMMENT_CHANGED);
         holder.throttleSubscribe(screen.doneButton, TripRateEvent.DONE);
         return holder.mergeObservables();
      }
      case 9: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(9));
         PaymentPresenter screen = (PaymentPresenter)this.interactor;
         ScreenPresenterFactory exitButton = screen.exitButton;
         PaymentMethodEvent exit = PaymentMethodEvent.EXIT;
         holder.throttleSubscribe(exitButton, exit);
         holder.throttleSubscribe(screen.addCardButton, PaymentMethodEvent.ADD_CARD);
         holder.throttleSubscribe(screen.doneButton, PaymentMethodEvent.DONE);
         PublishSubject cardClicks = screen.cardsList.itemClicks;
         // CheckoutLambdas(10) filters card clicks, so only the clicks it lets through reach the
         // PaymentMapper below.
         CheckoutLambdas cardFilter = new CheckoutLambdas(10);
         PaymentMapper rows = new PaymentMapper(this);
         // The same mapper binds the list's rows (the method's icon, name, expiry, label).
         screen.cardsList.setItemStyle(rows);
         // Filtered clicks are mapped by rows, the same PaymentMapper object that styles the list
         // rows.
         holder.addSubscription(new ObservableFilter<>(cardClicks, cardFilter).map(rows));
         PublishingPresenter dialogs = screen.dialogs;
         PaymentMethodEvent selectStoredCard = PaymentMethodEvent.SELECT_STORED_CARD;
         // Two filters over the dialog results are built from the entries (1, TRUE) and (1,
         // FALSE); they map the results they let through to SELECT_STORED_CARD and to EXIT.
         KeyValueEntry confirmed = new KeyValueEntry(1, Boolean.TRUE);
         PublishSubject confirmResults = dialogs.subject();
         MultiFunction confirmFilter = new MultiFunction(confirmed, 10);
         holder.addSubscription(new ObservableFilter<>(confirmResults, confirmFilter).map(new ResultMapper(holder, selectStoredCard, 5)));
         // dialogsAgain is the same screen.dialogs field read a second time, and it feeds the
         // second filter.
         PublishingPresenter dialogsAgain = screen.dialogs;
         KeyValueEntry declined = new KeyValueEntry(1, Boolean.FALSE);
         PublishSubject declineResults = dialogsAgain.subject();
         MultiFunction declineFilter = new MultiFunction(declined, 10);
         holder.addSubscription(new ObservableFilter<>(declineResults, declineFilter).map(new ResultMapper(holder, exit, 5)));
         return holder.mergeObservables();
      }
      case 10: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(10));
         MenuPresenter screen = (MenuPresenter)this.interactor;
         holder.throttleSubscribe(screen.exitButton, MenuEvent.EXIT);
         // Menu clicks become SELECT_MENU_ITEM through SelectorFunction(14).
         holder.subscribeMapped(screen.menuList.itemClicks, MenuEvent.SELECT_MENU_ITEM, new SelectorFunction(14));
         return holder.mergeObservables();
      }
      case 11: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(13));
         OptionsPresenter screen = (OptionsPresenter)this.interactor;
         holder.throttleSubscribe(screen.exitButton, SelectionEvent.EXIT);
         holder.throttleSubscribe(screen.deselectAllButton, SelectionEvent.DESELECT_ALL);
         holder.throttleSubscribe(screen.doneButton, SelectionEvent.DONE);
         // Option clicks become CHANGE_SELECTION through SelectorFunction(21); the exit,
         // deselect-all and done buttons map to plain constants.
         holder.subscribeMapped(screen.optionsList.itemClicks, SelectionEvent.CHANGE_SELECTION, new SelectorFunction(21));
         // The options screen's dialog results join the stream unmapped, as on the trip and cancel
         // screens.
         holder.addSubscription(screen.dialogs.results);
         return holder.mergeObservables();
      }
      case 12: {
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(14));
         CouponFormState screen = (CouponFormState)this.interactor;
         holder.throttleSubscribe(screen.exitButton, CouponEvent.EXIT);
         holder.throttleSubscribe(screen.titleBar, CouponEvent.EXIT); // its cross, the bar's button: titleBar takes the clicks of exitButton's view
         // Each code edit runs CodeInputMapper(this, 5) as a side effect, and CouponCodeListener
         // then maps it into CHANGE_CODE; doOnNext leaves the text that flows on unchanged.
         holder.subscribeMapped(screen.codeField.textChanges.doOnNext(new CodeInputMapper(this, 5)), CouponEvent.CHANGE_CODE, new CouponCodeListener(this, 0));
         holder.throttleSubscribe(screen.activateButton, CouponEvent.ACTIVATE_COUPON);
         return holder.mergeObservables();
      }
      default: {
         // This branch must stay in step with the default branches of createInteractor and inject,
         // which build and fill TipsPresenter for the same kinds.
         MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(18));
         TipsPresenter screen = (TipsPresenter)this.interactor;
         ScreenPresenterFactory exitButton = screen.exitButton;
         TipsEvent exit = TipsEvent.EXIT;
         holder.throttleSubscribe(exitButton, exit);
         holder.throttleSubscribe(screen.closeButton, exit);
         // Tip clicks become TIPS_SELECTED through ValueExtractor(27), and exit and close both
         // give EXIT.
         holder.subscribeMapped(screen.tipsList.itemClicks, TipsEvent.TIPS_SELECTED, new ValueExtractor(27));
         return holder.mergeObservables();
      }
      }
   }

   @Override
   public final BaseViewPresenter createInteractor() {
      switch(this.kind()) {
      case 0: {
         TripScreenPresenter screen = new TripScreenPresenter(this);
         screen.closeButton = new ScreenPresenterFactory(screen, new ActivityResolver(13));
         screen.tripDetailsButton = new ScreenPresenterFactory(screen, new RequestMapper(0));
         screen.sosButton = new ScreenPresenterFactory(screen, new ActivityResolver(14));
         screen.statusText = new SubSimplePresenter(screen, new ActivityResolver(15));
         screen.priceText = new SubSimplePresenter(screen, new ActivityResolver(16));
         screen.itemsList = new ItemListPresenter(screen, new ActivityResolver(17));
         screen.optionView = new ViewPresenter(screen, new ActivityResolver(18));
         screen.routeImage = new SubPresenterFactory(screen, new ActivityResolver(19));
         screen.subtitleText = new SubSimplePresenter(screen, new ActivityResolver(20));
         screen.detailsView = new ViewPresenter(screen, new ActivityResolver(21));
         screen.paymentVisible = new ScreenPresenterFactory(screen, new ActivityResolver(22));
         // payText is the same object as paymentVisible, not a second presenter, so enabling or
         // setting either one changes both.
         screen.payText = screen.paymentVisible;
         screen.paymentIcon = new SubPresenterFactory(screen, new ActivityResolver(23));
         screen.paymentName = new SubSimplePresenter(screen, new ActivityResolver(24));
         screen.noteText = new SubSimplePresenter(screen, new ActivityResolver(25));
         screen.paymentHint = new SubSimplePresenter(screen, new ActivityResolver(26));
         screen.cardOption = new ScreenPresenterFactory(screen, new ActivityResolver(27));
         screen.appleOption = new ScreenPresenterFactory(screen, new ActivityResolver(28));
         screen.walletOption = new ScreenPresenterFactory(screen, new ActivityResolver(29));
         // The last six fields alias earlier presenters: sosTitle is sosButton, titleText is
         // statusText, cashText is noteText, cardText is cardOption, checkoutText is walletOption
         // and detailsText is tripDetailsButton.
         screen.sosTitle = screen.sosButton;
         screen.titleText = screen.statusText;
         screen.cashText = screen.noteText;
         screen.cardText = screen.cardOption;
         screen.checkoutText = screen.walletOption;
         screen.detailsText = screen.tripDetailsButton;
         return screen;
      }
      case 1:
         // No sub-presenters are assigned here; createViewEvents and inject read exitButton and
         // itemsList as the ModuleComponent constructor leaves them.
         return new ModuleComponent(this);
      case 2: {
         ExitPresenter screen = new ExitPresenter(this);
         // messageText and infoLabel are two presenters built over the same
         // OrderMappingFunction(25).
         screen.messageText = new SubSimplePresenter(screen, new OrderMappingFunction(25));
         screen.infoLabel = new TextPresenter(screen, new OrderMappingFunction(25));
         return screen;
      }
      case 3: {
         CancelOrderPresenter screen = new CancelOrderPresenter(this);
         // Only the title and the reason list are set here; confirmView, exitButton, toolbar and
         // dialogs, which the other methods use, come from the CancelOrderPresenter constructor.
         screen.titleText = new SubSimplePresenter(screen, new ScreenMapper(2));
         screen.reasonsList = new ItemListPresenter(screen, new ScreenMapper(3));
         return screen;
      }
      case 4: {
         TopUpPresenter screen = new TopUpPresenter(this);
         // CallbackFactory numbers 23 to 26 give the balance text, method text and the two
         // buttons.
         screen.balanceText = new SubSimplePresenter(screen, new CallbackFactory(23));
         screen.methodText = new SubSimplePresenter(screen, new CallbackFactory(24));
         screen.topUpButton = new ScreenPresenterFactory(screen, new CallbackFactory(25));
         screen.changeMethodButton = new ScreenPresenterFactory(screen, new CallbackFactory(26));
         return screen;
      }
      case 5: {
         ProfilePresenter screen = new ProfilePresenter(this);
         screen.itemsList = new ItemListPresenter(screen, new ProjectionFunction(6));
         // itemList is an alias of itemsList, so items set through one are seen through the other.
         screen.itemList = screen.itemsList;
         return screen;
      }
      case 6: {
         DetailsPresenter screen = new DetailsPresenter(this);
         // createSubscription returns the field presenter, which is stored on the screen and kept
         // in a local so its pattern can be set below.
         TextFieldPresenter nameField = screen.nameField = screen.createSubscription(new ProjectionFunction(9));
         TextFieldPresenter commentField = screen.commentField = screen.createSubscription(new ProjectionFunction(10));
         screen.saveButton = new ScreenPresenterFactory(screen, new ProjectionFunction(11));
         // The patterns cap the name at 16 characters and the comment at 300: a 17-character name
         // falls outside ^.{0,16}$ while an empty name fits.
         nameField.pattern.update("^.{0,16}$");
         commentField.pattern.update("^.{0,300}$");
         return screen;
      }
      case 7: {
         PaymentSettingsPresenter screen = new PaymentSettingsPresenter(this);
         screen.exitButton = new ScreenPresenterFactory(screen, new ProjectionFunction(12));
         screen.closeButton = new ScreenPresenterFactory(screen, new ProjectionFunction(13));
         screen.bookNowButton = new ScreenPresenterFactory(screen, new ProjectionFunction(14));
         screen.bookButton = new ScreenPresenterFactory(screen, new ProjectionFunction(15));
         // The same timePicker object is later used by inject as a TimedPresenter, a
         // SubjectPresenter and a ViewPresenter, and createViewEvents reads its events.
         screen.timePicker = new TimedPresenter(screen, new ProjectionFunction(16));
         screen.commentText = new SubSimplePresenter(screen, new ProjectionFunction(17));
         screen.infoText = new SubSimplePresenter(screen, new ProjectionFunction(18));
         // titleLabel and subtitleLabel reuse the numbers 17 and 18 of commentText and infoText,
         // so each pair is built over the same function number.
         screen.titleLabel = new TextPresenter(screen, new ProjectionFunction(17));
         screen.subtitleLabel = new TextPresenter(screen, new ProjectionFunction(18));
         return screen;
      }
      case 8: {
         RatingPresenter screen = new RatingPresenter(this);
         // Here exitButton is an ObservablePresenter, where most screens use a
         // ScreenPresenterFactory.
         screen.exitButton = new ObservablePresenter(screen, new ViewAccessorFunction(3));
         screen.tripDetailsButton = new ScreenPresenterFactory(screen, new ViewAccessorFunction(10));
         screen.hintView = new ViewPresenter(screen, new ViewAccessorFunction(11));
         screen.paymentIcon = new SubPresenterFactory(screen, new ViewAccessorFunction(12));
         screen.paymentText = new SubSimplePresenter(screen, new ViewAccessorFunction(13));
         screen.ratingText = new SubSimplePresenter(screen, new ViewAccessorFunction(14));
         // star1 is built over number 15 and stars 2 to 5 over numbers 4 to 7.
         screen.star1 = new ObservablePresenter(screen, new ViewAccessorFunction(15));
         screen.star2 = new ObservablePresenter(screen, new ViewAccessorFunction(4));
         screen.star3 = new ObservablePresenter(screen, new ViewAccessorFunction(5));
         screen.star4 = new ObservablePresenter(screen, new ViewAccessorFunction(6));
         screen.star5 = new ObservablePresenter(screen, new ViewAccessorFunction(7));
         screen.commentField = screen.createSubscription(new ViewAccessorFunction(8));
         screen.doneButton = new ScreenPresenterFactory(screen, new ViewAccessorFunction(9));
         return screen;
      }
      case 9: {
         PaymentPresenter screen = new PaymentPresenter(this);
         screen.exitButton = new ScreenPresenterFactory(screen, new SelectorFunction(5));
         screen.addCardButton = new ScreenPresenterFactory(screen, new SelectorFunction(6));
         screen.doneButton = new ScreenPresenterFactory(screen, new SelectorFunction(7));
         // The card list's row style is set later, in createViewEvents, when the PaymentMapper is
         // created.
         screen.cardsList = new AppState(screen, new SelectorFunction(8));
         return screen;
      }
      case 10: {
         MenuPresenter screen = new MenuPresenter(this);
         screen.titleText = new SubSimplePresenter(screen, new SelectorFunction(12));
         screen.menuList = new AppState(screen, new SelectorFunction(13));
         return screen;
      }
      case 11: {
         OptionsPresenter screen = new OptionsPresenter(this);
         screen.exitButton = new ScreenPresenterFactory(screen, new SelectorFunction(17));
         screen.deselectAllButton = new ScreenPresenterFactory(screen, new SelectorFunction(18));
         screen.doneButton = new ScreenPresenterFactory(screen, new SelectorFunction(19));
         // Options rows are mapped by SelectorFunction(22) in inject before they reach this list.
         screen.optionsList = new AppState(screen, new SelectorFunction(20));
         return screen;
      }
      case 12: {
         CouponFormState screen = new CouponFormState(this);
         screen.titleText = new SubSimplePresenter(screen, new SelectorFunction(23));
         // The code field comes from createSubscription like the text fields on the details and
         // rating screens.
         screen.codeField = screen.createSubscription(new SelectorFunction(24));
         screen.activateButton = new ScreenPresenterFactory(screen, new SelectorFunction(25));
         return screen;
      }
      default: {
         TipsPresenter screen = new TipsPresenter(this);
         screen.exitButton = new ScreenPresenterFactory(screen, new ValueExtractor(24));
         screen.closeButton = new ScreenPresenterFactory(screen, new ValueExtractor(25));
         screen.tipsList = new AppState(screen, new ValueExtractor(26));
         // Tip rows get their style at build time from MultiFunction(this, 21), whereas the card
         // list gets its style only when events are bound.
         screen.tipsList.setItemStyle(new MultiFunction(this, 21));
         return screen;
      }
      }
   }

   @Override
   public final void inject(EnumValuePair msg) {
      switch(this.kind()) {
      case 0: {
         EnumValuePair message = (PaymentViewMessage)msg;
         int ordinal = ((PaymentViewState)message.kind).ordinal();
         // cardSelected starts true and content starts null; only the branches that need them
         // change them, and each call runs one branch.
         boolean cardSelected = true;
         Object content = null;
         RideSession session = this.rideSession;
         BaseViewPresenter view = this.interactor;
         Object value = message.value;
         ViewPresenter target;
         Boolean flag;
         switch(ordinal) {
         case 0: {
            Money price = (Money)value;
            TripScreenPresenter screen = (TripScreenPresenter)view;
            // No price shows "- -", a price whose amount is 0 or less shows an empty string, and a
            // positive one is formatted by the session; for example amount 0 gives "" while null
            // gives "- -".
            if(price == null) {
               screen.priceText.setValue("- -");
               return;
            }

            screen.priceText.setValue(price.amount.longValue() > 0L ? session.getSession().format(price) : "");
            return;
         }
         case 1:
            ((TripScreenPresenter)view).itemsList.setItems((List)value);
            return;
         case 2:
            // Ordinals 2, 6 and 8 only pick a view and a flag; the shared update after the switch
            // applies them.
            target = ((TripScreenPresenter)view).sosButton;
            flag = (Boolean)value;
            break;
         case 3: {
            SelectedPayment selected = (SelectedPayment)value;
            TripScreenPresenter screen = (TripScreenPresenter)view;
            // The payment row is enabled only while a payment is selected.
            screen.paymentVisible.setEnabled(selected != null);
            String paymentName;
            if(selected != null) {
               // The name follows the method ordinal: 0 takes the cash label, 1 the payment's own
               // title, 7 the fixed "Apple Pay", and any other ordinal clears the name.
               int methodIndex = selected.method.ordinal();
               if(methodIndex == 0) {
                  paymentName = couponDetails().cashLabel();
               } else if(methodIndex == 1) {
                  paymentName = selected.title;
               } else if(methodIndex == 7) {
                  paymentName = "Apple Pay";
               } else {
                  paymentName = null;
               }
            } else {
               paymentName = null;
            }

            screen.paymentName.setValue(paymentName);
            if(selected != null) {
               int methodIndex = selected.method.ordinal();
               // The icon follows the same ordinals: 0 gives PAYMENT_CASH, 1 a key built from the
               // card brand, 7 APPLE_PAY; other ordinals, or no selection, leave content null and
               // clear the icon.
               IconResolver resolver = this.sessionStore;
               String iconKey;
               if(methodIndex != 0) {
                  if(methodIndex != 1) {
                     if(methodIndex == 7) {
                        iconKey = "APPLE_PAY";
                        content = resolver.resolveIcon(iconKey);
                     }
                  } else {
                     iconKey = PaymentFormatter.formatCard(selected.cardBrand);
                     content = resolver.resolveIcon(iconKey);
                  }
               } else {
                  iconKey = "PAYMENT_CASH";
                  content = resolver.resolveIcon(iconKey);
               }
            }

            screen.paymentIcon.setValue(content);
            boolean applePaySelected;
            // The Apple Pay option is enabled only for APPLE_PAY and the card option only for
            // CREDIT_CARD; with nothing selected both are disabled.
            if(selected != null) {
               applePaySelected = selected.method == PaymentMethod.APPLE_PAY;
            } else {
               applePaySelected = false;
            }

            screen.appleOption.setEnabled(applePaySelected);
            if(selected != null) {
               if(selected.method != PaymentMethod.CREDIT_CARD) {
                  cardSelected = false;
               }
            } else {
               cardSelected = false;
            }

            screen.cardOption.setEnabled(cardSelected);
            return;
         }
         case 4: {
            boolean loading = (Boolean)value;
            BaseScreen screen = (TripScreenPresenter)view;
            // true shows a request made by AvailabilityClientFactory from the profile with variant
            // 0; false calls dismiss on the same dialog host.
            if(loading) {
               ScreenPresenterWithArgs dialogs = screen.dialogs;
               ContactSource profile = session.getProfile();
               dialogs.showRequest(new AvailabilityClientFactory(profile, 0), null);
               return;
            }

            screen.dialogs.dismiss();
            return;
         }
         case 5: {
            PointInfoWithText hint = (PointInfoWithText)value;
            // The hint shows for any status other than 1, and while shown it disables the card and
            // Apple Pay options at the end of this branch, overriding whatever ordinal 3 last set.
            boolean hintVisible = hint.status != 1;
            TripScreenPresenter screen = (TripScreenPresenter)view;
            screen.paymentHint.setEnabled(hintVisible);
            StringBuilder builder = new StringBuilder();
            String hintMessage = hint.message;
            // The optional message comes first, followed by a line break.
            if(CollectionUtils.isNotEmpty(hintMessage)) {
               builder.append(hintMessage);
               builder.append("\n");
            }

            // Code 1 adds the coupon texts' service hint and code 2 the profile's service notice;
            // for any other code the labelled block is left early, so content stays null and even
            // a message already in builder is dropped.
            int code = MessageBuilder.resolveCode(hint.status);
            // Unknown status codes leave the hint text empty.
            hintText: {
               String line;
               if(code != 1) {
                  if(code != 2) {
                     break hintText;
                  }

                  line = session.getProfile().serviceNoticeText();
               } else {
                  line = couponDetails().serviceHintText();
               }

               builder.append(line);
               // With an amount, a further line holds amountHint of the formatted amount; message
               // M, code 1 and an amount give M, a line break, the hint, a line break, then the
               // amount hint.
               Money amount = hint.amount;
               if(amount != null) {
                  builder.append("\n");
                  String formatted = session.getSession().format(amount);
                  builder.append(session.getProfile().amountHint(formatted));
               }

               content = builder.toString();
            }

            screen.paymentHint.setValue((String) content);
            if(hintVisible) {
               screen.cardOption.setEnabled(false);
               screen.appleOption.setEnabled(false);
            }

            return;
         }
         case 6:
            target = ((TripScreenPresenter)view).detailsView;
            flag = (Boolean)value;
            break;
         case 7: {
            // The code dialog's OK action is RequestMapper(1) and its cancel action
            // ActionFactory(0); the subtitle gets the pattern ^[0-9]{0,4}$, which admits zero to
            // four digits such as 1234 but not 12345.
            ScreenRequestBuilder builder = new ScreenRequestBuilder(new RequestMapper(1), session.getProfile().okText());
            builder.title = session.getProfile().codeDialogTitle();
            builder.notes = session.getProfile().codeDialogHint();
            builder.addSecondaryAction(new ActionFactory(0), session.getProfile().cancelText());
            builder.priority = 4;
            builder.subtitle = "^[0-9]{0,4}$";
            ScreenRequest request = builder.build();
            ((TripScreenPresenter)view).dialogs.showRequest(request);
            return;
         }
         case 8:
            target = ((TripScreenPresenter)view).optionView;
            flag = (Boolean)value;
            break;
         // Ordinals above 8 are ignored and the view is left as it was.
         default:
            return;
         }

         // Shared tail of ordinals 2, 6 and 8: the SOS button, details view or option view takes
         // the enabled state the Boolean payload gives.
         target.enabledProperty.update(flag);
         return;
      }
      case 1: {
         EnumValuePair message = (ItemsMessage)msg;
         // Any ItemsAction other than SHOW_ITEMS is ignored.
         if(message.kind == ItemsAction.SHOW_ITEMS) {
            ((ModuleComponent)this.interactor).itemsList.setItems((List)message.value);
         }

         return;
      }
      case 2:
         // The exit-only screen takes no messages: break leaves the switch and the method ends.
         break;
      case 3: {
         EnumValuePair message = (OrderCancellationUpdate)msg;
         CouponDetails texts = couponDetails();
         int ordinal = ((OrderCancellationState)message.kind).ordinal();
         RideSession session = this.rideSession;
         BaseViewPresenter view = this.interactor;
         Object value = message.value;
         switch(ordinal) {
         case 0:
            ((CancelOrderPresenter)view).titleText.setValue(((Boolean)value).booleanValue() ? texts.cancelWithFeeTitle() : texts.cancelTitle());
            break;
         case 1:
            ((CancelOrderPresenter)view).reasonsList.setItems((List)value);
            break;
         case 2: {
            Money fee = (Money)value;
            ContactSource profile = session.getProfile();
            // The fee is formatted by the session and placed in the profile's message; confirm
            // maps to ErrorHandler(12) and back to ErrorHandler(13).
            SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
            builder.title = couponDetails().cancellationFeeTitle();
            builder.label = profile.cancellationFeeMessage(session.getSession().format(fee));
            builder.addPrimaryAction(new ErrorHandler(12), profile.confirmText());
            builder.addSecondaryAction(new ErrorHandler(13), profile.backText());
            SimpleRequest request = builder.build();
            ((CancelOrderPresenter)view).dialogs.showRequest(request);
            break;
         }
         case 3: {
            CouponDetails reasonTexts = couponDetails();
            // The other-reason dialog is a ScreenRequest whose confirm action is ScreenMapper(4)
            // and whose close action is ActionFactory(0).
            ScreenRequestBuilder builder = new ScreenRequestBuilder(new ScreenMapper(4), reasonTexts.otherReasonConfirm());
            builder.title = reasonTexts.otherReasonTitle();
            builder.notes = reasonTexts.otherReasonHint();
            builder.addSecondaryAction(new ActionFactory(0), session.getProfile().closeText());
            ScreenRequest request = builder.build();
            ((CancelOrderPresenter)view).dialogs.showRequest(request);
            break;
         }
         case 4: {
            // The cancelled notice has one primary OK button built on ErrorHandler(11), and its
            // first constructor argument is null.
            ErrorHandler action = new ErrorHandler(11);
            String buttonText = session.getProfile().okText();
            RequestAction button = new RequestAction(action, new ButtonModel(buttonText, ButtonStyle.PRIMARY));
            String text = couponDetails().orderCancelledMessage();
            PendingRequest request = new PendingRequest(null, text, button);
            ((CancelOrderPresenter)view).dialogs.showRequest(request);
            break;
         }
         case 5: {
            // Confirming this request emits HANDLE_ORDER_CANCELLATION with no payload. The notice
            // names the order's pickup address.
            app.payment3.Waypoint origin = (app.payment3.Waypoint)((app.presenter.state.OrderCancelledInfo)value).origin;
            // A null origin passes a null address to PermissionUtil.resolve instead of failing on
            // origin.address.
            SimpleRequest request = PermissionUtil.resolve(session, origin == null ? null : origin.address, new CancelEventMessage(CancelOrderEvent.HANDLE_ORDER_CANCELLATION, null), null);
            ((CancelOrderPresenter)view).dialogs.showRequest(request);
            break;
         }
         case 6: {
            ViewPresenter confirmView = ((CancelOrderPresenter)view).confirmView;
            Boolean flag = (Boolean)value;
            // The confirm view's enabled state follows the Boolean payload.
            confirmView.enabledProperty.update(flag);
            break;
         }
         case 7: {
            boolean loading = (Boolean)value;
            BaseScreen screen = (CancelOrderPresenter)view;
            // true shows a progress request built by CheckoutCallback from the coupon texts; false
            // dismisses it.
            if(loading) {
               ScreenPresenterWithArgs dialogs = screen.dialogs;
               CouponDetails dialogTexts = couponDetails();
               dialogs.showRequest(new CheckoutCallback(dialogTexts, 0), null);
               break;
            }

            screen.dialogs.dismiss();
            break;
         }
         case 8: {
            CompanyChannels options = (CompanyChannels)value;
            ContactSource profile = session.getProfile();
            CouponDetails problemTexts = couponDetails();
            SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
            builder.title = profile.problemTitle();
            builder.label = problemTexts.problemMessage();
            builder.addPrimaryAction(new ErrorHandler(14), profile.continueText());
            builder.addSecondaryAction(new ActionFactory(0), profile.dismissText());
            // The support and call buttons are added only when the company has an email or a phone,
            // after the continue and dismiss buttons.
            if(options.hasEmail) {
               // With both flags set the buttons run continue, dismiss, support, call driver.
               builder.addSecondaryAction(new ErrorHandler(15), profile.supportText());
            }

            if(options.hasPhone) {
               builder.addSecondaryAction(new ErrorHandler(16), problemTexts.callDriverText());
            }

            ((CancelOrderPresenter)view).dialogs.showRequest(builder.build());
            break;
         }
         case 9: {
            Command command = (Command)value;
            // The command runs only when getContact() yields a contact; otherwise it is skipped
            // and nothing is shown.
            getContact().ifPresent(command::run);
            break;
         }
         default:
            break;
         }

         break;
      }
      case 5: {
         EnumValuePair message = (ProfileMessage)msg;
         if(message.kind == ProfileAction.SHOW_PROFILE_ITEMS) {
            ((ProfilePresenter)this.interactor).itemsList.setItems((List)message.value);
         }
      }
      // Case 5 has no break, so after setting the profile items it ends on this return as well;
      // the top-up screen takes no messages.
      case 4:
         return;
      case 6: {
         EnumValuePair message = (DefaultDetailsMessage)msg;
         // Other DefaultDetailsAction values are ignored; the handled one fills the name and
         // comment fields with the stored defaults.
         if(message.kind == DefaultDetailsAction.SET_DEFAULT_DETAILS) {
            DefaultDetails details = (DefaultDetails)message.value;
            DetailsPresenter screen = (DetailsPresenter)this.interactor;
            screen.nameField.setText(details.name);
            screen.commentField.setText(details.text);
         }

         return;
      }
      case 7: {
         EnumValuePair message = (TimerMessage)msg;
         int ordinal = ((PreorderEventType)message.kind).ordinal();
         BaseViewPresenter view = this.interactor;
         Object value = message.value;
         switch(ordinal) {
         case 0: {
            TimerPayload payload = (TimerPayload)value;
            TimedPresenter picker = ((PaymentSettingsPresenter)view).timePicker;
            Long start = payload.start;
            // The picker's range is replaced by an entry holding the payload's start and end.
            KeyValueEntry range = new KeyValueEntry(start, payload.end);
            picker.range.update(range);
            break;
         }
         case 1: {
            SubjectPresenter holder = ((PaymentSettingsPresenter)view).timePicker;
            Long time = (Long)value;
            // The chosen time is both submitted to the picker and shown as its text using the
            // session's dateFormat; holder and label are the same timePicker object seen through
            // two types.
            holder.submit(time);
            ViewPresenter label = ((PaymentSettingsPresenter)view).timePicker;
            DateFormats formats = this.rideSession.getDateFormats();
            label.setText(formats.dateFormat.format(time));
            break;
         }
         case 2: {
            String comment = (String)value;
            PaymentSettingsPresenter screen = (PaymentSettingsPresenter)view;
            // The row is enabled only when CollectionUtils.isEmpty reports the comment as
            // non-empty, but the value is null only for a null comment, so a comment it calls
            // empty still gets a label.
            screen.commentText.setEnabled(!CollectionUtils.isEmpty(comment));
            screen.commentText.setValue(comment != null ? couponDetails().commentLabel(comment) : null);
            break;
         }
         case 3: {
            ViewPresenter bookButton = ((PaymentSettingsPresenter)view).bookButton;
            Boolean flag = (Boolean)value;
            // The book button's loading state follows the payload, while ordinal 4 toggles the
            // enabled state of the book-now button.
            bookButton.loading.set(flag);
            break;
         }
         case 4: {
            ViewPresenter bookNowButton = ((PaymentSettingsPresenter)view).bookNowButton;
            Boolean flag = (Boolean)value;
            bookNowButton.enabledProperty.update(flag);
            break;
         }
         case 5: {
            TimedPresenter picker = ((PaymentSettingsPresenter)view).timePicker;
            Integer selection = (Integer)value;
            // The picker's selection takes the Integer payload.
            picker.selection.update(selection);
            break;
         }
         default:
            break;
         }

         return;
      }
      case 8: {
         EnumValuePair message = (RatingMessage)msg;
         int ordinal = ((app.presenter.state.TripCompleteEventType)message.kind).ordinal();
         IconResolver icons = this.sessionStore;
         BaseViewPresenter view = this.interactor;
         Object value = message.value;
         if(ordinal != 0) {
            if(ordinal == 1) {
               // Rating 3, for example, resolves RATING_3_SELECTED for star 3 and the UNSELECTED
               // key for the other four, and shows rating3Text.
               int rating = (Integer)value;
               RatingPresenter screen = (RatingPresenter)view;
               screen.star1.setValue(icons.resolveIcon(rating == 1 ? "RATING_1_SELECTED" : "RATING_1_UNSELECTED"));
               screen.star2.setValue(icons.resolveIcon(rating == 2 ? "RATING_2_SELECTED" : "RATING_2_UNSELECTED"));
               screen.star3.setValue(icons.resolveIcon(rating == 3 ? "RATING_3_SELECTED" : "RATING_3_UNSELECTED"));
               screen.star4.setValue(icons.resolveIcon(rating == 4 ? "RATING_4_SELECTED" : "RATING_4_UNSELECTED"));
               screen.star5.setValue(icons.resolveIcon(rating == 5 ? "RATING_5_SELECTED" : "RATING_5_UNSELECTED"));
               String caption;
               switch(rating) {
               case 1:
                  caption = couponDetails().rating1Text();
                  break;
               case 2:
                  caption = couponDetails().rating2Text();
                  break;
               case 3:
                  caption = couponDetails().rating3Text();
                  break;
               case 4:
                  caption = couponDetails().rating4Text();
                  break;
               case 5:
                  caption = couponDetails().rating5Text();
                  break;
               default:
                  // Any rating outside 1 to 5, 0 included, shows the prompt text instead.
                  caption = couponDetails().ratingPromptText();
                  break;
               }

               screen.ratingText.setValue(caption);
               // The hint view shows only while no star is chosen, that is, for rating 0.
               screen.hintView.setEnabled(rating == 0);
            }
         } else {
            TripSummary summary = (TripSummary)value;
            int kindCode = summary.kindCode;
            // The payment icon is picked from the method CollectionUtils.find returns for
            // paidItems.
            PaymentMethod method = (PaymentMethod)CollectionUtils.find(summary.paidItems);
            RatingPresenter screen = (RatingPresenter)view;
            SubjectPresenter paymentIcon = screen.paymentIcon;
            int code = MessageBuilder.resolveCode(kindCode);
            IntKey icon;
            // A non-zero code wins over the method: code 1 shows PAYMENT_FREE_BIG and any other
            // non-zero code PAYMENT_NOT_PAID_BIG.
            if(code != 0) {
               icon = code != 1 ? icons.resolveIcon("PAYMENT_NOT_PAID_BIG") : icons.resolveIcon("PAYMENT_FREE_BIG");
            } else if(method != null) {
               // Method ordinals 0, 1, 3, 5 and 6 have big icons; any other ordinal leaves the
               // icon null, and no method at all shows not paid.
               switch(method.ordinal()) {
               case 0:
                  icon = icons.resolveIcon("PAYMENT_CASH_BIG");
                  break;
               case 1:
                  icon = icons.resolveIcon("PAYMENT_CARD_BIG");
                  break;
               case 3:
                  icon = icons.resolveIcon("PAYMENT_TERMINAL_BIG");
                  break;
               case 5:
                  icon = icons.resolveIcon("PAYMENT_WALLET_BIG");
                  break;
               case 6:
                  icon = icons.resolveIcon("PAYMENT_NOT_PAID_BIG");
                  break;
               default:
                  icon = null;
                  break;
               }
            } else {
               icon = icons.resolveIcon("PAYMENT_NOT_PAID_BIG");
            }

            paymentIcon.setValue(icon);
            SwitchFunction statusMapper = new SwitchFunction(this, 24);
            RideSession session = this.rideSession;
            // The status line is formatted from the summary with SwitchFunction(this, 24), the
            // profile and the session.
            String status = RideStatusFormatter.format(summary, statusMapper, session.getProfile(), session.getSession());
            SubSimplePresenter paymentText = screen.paymentText;
            paymentText.setValue(status);
            // A null status hides the payment text instead of showing an empty line.
            paymentText.setEnabled(status != null);
         }

         return;
      }
      case 9: {
         EnumValuePair message = (PaymentMessage)msg;
         int ordinal = ((PaymentScreenEvent)message.kind).ordinal();
         BaseViewPresenter view = this.interactor;
         Object value = message.value;
         switch(ordinal) {
         case 0: {
            ViewPresenter addCardButton = ((PaymentPresenter)view).addCardButton;
            Boolean flag = (Boolean)value;
            addCardButton.enabledProperty.update(flag);
            break;
         }
         case 1: {
            List cards = (List)value;
            ((PaymentPresenter)view).cardsList.setItems(CollectionUtils.mapList(cards, new SelectorFunction(9)));
            break;
         }
         case 2: {
            boolean loading = (Boolean)value;
            BaseScreen screen = (PaymentPresenter)view;
            if(loading) {
               // The progress is the screen's bottom bar with id 1 (its label the loading title, as the
               // other progress bars'): its being shown goes on to SELECT_STORED_CARD (the screen's events).
               screen.etaController.setLabel(new StopActionHandler(strings(), 1), 1);
            } else {
               // false clears the bar's label, which ends the progress shown for ordinal 2.
               screen.etaController.clearLabel();
            }
            break;
         }
         default:
            break;
         }

         return;
      }
      case 10: {
         EnumValuePair message = (ContactsMessage)msg;
         // Only ordinal 0 is handled; each contact becomes a menu row through PresenterFactory
         // with the coupon texts, geo labels and profile.
         if(((ContactsAction)message.kind).ordinal() == 0) {
            CouponDetails texts = couponDetails();
            StopLabels labels = this.rideSession.getGeoState();
            ContactSource profile = this.rideSession.getProfile();
            List contacts = (List)message.value;
            ((MenuPresenter)this.interactor).menuList.setItems(CollectionUtils.mapList(contacts, new PresenterFactory(texts, labels, profile, 1)));
         }

         return;
      }
      case 11: {
         EnumValuePair message = (OptionsMessage)msg;
         // Any state other than SHOW_OPTIONS is ignored.
         if(message.kind == OptionsState.SHOW_OPTIONS) {
            List options = (List)message.value;
            ((OptionsPresenter)this.interactor).optionsList.setItems(CollectionUtils.mapList(options, new SelectorFunction(22)));
         }

         return;
      }
      case 12: {
         EnumValuePair message = (CouponMessage)msg;
         int ordinal = ((CouponStatus)message.kind).ordinal();
         BaseViewPresenter view = this.interactor;
         Object value = message.value;
         // Ordinal 0 (ALLOW_ACTIVATE) enables the activate button for a code not blank, 1 shows or dismisses progress, 2
         // shows the joined dialog and 3 shows an error on the code field.
         if(ordinal != 0) {
            RideSession session = this.rideSession;
            if(ordinal != 1) {
               if(ordinal != 2) {
                  if(ordinal == 3) {
                     TextFieldPresenter codeField = ((CouponFormState)view).codeField;
                     CodeActivationResult error = (CodeActivationResult)value;
                     String errorText;
                     // Error ordinals 1, 2 and 3 map to the invalid, expired and used texts; any
                     // other ordinal is logged and its toString() becomes the field's error.
                     switch(error.ordinal()) {
                     case 1:
                        errorText = couponDetails().referralCodeInvalidText();
                        break;
                     case 2:
                        errorText = couponDetails().referralCodeExpiredText();
                        break;
                     case 3:
                        errorText = couponDetails().referralCodeUsedText();
                        break;
                     default:
                        String logMessage = "Unhandled join referral error; errorStatus = ".concat(String.valueOf(error));
                        this.logger.error(logMessage);
                        errorText = error.toString();
                        break;
                     }

                     codeField.setError(errorText);
                  }
               } else {
                  RequestHost requests = ((CouponFormState)view).dialogs;
                  ActionFactory action = new ActionFactory(0);
                  String buttonText = session.getProfile().gotItText();
                  RequestAction button = new RequestAction(action, new ButtonModel(buttonText, ButtonStyle.PRIMARY));
                  // The joined dialog gets the coupon title and message and one primary button on
                  // ActionFactory(0) labelled with the profile's got-it text.
                  StringUtils.apply(couponDetails().referralJoinedTitle(), couponDetails().referralJoinedMessage(), button, requests);
               }
            } else {
               boolean loading = (Boolean)value;
               BaseScreen screen = (CouponFormState)view;
               if(loading) {
                  ScreenPresenterWithArgs dialogs = screen.dialogs;
                  ContactSource profile = session.getProfile();
                  // This progress uses variant 1 of AvailabilityClientFactory, where the trip
                  // screen uses 0.
                  dialogs.showRequest(new AvailabilityClientFactory(profile, 1), null);
               } else {
                  screen.dialogs.dismiss();
               }
            }
         } else {
            ViewPresenter activateButton = ((CouponFormState)view).activateButton;
            Boolean flag = (Boolean)value;
            // The activate button's enabled state follows the Boolean payload.
            activateButton.setEnabled(flag);
         }

         return;
      }
      default: {
         EnumValuePair message = (TipsInfoMessage)msg;
         // Any state other than SHOW_TIPS_INFO is ignored.
         if(message.kind == TipsInfoState.SHOW_TIPS_INFO) {
            TipsInfo info = (TipsInfo)message.value;
            // The tips are copied into a new ArrayList before mapping, so the mapping works on
            // that copy and not on info.tips.
            ArrayList items = CollectionUtils.mapList(new ArrayList<>(info.tips), new SwitchFunction(info, 26));
            TipsPresenter screen = (TipsPresenter)this.interactor;
            screen.tipsList.setItems(items);
            // Moves the selection to the first tip marked as selected.
            for(int index = 0; index < items.size(); index++) {
               // Flags false, true, true select index 1 and return at once; with no tip flagged,
               // setSelection is never called.
               if(((TipsItemData)items.get(index)).selected) {
                  screen.tipsList.setSelection(new CounterEvent(0, index));
                  return;
               }
            }

            return;
         }

         return;
      }
      }
   }

   /**
    * The screen model, the text source and the texts under the names ShareSettingsPresenter reads
    * them by as it binds the pickup details (kind 6) and default tip (kind 13) screens by hand.
    */
   public final BaseViewPresenter binding = this.interactor;
   /**
    * Captured once, right after super(...) returns, like binding; a later change to rideSession is
    * not seen here.
    */
   public final RideSession titles = this.rideSession;
   /** This delegate as the source of its texts (texts()), as PreorderScreen reads it for the pre-order toolbar (kind 7). */
   public final ScreenDelegate textProvider = this;
   /** The screen's views (the model built for its kind), as the trip payment screen reads them (ScreenViews, kind 0). */
   public final BaseViewPresenter views = this.interactor;
   /** The texts again, under the name the trip payment screen looks its Apple Pay label up by. */
   public final texts.TextResources texts = new texts.TextResources();

   /**
    * Each call returns a new TextResources, separate from the instance held by the texts field.
    */
   public final texts.TextResources texts() {
      return new texts.TextResources();
   }

   /** The payment methods' names, as the payment list's rows show them (PaymentMapper). */
   public final payment.PaymentLabels labels() {
      // A new PaymentLabels is built on every call, and none is kept between calls.
      return new payment.PaymentLabels();
   }
}
