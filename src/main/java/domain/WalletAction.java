package domain;

/**
 * An action a wallet offers, listed by its label in the wallet's actions dialog.
 */
public final class WalletAction {
    public final String label;

    public WalletAction(String label) {
        this.label = label;
    }
}
