/*
 * Drives four screens from one presenter, picked by the int mode: 0 is the saved-cards list over
 * CardsState, 1 the share screen over ShareScreenState, 2 the account screen over
 * AccountScreenState, and any other value the menu over MenuScreenState. createInteractor builds
 * that mode's state object, and createViewEvents turns its clicks, swipes and toggles into typed
 * actions through an EventBinder. inject applies incoming state events back onto the same object.
 * Every branch casts interactor and the event to its mode's types, so a different mode there
 * throws ClassCastException.
 */
package app.cards;

import app.checkout.ConstructorArgs;

import app.tasks.EventPredicates;

import app.request.ActionFactory;
import app.request.SimpleRequestBuilder;

import app.menu.BadgeMenuEntry;
import app.menu.BadgeMenuItem;
import app.menu.DetailMenuEntry;
import app.menu.DetailMenuItem;
import app.menu.MenuEntry;
import app.menu.MenuItemModel;
import app.menu.ItemConsumer;
import app.menu.MenuScreenState;
import app.menu.SubtitleMenuEntry;
import app.menu.SubtitleMenuItem;

import app.presenter.state.DestinationAddressMode;
import app.presenter.state.MenuStateEvent;

import app.screen3.MenuToggleEvent;

import app.widget.ImageDataWidget;
import app.widget.TextWidget;

import app.events.AccountScreenEvent;
import app.action.ContactActionType;

import app.ui.screen.ActionState;
import app.ui.screen.AppState;
import app.ui.screen.ButtonState;
import app.util.RequestHost;
import app.ui.screen.IconButtonState;
import app.ui.screen.ListState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ToggleState;
import app.ui.screen.BaseViewPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.PublishSubject;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.payment2.DeletePaymentAccountResult;

import app.state3.SavedCardEvent;
import app.state3.SavedCardAction;

import app.ui.events.CardsListAction;

import presenter.BasePresenter;
import presenter.EventMapFunction;
import presenter.BaseScreen;

import app.wiring.ServiceDependencies;
import app.wiring.EnumValuePair;

import app.share.ShareActionHandler;
import app.share.GetInTouchEmailConsumer;
import app.share.GetInTouchLinkConsumer;
import app.share.ShareScreenState;

import binding.EventBinder;

import app.common.ActionHandlers;
import app.common.ItemFunctions;

import app.settings.HintContentFactory;
import app.settings.SettingsFunctions;

import app.account.AccountFunctions;
import app.account.AccountScreenState;

import app.profile.ProfileFunctions;

import app.accountlist.RowFactories;

import app.menuitems.MenuItemFunctions;

import app.support.MenuActionHandlers;

import app.menumappers.MenuItemMappers;

import app.menuactions.MenuNavigation;

import app.menuviews.BadgeMenuEntryView;
import app.menuviews.DetailMenuEntryView;
import app.menuviews.DetailTextView;
import app.menuviews.MenuEntryView;
import app.menuviews.SubtitleMenuEntryView;
import app.menuviews.SubtitleTextView;

import app.style.TextStyle;

import app.util4.CollectionUtils;

import app.util.StringUtils;

import app.toast.ToastMessage;

import app.observers.ButtonModel;
import app.observers.ButtonStyle;

import app.action.RequestAction;

import app.contacts.ContactSource;

import app.ride.RideSession;

import app.checkout.Navigator;

import app.ui.screen.ScreenPresenterWithArgs;

import app.swipe.SwipeFilter;
import app.swipe.SwipeMapper;

import app.statechange.AccountStateEvent;
import app.statechange.AccountStateType;
import app.verification.model.ContactsEventWrapper;
import app.verification.model.ContactsEvent;

import app.checkout.ScreenMode;

import email.EmailInfo;

// One presenter class serving several screens, chosen by mode.
public final class CardsPresenter extends BasePresenter {
    /**
     * The single-argument constructor sets 1 and the other stores what it is given. inject reads
     * this field directly, while the two factory methods first refresh it through
     * ConstructorArgs.take.
     */
    public int mode;

    /**
     * Sets up the share screen. With mode 1 it puts the session store's ARROW_LEFT entry and the
     * share title on the toolbar, then a ShareActionHandler on each list: variant 0 on the primary
     * list and 1 on the secondary. Because it casts interactor to ShareScreenState and writes its
     * fields, that object must already exist once super returns.
     */
    public CardsPresenter(ServiceDependencies serviceDependencies) {
        // Mode 1 goes to ConstructorArgs.keep together with the dependencies, matching the value
        // assigned just after.
        super(ConstructorArgs.keep(1, serviceDependencies));
        this.mode = 1;
        ((ShareScreenState) this.interactor).toolbar.setValue(this.sessionStore.get("ARROW_LEFT"));
        ((ShareScreenState) this.interactor).toolbar.setTitle(this.components.strings().shareScreenTitle());
        final int i = 0;
        ((ShareScreenState) this.interactor).primaryListener.setListener(new ShareActionHandler(this, i));
        ((ShareScreenState) this.interactor).secondaryListener.setListener(new ShareActionHandler(this, 1));
    }

    @Override
    public final Observable createViewEvents() {
        // mode is refreshed before the switch. Each case must bind the same state type that
        // createInteractor built for that mode.
        mode = ConstructorArgs.take(mode);
        switch (this.mode) {
            case 0: {
                // Cards list: a toolbar click exits, the action button adds a card, and the
                // picker's swipe-demo signal is forwarded as CARDS_SWIPE_DEMO_SHOWN.
                EventBinder binder = new EventBinder(this, new ActionHandlers(1));
                CardsState state = (CardsState) this.interactor;
                binder.bindClick(state.toolbar, CardsListAction.EXIT);
                ButtonState actionButton = state.actionButton;
                CardsListAction addCard = CardsListAction.ADD_CARD;
                binder.bindClick(actionButton, addCard);
                Observable swipeDemoShown = state.cardPicker.swipeDemoShown;
                CardsListAction demoShown = CardsListAction.CARDS_SWIPE_DEMO_SHOWN;
                binder.addSource(swipeDemoShown.map(new EventMapFunction(binder, demoShown, 2)));
                PublishSubject clicks = state.cardPicker.getSelectionSubject();
                // The picker's one selection stream feeds two bindings. Rows passing
                // EventPredicates(27) become SELECT_CARD and rows passing (28) become ADD_CARD, so
                // a list selection can raise the same action as the button.
                EventPredicates selectPredicate = new EventPredicates(27);
                binder.bindStream(new ObservableFilter<>(clicks, selectPredicate), CardsListAction.SELECT_CARD, new ItemFunctions(9));
                PublishSubject addClicks = state.cardPicker.getSelectionSubject();
                EventPredicates addPredicate = new EventPredicates(28);
                binder.bindStream(new ObservableFilter<>(addClicks, addPredicate), addCard, new ItemFunctions(10));
                AppState cardPicker = state.cardPicker;
                app.state.FlagSetConsumer swipeFilter = new app.state.FlagSetConsumer(cardPicker, 0);
                // Subscribing turns the picker's swipes on (as the places list's); a swipe becomes
                // DELETE_CARD with the swiped row's card.
                binder.bindStream(cardPicker.getSwipeSubject().doOnSubscribe(swipeFilter).map(new app.state.ItemLookupFunction(cardPicker, 0)), CardsListAction.DELETE_CARD, new ItemFunctions(11));
                return binder.build();
            }
            case 1: {
                // Share screen: the toolbar gives BACK, primary list clicks give ROW_CLICKED and
                // secondary clicks give OPEN_SOCIAL_NETWORK, each mapped by its own
                // SettingsFunctions variant. Dialog results are merged in with no mapping.
                EventBinder binder = new EventBinder(this, new ActionHandlers(10));
                ShareScreenState state = (ShareScreenState) this.interactor;
                binder.bindClick(state.toolbar, ContactActionType.BACK);
                binder.bindStream(state.primaryListener.itemClicks, ContactActionType.ROW_CLICKED, new SettingsFunctions(28));
                binder.bindStream(state.secondaryListener.itemClicks, ContactActionType.OPEN_SOCIAL_NETWORK, new SettingsFunctions(29));
                binder.addSource(state.dialogs.results);
                return binder.build();
            }
            case 2: {
                // Account screen: the toolbar and the action button both raise LOGOUT_ACCOUNT.
                // Item clicks are mapped by ProfileFunctions(19) into events rather than bound to
                // one fixed action type.
                EventBinder binder = new EventBinder(this, new ActionHandlers(29));
                AccountScreenState state = (AccountScreenState) this.interactor;
                ActionState toolbar = state.toolbar;
                AccountScreenEvent logout = AccountScreenEvent.LOGOUT_ACCOUNT;
                binder.bindClick(toolbar, logout);
                binder.bindClick(state.actionButton, logout);
                binder.addSource(state.items.itemClicks.map(new ProfileFunctions(19)));
                return binder.build();
            }
            default: {
                // Menu: selections from either list raise SELECT_MENU_ITEM, with each list mapped
                // by its own MenuItemMappers variant. Changes to the toggle's value raise
                // TOGGLE_MENU.
                EventBinder binder = new EventBinder(this, new MenuActionHandlers(11));
                MenuScreenState state = (MenuScreenState) this.interactor;
                PublishSubject clicks = state.primaryItems.getSelectionSubject();
                MenuToggleEvent selectItem = MenuToggleEvent.SELECT_MENU_ITEM;
                binder.bindStream(clicks, selectItem, new MenuItemMappers(15));
                binder.bindStream(state.secondaryItems.getSelectionSubject(), selectItem, new MenuItemMappers(16));
                binder.bindValue(state.menuToggle, MenuToggleEvent.TOGGLE_MENU);
                return binder.build();
            }
        }
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        // Refreshes mode the same way as createViewEvents. Each case creates the state object and
        // its sub-states, each with its own binder function, and returns it; inject and
        // createViewEvents later cast interactor back to this type.
        mode = ConstructorArgs.take(mode);
        switch (this.mode) {
            case 0: {
                CardsState state = new CardsState(this);
                // CardsState builds its toolbar and action button in its own constructor. The
                // remaining four sub-states are assigned here, after construction and before the
                // view events read cardPicker.
                state.emptyState = new SubSimplePresenter(state, new ItemFunctions(6));
                state.cardPicker = new AppState(state, new ItemFunctions(7));
                state.cardsList = new SubSimplePresenter(state, new ItemFunctions(8));
                state.header = new SubSimplePresenter(state, new ItemFunctions(13));
                return state;
            }
            case 1: {
                // The labels use SettingsFunctions 24 and 25 and the lists 26 and 27. The mode 1
                // constructor and createViewEvents both use primaryListener and secondaryListener,
                // so both must be set here.
                ShareScreenState state = new ShareScreenState(this);
                state.errorLabel = new SubSimplePresenter(state, new SettingsFunctions(24));
                state.infoLabel = new SubSimplePresenter(state, new SettingsFunctions(25));
                state.primaryListener = new ListState(state, new SettingsFunctions(26));
                state.secondaryListener = new ListState(state, new SettingsFunctions(27));
                return state;
            }
            case 2: {
                AccountScreenState state = new AccountScreenState(this);
                state.header = new SubSimplePresenter(state, new RowFactories(29));
                state.items = new ListState(state, new AccountFunctions(0));
                return state;
            }
            default: {
                MenuScreenState state = new MenuScreenState(this);
                state.primaryItems = new AppState(state, new MenuItemFunctions(12));
                state.secondaryItems = new AppState(state, new MenuItemFunctions(13));
                // The same lists under the names the menu presenter sets their row binders by.
                state.primaryItem = state.primaryItems;
                state.secondaryItem = state.secondaryItems;
                // The toggle gets an explicit FALSE value before it is stored and bound to
                // TOGGLE_MENU.
                ToggleState toggle = new ToggleState(state, new MenuItemFunctions(14));
                toggle.setValue(Boolean.FALSE);
                state.menuToggle = toggle;
                return state;
            }
        }
    }

    @Override
    public final void inject(EnumValuePair event) {
        // Dispatches on this.mode as stored, without the take refresh, and casts the event to that
        // mode's event class. The nested ordinal tests work as a switch over the event type, and
        // unmatched ordinals do nothing.
        switch (this.mode) {
            case 0: {
                // Mode 0 ordinals: 0 sets the button's enabled state, 1 loads the card list, 2
                // resets the swipe, 3 reports a failed delete, 4 shows a result toast, 5 toggles
                // the swipe hint. Any other ordinal falls through to return.
                EnumValuePair cardsEvent = (SavedCardEvent) event;
                RideSession components = this.components;
                ContactSource strings = components.strings();
                int ordinal = ((SavedCardAction) cardsEvent.type).ordinal();
                BaseViewPresenter viewState = this.interactor;
                Object payload = cardsEvent.payload;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal == 5) {
                                        // The payload is unboxed, so ordinal 5 needs a non-null
                                        // Boolean. true shows the HintContentFactory hint on the
                                        // overlay and false clears it.
                                        boolean showDemo = (Boolean) payload;
                                        BaseScreen screen = (CardsState) viewState;
                                        if (showDemo) {
                                            screen.overlay.setLabel(new HintContentFactory(strings, 1), null);
                                        } else {
                                            screen.overlay.clearLabel();
                                        }
                                    }
                                } else {
                                    // Also unboxes, so a null payload throws here. For example,
                                    // payload false enqueues negativeResultText, and true enqueues
                                    // positiveResultText.
                                    String message = ((Boolean) payload).booleanValue() ? components.strings().positiveResultText() : components.strings().negativeResultText();
                                    ((CardsState) viewState).toasts.enqueue(new ToastMessage(message, 3), true, 3000L);
                                }
                            } else {
                                // A failed delete opens a one-button dialog with ActionFactory(0)
                                // under the OK text. CARD_HAS_ACTIVE_PAYMENTS gets its own body
                                // text; every other result, null included, gets the generic delete
                                // error.
                                DeletePaymentAccountResult result = (DeletePaymentAccountResult) payload;
                                RequestHost dialogs = ((CardsState) viewState).dialogs;
                                ActionFactory action = new ActionFactory(0);
                                String buttonText = strings.dialogOkText();
                                RequestAction button = new RequestAction(action, new ButtonModel(buttonText, ButtonStyle.PRIMARY));
                                StringUtils.showMessage(strings.deleteErrorTitle(),
                                        result == DeletePaymentAccountResult.CARD_HAS_ACTIVE_PAYMENTS ? strings.cardHasActivePaymentsText() : strings.deleteCardErrorText(),
                                        button, dialogs);
                            }
                        } else {
                            ((CardsState) viewState).cardPicker.resetSwipe();
                        }
                    } else {
                        // Each card in the payload list is mapped by ItemFunctions(12) into a
                        // picker row. cardsList is made visible only when the mapped list is
                        // empty: zero cards sets it visible, three cards hides it.
                        ArrayList items = CollectionUtils.mapList((List) payload, new ItemFunctions(12));
                        CardsState state = (CardsState) viewState;
                        state.cardPicker.updateItems(items);
                        state.cardsList.setVisible(items.isEmpty());
                    }
                } else {
                    // The Boolean payload is handed to the button's enabled value as is, with no
                    // unboxing.
                    IconButtonState actionButton = ((CardsState) viewState).actionButton;
                    Boolean enabled = (Boolean) payload;
                    actionButton.enabled.set(enabled);
                }
                return;
            }
            case 1: {
                // Mode 1 ordinals: 0 is the screen status, 1 and 2 the two lists, 5 the toolbar's
                // enabled state, 6 and 9 the link consumer with variants 0 and 1, 7 the email
                // consumer, 8 a confirmation dialog. Ordinals 3, 4 and any others reach default
                // and do nothing.
                ContactsEventWrapper shareEvent = (ContactsEventWrapper) event;
                int ordinal = ((ContactsEvent) shareEvent.type).ordinal();
                RideSession components = this.components;
                BaseViewPresenter viewState = this.interactor;
                Object payload = shareEvent.payload;
                if (ordinal != 0) {
                    ListState listState;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            switch (ordinal) {
                                case 5: {
                                    IconButtonState toolbar = ((ShareScreenState) viewState).toolbar;
                                    Boolean enabled = (Boolean) payload;
                                    toolbar.enabled.set(enabled);
                                    return;
                                }
                                case 6:
                                    // The link consumer receives the whole event, while the email
                                    // case passes only the EmailInfo payload.
                                    getView().ifPresent(new GetInTouchLinkConsumer(shareEvent, 0));
                                    return;
                                case 7: {
                                    EmailInfo link = (EmailInfo) payload;
                                    getView().ifPresent(new GetInTouchEmailConsumer(link, 0));
                                    return;
                                }
                                case 8: {
                                    ContactSource strings = components.strings();
                                    ScreenPresenterWithArgs dialogs = ((ShareScreenState) viewState).dialogs;
                                    SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                                    builder.title = strings.confirmDialogTitle();
                                    // The payload string is passed through
                                    // CollectionUtils.normalize before it goes into the message.
                                    // Confirm carries ActionFactory(15) and cancel carries
                                    // ActionFactory(0), the same factory the cards error dialog
                                    // uses for OK.
                                    builder.label = strings.confirmDialogMessage(CollectionUtils.normalize((String) payload));
                                    builder.addPrimaryAction(new ActionFactory(15), strings.confirmButtonText());
                                    builder.addSecondaryAction(new ActionFactory(0), strings.cancelButtonText());
                                    dialogs.showRequest(builder.build());
                                    return;
                                }
                                case 9:
                                    getView().ifPresent(new GetInTouchLinkConsumer(shareEvent, 1));
                                    return;
                                default:
                                    return;
                            }
                        }
                        // Ordinals 1 and 2 share the setValue call below and differ only in which
                        // list gets the payload.
                        listState = ((ShareScreenState) viewState).secondaryListener;
                    } else {
                        listState = ((ShareScreenState) viewState).primaryListener;
                    }
                    listState.setValue((List) payload);
                } else {
                    // Status by ScreenMode ordinal. 0 clears and hides the error and shows the
                    // info text. 1 shows invalidValueText and 2 shows unavailableValueText in the
                    // error label, then the info label is cleared and disabled. Any other ordinal
                    // changes nothing.
                    int status = ((ScreenMode) payload).ordinal();
                    if (status != 0) {
                        ShareScreenState state;
                        SubSimplePresenter label;
                        String text;
                        if (status != 1) {
                            if (status != 2) {
                                return;
                            }
                            state = (ShareScreenState) viewState;
                            label = state.errorLabel;
                            text = components.strings().unavailableValueText();
                        } else {
                            state = (ShareScreenState) viewState;
                            label = state.errorLabel;
                            text = components.strings().invalidValueText();
                        }
                        label.setText(text);
                        state.errorLabel.setVisible(true);
                        SubSimplePresenter info = state.infoLabel;
                        info.setText(null);
                        info.setEnabled(false);
                    } else {
                        ShareScreenState state = (ShareScreenState) viewState;
                        state.errorLabel.setText(null);
                        state.errorLabel.setVisible(false);
                        String text = components.strings().infoText();
                        SubSimplePresenter info = state.infoLabel;
                        info.setText(text);
                        info.setVisible(true);
                    }
                }
                return;
            }
            case 2: {
                EnumValuePair accountEvent = (AccountStateEvent) event;
                // Only ordinal 0 is handled; it replaces the account items with the payload list.
                // Other ordinals are ignored.
                if (((AccountStateType) accountEvent.type).ordinal() == 0) {
                    ((AccountScreenState) this.interactor).items.setValue((List) accountEvent.payload);
                }
                return;
            }
            default: {
                EnumValuePair menuEvent = (MenuStateEvent) event;
                // Ordinal 0 rebuilds both menu lists, and ordinal 1 passes the whole event to
                // MenuNavigation variant 5 through the view. Other ordinals are ignored.
                int ordinal = ((DestinationAddressMode) menuEvent.type).ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        getView().ifPresent(new MenuNavigation(menuEvent, 5));
                    }
                } else {
                    List items = (List) menuEvent.payload;
                    // The lists are created fresh on each event, so each updateItems call gets
                    // only rows from this payload.
                    LinkedList primary = new LinkedList<>();
                    LinkedList secondary = new LinkedList<>();
                    // ItemConsumer fills primary and secondary from the items in their original
                    // order before both are submitted.
                    items.forEach(new ItemConsumer(this, primary, secondary, 0));
                    MenuScreenState state = (MenuScreenState) this.interactor;
                    state.primaryItems.updateItems(primary);
                    state.secondaryItems.updateItems(secondary);
                }
                return;
            }
        }
    }

    /**
     * Fills one menu row. The icon (set through StringUtils.setIcon with the session store), the
     * indicator visibility and the title apply to every kind of row. The entry's subclass then
     * picks one extra text. The item must be the model subtype that matches the entry, or the
     * casts throw.
     */
    public void bindMenuEntry(MenuItemModel item, MenuEntry entry) {
        MenuEntryView view = (MenuEntryView) entry;
        ImageDataWidget icon = view.icon;
        String iconName = item.iconName;
        StringUtils.setIcon(this.sessionStore, iconName, icon);
        boolean showIndicator = item.showIndicator;
        view.indicator.setVisible(showIndicator);
        TextWidget titleView = view.titleView;
        titleView.setText(item.title);
        TextWidget textView;
        String text;
        // Checked in the order subtitle, badge, detail. A plain entry gets only the common fields.
        // Subtitle and badge share the final visibility line, while detail sets its own visibility
        // and returns early.
        if (entry instanceof SubtitleMenuEntry) {
            SubtitleMenuEntry subtitleEntry = (SubtitleMenuEntry) entry;
            SubtitleMenuItem subtitleItem = (SubtitleMenuItem) item;
            SubtitleTextView subtitleView = ((SubtitleMenuEntryView) subtitleEntry).subtitleView;
            textView = subtitleView;
            text = subtitleItem.subtitle;
            textView.setText(text);
            // The subtitle style is set to NORMAL on every bind, whatever the text.
            subtitleView.setStyle(TextStyle.NORMAL);
        } else {
            if (!(entry instanceof BadgeMenuEntry)) {
                if (entry instanceof DetailMenuEntry) {
                    DetailMenuEntry detailEntry = (DetailMenuEntry) entry;
                    DetailMenuItem detailItem = (DetailMenuItem) item;
                    DetailTextView detailView = ((DetailMenuEntryView) detailEntry).detailView;
                    String detail = detailItem.detail;
                    detailView.setText(detail);
                    detailView.setVisible(CollectionUtils.hasText(detail));
                }
                return;
            }
            BadgeMenuEntry badgeEntry = (BadgeMenuEntry) entry;
            BadgeMenuItem badgeItem = (BadgeMenuItem) item;
            textView = ((BadgeMenuEntryView) badgeEntry).badgeView;
            text = badgeItem.badge;
            textView.setText(text);
        }
        // Used by subtitle and badge rows: the text view is shown only when
        // CollectionUtils.hasText accepts its text.
        textView.setVisible(CollectionUtils.hasText(text));
    }

    public Navigator navigator() {
        // Looks the navigator up from components with a null argument on each call; nothing is
        // cached here.
        return this.components.navigator(null);
    }

    /** The texts the side menu's rows are titled with, in the session's language. */
    public ContactSource createNavigator() {
        return this.components.strings();
    }

    /**
     * Takes any mode, hands it to ConstructorArgs.keep and then stores it. Unlike the mode 1
     * constructor, it configures nothing on the state afterwards.
     */
    public CardsPresenter(ServiceDependencies serviceDependencies, int mode) {
        super(ConstructorArgs.keep(mode, serviceDependencies));
        this.mode = mode;
    }
}
