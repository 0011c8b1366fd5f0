package app.checks;

import app.util4.KeyValueEntry;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Small helpers for state sets and for reading DNS answers.
 */
public final class ArgChecks {
    /** Compression pointers followed at most this many times, so a looping answer cannot hang. */
    private static final int MAX_POINTERS = 32;

    private ArgChecks() {
    }

    /** Union of the sets, unmodifiable; null sets count as empty. */
    public static Set combine(Set... sets) {
        HashSet result = new HashSet();
        for (Set set : sets) {
            if (set != null) {
                result.addAll(set);
            }
        }
        return Collections.unmodifiableSet(result);
    }

    /** The low byte of the value, read as unsigned (0 to 255). */
    public static int toUnsigned(int value) {
        return value & 0xFF;
    }

    /**
     * Reads the DNS name that starts at offset: its labels joined by '.' as ASCII bytes (key), and
     * how many bytes the name takes at offset (value), which ends after the terminating zero or
     * after the first compression pointer.
     */
    public static KeyValueEntry readKeyValue(int offset, byte[] data) {
        ByteArrayOutputStream name = new ByteArrayOutputStream();
        int position = offset;
        int consumed = -1;
        int pointers = 0;
        while (true) {
            if (position >= data.length) {
                throw new IllegalArgumentException("DNS name runs past the end of the message");
            }
            int length = data[position] & 0xFF;
            if (length == 0) {
                if (consumed < 0) {
                    consumed = position + 1 - offset;
                }
                break;
            }
            if ((length & 0xC0) == 0xC0) {
                if (position + 1 >= data.length || ++pointers > MAX_POINTERS) {
                    throw new IllegalArgumentException("Bad compression pointer in DNS name");
                }
                if (consumed < 0) {
                    consumed = position + 2 - offset;
                }
                position = ((length & 0x3F) << 8) | (data[position + 1] & 0xFF);
                continue;
            }
            if (position + 1 + length > data.length) {
                throw new IllegalArgumentException("DNS label runs past the end of the message");
            }
            if (name.size() > 0) {
                name.write('.');
            }
            name.write(data, position + 1, length);
            position += 1 + length;
        }
        return new KeyValueEntry(name.toByteArray(), Integer.valueOf(consumed));
    }

    /**
     * A DNS-over-HTTPS GET query (RFC 8484) for the A records of the names: the wire-format
     * message (ID 0, recursion desired, one question of type A and class IN per name), in base64url
     * without padding, as the dns parameter takes it.
     */
    public static String encodeDnsQuery(List names) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = names.size();
        // Header: ID 0 (as RFC 8484 advises for caching), flags with only RD set, question count.
        out.write(0);
        out.write(0);
        out.write(0x01);
        out.write(0x00);
        out.write((count >> 8) & 0xFF);
        out.write(count & 0xFF);
        for (int i = 0; i < 6; i++) {
            out.write(0);
        }
        for (Object name : names) {
            for (String label : ((String) name).split("\\.")) {
                if (label.isEmpty()) {
                    continue;
                }
                byte[] bytes = label.getBytes(StandardCharsets.US_ASCII);
                out.write(bytes.length);
                out.write(bytes, 0, bytes.length);
            }
            out.write(0);
            // QTYPE A, QCLASS IN
            out.write(0);
            out.write(1);
            out.write(0);
            out.write(1);
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(out.toByteArray());
    }
}
