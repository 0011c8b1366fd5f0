/*
 * Returns one of three objects on demand, chosen by index: 0 gives the FiamLayoutParams held in
 * the EventBuilder's secondary slot, 1 gives the InAppMessage in its primary slot, and any other
 * index gives a LayoutInflater taken from the Application in its holder slot.
 */
package app.ui4;

import android.app.Application;
import android.view.LayoutInflater;

import app.sdk.util.TaskConverter;

import com.google.firebase.inappmessaging.model.InAppMessage;
import javax.inject.Provider;
import display.FiamLayoutParams;

public final class ContextServiceProvider implements Provider {
   public final int index;
   public final EventBuilder source;

   public ContextServiceProvider(EventBuilder source, int index) {
      this.index = index;
      this.source = source;
   }

   @Override
   public Object get() {
      switch (this.index) {
         case 0: {
            FiamLayoutParams item = (FiamLayoutParams)this.source.secondary;
            TaskConverter.checkProvided(item);
            return item;
         }
         case 1: {
            InAppMessage item = (InAppMessage)this.source.primary;
            TaskConverter.checkProvided(item);
            return item;
         }
         default: {
            Application application = (Application)this.source.holder;
            // Each branch passes its value through TaskConverter.checkProvided before returning
            // it.
            LayoutInflater inflater = (LayoutInflater)application.getSystemService("layout_inflater");
            TaskConverter.checkProvided(inflater);
            return inflater;
         }
      }
   }
}
