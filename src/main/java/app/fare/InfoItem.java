/*
 * Immutable snapshot of a FareInfo row plus a Currency2 value, used as a diffable list item. The
 * constructor copies each kept field at construction time, so later changes to the FareInfo, such
 * as toggling expanded, only show up once a new InfoItem is built. Its payload picks the row kind,
 * and its two comparisons decide whether a row is the same and whether it changed.
 */
package app.fare;

import app.messages.FixedPriceFareDescription;
import app.messages.LegPricingMode;
import app.messages.TariffFare;
import app.messages.TariffPeriodFare;

import app.payment3.Currency2;
import app.payment3.Fee;

import java.util.Objects;

import sectionlist.Diffable;

public final class InfoItem implements Diffable {
    public final int fareInfoType;
    public final TariffFare tariffFare;
    public final TariffPeriodFare periodFare;
    public final FixedPriceFareDescription fixedPriceFare;
    public final LegPricingMode taximeterMode;
    public final Fee fareOptions;
    public final boolean expanded;
    public final boolean nested;
    /**
     * Compared by reference in isSameContent, not with equals.
     */
    public final Currency2 fareState;

    public InfoItem(FareInfo fareInfo, Currency2 currency2) {
        this.fareInfoType = fareInfo.fareInfoType;
        this.tariffFare = fareInfo.tariffFare;
        this.periodFare = fareInfo.periodFare;
        this.fixedPriceFare = fareInfo.fixedPriceFare;
        this.taximeterMode = fareInfo.taximeterMode;
        this.fareOptions = fareInfo.fareOptions;
        this.fareState = currency2;
        this.expanded = fareInfo.expanded;
        this.nested = fareInfo.nested;
    }

    @Override // sectionlist.Diffable
    public final Object getPayload() {
        FareItemType fareItemType;
        int i = this.fareInfoType;
        // Type codes 10 and 11 always give EXPANDABLE_INFO whatever nested says; for example, type
        // 3 gives NESTED_INFO with nested true and INFO with nested false.
        if (i != 10 && i != 11) {
            fareItemType = this.nested ? FareItemType.NESTED_INFO : FareItemType.INFO;
        } else {
            fareItemType = FareItemType.EXPANDABLE_INFO;
        }
        return fareItemType;
    }

    @Override // sectionlist.Diffable
    public final boolean isSameItem(Diffable diffable) {
        // Stricter than isSameContent: two items that differ only in expanded are treated as
        // different items.
        return isSameContent((InfoItem) diffable) && this.expanded == ((InfoItem) diffable).expanded;
    }

    @Override // sectionlist.Diffable
    public final boolean isSameContent(Diffable diffable) {
        // Checks fields in order and returns false at the first mismatch; expanded is not compared
        // here.
        InfoItem infoItem = (InfoItem) diffable;
        if (this.fareInfoType != infoItem.fareInfoType) {
            return false;
        }
        TariffFare tariffFare = infoItem.tariffFare;
        TariffFare tariffFare2 = this.tariffFare;
        if (!Objects.equals(tariffFare2, tariffFare)) {
            return false;
        }
        TariffPeriodFare tariffPeriodFare = infoItem.periodFare;
        TariffPeriodFare tariffPeriodFare2 = this.periodFare;
        if (!Objects.equals(tariffPeriodFare2, tariffPeriodFare)) {
            return false;
        }
        FixedPriceFareDescription fixedPriceFareDescription = infoItem.fixedPriceFare;
        FixedPriceFareDescription fixedPriceFareDescription2 = this.fixedPriceFare;
        if (!Objects.equals(fixedPriceFareDescription2, fixedPriceFareDescription)) {
            return false;
        }
        LegPricingMode legPricingMode = infoItem.taximeterMode;
        LegPricingMode legPricingMode2 = this.taximeterMode;
        return Objects.equals(legPricingMode2, legPricingMode) && Objects.equals(this.fareOptions, infoItem.fareOptions) && this.nested == infoItem.nested && this.fareState == infoItem.fareState;
    }
}
