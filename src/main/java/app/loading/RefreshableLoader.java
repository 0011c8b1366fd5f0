/*
 * Combines item loading with an on/off switch, so a single loader can be toggled.
 */
package app.loading;

public interface RefreshableLoader extends ItemLoader, Toggle { }
