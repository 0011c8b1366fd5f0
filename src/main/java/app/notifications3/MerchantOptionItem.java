package app.notifications3;

import app.messages.MerchantOption;

import sectionlist.DiffableItem;

public final class MerchantOptionItem extends DiffableItem {

    public final MerchantOption key;
    public final boolean flag;

    public MerchantOptionItem(MerchantOption key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean compareItem(DiffableItem other) {
        // A null argument throws NullPointerException; another DiffableItem type throws
        // ClassCastException at the cast.
        if (other == null) {
            throw new NullPointerException();
        }

        MerchantOptionItem option = (MerchantOptionItem) other;
        // Items with the same option match here, whatever their flags.
        return key == option.key;
    }

    @Override
    public final boolean compareContent(DiffableItem other) {
        if (other == null) {
            throw new NullPointerException();
        }

        MerchantOptionItem option = (MerchantOptionItem) other;
        // Keys compare with ==, so this is identity, not equals(); a flag change is a content change.
        return key == option.key && flag == option.flag;
    }

}
