/*
 * Presents a text widget with a listener. On attach it hands the view to the base and then sets
 * the listener (Action2) on the wrapped android view. clearValue removes that listener before the
 * base releases the view. events() returns resultSubject, and setStyledText submits text to the
 * base.
 */
package app.ui.screen;

import app.runnables.Action2;
import app.eta.PresenterBase;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import app.fares.FareModel;
import app.places2.PlaceCallback;
import views.ViewUtils;
import app.widget.SpannedTextWidget;
import app.widget.ViewField;

public final class ObservableItemPresenter extends PresenterBase implements EventSource {
   public final PublishSubject resultSubject;
   public final Action2 listener;

   public ObservableItemPresenter(FareModel parent, PlaceCallback callback) {
      super(parent, callback);
      this.resultSubject = PublishSubject.create();
      this.listener = new Action2(this, 6);
   }

   @Override
   public final void setValue(Object value) {
      // Cast to SpannedTextWidget and then to ViewField, so the attached value must be both.
      ViewField binding = (ViewField)((SpannedTextWidget)value);
      super.setValue(binding);
      ViewUtils.setListener(binding.view, this.listener);
   }

   @Override
   public final void clearValue(Object value) {
      ViewField binding = (ViewField)((SpannedTextWidget)value);
      ViewUtils.setListener(binding.view, null);
      super.clearValue(binding);
   }

   @Override
   public final Observable events() {
      return this.resultSubject;
   }

   /** Shows the styled text (the fare screen's wallet line) through the text widget. */
   public final void setStyledText(richtext.StyledText text) {
      this.submit(text);
   }
}
