/*
 * Two wallet kinds, WALLET and WALLET_NEW, with no fields or methods.
 */
package app.items;

public enum WalletType {
    WALLET,
    WALLET_NEW;
}
