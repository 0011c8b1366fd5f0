/*
 * Maps a string key to a value of any type.
 */
package app.lookup;

public interface ValueLookup {
    Object lookup(String str);
}
