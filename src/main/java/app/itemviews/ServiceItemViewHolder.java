/*
 * Holds the eight views of one service class row, each a RowField set once by the constructor and
 * never reassigned.
 */
package app.itemviews;

import app.views.RowField;

import sectionlist.ChangeSink;

/**
 * A service class row's views.
 */
public final class ServiceItemViewHolder implements ChangeSink {
    public final RowField checkMark;
    public final RowField titleView;
    public final RowField unavailableView;
    public final RowField priceView;
    public final RowField warningView;
    public final RowField demandView;
    public final RowField iconView;
    public final RowField etaView;

    /**
     * Every parameter has the same type, so the compiler cannot catch two swapped arguments;
     * callers must pass the views in exactly this order.
     */
    public ServiceItemViewHolder(RowField checkMark, RowField titleView, RowField unavailableView, RowField priceView,
            RowField warningView, RowField demandView, RowField iconView, RowField etaView) {
        this.checkMark = checkMark;
        this.titleView = titleView;
        this.unavailableView = unavailableView;
        this.priceView = priceView;
        this.warningView = warningView;
        this.demandView = demandView;
        this.iconView = iconView;
        this.etaView = etaView;
    }
}
