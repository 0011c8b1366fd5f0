package app.ui.colors

import android.content.Context
import app.support2.ThemeProvider

/** The palette for the given context, as ThemeProvider.getColors gives it. */
fun ThemeProvider.paletteFor(context: Context): ColorPalette = getColors(context)
