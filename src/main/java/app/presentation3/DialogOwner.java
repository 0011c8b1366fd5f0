/*
 * Marks a DialogHost that can own dialogs; it adds no members.
 */
package app.presentation3;

public interface DialogOwner extends app.observers.DialogHost {
}
