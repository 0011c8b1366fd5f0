package app.payment2;

import app.proto3.Message2;
import app.proto3.MessageCreator;

/**
 * Creates the wallet top-up request (index 0) or its response (any other index) for the
 * registry's ids 0x045E and 0x05C0.
 */
public final class AccountSessionFactory implements MessageCreator {

    public final int type;

    public AccountSessionFactory(int type) {
        this.type = type;
    }

    @Override
    public Message2 create() {
        if (type == 0) {
            return new WalletTopUpRequest();
        }
        return new WalletTopUpResponse();
    }
}
