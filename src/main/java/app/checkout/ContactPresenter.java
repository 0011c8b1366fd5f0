/*
 * Drives the contact screen. It builds a list of ContactItem rows from the brand's links, phone
 * and email, and sends only their kinds to the view. When the user acts, it maps the action back
 * to a row by index and opens a URL, asks to confirm a call, composes an email, or launches a
 * follow-up screen. The mode, chosen at construction, decides which rows exist and whether the
 * back button and powered-by notice appear. createFlow must run before an email action, because
 * the email body reads the geocoding state it sets up.
 */
package app.checkout;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;
import app.action.ContactAction;
import app.action.ContactActionType;
import app.cards.CardsPresenter;
import app.contacts.ContactSource;
import app.notify.ViewContext;
import app.events2.CallbackHolder;
import checks.Checks;
import app.injection.AppComponent;
import app.items.SwitchSupplier;
import app.location.GeocodingState;
import app.message.MessageBuilder;
import app.navigation.ControllerLauncher;
import app.navigation.ScreenNavigator;
import app.patterns.EmailPatterns;
import app.payment3.AccountInfo;
import app.payment3.Address2;
import app.payment3.BrandContact;
import app.payment3.EntityId;
import app.presentation.ActionBinder;
import app.trips.Session;
import app.util4.CollectionUtils;
import app.verification.model.ContactsEvent;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import email.EmailInfo;
import app.provider.SystemEventType;



public class ContactPresenter extends BasePresenter
{
    /**
     * Fixed for the presenter's lifetime; rebuildContacts and the constructor's flags branch on
     * it.
     */
    public final ScreenMode mode;
    public final BrandContact appInfo;
    public final ControllerLauncher repository;
    /**
     * The position of each row is the index the view sends back with an item tap, so this list and
     * the SHOW_ITEMS payload must stay in the same order.
     */
    public ArrayList contacts;
    /**
     * Set when a call is requested and cleared once the call is confirmed. A confirmation must
     * follow a request, because it reads this row's label.
     */
    public ContactItem pendingCall;
    /**
     * Created in createFlow; its delegate's last geocoding result supplies the country and city
     * for the email body.
     */
    public CallbackHolder emailComposer;
    public CardsPresenter callView;

    public ContactPresenter(ViewContext viewContext, ScreenMode screenMode, BrandContact brandContact) {
        super(viewContext);
        this.mode = screenMode;
        this.appInfo = brandContact;
        this.repository = new ControllerLauncher(this.controllerRegistry, viewContext, this.processor.platformHost);
        this.eventFactory = new ActionBinder(16);
        sendEvent(ContactsEvent.SET_MODE, screenMode);
        // The back button is hidden only in APP_DISABLED mode.
        boolean showBackButton = screenMode != ScreenMode.APP_DISABLED;
        sendEvent(ContactsEvent.SHOW_BACK_BUTTON, Boolean.valueOf(showBackButton));
        ContactsEvent contactsEvent = ContactsEvent.HIDE_POWERED_BY;
        // showPoweredBy is unboxed, so a null value throws here, but only when the mode is not
        // LEGAL, because the mode is tested first.
        if (screenMode != ScreenMode.LEGAL && brandContact.showPoweredBy.booleanValue()) {
            contactsEvent = ContactsEvent.SHOW_POWERED_BY;
        }
        postEvent(contactsEvent);
        // Builds the initial rows so the view has items before any locale change.
        rebuildContacts();
    }

    @Override
    public final void onStateChanged(SystemEventType configChange) {
        // On a locale change the rows are rebuilt and sent again so the view can redraw them;
        // other system events are ignored.
        if (configChange == SystemEventType.LOCALE) {
            rebuildContacts();
        }
    }

    /**
     * Replaces the list each time. LEGAL mode yields up to three link rows and sends no socials.
     * Other modes add support, portal, phone and email rows, plus an optional LEGAL row. Example:
     * GET_IN_TOUCH with only a phone and a terms URL gives rows [CALL with code 2, LEGAL with code
     * 4], and SHOW_ITEMS receives [CALL, LEGAL].
     */
    public final void rebuildContacts() {
        this.contacts = new ArrayList(3);
        ScreenMode legalMode = ScreenMode.LEGAL;
        ScreenMode currentMode = this.mode;
        BrandContact brandContact = this.appInfo;
        if (currentMode == legalMode) {
            if (CollectionUtils.hasText(brandContact.termsUrl)) {
                this.contacts.add(new ContactItem(brandContact.termsUrl, 1, ContactType.TERMS));
            }
            if (CollectionUtils.hasText(brandContact.copyrightUrl)) {
                this.contacts.add(new ContactItem(brandContact.copyrightUrl, 1, ContactType.COPYRIGHT));
            }
            if (CollectionUtils.hasText(brandContact.privacyUrl)) {
                this.contacts.add(new ContactItem(brandContact.privacyUrl, 1, ContactType.PRIVACY_POLICY));
            }
        } else {
            if (CollectionUtils.hasText(brandContact.customerSupportLink)) {
                this.contacts.add(new ContactItem(brandContact.customerSupportLink, 1, ContactType.SUPPORT));
            }
            // Customer and driver support both map to SUPPORT, so the view can tell them apart
            // only by position.
            if (CollectionUtils.hasText(brandContact.driverSupportLink)) {
                this.contacts.add(new ContactItem(brandContact.driverSupportLink, 1, ContactType.SUPPORT));
            }
            if (CollectionUtils.hasText(brandContact.driverPortalLink)) {
                this.contacts.add(new ContactItem(brandContact.driverPortalLink, 1, ContactType.DRIVER_PORTAL));
            }
            if (CollectionUtils.hasText(brandContact.contactPhone)) {
                this.contacts.add(new ContactItem(brandContact.contactPhone, 2, ContactType.CALL));
            }
            if (CollectionUtils.hasText(brandContact.contactEmail)) {
                this.contacts.add(new ContactItem(brandContact.contactEmail, 3, ContactType.EMAIL));
            }
            // The LEGAL row appears only in GET_IN_TOUCH mode and only if at least one legal URL
            // exists. Its label is null because code 4 launches a screen instead of using text.
            if (this.mode == ScreenMode.GET_IN_TOUCH && (CollectionUtils.hasText(brandContact.termsUrl) || CollectionUtils.hasText(brandContact.copyrightUrl) || CollectionUtils.hasText(brandContact.privacyUrl))) {
                this.contacts.add(new ContactItem(null, 4, ContactType.LEGAL));
            }
            // Social networks are kept in a fixed order, and the list is sent even when empty so
            // the view can clear them.
            ArrayList socials = new ArrayList(3);
            if (CollectionUtils.hasText(brandContact.facebookUrl)) {
                socials.add(SocialNetwork.FACEBOOK);
            }
            if (CollectionUtils.hasText(brandContact.twitterUrl)) {
                socials.add(SocialNetwork.TWITTER);
            }
            if (CollectionUtils.hasText(brandContact.instagramUrl)) {
                socials.add(SocialNetwork.INSTAGRAM);
            }
            if (CollectionUtils.hasText(brandContact.vkUrl)) {
                socials.add(SocialNetwork.VK);
            }
            sendEvent(ContactsEvent.SHOW_SOCIALS, socials);
        }
        // Only kinds reach the view, and labels stay here so a tap index can find them.
        ArrayList kinds = new ArrayList(this.contacts.size());
        Iterator it = this.contacts.iterator();
        while (it.hasNext()) {
            kinds.add(((ContactItem) it.next()).kind);
        }
        sendEvent(ContactsEvent.SHOW_ITEMS, kinds);
    }

    /**
     * Reads the service dependencies through the component's errorReporter and fails fast via
     * checkNotNull if they are missing. It keeps the created CardsPresenter and a CallbackHolder
     * over the current geocoding state for later email actions.
     */
    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies serviceDependencies) {
        AppComponent component = session().component;
        ServiceDependencies dependencies = ((AppComponent) component.errorReporter).dependencies();
        Checks.checkNotNull(dependencies);
        CardsPresenter cardsPresenter = new CardsPresenter(dependencies);
        this.callView = cardsPresenter;
        this.emailComposer = new CallbackHolder((GeocodingState) component.settingsStore.get());
        return cardsPresenter;
    }

    /**
     * Dispatches on the action type's ordinal. 0 goes back, 1 is a row tap carrying an Integer
     * index, 2 confirms the pending call, 3 is a social tap carrying a SocialNetwork, and 4 opens
     * a fixed URL. Any other ordinal does nothing.
     */
    @Override
    public final void onStateEvent(EnumValueBase enumValueBase) {
        ContactAction contactAction = (ContactAction) enumValueBase;
        int ordinal = ((ContactActionType) contactAction.type).ordinal();
        if (ordinal != 0) {
            String url = null;
            ContactsEvent contactsEvent = ContactsEvent.OPEN_URL;
            BrandContact brandContact = this.appInfo;
            Object value = contactAction.value;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            sendEvent(contactsEvent, "https://platform.example");
                        }
                    } else {
                        // A network whose brand URL is null leaves url null, and nothing is sent.
                        switch ((SocialNetwork) value) {
                            case FACEBOOK:
                                url = brandContact.facebookUrl;
                                break;
                            case TWITTER:
                                url = brandContact.twitterUrl;
                                break;
                            case INSTAGRAM:
                                url = brandContact.instagramUrl;
                                break;
                            case VK:
                                url = brandContact.vkUrl;
                                break;
                        }
                        if (url != null) {
                            sendEvent(contactsEvent, url);
                        }
                    }
                } else {
                    sendEvent(ContactsEvent.CALL, this.pendingCall.label);
                    this.pendingCall = null;
                }
            } else {
                // The value indexes contacts; an index outside the current list throws.
                final ContactItem contactItem = (ContactItem) this.contacts.get(((Integer) value).intValue());
                // The 1-based action code is shifted to 0-based. Example: a CALL row has code 2,
                // so actionKind is 1; the row is stored as pendingCall and confirmation is
                // requested, and the dial itself only happens on ordinal 2.
                int actionKind = contactItem.actionType - 1;
                String label = contactItem.label;
                if (actionKind == 0) {
                    sendEvent(contactsEvent, label);
                } else if (actionKind == 1) {
                    this.pendingCall = contactItem;
                    sendEvent(ContactsEvent.REQUEST_CONFIRM_CALL, label);
                } else if (actionKind == 2) {
                    Session session = session();
                    AccountInfo accountInfo = session.account;
                    ContactSource contactSource = this.contactSourceProvider.get();
                    // touches the email patterns before the body is built
                    Pattern emailPattern = EmailPatterns.pattern;
                    // With an account, the subject carries the user's name and phone; otherwise
                    // the default subject is used.
                    String subject = accountInfo != null ? contactSource.emailSubject(accountInfo.fullName, accountInfo.phone) : contactSource.defaultEmailSubject();
                    EntityId profileId = session.profileId;
                    EntityId companyId = session.companyId;
                    Address2 address = ((GeocodingState) this.emailComposer.delegate).lastResult;
                    // With no geocoding result, both location arguments are null, since url is
                    // still null on this path.
                    String body = EmailPatterns.buildBody(accountInfo, profileId, companyId, address != null ? address.countryCode : null, address != null ? address.city : url);
                    sendEvent(ContactsEvent.SEND_EMAIL, new EmailInfo(label, subject, body));
                } else if (actionKind == 3) {
                    final ControllerLauncher controllerLauncher = this.repository;
                    // Launches a controller for the brand, and its subscription is added to this
                    // presenter's subscriptions.
                    Disposable[] disposables = {controllerLauncher.runController(this, new SwitchSupplier(18, controllerLauncher, brandContact), new ScreenNavigator(controllerLauncher, 3)).subscribe()};
                    this.subscriptions.addAll(disposables);
                }
            }
        } else {
            goBack();
        }
    }
}
