/*
 * Routes RecyclerView's create and bind callbacks to the abstract onCreate and onBind, so
 * subclasses supply and fill their rows only through those two methods; the final overrides stop
 * subclasses from bypassing them.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerViewHolder;

/**
 * List adapter whose subclasses create their rows in onCreate and bind them in onBind.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    public abstract RecyclerViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerViewHolder viewHolder, int position);

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        onBind(viewHolder, position);
    }
}
