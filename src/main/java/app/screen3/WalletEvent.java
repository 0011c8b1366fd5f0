/*
 * Ten constants, EXIT first and CLOSE_WALLET_PAYMENT_PROCESSING_DIALOG last; order fixes ordinals.
 */
package app.screen3;

public enum WalletEvent {
    EXIT,
    ABOUT,
    SELECT_WALLET,
    CREATE_WALLET,
    TOP_UP_WALLET,
    SELECT_MERCHANT,
    SHOW_MORE_MERCHANTS,
    SELECT_CURRENCY,
    SELECT_ACTION,
    CLOSE_WALLET_PAYMENT_PROCESSING_DIALOG
}
