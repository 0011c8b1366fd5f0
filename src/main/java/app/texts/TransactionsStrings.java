package app.texts;

/**
 * The transaction list's texts (the checkout screen's transaction list variant): the screen's
 * title, the filter row's label and the text shown while the list is empty. The screens' text
 * source (app.contacts.ContactSource) gives them.
 */
public interface TransactionsStrings {
    String transactionsTitle();

    String filterLabel();

    String emptyText();
}
