/*
 * Adds no members to ViewListener; it only names that contract here.
 */
package app.feed;

import presenter.ViewListener;

public interface ListController extends ViewListener {

}
