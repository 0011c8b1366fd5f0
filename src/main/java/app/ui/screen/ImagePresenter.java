package app.ui.screen;

import android.widget.ImageView;

import app.support.IntKey;
import app.values.NonBlankText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of an image view: image holds an icon key (IntKey) or a picture's address
 * (NonBlankText); placeholder holds the icon key shown while an address loads or when none is set.
 */
public final class ImagePresenter extends ViewPresenter {
   public final BoundProperty placeholder;
   public final BoundProperty image;

   public ImagePresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.placeholder = this.createProperty((view, key) -> this.show((ImageView) androidView(view)));
      this.image = this.createProperty((view, value) -> this.show((ImageView) androidView(view)));
   }

   private void show(ImageView view) {
      Object value = this.image.value;
      IntKey placeholderKey = (IntKey) this.placeholder.value;
      if (!(value instanceof NonBlankText)) {
         // The application's manager clears a load started by any manager, with no activity check.
         Glide.with(view.getContext().getApplicationContext()).clear(view);
      }
      if (value instanceof IntKey) {
         view.setImageResource(((IntKey) value).value);
      } else if (value instanceof NonBlankText) {
         RequestBuilder request = Glide.with(view).load(((NonBlankText) value).value);
         if (placeholderKey != null) {
            request = (RequestBuilder) request.placeholder(placeholderKey.value);
         }
         request.into(view);
      } else if (placeholderKey != null) {
         view.setImageResource(placeholderKey.value);
      } else {
         view.setImageDrawable(null);
      }
   }

   public final void submit(Object value) {
      this.image.update(value);
   }
}
