package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives a list's touch events before its rows do, and may take them over.
 */
public interface TouchListener extends RecyclerView.OnItemTouchListener {
}
