package app.ui.screen;

import android.view.View;
import android.widget.TextView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Function;

import node.ViewNode;

/**
 * Presenter of a confirm button that shows the amount to be paid: clicks, the busy state (a busy
 * button takes no clicks) and the amount text.
 */
public final class AmountButtonPresenter extends ViewPresenter implements EventSource {
   public final PublishSubject clicks = PublishSubject.create();
   public final BoundProperty progress;
   public final BoundProperty amount;

   public AmountButtonPresenter(ViewNode parent, Function factory) {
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
      this.amount = new BoundProperty(this, null, (view, text) -> ((TextView) view).setText((String) text));
   }

   @Override
   public final Observable events() {
      return this.clicks;
   }
}
