package holders;

import android.view.View;

import app.items.SummaryRowHolder;
import app.recycler.RecyclerViewHolder;
import app.widget.ImageDataWidget;
import app.widget.TextValueView;

/**
 * One summary row: an image, a title and a subtitle, in the framework's icon, title and summary
 * views.
 */
public final class SummaryRowViewHolder extends RecyclerViewHolder implements SummaryRowHolder {
    public final ImageDataWidget imageView;
    public final TextValueView titleView;
    public final TextValueView subtitleView;

    public SummaryRowViewHolder(View itemView) {
        super(itemView);
        this.imageView = new ImageDataWidget(itemView, android.R.id.icon);
        this.titleView = new TextValueView(itemView.findViewById(android.R.id.title));
        this.subtitleView = new TextValueView(itemView.findViewById(android.R.id.summary));
    }
}
