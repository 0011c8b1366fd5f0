/*
 * Declares no members of its own, only those inherited from presenter.ViewListener.
 */
package app.items;

public interface WalletRouter extends presenter.ViewListener {
}
