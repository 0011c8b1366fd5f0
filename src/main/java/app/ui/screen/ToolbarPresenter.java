package app.ui.screen;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.support.IntKey;

import com.lanviren.taxi.passenger.R;

import io.reactivex.rxjava3.subjects.PublishSubject;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a screen's toolbar as a screen binds it by hand: its navigation icon and title
 * (a toolbar, else an image view shows the icon and a text view the title, and a navigation bar
 * its route button the icon and its title the title); navigationClicks
 * emits each click on a toolbar's navigation icon while a view is attached.
 */
public final class ToolbarPresenter extends ViewPresenter {
   public final BoundProperty navigationIcon;
   public final BoundProperty title;
   public final PublishSubject navigationClicks = PublishSubject.create();

   public ToolbarPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.addListener(new ViewLifecycle() {
         @Override
         public void onViewDetached(Object view) {
            view = androidView(view);
            if (view instanceof Toolbar) {
               ((Toolbar) view).setNavigationOnClickListener(null);
            }
         }

         @Override
         public void onViewAttached(Object view) {
            view = androidView(view);
            if (view instanceof Toolbar) {
               ((Toolbar) view).setNavigationOnClickListener(navigationClicks::onNext);
            }
         }
      });
      this.navigationIcon = new BoundProperty(this, null, (view, key) -> {
         int resource = key != null ? ((IntKey) key).value : 0;
         view = androidView(view);
         if (view instanceof Toolbar) {
            ((Toolbar) view).setNavigationIcon(resource);
         } else if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resource);
         } else if (view instanceof ViewGroup) {
            ((ImageView) ((ViewGroup) view).findViewById(R.id.navigation_route)).setImageResource(resource);
         }
      });
      this.title = new BoundProperty(this, null, (view, text) -> {
         view = androidView(view);
         if (view instanceof Toolbar) {
            ((Toolbar) view).setTitle((CharSequence) text);
         } else if (view instanceof TextView) {
            ((TextView) view).setText((CharSequence) text);
         } else if (view instanceof ViewGroup) {
            ((TextView) ((ViewGroup) view).findViewById(R.id.navigation_title)).setText((CharSequence) text);
         }
      });
   }

   public final void setNavigationIcon(IntKey iconKey) {
      this.navigationIcon.update(iconKey);
   }

   public final void setTitle(String text) {
      this.title.update(text);
   }
}
