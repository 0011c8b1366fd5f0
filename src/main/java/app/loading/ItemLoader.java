/*
 * Single-method contract that asynchronously loads an optional item for a Point2.
 */
package app.loading;

import io.reactivex.rxjava3.core.Maybe;

import app.payment3.Point2;

public interface ItemLoader {

    Maybe load(Point2 point2);

}
