/*
 * Packs many small one-argument mappings into one Function class, whose type, fixed at
 * construction, selects the mapping applied. Each case casts its input to the class it expects, so
 * a wrong pairing of type and input throws ClassCastException. andThen and compose just delegate
 * to the Function defaults.
 */
package app.places2;

import app.passenger.ui.MainActivityHeaderHolder;
import app.passenger.ui.ActivityContentHolder;
import app.passenger.ui.AccentButtonHolder;

import app.screen3.PaymentEvent;
import app.screen3.PaymentEventMessage;

import app.widget.SpannedTextWidget;
import app.widget.TextViewWidget;
import app.widget.ViewField;
import app.widget.TextValueView;

import app.messages.Passenger;

import app.recyclerlist.DocumentsAdapterConfig;

import com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import io.reactivex.rxjava3.core.Maybe;


import java.util.function.Function;

import app.payment2.Money;

import app.payment3.Currency2;
import app.payment3.CardBrand;

import app.profile2.PendingItem;

import app.payment.GatewayRegistry;
import app.payment.MerchantRef;

import app.presentation3.ControllerActivity;

import app.util5.AppHelpers;

import app.util4.KeyValueEntry;

import sectionlist.CounterEvent;

import location.permission.LocationDecision;

import app.trips.Session;

import funds.NotEnoughFundsHost;

import app.main.MainView;

// Selects one of several mapping functions by its type.
public final class PlaceCallback implements Function {
   /**
    * Any value outside 0..28, negatives included, falls to the default case, which reads owner
    * from a MerchantRef.
    */
   public final int type;

   public PlaceCallback(int type) {
      this.type = type;
   }

   @Override
   public final Function andThen(Function function) {
      return Function.super.andThen(function);
   }

   @Override
   public final Object apply(Object value) {
      switch(this.type) {
      case 0:
         // Cases 0 and 21 do the same thing: they return the position of a CounterEvent.
         return ((CounterEvent)value).position;
      case 1:
         // The FavoritePlace sits in the entry key; its int sourceId is boxed to Integer on
         // return.
         return ((FavoritePlace)((KeyValueEntry)value).key).sourceId;
      case 2:
         // Builds a new pair from two CounterEvents, keeping only their positions; e.g. positions
         // 2 and 5 become the entry (2, 5).
         KeyValueEntry entry = (KeyValueEntry)value;
         Integer firstAvailable = ((CounterEvent)entry.key).position;
         Integer secondAvailable = ((CounterEvent)entry.value).position;
         return new KeyValueEntry(firstAvailable, secondAvailable);
      case 3:
         return ((PendingItem)value).document;
      case 4:
         return ((CardBrand)value).label;
      case 5:
         return ((GatewayRegistry)value).merchant;
      case 6:
         return ((MerchantRef)value).partner;
      case 7:
         // Converts a Money value through AppHelpers rather than reading a field.
         return AppHelpers.convertToWire((Money)value);
      case 8:
         // Cases 8 and 10 both return a fresh stream over the MerchantRef items.
         return (((MerchantRef)value).items).stream();
      case 9:
         // Wraps the MerchantRef in a one-item Maybe for RxJava chains.
         return Maybe.just((MerchantRef)value);
      case 10:
         return (((MerchantRef)value).items).stream();
      case 11:
         return AppHelpers.convertRequest((Currency2)value);
      case 12:
         // Cases 12 to 20 take a MainView that must be a PassengerMainActivity and return the
         // value held by one of its fields, cast to the widget type each caller expects.
         MainView controllerView = (MainView)value;
         return ((ControllerActivity)controllerView).getController();
      case 13:
         MainView primaryFieldView = (MainView)value;
         return (ViewField)((PassengerMainActivity)primaryFieldView).optionsButton.getValue();
      case 14:
         MainView spannedTextView = (MainView)value;
         return (SpannedTextWidget)((PassengerMainActivity)spannedTextView).orderButton.getValue();
      case 15:
         MainView accentButtonView = (MainView)value;
         return (AccentButtonHolder)((PassengerMainActivity)accentButtonView).sourceAddress.getValue();
      case 16:
         MainView contentView = (MainView)value;
         return (ActivityContentHolder)((PassengerMainActivity)contentView).pickOnMap.getValue();
      case 17:
         MainView secondaryFieldView = (MainView)value;
         return (ViewField)((PassengerMainActivity)secondaryFieldView).placeRatingLayout.getValue();
      case 18:
         MainView headerView = (MainView)value;
         return (MainActivityHeaderHolder)((PassengerMainActivity)headerView).ratingActionUp.getValue();
      case 19:
         MainView valueHolderView = (MainView)value;
         return (TextValueView)((PassengerMainActivity)valueHolderView).ratingTextAction.getValue();
      case 20:
         MainView documentsView = (MainView)value;
         return (DocumentsAdapterConfig)((PassengerMainActivity)documentsView).addressListener.getValue();
      case 21:
         return ((CounterEvent)value).position;
      case 22:
         LocationDecision decision = (LocationDecision)value;
         // Wraps the decision in a message tagged with the location-services result event.
         return new PaymentEventMessage(PaymentEvent.PROCESS_LOCATION_SERVICES_RESULT, decision);
      case 23:
         // Cases 23 to 26 do the same for a NotEnoughFundsHost, which must be a
         // CustomerNotEnoughFoundsActivity.
         NotEnoughFundsHost primaryTextView = (NotEnoughFundsHost)value;
         return (TextViewWidget)((CustomerNotEnoughFoundsActivity)primaryTextView).primaryText.getValue();
      case 24:
         NotEnoughFundsHost secondaryTextView = (NotEnoughFundsHost)value;
         return (TextViewWidget)((CustomerNotEnoughFoundsActivity)secondaryTextView).secondaryText.getValue();
      case 25:
         NotEnoughFundsHost primaryValueView = (NotEnoughFundsHost)value;
         return (TextValueView)((CustomerNotEnoughFoundsActivity)primaryValueView).primaryValue.getValue();
      case 26:
         NotEnoughFundsHost secondaryValueView = (NotEnoughFundsHost)value;
         return (TextValueView)((CustomerNotEnoughFoundsActivity)secondaryValueView).secondaryValue.getValue();
      case 27:
         // Cases 27 and 28 can be chained: the first gets the Passenger from a Session, and the
         // second gets its rating.
         return (Passenger)((Session)value).userInfo;
      case 28:
         return ((Passenger)value).rating;
      default:
         return ((MerchantRef)value).owner;
      }
   }

   public final Function compose(Function function) {
      return Function.super.compose(function);
   }
}
