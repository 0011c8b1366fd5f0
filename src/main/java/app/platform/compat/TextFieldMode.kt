package app.platform.compat

/** The text field's layouts: a plain field, a large one, and a currency amount field. */
enum class TextFieldMode {
    NORMAL,
    LARGE,
    CURRENCY,
}
