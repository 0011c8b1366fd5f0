package app.ui.screen;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a text view: setValue shows the given text through the text property, so a value
 * set while detached is shown on the next attach.
 */
public final class TextPresenter extends ViewPresenter {

   /** The text's colour; a colour never set leaves the view's own. */
   public final BoundProperty textColor;
   /** The accent colour applyStyle gives the text, or null for none. */
   public Integer accentColor;

   public TextPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.textColor = this.createProperty((view, color) -> {
         if (color != null && view instanceof app.widget.ViewField
               && ((app.widget.ViewField) view).view instanceof android.widget.TextView) {
            ((android.widget.TextView) ((app.widget.ViewField) view).view).setTextColor((Integer) color);
         }
      });
   }

   public final void setTextColor(int color) {
      this.textColor.update(color);
   }

   public final void setAccentColor(Integer color) {
      this.accentColor = color;
   }

   /** Colours the text with the accent colour when one is set. */
   public final void applyStyle() {
      Integer color = this.accentColor;
      if (color != null) {
         this.textColor.update(color);
      }
   }

   /** Shows the named icon (IconResolver's), as the trip payment screen's SOS button shows its icon. */
   public final void setIcon(String icon) {
      this.setText((Object) new app.icons.IconResolver().get(icon));
   }

   public final void setValue(String text) {
      this.setText(text);
   }

   /** setValue under the name the trip screen calls it by. */
   public final void submit(String text) {
      this.setText(text);
   }

   /** setValue under the name the transaction list's labels are bound by. */
   public final void bind(String text) {
      this.setText(text);
   }
}
