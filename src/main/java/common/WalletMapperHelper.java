package common;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

/**
 * The wallet screen's small mappings, by kind: 7 tells whether a wallet is selected (the
 * selection is an Optional of its id).
 */
public final class WalletMapperHelper implements Function {
    public final int kind;

    public WalletMapperHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            default:
                return ((Optional) value).isPresent();
        }
    }
}
