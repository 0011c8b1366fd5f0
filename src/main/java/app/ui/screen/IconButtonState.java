package app.ui.screen;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.support.IntKey;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a button with an icon, such as a toolbar's navigation button: the icon's key, a
 * title, clicks and the enabled state.
 */
public class IconButtonState extends ButtonState {
   public final BoundProperty icon;
   public final BoundProperty title;

   public IconButtonState(ViewNode parent, Function factory) {
      super(parent, factory);
      this.icon = this.createProperty((widget, key) -> {
         Object view = androidView(widget);
         // A null key clears the icon.
         int resource = key != null ? ((IntKey) key).value : 0;
         if (view instanceof Toolbar) {
            ((Toolbar) view).setNavigationIcon(resource);
         } else if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resource);
         } else if (view instanceof TextView && key != null) {
            // A text button (the get-in-touch screen's back button and title) shows it before its text.
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
         }
      });
      this.title = this.createProperty((widget, text) -> {
         Object view = androidView(widget);
         if (view instanceof Toolbar) {
            ((Toolbar) view).setTitle((CharSequence) text);
         } else if (view instanceof TextView && text != null) {
            // A title set (as the share screen's); none leaves the text the presenter's text set.
            ((TextView) view).setText((CharSequence) text);
         }
      });
   }

   public final void setValue(IntKey iconKey) {
      this.icon.update(iconKey);
   }

   public final void setTitle(String text) {
      this.title.update(text);
   }

   /** The icon again, under the name the coupon screen sets it by. */
   public final void bind(IntKey iconKey) {
      setValue(iconKey);
   }
}
