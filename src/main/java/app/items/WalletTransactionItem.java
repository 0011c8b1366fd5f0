/*
 * Wallet list entry for one account, built from an optional money amount. The constructor derives
 * the display label, a refund flag and the currency once, and the diff methods compare those
 * derived values.
 */
package app.items;

import java.util.Objects;

import app.format.MeasureFormatter;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.Money;
import sectionlist.Diffable;

public final class WalletTransactionItem implements WalletListItem {
    public final EntityId account;
    public final String label;
    public final String reference;
    public final boolean isRefund;
    public final Currency2 status;
    public final boolean isHighlighted;

    public WalletTransactionItem(EntityId account,
                                 String reference,
                                 Money amount,
                                 boolean isHighlighted,
                                 MeasureFormatter amountFormatter,
                                 String accountLab) {
        this.account = account;
        this.reference = reference;
        // With an amount, the label is its value formatted with its unit; without one it falls
        // back to accountLab, and the currency stays null.
        this.label = amount != null ? amountFormatter.formatWithUnit(amount) : accountLab;
        // Any negative amount, for example -500, marks a refund; zero and positive amounts do not.
        this.isRefund = amount != null && amount.amount < 0L;
        this.status = amount != null ? amount.currency : null;
        this.isHighlighted = isHighlighted;
    }

    @Override
    public final Object getPayload() {
        return WalletType.WALLET;
    }

    @Override
    public final boolean isSameItem(Diffable other) {
        // Same item when label, reference, refund flag and highlight flag all match.
        return other instanceof WalletTransactionItem
               && Objects.equals(this.label, ((WalletTransactionItem) other).label)
               && Objects.equals(this.reference, ((WalletTransactionItem) other).reference)
               && this.isRefund == ((WalletTransactionItem) other).isRefund
               && this.isHighlighted == ((WalletTransactionItem) other).isHighlighted;
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        // Same content when the account ids are equal and the currency is the same instance,
        // compared with ==.
        return other instanceof WalletTransactionItem
               && Objects.equals(this.account, ((WalletTransactionItem) other).account)
               && this.status == ((WalletTransactionItem) other).status;
    }
}
