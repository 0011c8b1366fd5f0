package app.region;

import app.logging.Logger;

/**
 * Checks the region info the server sends before it is used (ResultHandler kind 21 prunes its
 * incomplete tariffs and companies, logging here what it drops).
 */
public class RegionInfoValidator {
    public static final Logger logger = Logger.forClass(RegionInfoValidator.class);
}
