package app.quirks

/** On this device a surface-backed preview shows a stale frame; use a texture. */
class LegacyTextureQuirk
