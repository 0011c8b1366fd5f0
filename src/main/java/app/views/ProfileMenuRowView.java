package app.views;

import android.view.View;

import app.profilemenu.ProfileMenuView;
import app.recycler.RecyclerViewHolder;

import com.lanviren.taxi.passenger.R;

/**
 * A profile menu row (ProfileItemHolderCreator builds one for each row view): its icon and title.
 */
public final class ProfileMenuRowView extends RecyclerViewHolder implements ProfileMenuView {
    public final RowField icon;
    public final RowField title;

    public ProfileMenuRowView(View itemView) {
        super(itemView);
        this.icon = new RowField(itemView.findViewById(R.id.icon));
        this.title = new RowField(itemView.findViewById(R.id.title));
    }
}
