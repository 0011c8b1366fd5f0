package holders;

import android.view.View;

import app.items.WalletRowHolder;
import app.recycler.RecyclerViewHolder;
import app.widget.TextValueView;
import app.widget.ViewField;

import buttons.ActionButton;

import com.lanviren.taxi.passenger.R;

/**
 * One card of the wallet carousel: a title, a subtitle, an action button, and a menu button, an
 * info button and two badges that the binder shows or hides.
 */
public final class WalletRowViewHolder extends RecyclerViewHolder implements WalletRowHolder {
    public final TextValueView titleView;
    public final TextValueView subtitleView;
    public final ActionButton actionButton;
    public final ViewField menuButton;
    public final ViewField infoButton;
    public final ViewField leadingBadge;
    public final ViewField trailingBadge;

    public WalletRowViewHolder(View itemView) {
        super(itemView);
        this.titleView = new TextValueView(itemView.findViewById(R.id.wallet_row_title));
        this.subtitleView = new TextValueView(itemView.findViewById(R.id.wallet_row_subtitle));
        this.actionButton = new ActionButton(itemView, R.id.wallet_row_action);
        this.menuButton = new ViewField(itemView, R.id.wallet_row_menu);
        this.infoButton = new ViewField(itemView, R.id.wallet_row_info);
        this.leadingBadge = new ViewField(itemView, R.id.wallet_row_badge_leading);
        this.trailingBadge = new ViewField(itemView, R.id.wallet_row_badge_trailing);
    }
}
