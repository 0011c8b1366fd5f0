package app.ui.screen;

import app.support.IntKey;
import app.ui.binding.ViewUpdater;
import node.ViewNode;
import app.util.StringUtils;
import app.util4.CollectionUtils;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Presenter that resolves its view from the attach source through viewFactory and keeps it in view
 * while attached.
 */
public class ViewPresenter extends ViewNode implements ViewLifecycle {
   public final BoundProperty enabledProperty;
   public final Function viewFactory;
   public final BoundProperty visibleProperty;
   public final ViewNode parent;
   public final BoundProperty textProperty;
   /**
    * Whether the action behind the view is running (the map pick's select button, the booking and
    * coupon buttons while their requests run); shown by views that can (LoadingView).
    */
   public final BoundProperty loadingProperty;
   /** The loading state again, under the name the booking and coupon screens set it by. */
   public final BoundProperty loading;
   /** The icon shown on the view (an icon key's int is the drawable's resource id). */
   public final BoundProperty iconProperty;
   /** Whether the view shows, under the name the company screen shows its logout button by. */
   public final BoundProperty stateSink;
   public Object view;

   public ViewPresenter(ViewNode parent, Function function) {
      super(7);
      this.parent = parent;
      this.viewFactory = function;
      // Registers before the properties below, so attach reaches this presenter ahead of them and
      // the view is resolved first.
      parent.addListener(this);
      Boolean value = Boolean.TRUE;
      this.enabledProperty = new BoundProperty(this, value, new ViewUpdater(2));
      this.visibleProperty = new BoundProperty(this, value, new ViewUpdater(3));
      this.stateSink = this.visibleProperty;
      // Text starts as null, while enabled and visible start as TRUE.
      this.textProperty = this.createProperty(new ViewUpdater(4));
      this.loadingProperty = new BoundProperty(this, Boolean.FALSE, new LoadingUpdater());
      this.loading = this.loadingProperty;
      this.iconProperty = this.createProperty((widget, icon) -> {
         if (icon == null) {
            return;
         }
         Object view = androidView(widget);
         int resId = ((IntKey) icon).value;
         if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageResource(resId);
         } else if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
         }
      });
   }

   public final BoundProperty createProperty(BiConsumer consumer) {
      return new BoundProperty(this, (Object)null, consumer);
   }

   public final void setText(String text) {
      this.textProperty.update(text);
   }

   /**
    * An icon key in place of text, as the screens set their close buttons' cross (typed Object so
    * that setText(null) still goes to the text).
    */
   public final void setText(Object icon) {
      if (icon instanceof IntKey) {
         this.iconProperty.update(icon);
      } else {
         this.textProperty.update(icon == null ? null : String.valueOf(icon));
      }
   }

   /** The text property again (the view's hint, its content description), as the pickup screen's navigation button is described. */
   public final void setDescription(String description) {
      this.textProperty.update(description);
   }

   /** The text property again (the view's content description), as the settings and payment code screens describe their close buttons. */
   public final void setContentDescription(String description) {
      this.textProperty.update(description);
   }

   /** The text property again, as the profile screen fills its title and footer. */
   public final void setContent(Object text) {
      setText(text);
   }


   /** The android view a widget wraps (a ViewField's view), or the object itself. */
   public static Object androidView(Object widget) {
      return widget instanceof app.widget.ViewField ? ((app.widget.ViewField) widget).view : widget;
   }

   public final void setVisible(boolean visible) {
      this.visibleProperty.update(visible);
   }

   public final void setEnabled(boolean enabled) {
      this.enabledProperty.update(enabled);
   }

   @Override
   public final void onViewDetached(Object source) {
      // Runs before view is nulled, so subclasses can still unhook listeners from the old view.
      this.clearValue(this.view);
      this.view = null;
   }

   @Override
   public final void onViewAttached(Object source) {
      // A null from the factory is fatal; view is still set to null before the throw.
      Object created = this.viewFactory.apply(source);
      this.view = created;
      if (created != null) {
         this.setValue(created);
      } else {
         throw new RuntimeException(StringUtils.concat("Failed to get view for ", CollectionUtils.describe(this)));
      }
   }
}
