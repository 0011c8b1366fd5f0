/*
 * Indexed source of address strings: count gives how many there are, and addressAt returns one by
 * index.
 */
package net.lorrinex;

public interface SubnetGenerator {
    long count();
    String addressAt(long variant);
}
