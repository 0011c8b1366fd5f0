package app.ipranges;

import app.random.LcgRandom;

/**
 * Pairs a generator with an LcgRandom built from its total minus one.
 */
public final class IpGeneratorEntry {

    public final IpGenerator generator;
    public final LcgRandom cache;

    public IpGeneratorEntry(final CompositeIpGenerator generator) {
        this.generator = generator;
        // The random source draws ints, so a total past the int maximum is capped there.
        cache = new LcgRandom((int) Math.min(generator.total - 1, Integer.MAX_VALUE));
    }

}
