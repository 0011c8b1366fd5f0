/*
 * Regex for a dotted four-number address with an optional suffix of a slash followed by digits and
 * hyphens, captured as group 3.
 */
package net.lorrinex;

import java.util.regex.Pattern;

public abstract class Ipv4Patterns {
    public static final Pattern ipv4WithPrefix = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)(/([\\d-]+))?");
}
