package app.ui.colors

/** Which palette a colour override applies to. */
enum class ColorsType {
    LIGHT,
    DARK,
}
