/*
 * Delayed job, posted on the tree's Clock sixty seconds after a vertex is created, that settles
 * the forks around that vertex and then removes it. If the vertex hangs off bestLeaf while
 * bestLeaf still forks, pickBestFork decides whether this vertex's fork or all the others are
 * dropped. If the vertex itself has several children, only the best child branch is kept. The
 * vertex is then removed and, unless already flushed, its location is sent to listeners with
 * onPathChanged.
 */
package app.route3;

import util.handler.Clock;
import app.payment3.Location2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public final class PruneTask implements Runnable {
    public boolean done;
    public final VertexTree tree;
    public final Vertex vertex;

    @Override
    public final void run() {
        // Marking done first lets removeVertex skip cancelling a task that has already started.
        this.done = true;
        Vertex vertex = this.vertex;
        Vertex parent = vertex.getParent();
        VertexTree vertexTree = this.tree;
        Vertex bestLeaf = (Vertex) vertexTree.bestLeaf;
        LeafSet leafSet = (LeafSet) vertexTree.leaves;
        if (parent == bestLeaf && bestLeaf.forkCount > 1 && !bestLeaf.removed) {
            ArrayList computeForks = vertexTree.computeForks(leafSet, true);
            // The best fork starts elsewhere, so this vertex's whole fork, the vertex included, is
            // removed, and the task returns without reporting its location.
            if (!((Vertex) vertexTree.pickBestFork(computeForks, false).getFirst()).equals(vertex)) {
                for (LinkedList fork : (ArrayList<LinkedList>) computeForks) {
                    if (((Vertex) fork.getFirst()).equals(vertex)) {
                        Iterator it = fork.iterator();
                        while (it.hasNext()) {
                            vertexTree.removeVertex((Vertex) it.next());
                        }
                    }
                }
                return;
            }
            // This vertex's fork won, so every other fork is removed, leaving bestLeaf with one
            // live child chain.
            for (LinkedList fork : (ArrayList<LinkedList>) computeForks) {
                if (!((Vertex) fork.getFirst()).equals(vertex)) {
                    Iterator it = fork.iterator();
                    while (it.hasNext()) {
                        vertexTree.removeVertex((Vertex) it.next());
                    }
                }
            }
        }
        if (vertex.forkCount > 1) {
            ArrayList computeForks = vertexTree.computeForks(leafSet, true);
            // The best fork's second vertex picks the child branch to keep; in every other fork
            // all vertices except this one are removed.
            Vertex vertex2 = (Vertex) vertexTree.pickBestFork(computeForks, false).get(1);
            for (LinkedList fork : (ArrayList<LinkedList>) computeForks) {
                if (!vertex2.equals((Vertex) fork.get(1))) {
                    for (Vertex forkVertex : (LinkedList<Vertex>) fork) {
                        if (!vertex.equals(forkVertex)) {
                            vertexTree.removeVertex(forkVertex);
                        }
                    }
                }
            }
        }
        vertexTree.removeVertex(vertex);
        // Flushed vertices are where reported paths stop, so each location is reported at most
        // once by this task.
        if (!vertex.flushed) {
            ArrayList path = new ArrayList(Arrays.asList(new Location2[]{vertex.location}));
            Iterator it = ((LinkedList) vertexTree.listeners).iterator();
            while (it.hasNext()) {
                ((TreeListener) it.next()).onPathChanged(path);
            }
            vertex.flushed = true;
        }
    }

    public PruneTask(VertexTree vertexTree, Vertex vertex) {
        this.tree = vertexTree;
        this.vertex = vertex;
        ((Clock) vertexTree.owner).postDelayed(this, 60000L);
    }
}
