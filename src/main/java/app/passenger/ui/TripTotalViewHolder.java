package app.passenger.ui;

import android.view.View;

import app.passenger.view.ClientFactory;
import app.recycler.RecyclerViewHolder;
import app.widget.TextViewWidget;
import com.lanviren.taxi.passenger.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * A trip action row: the action's label over two lines of text. Each text is looked up on first
 * access only; NONE skips locking, so access must stay on one thread.
 */
public final class TripTotalViewHolder extends RecyclerViewHolder implements ClientFactory {
    public final Lazy lazyFirst;
    public final Lazy lazySecond;
    public final Lazy lazyThird;

    public TripTotalViewHolder(View itemView) {
        super(itemView);
        this.lazyFirst = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new TextViewWidget(itemView, R.id.trip_actions_label));
        this.lazySecond = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new TextViewWidget(itemView, R.id.trip_actions_primary_text));
        this.lazyThird = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new TextViewWidget(itemView, R.id.trip_actions_secondary_text));
    }
}
