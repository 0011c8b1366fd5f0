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
        // The long total is narrowed to int before the subtraction.
        cache = new LcgRandom((int) generator.total - 1);
    }

}
