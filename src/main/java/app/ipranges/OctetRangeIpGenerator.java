package app.ipranges;

/**
 * Enumerates every address in a block of four octet spans, with the fourth octet varying fastest.
 */
public final class OctetRangeIpGenerator implements IpGenerator {

    public final int firstOctet;
    public final long firstSubTotal;
    public final int secondOctet;
    public final long secondSubTotal;
    public final int thirdOctet;
    public final long thirdSubTotal;
    public final int fourthOctet;
    public final long fourthSubTotal;
    public final long total;

    public OctetRangeIpGenerator(
            final int firstOctetStart, final int firstOctetEnd,
            final int secondOctetStart, final int secondOctetEnd,
            final int thirdOctetStart, final int thirdOctetEnd,
            final int fourthOctetStart, final int fourthOctetEnd
    ) {
        firstOctet = firstOctetStart;
        // Each subtotal is the span size. For example, 2-239 gives 238.
        firstSubTotal = firstOctetEnd - firstOctetStart + 1;

        secondOctet = secondOctetStart;
        secondSubTotal = secondOctetEnd - secondOctetStart + 1;

        thirdOctet = thirdOctetStart;
        thirdSubTotal = thirdOctetEnd - thirdOctetStart + 1;

        fourthOctet = fourthOctetStart;
        fourthSubTotal = fourthOctetEnd - fourthOctetStart + 1;

        // The product is taken in long, so large spans do not overflow int.
        total = firstSubTotal * secondSubTotal * thirdSubTotal * fourthSubTotal;
    }

    @Override
    public final String addressAt(final long index) {
        // These are mixed-radix digits with the fourth octet least significant. For example, for
        // 54.192.0-255.2-239, index 238 gives a fourth offset of 0 and a third offset of 1,
        // producing 54.192.1.2.
        final var fourthOffset = index % fourthSubTotal;
        final var thirdOffset = index / fourthSubTotal % thirdSubTotal;
        final var secondOffset = index / fourthSubTotal / thirdSubTotal % secondSubTotal;
        // The final modulo wraps an index at or beyond the total back into range instead of
        // rejecting it.
        final var firstOffset = index / fourthSubTotal / thirdSubTotal / secondSubTotal % firstSubTotal;
        // The string is built from left to right, so the first octet's sum must be computed before
        // any text is joined.
        return firstOctet + firstOffset +
                "." + (secondOctet + secondOffset) +
                "." + (thirdOctet + thirdOffset) +
                "." + (fourthOctet + fourthOffset);
    }

    @Override
    public final long count() {
        return total;
    }

}
