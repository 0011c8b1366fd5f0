package app.ui.screen;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a button: clicks emits the clicked view while a view is attached, and progress
 * holds whether the button takes clicks (the top-up's ENABLE_CONFIRM, the code screen's ALLOW_CONFIRM).
 */
public class ButtonPresenter extends ViewPresenter implements EventSource {
   public final PublishSubject clicks = PublishSubject.create();
   public final BoundProperty progress;
   /** Whether the button takes clicks: on unless its owner turns it off (the trip screen's SOS and driver buttons, with no number to call or write to). */
   public final BoundProperty activeState;

   public ButtonPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.addListener(new ViewLifecycle() {
         @Override
         public void onViewDetached(Object view) {
            ((View) androidView(view)).setOnClickListener(null);
         }

         @Override
         public void onViewAttached(Object view) {
            ((View) androidView(view)).setOnClickListener(clicks::onNext);
         }
      });
      this.progress = new BoundProperty(this, Boolean.TRUE, (view, allowed) -> ((View) androidView(view)).setClickable((Boolean) allowed));
      this.activeState = new BoundProperty(this, Boolean.TRUE, (view, active) -> ((View) androidView(view)).setEnabled((Boolean) active));
   }

   /** Whether the button takes clicks, as progress holds it. */
   public final void setClickable(boolean clickable) {
      this.progress.update(clickable);
   }

   /** The button's label, as the trip screen hands it over. */
   public final void submit(String text) {
      this.setText(text);
   }

   @Override
   public final Observable events() {
      return this.clicks;
   }
}
