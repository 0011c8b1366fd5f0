package app.listview

import android.graphics.drawable.Drawable

/**
 * A list row with an icon; the icon's painter is made lazily (PainterFactoryLambda kind 15).
 */
class IconListItem(val drawable: Drawable?)
