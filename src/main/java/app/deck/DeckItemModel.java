/*
 * List item for one delivery record, built from the record, two filter ids and a timestamp, and
 * compared by the section list's diffing. compareContent tells whether two items are the same
 * entry by key. compareItem then decides whether that entry needs redrawing by comparing every
 * displayed value.
 */
package app.deck;

import java.util.Objects;

import app.delivery.DeliveryRecord;
import app.payment3.EntityId;
import app.payment3.Money;
import app.util4.MoneyUtils;
import sectionlist.DiffableItem;
import app.sdk.util.TaskConverter;

public final class DeckItemModel extends DiffableItem implements options.OptionItem {

    public final Long amount;
    public final double available;

    public final Integer limit;

    public final String note;
    public final Money total;
    public final Money discount;
    public final boolean isCurrent;
    public final boolean matchesFilter;

    public final EntityId key;

    /**
     * amount is the remaining days computed once for the given timestamp, so items built at
     * different times may differ for the same record.
     */
    public DeckItemModel(DeliveryRecord deliveryRecord, EntityId primaryFilter, EntityId secondaryFilter, long timestamp) {
        this.key = deliveryRecord.id;
        this.limit = deliveryRecord.number;
        this.note = deliveryRecord.text;
        this.amount = TaskConverter.INSTANCE.remainingDays(deliveryRecord, timestamp);
        this.total = deliveryRecord.amount;
        this.available = deliveryRecord.quantity;
        this.discount = deliveryRecord.extraAmount;
        // isCurrent compares ids with Objects.equals, so a null secondaryFilter matches only a
        // null id.
        this.isCurrent = Objects.equals(deliveryRecord.id, secondaryFilter);
        // Example: a null primaryFilter makes every record match, while filter A against parentId
        // B gives false. When a filter is set, parentId must be non-null.
        this.matchesFilter = primaryFilter == null || deliveryRecord.parentId.equals(primaryFilter);
    }

    /** The selected coupon is the current one (sorted first by the coupon deck). */
    @Override // options.OptionItem
    public final boolean getSelected() {
        return this.isCurrent;
    }

    @Override // sectionlist.DiffableItem
    public final boolean compareContent(DiffableItem diffableItem) {
        if (diffableItem instanceof DeckItemModel) {
            return Objects.equals(this.key, ((DeckItemModel) diffableItem).key);
        }
        return false;
    }

    @Override // sectionlist.DiffableItem
    public final boolean compareItem(DiffableItem diffableItem) {
        // Casts without a check, so it expects items that compareContent already matched. Money is
        // compared through MoneyUtils and available with ==.
        DeckItemModel deckItemModel = (DeckItemModel) diffableItem;
        return Objects.equals(this.limit, deckItemModel.limit) && Objects.equals(this.note, deckItemModel.note) && Objects.equals(this.amount, deckItemModel.amount) && MoneyUtils.moneyEquals(this.total, deckItemModel.total) && MoneyUtils.moneyEquals(this.discount, deckItemModel.discount) && this.available == deckItemModel.available && this.isCurrent == deckItemModel.isCurrent && this.matchesFilter == deckItemModel.matchesFilter;
    }
}
