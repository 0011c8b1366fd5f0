/*
 * Presents an instruction screen for a payment session. The constructor builds two overlay
 * factories from the app's core provider and sends the instruction text as SHOW_INSTRUCTION state.
 * onStart hands the current view to a DispatchingConsumer, and the screen finishes on an EXIT
 * event or when load is called. AccountPredicate compares incoming top-up order messages against
 * the session held here.
 */
package account.presenter;

import app.taxi.order.OrderDraft;
import mapoverlay.PolylineOverlayFactory;
import mapoverlay.LineOverlayFactory;
import app.payment2.PaymentMethod;
import app.state3.InstructionAction;
import app.payment3.EntityId;
import app.payment3.MessageRegistry;
import wallet.topup.ActionEventFactory;
import app.checkout.BaseScreenPresenter;
import app.injection.AppComponent;
import app.notify.ViewContext;
import app.notifications.TopUpFeature;
import app.profile.InstructionView;
import app.dispatch5.DispatchingConsumer;
import app.ui.events.CodeEvent;
import app.ui.events.ExitAction;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import presenter.BasePresenter;

public final class InstructionViewModel extends BaseScreenPresenter {
   public final EntityId session;
   public final PolylineOverlayFactory instructionRepository;
   public final LineOverlayFactory guideRepository;
   public final PaymentMethod resources;
   public OrderDraft instruction;

   public InstructionViewModel(ViewContext context, String instructionText, EntityId session, PaymentMethod resources) {
      super(context);
      AppComponent component = this.getApp().appComponent;
      // Each factory gets its own coreProvider.get() result, cast to MessageRegistry.
      this.instructionRepository = new PolylineOverlayFactory((MessageRegistry)component.coreProvider.get());
      this.guideRepository = new LineOverlayFactory((MessageRegistry)component.coreProvider.get());
      this.session = session;
      this.resources = resources;
      this.eventFactory = new ActionEventFactory(14);
      // Sent from the constructor, so the text is set before onStart runs.
      this.sendState(InstructionAction.SHOW_INSTRUCTION, instructionText);
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Only a present view is dispatched, with kind 7.
      this.findView().ifPresent(new DispatchingConsumer(this, 7));
   }

   @Override
   public final BasePresenter createBinding(ServiceDependencies dependencies) {
      TopUpFeature feature = new TopUpFeature(dependencies, 3);
      InstructionView binding = (InstructionView)feature.view;
      binding.titleText.setText(feature.strings().instructionHeader());
      binding.closeButton.setText(feature.icons.get("CROSS"));
      binding.closeButton.setContentDescription(feature.strings().closeLabel());
      return feature;
   }

   @Override
   public final void handleEvent(EnumValueBase event) {
      CodeEvent codeEvent = (CodeEvent)event;
      // Every other event kind is ignored.
      if (codeEvent.kind == ExitAction.EXIT) {
         this.finish();
      }

   }

   /**
    * The settled order's instruction is in place (DispatchConsumer kind 2): the screen finishes
    * with it, as the payment code screen closes once its order settles.
    */
   public final void load() {
      this.finish();
   }
}
