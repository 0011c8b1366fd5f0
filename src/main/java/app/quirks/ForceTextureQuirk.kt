package app.quirks

/** On this device the preview must use a texture rather than a surface. */
class ForceTextureQuirk
