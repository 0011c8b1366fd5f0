/*
 * Three choices, SKIP, DELETE and NONE, with no fields or behaviour.
 */
package app.presenter.state;

public enum RemoveChoice {
    SKIP, DELETE, NONE
}
