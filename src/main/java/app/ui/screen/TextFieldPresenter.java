package app.ui.screen;

import app.ui.binding.ViewUpdater;
import callback.PresenterAction;
import app.checkout.DispatchingConsumer;
import ui.contract.FormView;
import app.eta.ProjectionFunction;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.Objects;
import java.util.Optional;
import node.ViewNode;
import payment.flow.PaymentFlowState;
import app.presentation2.ModelMapper;
import app.login.verification.SubjectForwarder;

import java.util.function.Function;

/**
 * Text field presenter; view state goes to inputSubject and errors go to this presenter.
 */
public final class TextFieldPresenter extends ViewPresenter implements OutputSubjectProvider, InputSubjectProvider {
   public final BoundProperty valueProperty;
   public final BoundProperty labelProperty;
   public final BoundProperty hintProperty;
   public final BoundProperty counterProperty;
   public BoundProperty errorProperty;
   public Object helperProperty;
   public final PublishSubject outputSubject;
   public final PublishSubject inputSubject;
   public final BoundProperty placeholderProperty;
   public final BoundProperty focusRequestProperty;
   /**
    * The label property again (ViewUpdater 5: FormView.showTitle, which a TextFieldWidget takes as
    * the pattern its input must match), under the name the details screen sets the pattern by.
    */
   public final BoundProperty pattern;
   /** The output subject again (the text the user enters), under the name the coupon screen reads it by. */
   public final PublishSubject textChanges;
   public String savedText;
   /** Keeps the field's input to the characters it allows (through the input pattern). */
   public final app.input.CharFilter inputFilter = new app.input.CharFilter(this);

   public TextFieldPresenter(ViewNode parent, Function onFocusChanged, String label) {
      // errorProperty and helperProperty are created only after the shared constructor, so they
      // register last.
      this(parent, onFocusChanged, label, false);
      this.errorProperty = this.createProperty(new ViewUpdater(23));
      this.helperProperty = this.createProperty(new ViewUpdater(24));
   }

   public TextFieldPresenter(PaymentFlowState state, ModelMapper mapper) {
      this(state, mapper, (String)null, false);
      // This path leaves helperProperty null.
      this.errorProperty = this.createProperty(new ViewUpdater(15));
   }

   public TextFieldPresenter(ViewNode parent, Function viewFactory, String label, boolean ignored) {
      super(parent, viewFactory);
      this.labelProperty = this.createProperty(new ViewUpdater(5));
      this.pattern = this.labelProperty;
      this.valueProperty = this.createProperty(new ViewUpdater(6));
      this.placeholderProperty = this.createProperty(new ViewUpdater(7));
      // Registers itself with this presenter; no reference is kept.
      new BoundProperty(this, false, new ViewUpdater(8));
      this.focusRequestProperty = new BoundProperty(this, false, new DispatchingConsumer(this, 5));
      this.inputSubject = PublishSubject.create();
      this.outputSubject = PublishSubject.create();
      this.textChanges = this.outputSubject;
      // Runs after every property before it is registered; with no view attached it only stores
      // the label.
      this.labelProperty.update(label);
      this.hintProperty = this.createProperty(new ViewUpdater(26));
      this.counterProperty = this.createProperty(new ViewUpdater(27));
   }

   public static String extractString(Optional optional) {
      // Returns null when the optional is empty or any mapping step gives null.
      return (String)optional.map(new ProjectionFunction(1)).map(new ProjectionFunction(2)).map(new ProjectionFunction(3)).orElse((Object)null);
   }

   @Override
   public final void setValue(Object value) {
      FormView view = (FormView)value;
      // Binds through the base first, then hooks the view callbacks.
      super.setValue(view);
      view.observeErrors(new PresenterAction(this, 22));
      PublishSubject subject = this.inputSubject;
      Objects.requireNonNull(subject);
      SubjectForwarder forwarder = new SubjectForwarder(subject, 2);
      view.observeState(forwarder);
   }

   @Override
   public final void clearValue(Object value) {
      FormView view = (FormView)value;
      // Unhooks the callbacks before the base unbinds.
      view.observeErrors(null);
      view.observeState(null);
      super.clearValue(view);
   }

   /** The field's hint, the placeholder setLabel shows, as the add-card and Pix forms set their fields' hints (not the error line). */
   public final void setHint(String hint) {
      setLabel(hint);
   }

   /**
    * Hint and counter are shown one at a time: a hint clears the counter, and no hint restores
    * savedText when it is set.
    */
   public final void updateHint(String hint) {
      BoundProperty hintProperty = this.hintProperty;
      BoundProperty counterProperty = this.counterProperty;
      if (hint != null) {
         counterProperty.update((Object)null);
         hintProperty.update(hint);

      } else {
         hintProperty.update((Object)null);
         String manualValue = this.savedText;
         if (manualValue != null) {
            counterProperty.update(manualValue);
         }

      }
   }

   /**
    * Sets the field's input type (android InputType flags). A field built by createSubscription (the
    * three-argument constructor) binds that property to the view's input type (ViewUpdater 23,
    * TextFieldWidget.applyInputType), under the name errorProperty.
    */
   public final void setInputType(int inputType) {
      this.errorProperty.update(inputType);
   }

   /** setInputType under the name the account edit screen calls it by. */
   public final void setInputMode(int inputType) {
      setInputType(inputType);
   }

   /** setLabel and setInputType under the names the Fawry account form (ProfilePresenter) sets its phone and email fields by. */
   public final void setImageUrl(String label) {
      setLabel(label);
   }

   public final void setMaxLines(int inputType) {
      setInputType(inputType);
   }

   public final void setLabel(String label) {
      // Updates the placeholder property, not the label.
      this.placeholderProperty.update(label);
   }

   /** An Integer is the field's own property (a createSubscription field's input type); a text, or null, its error (updateHint). */
   public void setError(Object error) {
      if (!(error instanceof Integer)) {
         updateHint((String)error);
         return;
      }
      // Throws NullPointerException if errorProperty was never created.
      this.errorProperty.update(error);
   }

   /** Puts a value into the field (setInputValue); null clears it, as the deferred emits do. */
   public final void emit(Object value) {
      this.setInputValue(value);
   }

   /** A text put into the field (setInputValue), as the route input and the place editor fill theirs. */
   public final void setValue(String text) {
      this.setInputValue(text);
   }

   public final void setInputValue(Object value) {
      this.valueProperty.update(value);
   }

   public final void requestFocus() {
      // Updating to true again has no effect until the value changes.
      this.focusRequestProperty.update(true);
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
