/*
 * Builds on demand either the default display's metrics or a fresh FiamLayoutParams, chosen by the
 * type passed to the constructor. Type 4 reads the metrics from the Application that
 * contextProvider returns. Every other type expects contextProvider to return those DisplayMetrics
 * and caps the layout's pixel size as fractions of the screen. A null host makes each get() throw
 * NullPointerException before any work, and each call returns a new object.
 */
package app.ui4;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.strings.LocalizedStrings2;

import display.FiamLayoutParams;

import javax.inject.Provider;

public final class DialogParamsProvider implements Provider {
   /**
    * Picks the branch in get(): 0 to 7 each choose a fixed configuration, and any other value
    * takes the default branch.
    */
   public final int type;
   public final LocalizedStrings2 host;
   /**
    * Must yield an Application when type is 4 and a DisplayMetrics for every other type, or the
    * cast in get() throws ClassCastException.
    */
   public final Provider contextProvider;

   public DialogParamsProvider(LocalizedStrings2 host, Provider contextProvider, int type) {
      this.type = type;
      this.host = host;
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      switch (this.type) {
         case 0: {
            DisplayMetrics screenMetrics = (DisplayMetrics)this.contextProvider.get();
            // Dereferences host only so that a null host throws NullPointerException; the returned
            // class is discarded.
            this.host.getClass();
            FiamLayoutParams layoutParams = new FiamLayoutParams();
            layoutParams.heightWeight = 0.3F;
            layoutParams.widthWeight = 0.3F;
            // The caps scale the screen size and are truncated to int, so a 1080x2400 screen gives
            // a 1200 px height cap and a 972 px width cap.
            layoutParams.maxHeightPx = (int)((float)screenMetrics.heightPixels * 0.5F);
            layoutParams.maxWidthPx = (int)((float)screenMetrics.widthPixels * 0.9F);
            layoutParams.gravity = 48;
            layoutParams.windowFlags = 65824;
            layoutParams.windowWidth = -1;
            layoutParams.windowHeight = -2;
            // Cases 0 and 1 are the only ones that turn on background, animate and autoDismiss;
            // every other branch sets all three false.
            layoutParams.backgroundEnabled = true;
            layoutParams.animate = true;
            layoutParams.autoDismiss = true;
            return layoutParams;
         }
         // Sets exactly the same values as case 0, each call producing its own instance.
         case 1: {
            DisplayMetrics screenMetrics = (DisplayMetrics)this.contextProvider.get();
            this.host.getClass();
            FiamLayoutParams layoutParams = new FiamLayoutParams();
            layoutParams.heightWeight = 0.3F;
            layoutParams.widthWeight = 0.3F;
            layoutParams.maxHeightPx = (int)((float)screenMetrics.heightPixels * 0.5F);
            layoutParams.maxWidthPx = (int)((float)screenMetrics.widthPixels * 0.9F);
            layoutParams.gravity = 48;
            layoutParams.windowFlags = 65824;
            layoutParams.windowWidth = -1;
            layoutParams.windowHeight = -2;
            layoutParams.backgroundEnabled = true;
            layoutParams.animate = true;
            layoutParams.autoDismiss = true;
            return layoutParams;
         }
         case 2: {
            DisplayMetrics screenMetrics = (DisplayMetrics)this.contextProvider.get();
            this.host.getClass();
            FiamLayoutParams layoutParams = new FiamLayoutParams();
            // Computed in double and truncated, so a 2400 px tall screen gives a 1920 px height
            // cap, while the width cap is the full screen width.
            layoutParams.maxHeightPx = (int)((double)screenMetrics.heightPixels * 0.8D);
            layoutParams.maxWidthPx = screenMetrics.widthPixels;
            layoutParams.heightWeight = 1.0F;
            layoutParams.widthWeight = 0.5F;
            layoutParams.gravity = 17;
            layoutParams.windowFlags = 327970;
            layoutParams.windowWidth = -2;
            layoutParams.windowHeight = -2;
            layoutParams.backgroundEnabled = false;
            layoutParams.animate = false;
            layoutParams.autoDismiss = false;
            return layoutParams;
         }
         // Keeps case 2's height cap but caps width at 70 percent, so a 1080 px wide screen gives
         // 756 px, and uses weights 0.6 high and 1.0 wide.
         case 3: {
            DisplayMetrics screenMetrics = (DisplayMetrics)this.contextProvider.get();
            this.host.getClass();
            FiamLayoutParams layoutParams = new FiamLayoutParams();
            layoutParams.maxHeightPx = (int)((double)screenMetrics.heightPixels * 0.8D);
            layoutParams.maxWidthPx = (int)((float)screenMetrics.widthPixels * 0.7F);
            layoutParams.heightWeight = 0.6F;
            layoutParams.widthWeight = 1.0F;
            layoutParams.gravity = 17;
            layoutParams.windowFlags = 327970;
            layoutParams.windowWidth = -2;
            layoutParams.windowHeight = -2;
            layoutParams.backgroundEnabled = false;
            layoutParams.animate = false;
            layoutParams.autoDismiss = false;
            return layoutParams;
         }
         case 4: {
            // The only branch that reads the Application instead of metrics; it fills a new
            // DisplayMetrics from the window service's default display.
            Application application = (Application)this.contextProvider.get();
            this.host.getClass();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)application.getSystemService("window");
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics;
         }
         case 5: {
            DisplayMetrics screenMetrics = (DisplayMetrics)this.contextProvider.get();
            this.host.getClass();
            FiamLayoutParams layoutParams = new FiamLayoutParams();
            // Both caps are 90 percent of the screen, so 1080x2400 gives 2160 px high and 972 px
            // wide, with both weights at 0.8.
            layoutParams.maxHeightPx = (int)((float)screenMetrics.heightPixels * 0.9F);
            layoutParams.maxWidthPx = (int)((float)screenMetrics.widthPixels * 0.9F);
            layoutParams.widthWeight = 0.8F;
            layoutParams.heightWeight = 0.8F;
            layoutParams.gravity = 17;
            layoutParams.windowFlags = 327938;
            layoutParams.windowWidth = -2;
            layoutParams.windowHeight = -2;
            layoutParams.backgroundEnabled = false;
            layoutParams.animate = false;
            layoutParams.autoDismiss = false;
            return layoutParams;
         }
         // Shares case 2's caps and height weight but uses width weight 0.4, windowFlags 327938,
         // and -1 rather than -2 for both window dimensions.
         case 6: {
            DisplayMetrics screenMetrics = (DisplayMetrics)this.contextProvider.get();
            this.host.getClass();
            FiamLayoutParams layoutParams = new FiamLayoutParams();
            layoutParams.maxHeightPx = (int)((double)screenMetrics.heightPixels * 0.8D);
            layoutParams.maxWidthPx = screenMetrics.widthPixels;
            layoutParams.heightWeight = 1.0F;
            layoutParams.widthWeight = 0.4F;
            layoutParams.gravity = 17;
            layoutParams.windowFlags = 327938;
            layoutParams.windowWidth = -1;
            layoutParams.windowHeight = -1;
            layoutParams.backgroundEnabled = false;
            layoutParams.animate = false;
            layoutParams.autoDismiss = false;
            return layoutParams;
         }
         // Shares case 3's caps and height weight, but sets width weight 0.9, windowWidth -1 and
         // windowFlags 327938.
         case 7: {
            DisplayMetrics screenMetrics = (DisplayMetrics)this.contextProvider.get();
            this.host.getClass();
            FiamLayoutParams layoutParams = new FiamLayoutParams();
            layoutParams.maxHeightPx = (int)((double)screenMetrics.heightPixels * 0.8D);
            layoutParams.maxWidthPx = (int)((float)screenMetrics.widthPixels * 0.7F);
            layoutParams.heightWeight = 0.6F;
            layoutParams.widthWeight = 0.9F;
            layoutParams.gravity = 17;
            layoutParams.windowFlags = 327938;
            layoutParams.windowWidth = -1;
            layoutParams.windowHeight = -2;
            layoutParams.backgroundEnabled = false;
            layoutParams.animate = false;
            layoutParams.autoDismiss = false;
            return layoutParams;
         }
         // Any type outside 0 to 7 gets the same values as case 5.
         default: {
            DisplayMetrics screenMetrics = (DisplayMetrics)this.contextProvider.get();
            this.host.getClass();
            FiamLayoutParams layoutParams = new FiamLayoutParams();
            layoutParams.maxHeightPx = (int)((float)screenMetrics.heightPixels * 0.9F);
            layoutParams.maxWidthPx = (int)((float)screenMetrics.widthPixels * 0.9F);
            layoutParams.widthWeight = 0.8F;
            layoutParams.heightWeight = 0.8F;
            layoutParams.gravity = 17;
            layoutParams.windowFlags = 327938;
            layoutParams.windowWidth = -2;
            layoutParams.windowHeight = -2;
            layoutParams.backgroundEnabled = false;
            layoutParams.animate = false;
            layoutParams.autoDismiss = false;
            return layoutParams;
         }
      }
   }
}
