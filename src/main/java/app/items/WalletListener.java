/*
 * Declares no members and only inherits the sectionlist.ChangeSink contract.
 */
package app.items;

public interface WalletListener extends sectionlist.ChangeSink {
}
