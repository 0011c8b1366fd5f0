/*
 * Function over a KeyValueEntry whose behaviour depends on the kind fixed at construction. Kind 0
 * reads the entry's value as a collection of ExtendedTariff and answers whether any of them is
 * pinned. Kind 1 sorts the key's primary VehicleType into one of four categories by ordinal. It
 * then turns that category into a byte code through MessageBuilder.ordinal, using 127 when there
 * is no category. Any other kind returns the primary VehicleType unchanged.
 */
package app.instrument;

import messages.MessageBuilder;
import app.messages.ExtendedTariff;
import app.messages.VehicleType;
import settings.SettingsTransformV3;
import app.trip.SortKey;
import app.util4.ConcatCollection;
import app.util4.KeyValueEntry;


import java.util.Collection;
import java.util.Iterator;
import java.util.function.Function;

public final class TripFunction implements Function {
    public final int kind;
    public final SettingsTransformV3 source;

    public TripFunction(SettingsTransformV3 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        byte category;
        SettingsTransformV3 settingsTransformV3 = this.source;
        int i = this.kind;
        KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
        // Throws NullPointerException when source is null, before any branch runs.
        settingsTransformV3.getClass();
        boolean anyPinned = true;
        // Returned as the code when MessageBuilder.ordinal gives 1.
        byte result = 1;
        switch (i) {
            case 0:
                // The value must be a Collection of ExtendedTariff; it is wrapped as the single
                // part of a ConcatCollection.
                Iterator<ExtendedTariff> it = new ConcatCollection((Collection<? extends ExtendedTariff>[]) new Collection[]{(Collection) keyValueEntry.value}).iterator();
                while (true) {
                    if (it.hasNext()) {
                        // Unpinned tariffs continue the loop; the first pinned one falls through
                        // to return true, so the scan stops early.
                        if (!it.next().pinned) {
                            continue;
                        }
                    } else {
                        // Reached only when the iterator runs out, so an empty collection gives
                        // false.
                        anyPinned = false;
                    }
                    return Boolean.valueOf(anyPinned);
                }
            case 1:
                // The key must be a SortKey; a null primary type gives category 0.
                VehicleType vehicleType = ((SortKey) keyValueEntry.key).primary;
                if (vehicleType != null) {
                    // The groups depend on VehicleType declaration order: ordinal 22 gives 2, 38
                    // gives 4, 52 gives 3 and 0 gives 1. Ordinals 0 to 71 are all listed, so only
                    // 72 and above reach default. Adding or reordering constants moves types
                    // between groups.
                    switch (vehicleType.ordinal()) {
                        case 22:
                        case 39:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 59:
                            category = 2;
                            break;
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 40:
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                        case 64:
                        case 65:
                        case 67:
                        case 68:
                        case 69:
                        case 70:
                        case 71:
                            category = 1;
                            break;
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                        case 58:
                        case 66:
                            category = 3;
                            break;
                        case 38:
                        case 41:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                            category = 4;
                            break;
                        default:
                            category = 0;
                            break;
                    }
                } else {
                    category = 0;
                }
                // 127 marks a missing or unmapped category
                if (category == 0) {
                    return (byte) 127;
                }
                // The code follows the returned ordinal: 0, 1, 2 and 3 map to the same byte and
                // anything else maps to 127. For example, if it returns 2 the result is 2.
                int ordinal = MessageBuilder.ordinal(category);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            return (byte) 2;
                        }
                        if (ordinal != 3) {
                            return (byte) 127;
                        }
                        return (byte) 3;
                    }
                    return result;
                }
                return (byte) 0;
            default:
                // Returns the VehicleType itself, which may be null.
                return ((SortKey) keyValueEntry.key).primary;
        }
    }

    @Override
    public final Function andThen(Function function) {
        int i = this.kind;
        // Plain default composition; kind has no effect on it.
        return Function.super.andThen(function);
    }

    public final Function compose(Function function) {
        int i = this.kind;
        return Function.super.compose(function);
    }
}
