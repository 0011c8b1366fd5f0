package app.compat

/**
 * The device-location lookup that app.switchmap.MultiTypeHolder kind 7 holds beside its context
 * and LocationManager; nothing in the tree asks it anything yet.
 */
class Locator
