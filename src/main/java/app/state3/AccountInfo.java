package app.state3;

/**
 * A top-up account's name and number, under the name TopUpConsumer imports; the top-up screen reads
 * its mobile money account (SHOW_FLOCASH_ACCOUNT) as app.state3.PaymentRequest, which TopUpConsumer 16 sends.
 */
public final class AccountInfo {
    public final String name;
    public final String number;

    public AccountInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
