/*
 * Binds one view to this node: it registers with the parent on construction, builds the view with
 * an ActivityFieldExtractor on attach and hands it to setValue. On detach it passes the view to
 * clearValue and drops it. A null view on attach throws, so setValue never gets null.
 */
package app.ui.screen;

import app.booking2.ActivityFieldExtractor;
import node.ViewNode;
import app.util.StringUtils;
import app.util4.CollectionUtils;

import java.util.function.Function;

public abstract class BaseViewPresenter extends ViewNode implements ViewLifecycle {
   public final Function viewFactory;
   public Object view;
   /** The status part of this screen's view; the top-up status screen binds its value. */
   public final StatusViewPresenter statusView = new StatusViewPresenter();

   public BaseViewPresenter(ViewListenerRegistry parent) {
      super(7);
      this.viewFactory = new ActivityFieldExtractor(8);
      parent.addListener(this);
   }

   /**
    * Returns a text field bound to this node with no label, reporting focus changes to onChange.
    */
   public final TextFieldPresenter createSubscription(Function onChange) {
      return new TextFieldPresenter(this, onChange, (String)null);
   }

   @Override
   public final void onViewDetached(Object source) {
      this.clearValue(this.view);
      this.view = null;
   }

   @Override
   public final void onViewAttached(Object source) {
      Object created = this.viewFactory.apply(source);
      this.view = created;
      if (created != null) {
         this.setValue(created);
      } else {
         throw new RuntimeException(StringUtils.concat("Failed to get view for ", CollectionUtils.describe(this)));
      }
   }
}
