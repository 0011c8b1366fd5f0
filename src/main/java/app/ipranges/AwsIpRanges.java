package app.ipranges;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the named address generators once, when the class loads.
 */
public abstract class AwsIpRanges {

    /**
     * Keyed by the names given in the put calls below. The map is filled only in the static block.
     */
    public static final HashMap<String, IpGeneratorEntry> providers = new HashMap<>();

    static {

        // Each entry expands to every combination of its octet spans. For example,
        // "54.192.0-255.2-239" gives 1 × 1 × 256 × 238 = 60928 addresses. Here the last octet
        // always runs from 2 to 239.
        final var cloudFront = parseRanges(
                "204.246.168-171.2-239",
                "18.160-161.0-255.2-239",
                "54.192.0-255.2-239",
                "54.230.200-207.2-239",
                "130.176.0-127.2-239",
                "108.156-159.0-255.2-239",
                "99.86.0-255.2-239",
                "13.32-33.0-255.2-239",
                "13.224-227.0-255.2-239",
                "70.132.0-63.2-239",
                "15.158.0-255.2-239",
                "13.249.0-255.2-239",
                "18.238-239.0-255.2-239",
                "18.244-245.0-255.2-239",
                "205.251.208-223.2-239",
                "65.9.128-191.2-239",
                "130.176.128-191.2-239",
                "54.230.208-223.2-239",
                "3.160-163.0-255.2-239",
                "52.222.128-255.2-239",
                "18.164-165.0-255.2-239",
                "64.252.128-191.2-239",
                "54.230.224-255.2-239",
                "71.152.0-127.2-239",
                "216.137.32-63.2-239",
                "18.172-173.0-255.2-239",
                "3.164.64-127.2-239",
                "18.154-155.0-255.2-239",
                "54.240.128-191.2-239",
                "52.46.0-63.2-239",
                "52.82.128-159.2-239",
                "54.230.0-127.2-239",
                "54.230.128-191.2-239",
                "54.239.128-191.2-239",
                "130.176.224-239.2-239",
                "52.84-85.0-255.2-239",
                "143.204.0-255.2-239",
                "144.220.0-255.2-239",
                "3.164.0-63.2-239",
                "54.182.0-255.2-239",
                "54.239.192-223.2-239",
                "18.68.0-255.2-239",
                "18.64-67.0-255.2-239",
                "99.84.0-255.2-239",
                "130.176.192-223.2-239",
                "52.124.128-255.2-239",
                "204.246.164-167.2-239",
                "13.35.0-255.2-239",
                "3.164.128-255.2-239",
                "3.172.0-63.2-239",
                "204.246.176-191.2-239",
                "65.8.0-255.2-239",
                "65.9.0-127.2-239",
                "108.138-139.0-255.2-239",
                "64.252.64-127.2-239"
        );

        final var cloudFrontZone3 = parseRanges(
                "3.160.1-4.2-239",
                "3.160.6-12.2-239",
                "3.160.17-21.2-239",
                "3.160.23-29.2-239",
                "3.160.65-76.2-239",
                "3.160.81-89.2-239",
                "3.160.91-92.2-239",
                "3.160.97-106.2-239",
                "3.160.108.2-239",
                "3.160.113-118.2-239",
                "3.160.120-124.2-239",
                "3.160.129-131.2-239",
                "3.160.133-140.2-239",
                "3.160.178-187.2-239",
                "3.160.193-195.2-239",
                "3.160.197-204.2-239",
                "3.160.209-211.2-239",
                "3.160.213-220.2-239",
                "3.160.225-230.2-239",
                "3.160.232-236.2-239",
                "3.160.241-245.2-239",
                "3.160.247-252.2-239",

                "3.161.1-3.2-239",
                "3.161.31.2-239",
                "3.161.33-43.2-239",
                "3.161.45.2-239",
                "3.161.49-54.2-239",
                "3.161.56-61.2-239",
                "3.161.102-103.2-239",
                "3.161.105-113.2-239",
                "3.161.117-118.2-239",
                "3.161.120-128.2-239",
                "3.161.132-135.2-239",
                "3.161.137-143.2-239",
                "3.161.147-149.2-239",
                "3.161.151-158.2-239",
                "3.161.162.2-239",
                "3.161.164-173.2-239",
                "3.161.177-187.2-239",
                "3.161.192.2-239",
                "3.161.194-203.2-239",
                "3.161.207-212.2-239",
                "3.161.214-218.2-239",
                "3.161.222-224.2-239",
                "3.161.226-233.2-239",
                "3.161.237-241.2-239",
                "3.161.243-249.2-239",

                "3.162.12-19.2-239",
                "3.162.21-23.2-239",
                "3.162.27-30.2-239",
                "3.162.32-37.2-239",
                "3.162.39-43.2-239",
                "3.162.47-57.2-239",
                "3.162.92-102.2-239",
                "3.162.107-111.2-239",
                "3.162.113-118.2-239",
                "3.162.122-124.2-239",
                "3.162.152-162.2-239",
                "3.162.167-173.2-239",
                "3.162.175-178.2-239",
                "3.162.182-184.2-239",
                "3.162.186-193.2-239",
                "3.162.197-198.2-239",
                "3.162.200-208.2-239",
                "3.162.212-220.2-239",
                "3.162.222-223.2-239",
                "3.162.227-231.2-239",
                "3.162.233-238.2-239",
                "3.162.242-246.2-239",
                "3.162.248-253.2-239",

                "3.163.1-9.2-239",
                "3.163.11-12.2-239",
                "3.163.17-23.2-239",
                "3.163.25-28.2-239",
                "3.163.47-48.2-239",
                "3.163.50-58.2-239",
                "3.163.77-79.2-239",
                "3.163.81-88.2-239",
                "3.163.92-100.2-239",
                "3.163.102-103.2-239",
                "3.163.107-114.2-239",
                "3.163.116-118.2-239",
                "3.163.122-124.2-239",
                "3.163.126-133.2-239",
                "3.163.151-157.2-239",
                "3.163.162-164.2-239",
                "3.163.165-173.2-239",
                "3.163.177-179.2-239",
                "3.163.181-188.2-239",
                "3.163.192-197.2-239",
                "3.163.199-203.2-239",
                "3.163.207-217.2-239",
                "3.163.222-223.2-239",
                "3.163.225-230.2-239"
        );

        // The order in which ranges are listed sets the index order inside each generator, so
        // reordering them changes which address each index returns.
        providers.put("built_in_cloudfront_all", new IpGeneratorEntry(cloudFront));
        providers.put("built_in_cloudfront_zone_3", new IpGeneratorEntry(cloudFrontZone3));

    }

    // each range is four dot-separated octets, each either a single value or an inclusive "start-end" span
    public static CompositeIpGenerator parseRanges(final String... rawRanges) {
        // Ranges keep their listed order, which becomes the index order of the composite.
        final var ranges = new ArrayList<OctetRangeIpGenerator>();
        for (final var range : rawRanges) {
            // Each input needs at least four parts, or octets[i] throws
            // ArrayIndexOutOfBoundsException.
            final var octets = range.split("\\.");
            final var octetRanges = new int[8];
            for (int i = 0; i < 4; i++) {
                // A non-numeric part throws NumberFormatException while the class loads.
                final var octetRange = octets[i].split("-");
                octetRanges[i * 2] = Integer.parseInt(octetRange[0]);
                // A single value becomes a span of one, with start equal to end.
                octetRanges[i * 2 + 1] = octetRange.length > 1 ? Integer.parseInt(octetRange[1]) : octetRanges[i * 2];
            }
            ranges.add(new OctetRangeIpGenerator(
                    octetRanges[0], octetRanges[1],
                    octetRanges[2], octetRanges[3],
                    octetRanges[4], octetRanges[5],
                    octetRanges[6], octetRanges[7]
            ));
        }
        return new CompositeIpGenerator(ranges);
    }

}
