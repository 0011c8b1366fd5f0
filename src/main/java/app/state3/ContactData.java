/*
 * Holds three strings in final fields named only by position, stored as passed without checks.
 */
package app.state3;

public final class ContactData {
    public final String first;
    public final String second;
    public final String third;
    public ContactData(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
