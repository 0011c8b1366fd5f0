/*
 * Common type for wallet list entries compared by section-list diffing.
 */
package app.items;

import sectionlist.Diffable;

public interface WalletListItem extends Diffable {
}
