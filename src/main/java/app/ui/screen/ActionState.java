package app.ui.screen;

import android.view.View;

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
            ((View) androidView(view)).setOnClickListener(null);
         }

         @Override
         public void onViewAttached(Object view) {
            ((View) androidView(view)).setOnClickListener(clicks::onNext);
         }
      });
   }

   @Override
   public final Observable events() {
      return this.clicks;
   }
}
