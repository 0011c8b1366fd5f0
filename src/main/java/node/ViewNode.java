package node;

import app.ui.screen.ViewLifecycle;
import app.ui.screen.ViewListenerRegistry;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * A node of the presenter tree: children and bound properties register with it, and it passes the
 * attach and detach of its view on to them, in the order they registered.
 */
public abstract class ViewNode implements ViewListenerRegistry {
   /** Which kind of node this is; subclasses pass it to the constructor. */
   public final int kind;
   private final LinkedHashSet<ViewLifecycle> listeners = new LinkedHashSet<>();
   /** The view attached at the moment, or null while detached. */
   public Object attachedView;

   public ViewNode(int kind) {
      this.kind = kind;
   }

   /** A listener that joins while a view is attached is told of that view at once. */
   @Override
   public void addListener(ViewLifecycle listener) {
      if (this.listeners.add(listener) && this.attachedView != null) {
         listener.onViewAttached(this.attachedView);
      }
   }

   public void removeListener(ViewLifecycle listener) {
      this.listeners.remove(listener);
   }

   /**
    * Attaches the view and tells every listener. A copy is walked so that a listener may register
    * or remove listeners from its callback.
    */
   public void setValue(Object value) {
      this.attachedView = value;
      for (ViewLifecycle listener : new ArrayList<>(this.listeners)) {
         listener.onViewAttached(value);
      }
   }

   /** Detaches the view and tells every listener. */
   public void clearValue(Object value) {
      this.attachedView = null;
      for (ViewLifecycle listener : new ArrayList<>(this.listeners)) {
         listener.onViewDetached(value);
      }
   }
}
