package source;

import app.payment3.MapProvider;

/**
 * Remembers which map provider (Foursquare or Google) served the last nearby places response
 * (DispatchConsumer kind 5 stores it).
 */
public class SourceHolder {
    public MapProvider source;
}
