package app.ui.screen;

import android.widget.CompoundButton;

import ui.contract.ConsumerDisplay;

import io.reactivex.rxjava3.subjects.PublishSubject;

import node.ViewNode;

import java.util.Optional;
import java.util.function.Function;

/**
 * Presenter of an on/off switch (or of a display that reports an open state): its checked state,
 * and each state the user switches it to (output).
 */
public class ToggleState extends ViewPresenter implements OutputSubjectProvider {
   public final PublishSubject changes = PublishSubject.create();
   public final BoundProperty checked;

   public ToggleState(ViewNode parent, Function factory) {
      super(parent, factory);
      this.checked = new BoundProperty(this, Boolean.FALSE, (view, value) -> {
         if (view instanceof ConsumerDisplay) {
            // A display that only reports its state (the side menu's drawer: open or closed).
            ((ConsumerDisplay) view).observe(isChecked -> onChecked((Boolean) isChecked));
            return;
         }
         CompoundButton button = (CompoundButton) view;
         button.setOnCheckedChangeListener(null);
         button.setChecked(Boolean.TRUE.equals(value));
         button.setOnCheckedChangeListener((b, isChecked) -> onChecked(isChecked));
      });
   }

   /** A tap on the view: the property takes the view's new state, and the change is emitted (an Optional, as the event binder reads an output). */
   private void onChecked(boolean isChecked) {
      this.checked.setValue(isChecked);
      this.changes.onNext(Optional.of(isChecked));
   }

   public final void setValue(Boolean value) {
      this.checked.update(value);
   }

   @Override
   public final PublishSubject output() {
      return this.changes;
   }
}
