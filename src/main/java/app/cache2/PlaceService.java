/*
 * Holds two CacheConfig objects, primary built from 18 and byte 0 and secondary from 30; ProbeTask
 * writes to primary.
 */
package app.cache2;

import app.core3.CacheConfig;

public final class PlaceService
{
    public final CacheConfig primary;
    public final CacheConfig secondary;

    public PlaceService() {
        this.primary = new CacheConfig(18, (byte)0);
        this.secondary = new CacheConfig(30);
    }
}
