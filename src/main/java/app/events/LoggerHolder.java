package app.events;

import app.logging.Logger;
import app.loading.ItemLoader;

/**
 * Pairs an item loader with a logger for this class.
 */
public final class LoggerHolder {
    public final ItemLoader client;
    public final Logger logger;

    public LoggerHolder(ItemLoader itemLoader) {
        this.logger = Logger.forClass(LoggerHolder.class);
        this.client = itemLoader;
    }
}
