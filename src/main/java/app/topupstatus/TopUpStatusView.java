package app.topupstatus;

import presenter.ViewListener;

/**
 * The top-up status screen as its presenter sees it; declares no extra methods.
 */
public interface TopUpStatusView extends ViewListener {
}
