package app.state3;

/**
 * A top-up account as the wallet top-up screen shows it (TopUpAction SHOW_FLOCASH_ACCOUNT and
 * SHOW_FAWRY_ACCOUNT): the account's name and its number.
 */
public final class AccountInfo {
    public final String name;
    public final String number;

    public AccountInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
