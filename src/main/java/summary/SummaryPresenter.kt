package summary

import app.tasks2.ImageLoader

/**
 * A presenter of summary rows; its loader shows the rows' images.
 */
interface SummaryPresenter {
    val imageLoader: ImageLoader
}
