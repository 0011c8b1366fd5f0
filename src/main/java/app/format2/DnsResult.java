/*
 * Bundles an integer result code with a CardFormatter payload; neither is checked.
 */
package app.format2;

import app.cards.CardFormatter;

public final class DnsResult {

    public final int code;
    public final CardFormatter payload;

    public DnsResult(int code, CardFormatter payload) {
        this.code = code;
        this.payload = payload;
    }
}
