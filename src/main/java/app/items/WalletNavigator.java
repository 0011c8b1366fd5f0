/*
 * Declares no members of its own and only inherits sectionlist.ChangeSink.
 */
package app.items;

public interface WalletNavigator extends sectionlist.ChangeSink {
}
