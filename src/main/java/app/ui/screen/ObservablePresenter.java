package app.ui.screen;

import app.runnables.Action2;
import app.ui.binding.ViewUpdater;
import ui.contract.RunnableSink;
import app.eta.ProjectionFunction;
import app.eta.SubjectPresenter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import node.ViewNode;

import java.util.function.Function;

/**
 * Forwards loading state and posts a task to the attached view.
 */
public final class ObservablePresenter extends SubjectPresenter implements EventSource {
   public final BoundProperty loadingProperty;

   public final PublishSubject resultSubject;
   /** The click events again, under the name the sign-in screen binds its country code button by. */
   public final PublishSubject clicks;
   /** Whether the view shows, under the name the company screen shows its exit button by. */
   public final BoundProperty sink = this.visibleProperty;

   public ObservablePresenter(ViewNode presenter, Function eventFactory) {
      super(presenter, eventFactory, new ProjectionFunction(0));
      this.loadingProperty = this.createProperty(new ViewUpdater(17));
      this.resultSubject = PublishSubject.create();
      this.clicks = this.resultSubject;
   }

   /** Shows an icon (a close or back button's, a rating star's) on the attached view's model, as ViewUpdater kind 18 does; the channel takes images only. */
   public final void setText(app.support.IntKey icon) {
      this.icon = icon;
      if (this.view != null) {
         ((ui.contract.ModelView) this.view).bindModel(icon);
      }
   }

   /** The icon last set; a view that attaches later shows it. */
   public app.support.IntKey icon;

   /** The icon again, under the name the rating screen sets its stars' by (a view given to setValue attaches it). */
   public final void setValue(app.support.IntKey icon) {
      setText(icon);
   }

   /** The icon again, under the name the promo screen sets its top-left button's by. */
   public final void setIcon(app.support.IntKey icon) {
      setText(icon);
   }

   @Override
   public final void setValue(Object value) {
      RunnableSink view = (RunnableSink)value;
      // Binds through the base first, then posts the task.
      super.setValue(view);
      view.postTask(new Action2(this, 3));
      if (this.icon != null) {
         ((ui.contract.ModelView) view).bindModel(this.icon);
      }
   }

   @Override
   public final void clearValue(Object value) {
      RunnableSink view = (RunnableSink)value;
      // Clears the posted task before the base unbinds.
      view.postTask(null);
      super.clearValue(view);
   }

   /** The icon again, under the name the top-up confirm screen sets its toolbar's by. */
   public final void bind(app.support.IntKey icon) {
      setIcon(icon);
   }

   /** The text again, under the name the payment screen sets its toolbar's title by; a screen's route button shows it as its navigation bar's title (the bar's title presenter, ComposePresenter's mapLayer). */
   public final void setTitle(String title) {
      this.setText(title);
      if (this.parent instanceof presenter.ScreenPresenter) ((presenter.ScreenPresenter) this.parent).mapLayer.setValue(title);
   }

   @Override
   public final Observable events() {
      return this.resultSubject;
   }
}
