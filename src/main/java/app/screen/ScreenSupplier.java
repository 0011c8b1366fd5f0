/*
 * A single Supplier whose kind selects which of many unrelated values to build from source. Each
 * case casts source to the type that case expects, so a kind paired with the wrong source throws
 * ClassCastException on get(). Several kinds also write the object they build back onto the source
 * (12, 15, 16, 20), so calling get() changes source state. Some kinds fetch presenters from the
 * source's component and attach the source to them. Kind 27 creates kind 28 suppliers itself to
 * build missing item payloads.
 */
package app.screen;

import app.items.SwitchFunction;
import app.items.WalletSelectionPresenter;
import app.checkout.BasePresenter;
import app.checkout.AppUpdateController;
import app.checkout.CompanyPickerController;
import app.checkout.CountryCodePresenter;
import app.checkout.LocationPermissionPresenter;
import app.checkout.Navigator;
import app.checkout.SignInStatusController;
import app.login.verification.AppDisabledState;
import app.login.verification.ConditionalStep;
import app.login.verification.FirstSignInStep;
import app.login.verification.FlowStep;
import app.login.verification.FlowStepBase;
import app.login.verification.ScheduledAction;
import app.login.verification.SelectionScreen;
import app.login.verification.SignupPresenter;
import app.login.verification.VerificationPresenter;
import app.login.verification.WaitLocationForSignUpStep;
import app.dialog2.DialogAction;
import app.presentation.ActionBinder;
import app.payment2.Currency2;
import app.verification.model.ErrorInfo;
import app.verification.model.OperationsEvent;
import app.messaging.queue.MessageSender;
import app.payment3.AccountInfo;
import app.payment3.BrandContact;
import app.payment3.EntityId;
import app.payment3.ProfilesAndCompanies;
import app.observers.TransitionNavigator;
import app.observers.TransitionType;
import app.screen3.WalletEvent;
import app.screen3.WalletEventWrapper;
import app.logging.Logger;
import app.booking2.UserInfoPresenter;
import app.session2.ConnectionHandler;
import app.util4.CollectionUtils;
import app.data.ItemBundle;
import app.data.ItemGroup;
import app.doh.ByteMatrixKey;
import app.doh.DohUrlBase;
import app.core2.TaggedWrapper;
import app.crypto.Utf8BytesTransform;
import app.map.style.RouteMapPresenter;
import app.map.style.TransferRoutePresenter;
import app.instrument.PaymentDependencies;
import app.notifications.TopUpFeature;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.payment.GatewayRegistry;
import app.wiring.ServiceDependencies;
import app.trip.OrderMappingFunction;
import library.version.ExecutorHolder;
import payment.flow.PaymentPresenter;
import presenter.Presenter;
import app.notify.ViewContext;
import app.results.ResultHolder;
import app.cipher.CipherStrategies;
import javax.inject.Provider;

import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public final class ScreenSupplier implements Supplier {

   /**
    * Selects the case in get(); 0 to 28 each have a case, and any other value reaches the
    * ResultHolder default.
    */
   public final int kind;
   public final Object source;


   public ScreenSupplier(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public ScreenSupplier(Navigator presenter, ServiceDependencies dependencies, int kind) {
      this.kind = kind;
      this.source = presenter;
   }


   @Override
   public final Object get() {
      // Each call rebuilds its result; nothing is stored on this object.
      switch(this.kind) {
      case 0:
         return ((ScreenServices)this.source).store.get().serviceNoticeText();
      case 1:
         // The notice the wallet selection shows once a payment in a wallet app went through.
         return ((WalletSelectionPresenter)this.source).paymentStrings().paymentSucceeded();
      case 2: {
         // Kinds 2 and 3 pair a WalletEvent with its argument: the currency itself, or the
         // merchant read from the gateway registry.
         WalletEvent event = WalletEvent.SELECT_CURRENCY;
         Currency2 currency = (Currency2)this.source;
         return new WalletEventWrapper(event, currency);
      }
      case 3: {
         WalletEvent event = WalletEvent.SELECT_MERCHANT;
         EntityId merchant = ((GatewayRegistry)this.source).merchant;
         return new WalletEventWrapper(event, merchant);
      }
      case 4: {
         MessageSender sender = (MessageSender)this.source;
         // getClass() acts as a null check on the sender before its fields are read.
         sender.getClass();
         ObservableEmpty empty = (ObservableEmpty) ObservableEmpty.INSTANCE;
         // The ConnectionHandler gets the sender's listener list and logger, an empty observable,
         // and a kind-19 SwitchFunction bound to the sender.
         SwitchFunction function = new SwitchFunction(sender, 19);
         Logger logger = sender.logger;
         List listeners = sender.listeners;
         return new ConnectionHandler(listeners, empty, function, logger);
      }
      case 5: {
         // Kinds 5 and 7 are identical: both fetch the checkout presenter from an
         // AppUpdateController's component.
         Provider checkoutProvider = (Provider)((AppUpdateController)this.source).component.presenters.checkoutProvider;
         return (Presenter)checkoutProvider.get();
      }
      case 6: {
         Supplier supplier = (Supplier)this.source;
         // get() is called twice, once for the type test and once for the result. The returned
         // object is therefore the second call's value, and null when the first value is not a
         // TransitionNavigator.
         return supplier.get() instanceof TransitionNavigator ? (TransitionNavigator)supplier.get() : null;
      }
      case 7: {
         Provider checkoutProvider = (Provider)((AppUpdateController)this.source).component.presenters.checkoutProvider;
         return (Presenter)checkoutProvider.get();
      }
      case 8: {
         Provider countryCodeProvider = (Provider)((CountryCodePresenter)this.source).component.presenters.countryCodeProvider;
         return (Presenter)countryCodeProvider.get();
      }
      case 9: {
         Provider checkoutProvider = (Provider)((SignInStatusController)this.source).component.presenters.checkoutProvider;
         return (Presenter)checkoutProvider.get();
      }
      case 10: {
         Navigator userInfo = (UserInfoPresenter)this.source;
         Provider userInfoProvider = (Provider)userInfo.component.presenters.userInfoProvider;
         Presenter presenter = (Presenter)userInfoProvider.get();
         // The presenter is attached to the source before it is returned, as kind 18 also does.
         presenter.attach(userInfo);
         return presenter;
      }
      case 11: {
         Provider signupProvider = (Provider)((SignupPresenter)this.source).component.presenters.signupProvider;
         return (Presenter)signupProvider.get();
      }
      case 12: {
         FlowStep step = (FlowStep)this.source;
         PassengerAddCreditCardController host = step.host;
         SignupPresenter signup = new SignupPresenter(host);
         // The new SignupPresenter is recorded as the step's parentHost before it is returned.
         step.parentHost = signup;
         return signup;
      }
      case 13: {
         FlowStepBase step = (ConditionalStep)this.source;
         step.getClass();
         ScheduledAction action = new ScheduledAction(step, 2);
         PassengerAddCreditCardController host = step.host;
         ProfilesAndCompanies profiles = step.getPhoneSession().profile;
         // The loading flag is copied once here as a primitive, so later changes to
         // host.loadingStep.enabled do not reach the controller.
         boolean loading = host.loadingStep.enabled;
         ViewContext context = host.registry;
         return new CompanyPickerController(context, profiles, loading, action);
      }
      case 14: {
         ViewContext context = ((ConditionalStep)this.source).host.registry;
         Navigator screen = new AppUpdateController(context, 0);
         // eventFactory is assigned before any action is sent.
         screen.eventFactory = new ActionBinder(19);
         OperationsEvent textsCommand = OperationsEvent.SET_TEXTS;
         String text = screen.localization.get().demoText();
         // The demo screen puts its text in ErrorInfo's third slot (code 2). Kind 15 puts its
         // progress text in the second slot (code 1).
         screen.sendActionWithPayload(textsCommand, new ErrorInfo(2, null, text));
         screen.sendAction(OperationsEvent.SHOW_DEMO_IMAGE);
         // The update-available switch is hidden, and the only operation offered is a single OK.
         screen.sendActionWithPayload(OperationsEvent.SHOW_UPDATE_AVAILABLE_SWITCH, Boolean.FALSE);
         screen.sendActionWithPayload(OperationsEvent.SHOW_OPERATIONS, Collections.singletonList(DialogAction.OK));
         return screen;
      }
      case 15: {
         FirstSignInStep step = (FirstSignInStep)this.source;
         ViewContext context = step.host.context;
         AppUpdateController screen = new AppUpdateController(context, 1);
         screen.eventFactory = new ActionBinder(19);
         screen.sendActionWithPayload(OperationsEvent.SHOW_PROGRESS, Boolean.TRUE);
         OperationsEvent textsCommand = OperationsEvent.SET_TEXTS;
         String text = screen.localization.get().progressText();
         screen.sendActionWithPayload(textsCommand, new ErrorInfo(1, text, null));
         screen.sendActionWithPayload(OperationsEvent.SHOW_UPDATE_AVAILABLE_SWITCH, Boolean.FALSE);
         // The progress screen is stored on the step as signInFlow as well as returned.
         step.signInFlow = screen;
         return screen;
      }
      case 16: {
         SelectionScreen selection = (SelectionScreen)this.source;
         ViewContext context = selection.host.context;
         BrandContact contact = selection.details.brandContact;
         AppDisabledState state = new AppDisabledState(selection, context, contact);
         selection.appDisabledState = state;
         // The state is stored on the selection and given DEFAULT_SYSTEM as its transition type
         // before it is returned.
         state.transitionType = TransitionType.DEFAULT_SYSTEM;
         return state;
      }
      case 17:
         return ((PassengerAddCreditCardController)this.source).currentStep;
      case 18: {
         Navigator verification = (VerificationPresenter)this.source;
         Provider verificationProvider = (Provider)verification.component.presenters.verificationProvider;
         Presenter presenter = (Presenter)verificationProvider.get();
         presenter.attach(verification);
         return presenter;
      }
      case 19: {
         Navigator host = ((FlowStep)this.source).host;
         AccountInfo accountInfo = host.session().account;
         ViewContext context = host.registry;
         // The flags are all false and the optional arguments null; only the context and the
         // session's account are passed.
         return new UserInfoPresenter(context, accountInfo, false, false, null, null, false);
      }
      case 20: {
         WaitLocationForSignUpStep step = (WaitLocationForSignUpStep)this.source;
         ViewContext context = step.host.registry;
         ScheduledAction action = step.locationAction;
         // The same presenter is stored as the step's locationTask and returned.
         return step.locationTask = new LocationPermissionPresenter(context, action);
      }
      case 21:
         return ((PaymentPresenter)this.source).localization.get().paymentText();
      case 22:
         // The top-up failed (SHOW_ERROR_ON_TOP_UP): the notice that its payment was rejected, as
         // kind 21 gives it.
         return ((TopUpFeature)this.source).localization.get().paymentText();
      case 23:
         return (PaymentDependencies)((RouteMapPresenter)this.source).route;
      case 24:
         return ((TransferRoutePresenter)this.source).transferState;
      case 25: {
         ByteMatrixKey key = (ByteMatrixKey)this.source;
         key.getClass();
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         byte[][] rows = key.rows;
         byte[] joined;
         // Concatenates all rows in order. For example, rows {1,2,3} and {4} give a totalLength of
         // 4: the first row is copied at offset 0 and the second at offset 3. A null row throws
         // NullPointerException when its length is read.
         if(rows != null) {
            int totalLength = 0;
            for(byte[] row : rows) {
               totalLength += row.length;
            }

            joined = new byte[totalLength];
            int offset = 0;
            for(byte[] row : rows) {
               System.arraycopy(row, 0, joined, offset, row.length);
               offset += row.length;
            }
         } else {
            joined = null;
         }

         // With null rows nothing is written, so the transform receives an empty array, not null.
         if(joined != null) {
            try {
               stream.write(joined);
            } catch (IOException e) {
               // ByteArrayOutputStream.write(byte[]) is declared to throw IOException, which is
               // rethrown unchecked.
               throw new RuntimeException(e);
            }
         }

         byte[] bytes = stream.toByteArray();
         Object charset = Utf8BytesTransform.charset;
         return (new TaggedWrapper(9)).transform(bytes);
      }
      case 26:
         return ((DohUrlBase)this.source).encode();
      case 27: {
         ItemGroup group = (ItemGroup)this.source;
         group.getClass();
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         List items = group.items;
         // A null list or null items contribute nothing, so they all yield the transform of an
         // empty array.
         if(items != null) {
            for(Object item : items) {
               byte[] payload;
               if(item != null) {
                  ItemBundle bundle = (ItemBundle)item;
                  // Passes the bundle's stored payload and a kind-28 supplier for the same bundle
                  // to CollectionUtils.getOrCompute. The result is written back into
                  // bundle.payload.
                  payload = (byte[])CollectionUtils.getOrCompute(bundle.payload, new ScreenSupplier(bundle, 28));
                  bundle.payload = payload;
               } else {
                  payload = null;
               }

               if(payload != null) {
                  try {
                     stream.write(payload);
                  } catch (IOException e) {
                     throw new RuntimeException(e);
                  }
               }
            }
         }

         byte[] bytes = stream.toByteArray();
         Object charset = Utf8BytesTransform.charset;
         return (new TaggedWrapper(9)).transform(bytes);
      }
      case 28: {
         ItemBundle bundle = (ItemBundle)this.source;
         bundle.getClass();
         // Appends three parts in a fixed order: the items joined with ", " through the mapping
         // function, then the version description, then the enabled flag.
         ExecutorHolder builder = new ExecutorHolder(9);
         OrderMappingFunction mapping = new OrderMappingFunction(4);
         builder.append(CollectionUtils.join(bundle.items, ", ", mapping));
         builder.append(CipherStrategies.describe(bundle.version));
         builder.append(bundle.enabled);
         return builder.build();
      }
      default:
         // Reached for any kind outside 0 to 28.
         return ((ResultHolder)this.source).result;
      }
   }
}
