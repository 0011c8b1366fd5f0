package app.ui.screen;

import app.runnables.Action2;
import app.eta.BasicEtaController;
import app.eta.ReceiverPresenter;
import app.eta.WidgetSelectorFunction;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import app.ui.picker.BasePickerDialog;
import presenter.BaseScreen;
import views.ViewUtils;

import java.util.function.Function;

/**
 * List presenter whose header, items and footer presenters each resolve their own view from
 * factory through a selector index.
 */
public final class ListPresenter extends ViewPresenter implements EventSource {
   public final ReceiverPresenter headerPresenter;
   public final BasicEtaController itemsPresenter;
   public final PublishSubject eventSubject;
   /** The item events again, under the name the topics screen binds item clicks by. */
   public final PublishSubject itemClicks;
   public final Action2 listener;
   public final BasicEtaController footerPresenter;
   /**
    * The header, items and footer presenters again, under the names the map-pick screen's
    * availability card sets its icon, title and message through.
    */
   public final ReceiverPresenter iconView;
   public final BasicEtaController titleView;
   public final BasicEtaController messageView;
   /** The items presenter (the card's text line) again, under the name the fare screen's top-up card shows its amount through. */
   public final BasicEtaController amountText;

   public ListPresenter(BaseScreen screen, Function factory) {
      super(screen, factory);
      this.eventSubject = PublishSubject.create();
      this.itemClicks = this.eventSubject;
      this.listener = new Action2(this, 4);
      // The children register with the screen, not with this presenter.
      this.headerPresenter = new ReceiverPresenter(screen, new WidgetSelectorFunction(0, factory));
      this.itemsPresenter = new BasicEtaController(screen, new WidgetSelectorFunction(1, factory));
      this.footerPresenter = new BasicEtaController(screen, new WidgetSelectorFunction(2, factory));
      this.iconView = this.headerPresenter;
      this.titleView = this.itemsPresenter;
      this.messageView = this.footerPresenter;
      this.amountText = this.itemsPresenter;
   }

   @Override
   public final void setValue(Object value) {
      BasePickerDialog binding = (BasePickerDialog)value;
      super.setValue(binding);
      // Attaches the shared listener after the base binding.
      ViewUtils.setListener(binding.view, this.listener);
   }

   @Override
   public final void clearValue(Object value) {
      BasePickerDialog binding = (BasePickerDialog)value;
      // Removes the listener before the base unbinds.
      ViewUtils.setListener(binding.view, null);
      super.clearValue(binding);
   }

   @Override
   public final Observable events() {
      return this.eventSubject;
   }

   /** What binds each row's view to its item; set once by the screen. */
   public Object itemBinder;

   public final void setOnClick(Object itemBinder) {
      this.itemBinder = itemBinder;
   }
}
