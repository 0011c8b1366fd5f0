package status

import app.topupstatus.TopUpStatusView

/**
 * The top-up status screen: the host of its views and presenters.
 */
interface TopUpStatusHost : TopUpStatusView
