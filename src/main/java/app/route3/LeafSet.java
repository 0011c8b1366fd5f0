/*
 * Holds the current leaves of a VertexTree and tells the tree's listeners when the tree starts or
 * stops forking. A new leaf replaces its parent, so a chain that only grows stays a single leaf.
 * Going from one leaf to several fires onForkChanged(false, null), and falling back to one fires
 * onForkChanged(true, path) with the surviving branch. Plain add and remove throw, so every change
 * must go through addLeaf and removeLeaf.
 */
package app.route3;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class LeafSet extends HashSet {
    public final VertexTree tree;

    @Override
    public final boolean add(Object obj) {
        Vertex vertex = (Vertex) obj;
        throw new RuntimeException("Use addLeaf() method");
    }

    public final void addLeaf(Vertex vertex) {
        int size = size();
        // A removed parent reads as null here, and removing null or an absent parent leaves the
        // set unchanged, so the new leaf is simply added.
        super.remove(vertex.getParent());
        super.add(vertex);
        int size2 = size();
        if (size2 > size) {
            VertexTree vertexTree = this.tree;
            if (size == 1 && size2 > 1) {
                Iterator it = ((LinkedList) vertexTree.listeners).iterator();
                while (it.hasNext()) {
                    ((TreeListener) it.next()).onForkChanged(false, null);
                }
            }
        }
    }

    public final void removeLeaf(Vertex vertex) {
        if (super.remove(vertex) && size() == 1) {
            VertexTree vertexTree = this.tree;
            Vertex leaf = (Vertex) ((LeafSet) vertexTree.leaves).iterator().next();
            LinkedList path = new LinkedList();
            // The path runs from the surviving leaf up to the root or the first flushed vertex and
            // is built oldest first, so only the not yet reported part is sent.
            while (leaf != null && leaf != (VirtualRootVertex) vertexTree.root && !leaf.flushed) {
                path.addFirst(leaf.location);
                leaf = leaf.getParent();
            }
            Iterator it = ((LinkedList) vertexTree.listeners).iterator();
            while (it.hasNext()) {
                ((TreeListener) it.next()).onForkChanged(true, path);
            }
        }
    }

    @Override
    public final boolean remove(Object obj) {
        throw new RuntimeException("Use removeLeaf() method");
    }

    public LeafSet(VertexTree vertexTree) {
        this.tree = vertexTree;
    }
}
