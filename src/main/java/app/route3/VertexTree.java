/*
 * Builds a tree of incoming locations, queued in arrival order, and tracks which branch is most
 * likely the real track. addLocation chooses a parent for each location among the leaves, or
 * failing that among their ancestors via selectLeaves, judging by time, suddenness and speed, and
 * settles several candidates through computeForks and pickBestFork. It then adds the vertex,
 * schedules a PruneTask for it and tells listeners whether the reported path grew or switched.
 * PruneTask and removeVertex later trim losing branches, with bestLeaf marking where settled
 * history ends and lastLeaf the branch last reported. LeafSet and PruneTask read the shared fields
 * directly.
 */
package app.route3;

import app.payment3.Point2;

import app.checks.CollectionChecks;
import app.geo.LatLngConverter;
import app.core2.ActionQueue;
import app.logging.Logger;
import app.map.MapGesture;
import app.map.MapGestureFactory;
import app.map.MapTouchHandler;
import util.handler.Clock;
import app.payment3.Location2;
import app.sorting.VertexComparator;
import app.tokens.TokenSource;
import app.util4.GeoMath;

import keys.KeyProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class VertexTree implements TreeProvider {
    /**
     * In the Clock-built tree, the clock that runs each PruneTask.
     */
    public final Object owner;
    /**
     * Pending PruneTask per vertex, so removeVertex can cancel one before it fires.
     */
    public final Object pruneTasks;
    public Object root;
    public Object listeners;
    /**
     * Vertices in arrival order, starting with the root; addLocation drops locations older than
     * the newest entry.
     */
    public Serializable queue;
    /**
     * Leaf whose path listeners were last told about; it is cleared when that leaf is removed.
     */
    public Object lastLeaf;
    /**
     * Starts as the root and moves down one vertex each time removeVertex collapses its only child
     * into it.
     */
    public Object bestLeaf;
    public Object leaves;

    @Override
    public final void addListener(TreeListener treeListener) {
        ((LinkedList) this.listeners).add(treeListener);
    }

    /**
     * Searches the ancestors of the given leaves for vertices a new location can follow. The
     * search starts from the leaves' parents in a TreeSet ordered by VertexComparator and handles
     * one polled vertex per recursive call: a vertex in range is selected and all its ancestors
     * leave the search, otherwise its parent is queued unless already visited. When no leaf has a
     * parent the empty start set is returned.
     */
    public final Set selectLeaves(Location2 location2, Collection collection, Set selected, TreeSet treeSet, HashSet hashSet2) {
        if (treeSet == null) {
            treeSet = new TreeSet(new VertexComparator(this, 1));
            for (Vertex vertex : (Collection<Vertex>) collection) {
                Vertex parent = vertex.getParent();
                if (parent != null) {
                    treeSet.add(parent);
                }
            }
            if (treeSet.isEmpty()) {
                return treeSet;
            }
        }
        TreeSet pending = treeSet;
        HashSet visited = hashSet2 == null ? new HashSet() : hashSet2;
        if (selected == null) {
            selected = new HashSet();
        }
        Vertex vertex = (Vertex) pending.pollFirst();
        Vertex parent = vertex.getParent();
        visited.add(vertex);
        // Dropping the ancestors of a selected vertex keeps only the deepest match on each path,
        // so no selected vertex is an ancestor of another selected one.
        if (isWithinRange(vertex, location2)) {
            selected.add(vertex);
            while (parent != null) {
                pending.remove(parent);
                visited.add(parent);
                parent = parent.getParent();
            }
        } else if (parent != null && !visited.contains(parent)) {
            pending.add(parent);
        }
        if (!pending.isEmpty()) {
            // The pending and visited sets are shared across calls, and recursion depth grows with
            // the number of vertices polled.
            selectLeaves(location2, null, selected, pending, visited);
        }
        return selected;
    }

    /**
     * Builds one list per leaf and extends them toward the root until all share one head; trimBestLeaf also
     * trims a shared best leaf.
     */
    public final ArrayList computeForks(Collection collection, boolean trimBestLeaf) {
        if (collection.size() == 1) {
            throw new IllegalArgumentException("Can not calculate forks for single leaf;");
        }
        ArrayList forks = new ArrayList(collection.size());
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            LinkedList fork = new LinkedList();
            fork.add((Vertex) it.next());
            forks.add(fork);
        }
        HashSet heads = new HashSet(forks.size());
        // Each pass prepends one parent to one fork until every fork has the same head vertex.
        while (true) {
            heads.clear();
            Iterator it2 = forks.iterator();
            while (it2.hasNext()) {
                heads.add((Vertex) ((LinkedList) it2.next()).getFirst());
            }
            VirtualRootVertex root = (VirtualRootVertex) this.root;
            if (heads.size() == 1) {
                Vertex vertex = (Vertex) heads.iterator().next();
                // A shared head that is the root, or the best leaf when trimBestLeaf is set, is dropped from
                // every fork.
                if (vertex == root || (vertex == (Vertex) this.bestLeaf && trimBestLeaf)) {
                    Iterator it3 = forks.iterator();
                    while (it3.hasNext()) {
                        ((LinkedList) it3.next()).removeFirst();
                    }
                }
                return forks;
            }
            // Step back the branch whose head is the newest non-root vertex
            int newestIndex = 0;
            Vertex vertex = (Vertex) ((LinkedList) forks.get(0)).getFirst();
            int size = forks.size();
            for (int i2 = 1; i2 < size; i2++) {
                Vertex head = (Vertex) ((LinkedList) forks.get(i2)).getFirst();
                if (head != root) {
                    Location2 headLocation = head.location;
                    Location2 newestLocation = vertex.location;
                    if (vertex == root || headLocation.time > newestLocation.time) {
                        newestIndex = i2;
                        vertex = head;
                    }
                }
            }
            LinkedList newestFork = (LinkedList) forks.get(newestIndex);
            newestFork.addFirst(((Vertex) newestFork.getFirst()).getParent());
        }
    }

    /**
     * Decides whether a location can follow the vertex. The live root accepts any location. Any
     * other vertex needs a strictly earlier time, suddenness below 3.5 and speed below 83.33
     * between the two, so equal times are rejected.
     */
    public final boolean isWithinRange(Vertex vertex, Location2 location2) {
        boolean rootMatches = false;
        VirtualRootVertex root = (VirtualRootVertex) this.root;
        if (vertex == root) {
            if (!root.removed) {
                rootMatches = true;
            }
            return rootMatches;
        }
        Location2 vertexLocation = vertex.location;
        if (vertexLocation.time.longValue() >= location2.time.longValue()) {
            return false;
        }
        if (!(CollectionChecks.suddenness(vertexLocation, location2) < 3.5f) || !(GeoMath.speedBetween(vertexLocation, location2) < 83.33f)) {
            return false;
        }
        return true;
    }

    /**
     * Removes a vertex and cancels its pending PruneTask; bestLeaf itself is never removed here.
     * When the vertex is the only child of bestLeaf, the old bestLeaf is removed instead and the
     * vertex becomes bestLeaf, staying in leaves and queue, so settled history moves down one
     * step.
     */
    public final void removeVertex(Vertex vertex) {
        if (!vertex.removed) {
            PruneTask pruneTask = (PruneTask) ((HashMap) this.pruneTasks).remove(vertex);
            // The map entry goes either way; a task that has already run is not cancelled.
            if (pruneTask != null && !pruneTask.done) {
                ((Clock) pruneTask.tree.owner).removeCallbacks(pruneTask);
            }
            if (vertex != (Vertex) this.bestLeaf) {
                Vertex parent = vertex.getParent();
                Vertex vertex2 = (Vertex) this.bestLeaf;
                LinkedList linkedList = (LinkedList) this.queue;
                if (parent == vertex2 && vertex2.forkCount == 1) {
                    vertex2.remove();
                    linkedList.remove((Vertex) this.bestLeaf);
                    this.bestLeaf = vertex;
                    return;
                }
                vertex.remove();
                ((LeafSet) this.leaves).removeLeaf(vertex);
                linkedList.remove(vertex);
                // With lastLeaf cleared, the next addLocation that sees several branches reports
                // the best branch afresh.
                if (vertex.equals((Vertex) this.lastLeaf)) {
                    this.lastLeaf = null;
                }
            }
        }
    }

    /**
     * Picks the lowest-scoring fork, or the newest head when every fork has one vertex. With trimLosers
     * set, it trims losing tails back to a shared or forked vertex.
     */
    public final LinkedList pickBestFork(ArrayList forks, boolean trimLosers) {
        int bestIndex = 0;
        boolean hasLongFork = false;
        Iterator it = forks.iterator();
        while (it.hasNext()) {
            if (((LinkedList) it.next()).size() > 1) {
                hasLongFork = true;
                break;
            }
        }
        // The lowest forkScore wins; on a tie the earlier fork is kept.
        if (hasLongFork) {
            double score = CollectionChecks.forkScore((LinkedList) forks.get(0));
            int size = forks.size();
            for (int i2 = 1; i2 < size; i2++) {
                double forkScore = CollectionChecks.forkScore((LinkedList) forks.get(i2));
                if (forkScore < score) {
                    score = forkScore;
                    bestIndex = i2;
                }
            }
        } else {
            // Only single-vertex forks: take the newest one
            long newestTime = ((Vertex) ((LinkedList) forks.get(0)).get(0)).location.time;
            int size2 = forks.size();
            for (int i3 = 1; i3 < size2; i3++) {
                Location2 location2 = ((Vertex) ((LinkedList) forks.get(i3)).get(0)).location;
                // Only a strictly later time wins, so equal times keep the earlier fork.
                if (newestTime < location2.time) {
                    newestTime = location2.time;
                    bestIndex = i3;
                }
            }
        }
        LinkedList best = (LinkedList) forks.get(bestIndex);
        if (trimLosers) {
            int size3 = forks.size();
            for (int i4 = 0; i4 < size3; i4++) {
                if (i4 != bestIndex) {
                    LinkedList fork = (LinkedList) forks.get(i4);
                    for (int i5 = fork.size() - 1; i5 >= 0; i5--) {
                        Vertex vertex = (Vertex) fork.get(i5);
                        // A losing fork is cut from its tail toward its head and stops at the
                        // first vertex shared with the winner or still having children. Trial
                        // ForkVertex tails never count as children, so they go first, then the
                        // leaf they hang from if it has no other child.
                        if (best.contains(vertex) || vertex.forkCount != 0) {
                            break;
                        }
                        removeVertex(vertex);
                    }
                }
            }
        }
        return best;
    }

    public final void reportLocation(Point2 geoPoint) {
        ((MapGesture) this.root).onMove((MapTouchHandler) this.owner, LatLngConverter.toLatLng(geoPoint));
    }

    @Override
    public final void addLocation(Location2 location2) {
        // A null location is ignored.
        if (location2 == null) {
            return;
        }
        LinkedList linkedList = (LinkedList) this.queue;
        boolean empty = linkedList.isEmpty();
        VirtualRootVertex root = (VirtualRootVertex) this.root;
        // Locations older than the newest queued vertex are dropped; the root has no time, so it
        // never blocks a location.
        if (!empty && linkedList.getLast() != root && location2.time < ((Vertex) linkedList.getLast()).location.time) {
            return;
        }
        if (linkedList.isEmpty()) {
            throw new RuntimeException("VerticesQueue is empty(");
        }
        // Speed and bearing are written to the copy below.
        Location2 copy = location2.copy();
        LinkedList linkedList2 = new LinkedList();
        LeafSet leafSet = (LeafSet) this.leaves;
        // Direct candidates are the leaves this location can follow.
        for (Vertex vertex : (Iterable<Vertex>) leafSet) {
            if (isWithinRange(vertex, copy)) {
                linkedList2.add(vertex);
            }
        }
        int size = linkedList2.size();
        // With only the root queued and no leaf in range there is nothing to attach to.
        if (linkedList.size() == 1 && size == 0) {
            return;
        }
        float suddenness;
        Vertex parent;
        // No leaf fits, so their ancestors are searched; suddenness defaults to the value against
        // the newest queued vertex.
        if (size == 0) {
            suddenness = CollectionChecks.suddenness(((Vertex) linkedList.getLast()).location, copy);
            Collection selected = selectLeaves(copy, (LeafSet) this.leaves, null, null, null);
            int selectedCount = selected.size();
            if (selectedCount == 0) {
                return;
            }
            if (selectedCount != 1) {
                // Several ancestors fit: each fork gets a trial ForkVertex for the location, and
                // the parent is the vertex the winning trial hangs from. The trials leave
                // forkCount alone, and losers are not trimmed here.
                ArrayList computeForks = computeForks(selected, false);
                for (LinkedList fork : (ArrayList<LinkedList>) computeForks) {
                    Vertex last = (Vertex) fork.getLast();
                    float forkSuddenness = CollectionChecks.suddenness(last.location, copy);
                    fork.add(new ForkVertex(copy, last, forkSuddenness));
                }
                parent = ((Vertex) pickBestFork(computeForks, false).getLast()).getParent();
            } else {
                parent = (Vertex) selected.iterator().next();
                // The root has no location, so a root parent gets suddenness 0.
                if (parent == root) {
                    suddenness = 0.0f;
                }
            }
        } else if (size != 1) {
            // Several leaves fit: same trial, but losing tails are trimmed, and suddenness is then
            // measured from the chosen parent.
            ArrayList computeForks2 = computeForks(linkedList2, false);
            for (LinkedList fork : (ArrayList<LinkedList>) computeForks2) {
                Vertex last = (Vertex) fork.getLast();
                float forkSuddenness = CollectionChecks.suddenness(last.location, copy);
                fork.add(new ForkVertex(copy, last, forkSuddenness));
            }
            parent = ((Vertex) pickBestFork(computeForks2, true).getLast()).getParent();
            suddenness = CollectionChecks.suddenness(parent.location, copy);
        } else {
            parent = (Vertex) linkedList2.get(0);
            if (parent != root) {
                suddenness = CollectionChecks.suddenness(parent.location, copy);
            } else {
                suddenness = 0.0f;
            }
        }
        Location2 parentLocation = parent.location;
        // A root parent has a null location, so speed and bearing start at 0.
        if (parentLocation != null) {
            copy.speed = GeoMath.speedBetween(parentLocation, copy);
            Point2 from = GeoMath.toLatLng(parentLocation);
            Point2 to = GeoMath.toLatLng(copy);
            float[] fArr = new float[3];
            // bearingInto fills a three-element array, and the value at index 2 is stored as the
            // bearing.
            GeoMath.bearingInto(from, to, fArr);
            copy.bearing = fArr[2];
        } else {
            copy.speed = 0.0f;
            copy.bearing = 0.0f;
        }
        // Building the vertex adds one to the parent's forkCount.
        Vertex vertex4 = new Vertex(copy, parent, suddenness);
        linkedList.add(vertex4);
        ((HashMap) this.pruneTasks).put(vertex4, new PruneTask(this, vertex4));
        // addLeaf replaces the parent in the leaf set, so extending a leaf keeps the leaf count
        // and may fire onForkChanged.
        leafSet.addLeaf(vertex4);
        int leafCount = leafSet.size();
        List listeners = (LinkedList) this.listeners;
        // A single leaf means one chain, so the new vertex is reported as an extension.
        if (leafCount == 1) {
            this.lastLeaf = vertex4;
            for (TreeListener treeListener : (List<TreeListener>) listeners) {
                treeListener.onVertexAdded(copy);
            }
        } else {
            // Several leaves: each branch below the shared head is scored, and the lowest
            // branchScore wins, ties going to the first.
            ArrayList forks = computeForks(leafSet, false);
            LinkedList best = (LinkedList) forks.get(0);
            double bestScore = CollectionChecks.branchScore(best);
            boolean allSingle = best.size() == 1;
            int forkCount = forks.size();
            for (int i1 = 1; i1 < forkCount; i1++) {
                LinkedList fork = (LinkedList) forks.get(i1);
                double score = CollectionChecks.branchScore(fork);
                if (score < bestScore) {
                    best = fork;
                    bestScore = score;
                }
                if (fork.size() > 1) {
                    allSingle = false;
                }
            }
            // If every branch is a single vertex, nothing is reported yet.
            if (allSingle) {
                return;
            }
            Vertex lastLeaf = (Vertex) this.lastLeaf;
            // If the best branch still ends at lastLeaf, or the new vertex extends lastLeaf, the
            // reported path stays; only the extension case moves lastLeaf and fires onVertexAdded.
            if (lastLeaf != null && (lastLeaf.equals(best.getLast()) || ((Vertex) this.lastLeaf).equals(vertex4.getParent()))) {
                if (((Vertex) this.lastLeaf).equals(vertex4.getParent())) {
                    this.lastLeaf = vertex4;
                    for (TreeListener treeListener : (List<TreeListener>) listeners) {
                        treeListener.onVertexAdded(vertex4.location);
                    }
                }
            } else {
                // Otherwise the best branch becomes the reported one, and its unflushed locations
                // back to the root are sent oldest first. Example: best ends at C with parents B,
                // A and a flushed A, so the path is [B, C].
                Vertex last = (Vertex) best.getLast();
                this.lastLeaf = last;
                LinkedList path = new LinkedList();
                while (last != null && last != root && !last.flushed) {
                    path.addFirst(last.location);
                    last = last.getParent();
                }
                for (TreeListener treeListener : (List<TreeListener>) listeners) {
                    treeListener.onPathUpdated(path);
                }
            }
        }
    }

    @Override
    public final void removeListener(TreeListener treeListener) {
        ((LinkedList) this.listeners).remove(treeListener);
    }

    public final void rebuild() {
        String token = ((TokenSource) this.listeners).token;
        MapGesture mapGesture = (MapGesture) this.root;
        KeyProvider keyStore = (KeyProvider) this.leaves;
        MapGesture gesture = ((MapGestureFactory) this.pruneTasks).createGesture(token, mapGesture, keyStore);
        this.root = gesture;
        MapTouchHandler mapTouchHandler = (MapTouchHandler) this.owner;
        // The (possibly reused) marker leaves the map and comes back, so it shows its new icon.
        gesture.remove(mapTouchHandler);
        gesture.attach(mapTouchHandler);
    }

    public VertexTree(String str, String str2, ArrayList arrayList, String str3, String str4, String str5, String str6, ActionQueue actionQueue) {
        this.owner = str;
        this.pruneTasks = str2;
        this.root = arrayList;
        this.listeners = str3;
        this.queue = str4;
        this.lastLeaf = str5;
        this.bestLeaf = str6;
        this.leaves = actionQueue;
    }

    public VertexTree(MapTouchHandler mapTouchHandler, MapGestureFactory mapGestureFactory) {
        this.owner = mapTouchHandler;
        this.pruneTasks = mapGestureFactory;
    }

    /**
     * Starts with the root as the only queued vertex, the only leaf, bestLeaf and lastLeaf, so
     * addLocation finds a non-empty queue.
     */
    public VertexTree(Clock clock) {
        Logger.getLogger(VertexTree.class);
        this.pruneTasks = new HashMap();
        this.listeners = new LinkedList();
        LinkedList linkedList = new LinkedList();
        this.queue = linkedList;
        LeafSet leafSet = new LeafSet(this);
        this.leaves = leafSet;
        this.owner = clock;
        VirtualRootVertex virtualRootVertex = new VirtualRootVertex();
        this.root = virtualRootVertex;
        this.bestLeaf = virtualRootVertex;
        linkedList.add(virtualRootVertex);
        leafSet.addLeaf((Vertex) this.bestLeaf);
        this.lastLeaf = (Vertex) this.bestLeaf;
    }
}
