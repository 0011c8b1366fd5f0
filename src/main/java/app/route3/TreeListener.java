/*
 * Callbacks a VertexTree sends when leaves fork or merge, the reported path changes, or a vertex
 * extends it.
 */
package app.route3;

import app.payment3.Location2;

import java.util.AbstractList;
import java.util.List;

public interface TreeListener {
    void onForkChanged(boolean z, AbstractList abstractList);

    void onPathChanged(List list);

    void onPathUpdated(AbstractList abstractList);

    void onVertexAdded(Location2 location2);
}
