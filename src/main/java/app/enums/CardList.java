/*
 * A List that also has the ReadOnlyCollection type; it adds no members.
 */
package app.enums;

import app.collections.ReadOnlyCollection;

import java.util.List;

public interface CardList<F> extends List<F>, ReadOnlyCollection {
}
