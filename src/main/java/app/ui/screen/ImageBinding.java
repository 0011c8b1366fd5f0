/*
 * Connects an image picker to a screen. On attach the ModelSelector maps the view to a
 * PickerCallback, whose picked images go into imageSubject. A source chosen while no picker is
 * attached waits in pendingSource and is handed over on the next attach. Detach only forgets the
 * picker, and a null picker on attach throws.
 */
package app.ui.screen;

import app.checkout.PickerCallback;
import app.checkout.ImageSource;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.Objects;
import app.presentation2.ScreenComponents;
import app.login.verification.SubjectForwarder;
import app.account.flow.ModelSelector;
import app.util.StringUtils;
import app.util4.CollectionUtils;

import java.util.function.Function;

public final class ImageBinding implements ViewLifecycle {
   public final Function sourceFunction;
   public final PublishSubject imageSubject;
   public PickerCallback currentSource;
   public ImageSource pendingSource;

   public ImageBinding(ScreenComponents components, ModelSelector selector) {
      this.imageSubject = PublishSubject.create();
      this.sourceFunction = selector;
      components.addListener(this);
   }

   @Override
   public final void onViewAttached(Object view) {
      PickerCallback source = (PickerCallback)this.sourceFunction.apply(view);
      this.currentSource = source;
      if (source != null) {
         PublishSubject subject = this.imageSubject;
         Objects.requireNonNull(subject);
         source.onImagePicked(new SubjectForwarder(subject, 1));
         ImageSource pending = this.pendingSource;
         if (pending != null) {
            this.currentSource.onImageSourcePicked(pending);
            // Cleared so the same source isn't handed over again on a later attach.
            this.pendingSource = null;
         }

      } else {
         throw new RuntimeException(StringUtils.concat("Failed to get image source for ", CollectionUtils.describe(view)));
      }
   }

   @Override
   public final void onViewDetached(Object view) {
      this.currentSource = null;
   }
}
