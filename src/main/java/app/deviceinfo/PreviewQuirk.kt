package app.deviceinfo

/** A preview quirk of this device. */
class PreviewQuirk
