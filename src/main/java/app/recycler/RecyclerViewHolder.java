package app.recycler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder that the program's lists bind their rows to.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** The row's position in its adapter, or NO_POSITION while it is not bound. */
    public final int position() {
        return getBindingAdapterPosition();
    }
}
