package app.list

import android.graphics.drawable.Drawable

/**
 * A list row that shows a drawable; its painter is made lazily (PainterFactoryLambda kind 16).
 */
class DrawableItem(val drawable: Drawable?)
