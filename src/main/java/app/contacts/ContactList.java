package app.contacts;

import java.util.ArrayList;

/**
 * The phone numbers a screen can call, in the order they were added (the trip payment screen's
 * SOS list: the company's emergency phone, then the passenger's). The capacity is the most numbers
 * the caller expects to hold.
 */
public final class ContactList {
    public final ArrayList numbers;

    public ContactList(int capacity) {
        this.numbers = new ArrayList(capacity);
    }
}
