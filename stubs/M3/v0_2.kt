// Stand-in for play-services-measurement's consent status enum (measurement internals, not served); symbol is its one-character saved form.
package M3

enum class v0_2(@JvmField val symbol: Char) {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1'),
}
