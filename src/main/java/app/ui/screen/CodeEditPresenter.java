/*
 * Presents a code-entry field, a CodeEdit inside a CodeEditBinding, as BoundProperty values that
 * reach the view when it attaches or when a value changes. On attach, setValue installs a
 * code-change listener and forwards focus changes into inputSubject. clearValue swaps both
 * listeners for empty ones before the base releases the view. Each subject is handed out through
 * output() and input().
 */
package app.ui.screen;

import app.ui.binding.ViewUpdater;
import callback.PresenterAction;
import app.checkout.DispatchingConsumer;
import com.lanviren.taxi.design.customviews.code.CodeEdit;
import app.platform.compat.ViewActionFunction;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.Objects;
import presenter.ScreenPresenter;
import app.login.verification.SubjectForwarder;
import app.widget.CodeEditBinding;
import app.widget.FocusChangeAdapter;

import java.util.function.Function;

public final class CodeEditPresenter extends ViewPresenter implements OutputSubjectProvider, InputSubjectProvider {
   public final BoundProperty codeProperty;
   public final BoundProperty errorStateProperty;
   public final BoundProperty lengthProperty;
   public final BoundProperty highlightProperty;
   public final PublishSubject outputSubject;
   public final BoundProperty patternProperty;
   public final BoundProperty hintProperty;
   public final PublishSubject inputSubject;
   /** How many cells the code has; pushed to the attached CodeEdit (0 leaves it as laid out). */
   public final BoundProperty codeLength = new BoundProperty(this, 0, (view, length) -> {
      if (length != null && (Integer) length > 0) {
         ((CodeEdit) ((CodeEditBinding) view).view).setCodeLength((Integer) length);
      }
   });
   /** The most characters the code takes; pushed to the attached CodeEdit as a length filter. */
   public final BoundProperty maxLength = new BoundProperty(this, 0, (view, length) -> {
      // A single LengthFilter is passed, so a value of 6 stops the input at six characters; 0 or
      // less sets no filter.
      if (length != null && (Integer) length > 0) {
         ((CodeEdit) ((CodeEditBinding) view).view).setFilters(new android.text.InputFilter.LengthFilter((Integer) length));
      }
   });

   /** Asks the attached CodeEdit for the focus (true), as the code screen does when the code input shows again. */
   public final BoundProperty focusRequest = new BoundProperty(this, false, (view, focus) -> {
      // Boolean.TRUE.equals treats null as false. Because update only pushes a changed value,
      // setting true twice focuses once until false is set in between.
      if (Boolean.TRUE.equals(focus)) {
         ((CodeEdit) ((CodeEditBinding) view).view).focus();
      }
   });

   public CodeEditPresenter(ScreenPresenter screen, Function factory) {
      super(screen, factory);
      this.inputSubject = PublishSubject.create();
      this.outputSubject = PublishSubject.create();
      // Properties from createProperty start at null, unlike lengthProperty and
      // errorStateProperty, which start at 0 and false.
      this.codeProperty = this.createProperty(new ViewUpdater(9));
      this.lengthProperty = new BoundProperty(this, 0, new ViewUpdater(10));
      this.errorStateProperty = new BoundProperty(this, false, new ViewUpdater(11));
      this.patternProperty = this.createProperty(new ViewUpdater(12));
      this.hintProperty = this.createProperty(new ViewUpdater(13));
      // Registered with this presenter but kept in no field, so its value can't be changed later;
      // an attached view only ever gets its initial null.
      this.createProperty(new ViewUpdater(14));
      this.highlightProperty = new BoundProperty(this, false, new DispatchingConsumer(this, 8));
   }

   @Override
   public final void setValue(Object value) {
      CodeEditBinding binding = (CodeEditBinding)value;
      super.setValue(binding);
      ((CodeEdit)binding.view).setOnCodeChangeListener((kotlin.jvm.functions.Function1) new ViewActionFunction(9, binding, new PresenterAction(this, 23)));
      PublishSubject subject = this.inputSubject;
      Objects.requireNonNull(subject);
      // Focus changes go into inputSubject, which input() returns to subscribers.
      SubjectForwarder forwarder = new SubjectForwarder(subject, 2);
      ((CodeEdit)binding.view).setOnFocusChangeListener(new FocusChangeAdapter(forwarder, 0));
   }

   @Override
   public final void clearValue(Object value) {
      CodeEditBinding binding = (CodeEditBinding)value;
      ((CodeEdit)binding.view).setOnCodeChangeListener((kotlin.jvm.functions.Function1) new ViewActionFunction(9, binding, null));
      ((CodeEdit)binding.view).setOnFocusChangeListener(new FocusChangeAdapter(null, 0));
      super.clearValue(binding);
   }

   @Override
   public final PublishSubject output() {
      return this.outputSubject;
   }

   @Override
   public final PublishSubject input() {
      return this.inputSubject;
   }
}
