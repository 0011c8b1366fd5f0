package app.widget

import android.view.View

/**
 * Widget over the icon view of an icon button (PainterFactoryLambda kind 8 makes one lazily for an
 * IconTextButton's icon).
 */
open class IconButtonWidget(view: View) : ViewWidget(view)
