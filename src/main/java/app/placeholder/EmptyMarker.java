/*
 * A final class with no fields or methods, so instances carry no state.
 */
package app.placeholder;

public final class EmptyMarker {

}
