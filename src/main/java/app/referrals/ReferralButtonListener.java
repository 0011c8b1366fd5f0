package app.referrals;

import android.view.View;

import app.listitems.ListItemBinder;
import app.localization.LocalizedStrings;

/**
 * A referral row's button: an active program invites with its promo code, an inactive one
 * shares; the click goes to the binder's clicks with the row.
 */
public final class ReferralButtonListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final boolean active;
    public final ReferralItem item;
    public final LocalizedStrings strings;

    public ReferralButtonListener(ListItemBinder binder, boolean active, ReferralItem item, LocalizedStrings strings) {
        this.binder = binder;
        this.active = active;
        this.item = item;
        this.strings = strings;
    }

    @Override
    public void onClick(View view) {
        binder.clicks.onNext(item);
    }
}
