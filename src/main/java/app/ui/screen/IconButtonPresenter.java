package app.ui.screen;

import android.widget.ImageView;

import app.support.IntKey;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a button that shows an icon (the trip screen's message buttons): a button (clicks,
 * activeState) whose icon holds the shown drawable's key.
 */
public final class IconButtonPresenter extends ButtonPresenter {
   public final BoundProperty icon;

   public IconButtonPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.icon = this.createProperty((view, key) -> {
         // A null key clears the icon.
         if (androidView(view) instanceof ImageView) {
            ImageView image = (ImageView) androidView(view);
            if (key != null) {
               image.setImageResource(((IntKey) key).value);
            } else {
               image.setImageDrawable(null);
            }
         }
      });
   }

   public final void submit(IntKey iconKey) {
      this.icon.update(iconKey);
   }

   /** The same as submit, under the name a screen sets its toolbar button's icon by. */
   public final void setIcon(IntKey iconKey) {
      this.icon.update(iconKey);
   }
}
