/*
 * A comparable key made of a vehicle type and a billing mode. Keys sort by vehicle type first and
 * by billing mode only to break ties, with null sorting before any value. equals and hashCode use
 * the same two fields, so equal keys compare as 0.
 */
package app.trip;

import app.messages.BillingMode;
import app.messages.VehicleType;

import app.format2.Formatter;

import java.util.Objects;

public final class SortKey implements Comparable {
    public final VehicleType primary;
    public final BillingMode secondary;

    public SortKey(VehicleType vehicleType, BillingMode billingMode) {
        this.primary = vehicleType;
        this.secondary = billingMode;
    }

    @Override
    public final int compareTo(Object obj) {
        int primaryCmp;
        int secondaryCmp;
        SortKey sortKey = (SortKey) obj;
        VehicleType carType = sortKey.primary;
        // This identity check also covers both being null, which gives 0.
        if (this.primary == carType) {
            primaryCmp = 0;
        } else if (this.primary == null) {
            primaryCmp = -1;
        } else if (carType == null) {
            primaryCmp = 1;
        } else {
            primaryCmp = this.primary.compareTo(carType);
        }
        // The billing mode is reached only when the vehicle types tie.
        if (primaryCmp != 0) {
            return primaryCmp;
        }
        BillingMode packageInfo = sortKey.secondary;
        if (this.secondary == packageInfo) {
            secondaryCmp = 0;
        } else if (this.secondary == null) {
            secondaryCmp = -1;
        } else if (packageInfo == null) {
            secondaryCmp = 1;
        } else {
            secondaryCmp = this.secondary.compareTo(packageInfo);
        }
        return secondaryCmp;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        boolean matches = true;
        if (this == obj) {
            result = true;
        } else if (obj != null) {
            if (SortKey.class == obj.getClass()) {
                SortKey sortKey = (SortKey) obj;
                // Fields are compared by reference, not with equals.
                if (this.primary != sortKey.primary || this.secondary != sortKey.secondary) {
                    matches = false;
                }
                result = matches;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.primary, this.secondary);
    }

    @Override
    public final String toString() {
        // This prints as primary(secondary); two null fields give "null(null)".
        return Formatter.concat(String.valueOf(this.primary), "(", String.valueOf(this.secondary), ")");
    }
}
