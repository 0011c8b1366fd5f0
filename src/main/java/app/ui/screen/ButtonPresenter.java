package app.ui.screen;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a button: clicks emits the clicked view while a view is attached, and progress
 * holds whether the button shows its busy state (a busy button takes no clicks).
 */
public final class ButtonPresenter extends ViewPresenter implements EventSource {
   public final PublishSubject clicks = PublishSubject.create();
   public final BoundProperty progress;

   public ButtonPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.addListener(new ViewLifecycle() {
         @Override
         public void onViewDetached(Object view) {
            ((View) view).setOnClickListener(null);
         }

         @Override
         public void onViewAttached(Object view) {
            ((View) view).setOnClickListener(clicks::onNext);
         }
      });
      this.progress = new BoundProperty(this, Boolean.FALSE, (view, busy) -> ((View) view).setClickable(!(Boolean) busy));
   }

   /** The clicks, for the screens that throttle them into actions. */
   @Override
   public final Observable events() {
      return this.clicks;
   }
}
