/*
 * Mutable row model for one fare entry, built from a numeric type code and whichever fare message
 * fits that type. The final fields fix the content, while expanded, childrenCount, taximeterMode
 * and nested are set after construction. InfoItem later copies these into an immutable snapshot
 * for list diffing.
 */
package app.fare;

import app.messages.FixedPriceFareDescription;
import app.messages.LegPricingMode;
import app.messages.TariffFare;
import app.messages.TariffPeriodFare;

import app.payment3.Fee;

public final class FareInfo {
    /**
     * Type code from 1 to 12; toString names each one, and InfoItem treats 10 and 11 as expandable
     * rows.
     */
    public final int fareInfoType;
    public final TariffFare tariffFare;
    public final TariffPeriodFare periodFare;
    public final FixedPriceFareDescription fixedPriceFare;
    public final Fee fareOptions;
    public boolean expanded;
    public int childrenCount;
    public LegPricingMode taximeterMode;
    public boolean nested = false;

    /**
     * Convenience constructor for rows that carry only a tariff fare; period, fixed price and fee
     * stay null.
     */
    public FareInfo(int i, TariffFare tariffFare) {
        this(i, tariffFare, null, null, null);
    }

    @Override
    public final String toString() {
        String str;
        int i = this.fareInfoType;
        // Codes outside 1..12 print as the text null rather than failing.
        switch (i) {
            case 1:
                str = "DISTANCE_PRICE";
                break;
            case 2:
                str = "FARE_PER_HOUR";
                break;
            case 3:
                str = "FIXED_PRICE_FARE";
                break;
            case 4:
                str = "FLAG_DOWN_FEE";
                break;
            case 5:
                str = "MAXIMUM_FARE";
                break;
            case 6:
                str = "MINIMUM_FARE";
                break;
            case 7:
                str = "MIN_KM_FARE";
                break;
            case 8:
                str = "FEE";
                break;
            case 9:
                str = "NO_FIXED_PRICE";
                break;
            case 10:
                str = "FIXED_PRICE_FARE_EXPANDABLE";
                break;
            case 11:
                str = "PERIOD_FARE_EXPANDABLE";
                break;
            case 12:
                str = "WORKING";
                break;
            default:
                str = "null";
                break;
        }
        // fareOptions is left out of the printed form.
        StringBuilder sb = new StringBuilder("FareInfo{fareInfoType=");
        sb.append(str);
        sb.append(", tariffFare=");
        sb.append(this.tariffFare);
        sb.append(", periodFare=");
        sb.append(this.periodFare);
        sb.append(", fixedPriceFare=");
        sb.append(this.fixedPriceFare);
        sb.append(", taximeterMode=");
        sb.append(this.taximeterMode);
        sb.append(", expanded=");
        sb.append(this.expanded);
        sb.append(", childrenCount=");
        sb.append(this.childrenCount);
        sb.append(", nested=");
        sb.append(this.nested);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Stores the references as given and checks none of them for null, which is what lets the
     * two-argument constructor pass null for the unused parts.
     */
    public FareInfo(int i, TariffFare tariffFare, TariffPeriodFare tariffPeriodFare, FixedPriceFareDescription fixedPriceFareDescription, Fee fee) {
        this.fareInfoType = i;
        this.tariffFare = tariffFare;
        this.periodFare = tariffPeriodFare;
        this.fixedPriceFare = fixedPriceFareDescription;
        this.fareOptions = fee;
    }
}
