package app.ui.screen;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a view the user taps: clicks emits the tapped view.
 */
public class ActionState extends ViewPresenter implements EventSource {
   public final PublishSubject clicks = PublishSubject.create();

   public ActionState(ViewNode parent, Function factory) {
      super(parent, factory);
      this.addListener(new ViewLifecycle() {
         @Override
         public void onViewDetached(Object view) {
            if (androidView(view) instanceof Toolbar) ((Toolbar) androidView(view)).setNavigationOnClickListener(null);
            else ((View) androidView(view)).setOnClickListener(null);
         }

         @Override
         public void onViewAttached(Object view) {
            // A toolbar is tapped at its arrow, its navigation button (as IconButtonState shows its icon there).
            if (androidView(view) instanceof Toolbar) ((Toolbar) androidView(view)).setNavigationOnClickListener(clicks::onNext);
            else ((View) androidView(view)).setOnClickListener(clicks::onNext);
         }
      });
   }

   @Override
   public final Observable events() {
      return this.clicks;
   }
}
