/*
 * Turns promo code input into its stored form. Mode 0 maps an Optional string through a mode-1
 * mapper on the same presenter and yields null when the Optional is empty. Mode 1, which is also
 * the branch for any other mode, removes every space, upper-cases the rest, writes the result into
 * the holder's code field and returns it, so " ab 12 " becomes "AB12".
 */
package app.checkout2;

import java.util.Locale;
import java.util.Optional;

import java.util.function.Function;

import presenter.BasePresenter;

public final class TextMapper implements Function {
    public final int mode;
    public final CheckoutPresenter checkoutPresenter;

    public TextMapper(CheckoutPresenter checkoutPresenter, int i) {
        this.mode = i;
        this.checkoutPresenter = checkoutPresenter;
    }

    public final Function andThen(Function function) {
        switch (this.mode) {
            default:
                return Function.super.andThen(function);
        }
    }

    public final Function compose(Function function) {
        switch (this.mode) {
            default:
                return Function.super.compose(function);
        }
    }

    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                Optional optional = (Optional) obj;
                CheckoutPresenter checkoutPresenter = this.checkoutPresenter;
                // getClass throws NullPointerException on a null presenter, so a missing one fails
                // here rather than later.
                checkoutPresenter.getClass();
                return (String) optional.map(new TextMapper(checkoutPresenter, 1)).orElse(null);
            default:
                String str = (String) obj;
                BasePresenter basePresenter = this.checkoutPresenter;
                basePresenter.getClass();
                // replace drops only plain spaces; tabs and other whitespace stay in the code.
                String replace = str.replace(" ", "");
                // toUpperCase(Locale.ROOT) gives the same result whatever the default locale is.
                String upperCase = replace.toUpperCase(Locale.ROOT);
                ((SearchHolder) basePresenter.holder).codeField.setText(upperCase);
                // The holder must be a SearchHolder whose codeField is already set, or the cast or
                // call fails.
                return upperCase;
        }
    }
}
