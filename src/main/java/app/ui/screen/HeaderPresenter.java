package app.ui.screen;

import android.view.View;

import com.lanviren.taxi.passenger.R;

import java.util.function.Function;

import node.ViewNode;

/**
 * Presenter of a screen's header row: whether its back and its close button show. The view is
 * the header (R.id.activity_add_promo_header on the promo entry screen), holding the two buttons.
 */
public final class HeaderPresenter extends ViewPresenter {
   public final BoundProperty backVisible;
   public final BoundProperty closeVisible;

   public HeaderPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.backVisible = new BoundProperty(this, Boolean.TRUE, (view, visible) -> showChild((View) view, R.id.activity_add_promo_back, (Boolean) visible));
      this.closeVisible = new BoundProperty(this, Boolean.TRUE, (view, visible) -> showChild((View) view, R.id.activity_add_promo_close, (Boolean) visible));
   }

   private static void showChild(View header, int id, Boolean visible) {
      View child = header.findViewById(id);
      if (child != null) {
         child.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
      }
   }

   public final void setBackVisible(boolean visible) {
      this.backVisible.update(visible);
   }

   public final void setCloseVisible(boolean visible) {
      this.closeVisible.update(visible);
   }
}
