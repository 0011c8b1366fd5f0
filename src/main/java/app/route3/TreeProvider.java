/*
 * Feeds locations into a vertex tree and manages its change listeners.
 */
package app.route3;

import app.payment3.Location2;

public interface TreeProvider {
    void addListener(TreeListener treeListener);

    void addLocation(Location2 location2);

    void removeListener(TreeListener treeListener);
}
