package app.ui.screen;

import android.view.View;
import android.widget.ImageView;

import app.support.IntKey;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a button that shows an icon (the trip screen's message buttons): clicks emits the
 * clicked view, icon holds the shown drawable's key and activeState the button's activated state.
 */
public final class IconButtonPresenter extends ViewPresenter implements EventSource {
   public final PublishSubject clicks = PublishSubject.create();
   public final BoundProperty icon;
   public final BoundProperty activeState;

   public IconButtonPresenter(ViewNode parent, Function factory) {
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
      this.icon = this.createProperty((view, key) -> {
         // A null key clears the icon.
         if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            if (key != null) {
               image.setImageResource(((IntKey) key).value);
            } else {
               image.setImageDrawable(null);
            }
         }
      });
      this.activeState = new BoundProperty(this, Boolean.FALSE, (view, active) -> ((View) view).setActivated((Boolean) active));
   }

   public final void submit(IntKey iconKey) {
      this.icon.update(iconKey);
   }

   @Override
   public final Observable events() {
      return this.clicks;
   }
}
