/*
 * Produces one value on demand from an owner and an argument, choosing the construction by a kind
 * number. Most kinds build a screen or controller in a ViewContext taken from the owner, hand it
 * the argument as its data, and set its transition to slide up from the bottom or in from left to
 * right. Kind 19 instead filters pickup stop points out of region data, kind 1 compares a key, and
 * kind 0 and the default build labels from the ride session. Kinds 13 to 15 also store the built
 * object back on the owner, so each call replaces the one stored before.
 */
package app.items;

import app.checkout.Navigator;
import app.checkout.ContactPresenter;
import app.checkout.ContentScreen;
import app.checkout.SendController;
import app.checkout.PickerScreen;
import app.checkout.ScreenMode;
import app.payment.threeds.ThreeDsPresenter;
import app.payment.transaction.TransactionPresenter;

import app.factory.CheckoutInteractor;
import app.navigation.ControllerLauncher;

import app.booking2.DropoffEditPresenter;
import app.booking2.PreorderScreen;
import app.booking2.PaymentPresenter;
import app.booking2.ReferralPresenter;
import app.booking2.UserInfoPresenter;

import app.preorder.PreorderClock;

import app.login.verification.SmsCodeOnLoginController;
import app.login.verification.PhoneStep;
import app.login.verification.SignupPresenter;
import app.login.verification.SmsCodeStep;
import app.login.verification.SignInStep;
import app.checkout.SignInStatusController;
import app.authentication.ConnectionState;

import app.notify.ViewContext;

import app.core2.GeoMatcher;

import app.documents.DocumentImage;

import app.logging.Logger;

import app.observers.TransitionType;

import app.payment.model.PaymentOperation;
import app.payment.threeds.Card3DSecureScreen;

import app.state3.UrlAction;

import app.util4.CollectionUtils;

import app.verification.model.ImageViewEvent;

import app.push4.WebRequestValue;

import app.ride.RideSession;

import app.format.NumberFormatter;
import app.format.UnitLabels;

import app.payment3.BrandContact;
import app.payment3.StopPoint;
import app.payment3.StopType;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.payment3.WorkingZone;
import app.payment3.UnitSystem;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.AccountInfo;
import app.payment3.FeedbackCategory;

import app.messages.CompanyServiceInfo;
import app.messages.RegionInfoResponse;

import app.actions.ClickAction;
import app.binding.BindingController;
import app.callbacks.screen.ScreenCallback;
import app.header.HeaderController;
import app.header.back.BackHeaderBinding;
import app.header.back.BackHeaderController;
import app.header.binding.HeaderBinding;
import app.presentation.ActionBinder;
import app.picker.PickerItems;
import app.pickup.PickupPointFinder;
import app.pickup.log.PickupLog;
import app.stop.StopInfo;
import app.stops.StopLabels;
import app.feed.ListItem;
import app.contacts.ContactSource;
import app.payment.Receipt;
import app.compare.ArgsCombiner;
import app.values.ValueUtils;
import app.phone.CodeRepository;
import app.wiring.ServiceDependencies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public final class SwitchSupplier implements Supplier {
    /**
     * Selects the branch of get; 0 to 20 have cases, and any other value builds UnitLabels.
     */
    public final int kind;
    /**
     * Source of the context or state for the chosen kind, cast to the type that kind expects;
     * kinds 3 and 4 ignore it and take their dependencies from the argument.
     */
    public final Object owner;
    /**
     * Data handed to the built object, cast per kind, so a value of the wrong type throws
     * ClassCastException at the cast.
     */
    public final Object argument;

    public SwitchSupplier(final int kind, final Object owner, final Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Both transitions are read once before the switch because many kinds assign one of them
        // after construction.
        TransitionType toBottom = TransitionType.TO_BOTTOM;
        TransitionType leftToRight = TransitionType.LEFT_TO_RIGHT;
        Object param = this.argument;
        Object holder = this.owner;
        switch (this.kind) {
            default: {
                RideSession session = (RideSession) holder;
                ContactSource strings = session.strings();
                NumberFormatter numberFormatter = session.numberFormatter();
                // Labels for the argument's unit system, built with the session's strings and
                // number formatter.
                UnitSystem unitSystem = (UnitSystem) param;
                return new UnitLabels(unitSystem, strings, numberFormatter);
            }
            case 20: {
                ViewContext context = ((CheckoutInteractor) holder).context;
                // Content screen in mode 1 carrying the web request under POST_URL, with
                // ArgsCombiner(28) as its event factory; kind 17 builds the same screen type in
                // mode 0 for an image.
                Navigator screen = new ContentScreen(context, 1);
                screen.eventFactory = new ArgsCombiner(28);
                screen.put(UrlAction.POST_URL, (WebRequestValue) param);
                screen.transition = toBottom;
                return screen;
            }
            case 19: {
                PickupPointFinder finder = (PickupPointFinder) holder;
                Logger logger = PickupLog.logger;
                Set zoneIds = (Set) param;
                Set result;
                // A null or empty set of zone ids, missing region info or an unknown position all
                // fall through to the empty-set result at the end.
                if (!CollectionUtils.isEmpty(zoneIds)) {
                    RegionInfoResponse regionInfo = finder.regionInfo;
                    if (regionInfo != null) {
                        Point2 position = finder.position;
                        if (position != null) {
                            StopType pickup = StopType.PICKUP;
                            HashSet pickupPoints = new HashSet<>();
                            result = pickupPoints;
                            // Walks every company service and then every working zone, using
                            // orEmpty so null lists count as empty.
                            Iterator iterator = CollectionUtils.orEmpty(regionInfo.companyServiceInfos).iterator();
                            while (iterator.hasNext()) {
                                for (WorkingZone zone : (List<WorkingZone>) CollectionUtils.orEmpty(((CompanyServiceInfo) iterator.next()).workingZones)) {
                                    // A zone counts only when its id was requested and the
                                    // position lies inside it; with ids {A}, a position inside
                                    // zones A and B collects stops from A only.
                                    if (zoneIds.contains(zone.workingZoneId) && GeoMatcher.isInsideZone(position, zone)) {
                                        for (StopPoint stopPoint : (List<StopPoint>) CollectionUtils.orEmpty(zone.stopPoints)) {
                                            ArrayList types = stopPoint.type;
                                            // Stops with no type list, or whose list lacks PICKUP,
                                            // are skipped; the HashSet adds a stop point reached
                                            // through two zones only once when it equals one
                                            // already added.
                                            if (types != null && types.contains(pickup)) {
                                                pickupPoints.add(stopPoint);
                                            }
                                        }
                                    }
                                }
                            }
                            // This path can also return an empty set when no zone matches, and the
                            // set is a mutable HashSet, unlike the immutable Collections.emptySet
                            // fallback.
                            return result;
                        }
                    }
                }
                result = Collections.emptySet();
                return result;
            }
            case 18: {
                ScreenMode mode = ScreenMode.LEGAL;
                ViewContext context = ((ControllerLauncher) holder).host;
                BrandContact contact = (BrandContact) param;
                // Contact screen in LEGAL mode; kind 6 builds the same presenter in GET_IN_TOUCH
                // mode from a checkout context.
                Navigator screen = new ContactPresenter(context, mode, contact);
                screen.transition = leftToRight;
                return screen;
            }
            case 17: {
                ViewContext context = ((ControllerLauncher) holder).host;
                Navigator screen = new ContentScreen(context, 0);
                screen.eventFactory = new ActionBinder(18);
                // Shows the document image under SHOW_IMAGE, with ActionBinder(18) as its event
                // factory, sliding in from the bottom.
                screen.put(ImageViewEvent.SHOW_IMAGE, (DocumentImage) param);
                screen.transition = toBottom;
                return screen;
            }
            case 16: {
                ViewContext context = ((ControllerLauncher) holder).host;
                FeedbackCategory details = (FeedbackCategory) param;
                // Feedback sending screen for the chosen category, sliding from left to right.
                Navigator screen = new SendController(context, details);
                screen.transition = leftToRight;
                return screen;
            }
            case 15: {
                // The sign-in step asks under this kind too: its status page for the state, kept as its task.
                if (holder instanceof SignInStep) {
                    SignInStep signIn = (SignInStep) holder;
                    // A new status controller replaces any earlier signInTask on each call, and
                    // the connection state is shown on it before it is returned.
                    signIn.signInTask = new SignInStatusController(signIn.host.registry, signIn.signInAction);
                    signIn.signInTask.showStatus((ConnectionState) param);
                    return signIn.signInTask;
                }
                SmsCodeStep step = (SmsCodeStep) holder;
                CodeRepository codes = step.codes;
                ViewContext context = step.flow.context;
                // Builds the code picker, stores it on the step, gives it the step's shared
                // selection, then loads the argument's items.
                PickerScreen picker = new PickerScreen(context, codes);
                step.picker = picker;
                picker.selection = step.selection;
                picker.setItems((PickerItems) param);
                return step.picker;
            }
            case 14: {
                PhoneStep step = (PhoneStep) holder;
                ViewContext context = step.flow.context;
                CodeRepository countries = step.countries;
                PickerScreen picker = new PickerScreen(context, countries);
                step.picker = picker;
                // Same pattern as the SMS code picker, but the selection comes from the phone form
                // and the repository is the step's countries.
                picker.selection = step.form.selection;
                picker.setItems((PickerItems) param);
                return step.picker;
            }
            case 13: {
                SignupPresenter flow = (SignupPresenter) holder;
                ViewContext context = flow.registry;
                AuthenticationPasswordResponse response = (AuthenticationPasswordResponse) param;
                // The new SMS code step becomes the flow's activeStep and is also the value
                // returned.
                return flow.activeStep = new SmsCodeOnLoginController(flow, context, response);
            }
            case 12: {
                ViewContext context = ((CheckoutInteractor) holder).context;
                PaymentOperation operation = (PaymentOperation) param;
                // Detail screen for one payment operation, sliding from left to right.
                Navigator screen = new TransactionPresenter(context, operation);
                screen.transition = leftToRight;
                return screen;
            }
            case 11: {
                ViewContext context = ((CheckoutInteractor) holder).context;
                // The taxi options screen of the order summary's CHOOSE_OPTIONS, over the order's options (OrderPresenter).
                return new app.booking2.TaxiOptionsPresenter(context, (app.taxi.form.FormStateValidator) param);
            }
            case 10: {
                ViewContext context = ((CheckoutInteractor) holder).context;
                ReferralPresenter presenter = new ReferralPresenter(context);
                // The argument string is stored as the pending code; unlike most kinds, no
                // transition is set.
                presenter.pendingCode = (String) param;
                return presenter;
            }
            case 9: {
                ControllerLauncher factory = (CheckoutInteractor) holder;
                Receipt summary = (Receipt) param;
                // The receipt's raw id is wrapped with EntityId.of and passed along with the whole
                // receipt.
                EntityId id = EntityId.of(summary.id);
                ViewContext context = factory.host;
                Navigator screen = new PaymentPresenter(context, true, id, summary);
                screen.transition = leftToRight;
                return screen;
            }
            case 8: {
                ControllerLauncher factory = (CheckoutInteractor) holder;
                StopInfo stop = (StopInfo) param;
                Waypoint waypoint = stop.waypoint;
                ViewContext context = factory.host;
                // Edit screen for the stop's waypoint, prefilled with the stop's title and
                // subtitle as place name and place address.
                DropoffEditPresenter note = new DropoffEditPresenter(context, waypoint, false);
                note.placeName = stop.title;
                note.placeAddress = stop.subtitle;
                Address2 address = note.stop.address;
                // The comment takes the premise of the presenter's own stop address, and stays
                // null when that stop has no address.
                note.comment = address != null ? address.premise : null;
                note.transition = toBottom;
                return note;
            }
            case 7: {
                TransitionType bottom = TransitionType.TO_BOTTOM;
                ViewContext context = ((CheckoutInteractor) holder).context;
                AccountInfo details = (AccountInfo) param;
                // Account details screen that uses the bottom transition for both of its
                // transition arguments.
                return new UserInfoPresenter(context, details, true, true, bottom, bottom, true);
            }
            case 6: {
                ScreenMode mode = ScreenMode.GET_IN_TOUCH;
                ViewContext context = ((CheckoutInteractor) holder).context;
                BrandContact contact = (BrandContact) param;
                Navigator screen = new ContactPresenter(context, mode, contact);
                screen.transition = leftToRight;
                return screen;
            }
            case 5: {
                ScreenCallback callback = new ScreenCallback(7);
                ViewContext context = ((CheckoutInteractor) holder).context;
                PreorderClock request = (PreorderClock) param;
                // Preorder screen for the given clock, with ScreenCallback(7) as its callback.
                Navigator screen = new PreorderScreen(context, request, callback);
                screen.transition = leftToRight;
                return screen;
            }
            case 4: {
                ServiceDependencies context = (ServiceDependencies) param;
                // Header built from the dependencies in the argument; the owner is not used.
                HeaderController controller = new HeaderController(context, 2);
                HeaderBinding binding = (HeaderBinding) controller.binding;
                // Hides the icon, fills the title and hint from the session strings, and wires the
                // button to a ClickAction that holds this controller.
                binding.icon.setVisible(false);
                RideSession session = controller.session;
                String title = session.strings().headerTitle();
                binding.title.setValue(title);
                String hint = session.strings().hintText();
                binding.subtitle.setValue(hint);
                ClickAction action = new ClickAction(controller);
                binding.button.setListener(action);
                return controller;
            }
            case 3: {
                ServiceDependencies context = (ServiceDependencies) param;
                BindingController controller = new BackHeaderController(context);
                BackHeaderBinding binding = (BackHeaderBinding) controller.binding;
                // Back header with the ARROW_LEFT icon, title and subtitle taken from the session
                // strings, and ClickAction(10) on its button.
                binding.icon.setValue(controller.icons.get("ARROW_LEFT"));
                RideSession session = controller.session;
                String title = session.strings().headerTitle();
                binding.title.setValue(title);
                String subtitle = session.strings().headerSubtitle();
                binding.subtitle.setValue(subtitle);
                ClickAction action = new ClickAction(10);
                binding.button.setListener(action);
                return controller;
            }
            case 2: {
                ThreeDsPresenter presenter = (ThreeDsPresenter) holder;
                ViewContext context = (ViewContext) param;
                // 3-D Secure screen bound to the owning presenter in the given context.
                return new Card3DSecureScreen(context, presenter);
            }
            case 1: {
                // Boolean result: true only when the item's lazily computed key equals the
                // argument string character for character.
                return ((String) ((ListItem) holder).keyLazy.get()).equals((String) param);
            }
            case 0: {
                StopLabels labels = ((WalletSelectionPresenter) holder).session.getGeoState();
                Receipt summary = (Receipt) param;
                // Describes the receipt's kind together with its details, converted to text by
                // ValueUtils, using the session's geo labels.
                return labels.describe(summary.kind, ValueUtils.toText(summary.details));
            }
        }
    }
}
