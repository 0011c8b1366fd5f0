/*
 * Immutable row of the contact list: its shown text, action code and kind.
 */
package app.checkout;

public final class ContactItem
{
    public final int actionType;
    public final String label;
    public final ContactType kind;

    public ContactItem(String str, int i, ContactType contactType) {
        this.label = str;
        // 1 opens a URL, 2 confirms a call, 3 sends email, 4 launches a screen.
        this.actionType = i;
        this.kind = contactType;
    }
}
