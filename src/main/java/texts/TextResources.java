package texts;

/**
 * The presenters' texts by group; the wallet list reads its currency symbols here.
 */
public final class TextResources {

    public CurrencyTexts currencies() {
        return new CurrencyTexts();
    }
}
