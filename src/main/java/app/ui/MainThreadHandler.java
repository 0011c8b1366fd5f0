/*
 * Android Handler that processes messages on whichever Looper is passed in.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {

   public MainThreadHandler(Looper looper) {
      super(looper);
      Looper.getMainLooper();
   }
}
