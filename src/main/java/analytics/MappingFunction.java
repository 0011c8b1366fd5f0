/*
 * Maps an input value in one of four ways chosen by kind, using the first and second values
 * captured at construction as context. Kind 0 creates a subject seeded with a stored string. Kind
 * 1 builds a display row for a payment operation. Kind 2 turns a fee rule into a TripFee for a
 * total. Any other kind resolves a recent place's favourite type in place. Each case casts first,
 * second and input to its own classes.
 */
package analytics;

import app.messages.SavedPlaceType;
import app.messages.TripFee;
import app.messages.RecentPlace;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Optional;

import java.util.function.Function;

import app.payment3.Fee;
import app.payment3.FeeType;
import app.payment3.FeeValue;
import app.payment3.Currency2;
import app.payment3.Money;

import app.favorites.FavoritePlace;
import app.format.DateFormats;
import app.format.MeasureFormatter;
import app.payment.model.PaymentOperation;
import ui.rows.ItemRow;
import app.trips.Session;
import app.util4.MoneyUtils;
import storage.KeyValueStore;

public final class MappingFunction implements Function {

    public final int kind;

    public final Object first;

    public final Object second;

    public MappingFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object input) {
        TripFee entry = null;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0 -> {
                String key = (String) input;
                ProviderCache providerCache = (ProviderCache) first;
                KeyValueStore keyValueStore = providerCache.storage;
                // The seed is read under the key held in second, and a missing value becomes an
                // empty Optional, which the BehaviorSubject replays to each new subscriber.
                var entryValue = keyValueStore.getString((String) second);
                return BehaviorSubject.createDefault(Optional.ofNullable(entryValue));
            }
            case 1 -> {
                PaymentOperation paymentOperation = (PaymentOperation) input;
                DateFormats dateFormats = (DateFormats) first;
                MeasureFormatter measureFormatter = (MeasureFormatter) second;
                return new ItemRow(paymentOperation, dateFormats, measureFormatter);
            }
            case 2 -> {
                FeeValue feeValue = (FeeValue) input;
                long fee = feeValue.amount;
                double percent = feeValue.percent;

                int moneyDefault = MoneyUtils.ZERO;
                // percent clamped to [0, 100] and turned into a ratio
                percent = Math.min(100.0, percent);
                percent = Math.max(0.0, percent);
                percent = percent / 100.0;

                Money total = (Money) second;
                // After clamping, this is false only when percent is NaN, which Math.min and
                // Math.max pass through; the fixed amount is then used alone.
                if (percent >= 0.0) {
                    // Rounded half up, e.g. 2.5% of 1999 is 49.975, giving 50.
                    fee += Math.round(total.amount.longValue() * percent);
                }

                // A negative result yields null instead of a TripFee.
                if (fee >= 0L) {
                    Fee originFee = (Fee) first;
                    FeeType feeType = originFee.type;
                    Long amount = fee;
                    Currency2 currency = total.currency;
                    // The fee takes the total's currency.
                    Money adjusted = new Money(amount, currency);
                    entry = new TripFee();
                    entry.type = feeType;
                    entry.amount = adjusted;
                    entry.value = feeValue;
                    entry.name = originFee.name;
                }
                return entry;
            }
            default -> {
                RecentPlace recent = (RecentPlace) input;

                // Mutates the input: HOME maps to the resolver's home favourite, any other type to
                // its other favourite, then favouriteType is cleared so a second pass changes
                // nothing.
                if (recent.favouriteType != null) {
                    Session service = (Session) second;
                    FavoritePlace res = service.messageFilter.resolve(null);
                    recent.customFavouriteType = recent.favouriteType.equals(SavedPlaceType.HOME)
                            ? res.getHomeFavourite() :
                            res.getOtherFavourite();
                    recent.favouriteType = null;
                }

                return recent;
            }
        }
    }
}
