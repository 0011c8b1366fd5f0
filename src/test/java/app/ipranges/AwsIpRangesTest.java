/*
 * Checks that dotted address patterns, in which an octet may be an inclusive range such as 2-239,
 * combine into one generator. The generator's addresses are numbered pattern after pattern, with
 * the last octet changing fastest. An entry's random source must draw indices within that count,
 * even when the count is too big for an int.
 */
package app.ipranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.random.LcgRandom;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class AwsIpRangesTest {

    @Test
    public void rangesAreLaidEndToEndWithTheLastOctetFastest() {
        CompositeIpGenerator generator = AwsIpRanges.parseRanges("54.192.0-255.2-239", "13.32-33.0-255.2-239");
        // 2-239 holds 238 values, so the first pattern gives 256 * 238 addresses. The second, with
        // two values in its second octet, gives twice that.
        assertEquals(256 * 238 + 2 * 256 * 238, generator.count());
        assertEquals("54.192.0.2", generator.addressAt(0));
        assertEquals("54.192.0.239", generator.addressAt(237));
        // Index 238 is one past the last octet's 238 values, so the third octet steps to 1 and the
        // last octet restarts at 2.
        assertEquals("54.192.1.2", generator.addressAt(238));
        // The second pattern's first address comes straight after all 256 * 238 of the first
        // pattern's addresses.
        assertEquals("13.32.0.2", generator.addressAt(256 * 238));
        assertEquals("13.33.255.239", generator.addressAt(generator.count() - 1));
        assertThrows(IllegalArgumentException.class, () -> generator.addressAt(generator.count()));
    }

    @Test
    public void randomOrderDrawsEveryIndexOnceBeforeRepeating() {
        IpGeneratorEntry entry = new IpGeneratorEntry(AwsIpRanges.parseRanges("127.0.0.1-12"));
        LcgRandom random = entry.cache;
        Set<Integer> drawn = new HashSet<>();
        // Twelve draws over twelve addresses must all differ, so no index repeats before each one
        // has come up.
        for (int i = 0; i < 12; i++) {
            int index = random.nextInt();
            assertTrue(index >= 0 && index < entry.generator.count());
            drawn.add(index);
        }
        assertEquals(12, drawn.size());
    }

    @Test
    public void rangesPastTheIntMaximumStillDrawAnIndexInRange() {
        // 256 * 256 * 256 * 238 is about 3.99 billion, more than Integer.MAX_VALUE, yet the drawn
        // index must still be non-negative and below the count.
        IpGeneratorEntry entry = new IpGeneratorEntry(AwsIpRanges.parseRanges("0-255.0-255.0-255.2-239"));
        int index = entry.cache.nextInt();
        assertTrue(index >= 0 && index < entry.generator.count());
    }
}
