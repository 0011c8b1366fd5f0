package app.items

import presenters.ListPresenter
import summary.SummaryPresenter

/**
 * The presenter a [RowBinder] works for: it presents the wallet rows and the summary rows.
 */
interface RowOwner : ListPresenter, SummaryPresenter
