package app.ui.screen;

import app.eta.ObservingPresenter;
import io.reactivex.rxjava3.subjects.PublishSubject;
import node.ViewNode;

import java.util.function.Function;

/**
 * Adds no state beyond ObservingPresenter.
 */
public final class ScreenPresenterFactory extends ObservingPresenter {
   /** The view's clicks, under the name the payment code screens read them by: the event subject. */
   public final PublishSubject clicks = this.subject;
   /** The view's clicks again, under the name the order details screen reads its navigator's by. */
   public final PublishSubject events = this.subject;
   /** Whether the view takes clicks, under the name the payment code screen updates it by. */
   public final BoundProperty enabledState = this.enabledProperty;
   /** Whether the view takes clicks again, under the name the add-card screen allows its add button by. */
   public final BoundProperty progress = this.enabledProperty;

   public ScreenPresenterFactory(ViewNode presenter, Function factory) {
      super(presenter, factory);
   }

   /** The view's text, as the coupon screen labels its button and status view. */
   public final void bind(String text) {
      setText(text);
   }

   /** Shows the named icon (IconResolver's), as the trip payment screen's SOS button shows its icon (TextPresenter's). */
   public final void setIcon(String icon) {
      setText((Object) new app.icons.IconResolver().get(icon));
   }

   /** The view's text again, as the payment flow screen titles its continue button and account row (a view given to setValue attaches it); also the value the view is handed on attach, which comes after the text. */
   public final void setValue(String text) {
      setText(text);
      submit(text);
   }
}
