package app.events;

import app.logging.Logger3;
import app.loading.ItemLoader;

/**
 * Pairs an item loader with a logger for this class.
 */
public final class LoggerHolder {
    public final ItemLoader client;
    public final Logger3 logger;

    public LoggerHolder(ItemLoader itemLoader) {
        this.logger = Logger3.forClass(LoggerHolder.class);
        this.client = itemLoader;
    }
}
