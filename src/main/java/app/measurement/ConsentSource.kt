package app.measurement

/** Where a consent setting came from; symbol is its one-character serialized form. */
enum class ConsentSource(@JvmField val symbol: Char) {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7')
}
