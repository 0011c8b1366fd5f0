/*
 * Sits between a TreeProvider and its own listeners, relaying tree events after passing them
 * through one of two channels. Each channel has three parts: an OptionalHolder that filters
 * incoming locations, a StateSource whose collect output is what listeners receive, and an
 * ErrorReporter that records a location and schedules work on the shared Clock. Vertex additions,
 * fork changes and path updates use the first channel, while path changes use the second.
 * processList copies the second channel's held value into the first before filtering. The
 * dispatcher is subscribed to the source only while it has at least one listener, and both
 * channels are reset when the last one leaves.
 */
package app.dispatch6;

import app.checkout.flow.ErrorReporter;
import app.core2.StateSource;
import app.compat2.OptionalHolder;
import app.payment3.Location2;
import app.route3.TreeListener;
import app.route3.TreeProvider;
import messages.MessageBuilder;
import app.tasks2.MultiTaskRunnable;
import util.handler.Clock;
import app.util4.CollectionUtils;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class EventDispatcher implements TreeListener, TreeProvider {

  public final TreeProvider source;
  /**
   * Delivery follows registration order; add never checks for duplicates, so one listener added
   * twice is called twice, and remove drops only the first match.
   */
  public final LinkedList<TreeListener> listeners = new LinkedList<>();
  public final OptionalHolder firstDispatcher;
  public final StateSource firstQueue;
  public final ErrorReporter firstHandler;
  public final OptionalHolder secondDispatcher;
  public final StateSource secondQueue;
  public final ErrorReporter secondHandler;

  public EventDispatcher(TreeProvider source, Clock handler) {
    this.source = source;
    // Each ErrorReporter gets this dispatcher, the shared Clock and its channel number, 1 or 2.
    this.firstHandler = new ErrorReporter(this, handler, 1);
    this.firstDispatcher = new OptionalHolder();
    this.firstQueue = new StateSource(17);
    this.secondHandler = new ErrorReporter(this, handler, 2);
    this.secondDispatcher = new OptionalHolder();
    this.secondQueue = new StateSource(17);
  }

  @Override
  public void onPathChanged(List path) {
    // The location is taken from the unfiltered path before filtering, so it is still updated when
    // the filter returns nothing and dispatch exits early.
    secondHandler.location = (Location2) CollectionUtils.last(path);
    dispatch(2, secondDispatcher.filter(path));
  }

  @Override
  public void addLocation(Location2 location) {
    // Passed straight to the source; neither channel is touched.
    source.addLocation(location);
  }

  @Override
  public void addListener(TreeListener listener) {
    LinkedList<TreeListener> listeners = this.listeners;
    // Subscribes only on the change from zero listeners to one, so the dispatcher is registered
    // with the source once however many listeners join.
    if (listeners.isEmpty()) {
      source.addListener(this);
    }
    listeners.add(listener);
  }

  @Override
  public void removeListener(TreeListener listener) {
    LinkedList<TreeListener> listeners = this.listeners;
    listeners.remove(listener);
    // When the list is empty, this unsubscribes from the source and clears both channels: the held
    // value, handler location and pending, the Clock callbacks for each handler's runnable, and
    // each queue's buffers. Removing an unknown listener while the list is already empty runs this
    // block again.
    if (listeners.isEmpty()) {
      source.removeListener(this);
      this.firstDispatcher.value = null;
      this.firstHandler.location = null;
      this.firstHandler.pending = null;
      ((Clock) this.firstHandler.handler).removeCallbacks((MultiTaskRunnable) this.firstHandler.runnable);
      this.firstQueue.secondary = null;
      ((ArrayList) this.firstQueue.primary).clear();
      this.secondDispatcher.value = null;
      this.secondHandler.location = null;
      this.secondHandler.pending = null;
      ((Clock) this.secondHandler.handler).removeCallbacks((MultiTaskRunnable) this.secondHandler.runnable);
      this.secondQueue.secondary = null;
      ((ArrayList) this.secondQueue.primary).clear();
    }
  }

  @Override
  public void onVertexAdded(Location2 location) {
    this.firstHandler.location = location;
    // The single vertex is wrapped in a one-element list so it passes through the same filter as a
    // whole path.
    dispatch(1, firstDispatcher.filter(Collections.singletonList(location)));
  }

  @Override
  public void onForkChanged(boolean clear, AbstractList path) {
    // The path is processed only when clear is true and path is non-null; otherwise listeners get
    // null. For example, clear=false with a non-empty path forwards null and leaves the first
    // channel untouched.
    ArrayList<Location2> list = clear && path != null ? processList(path) : null;
    for (TreeListener l : listeners) {
      l.onForkChanged(clear, list);
    }
  }

  @Override
  public void onPathUpdated(AbstractList list) {
    // Processing runs on every update, so the first channel's value and handler change even with
    // no listeners to notify.
    list = processList(list);
    for (TreeListener l : listeners) {
      l.onPathUpdated(list);
    }
  }

  // Filters the list against the second dispatcher's anchor and reports the last entries to the first handler.
  public ArrayList<Location2> processList(AbstractList<Location2> list) {
    Location2 location = (Location2) secondDispatcher.value;
    // The first filter now uses the second channel's value, and whatever value the first channel
    // held before is overwritten on every call.
    firstDispatcher.value = location;
    ArrayList<Location2> result = firstDispatcher.filter(list);
    // The location comes from the raw input, but schedule gets the last filtered entry. For
    // example, input [a,b,c] filtered to [a,b] sets the location to c and schedules b. An empty
    // result schedules nothing.
    if (!list.isEmpty()) {
      firstHandler.location = (Location2) CollectionUtils.last(list);
    }
    if (!result.isEmpty()) {
      firstHandler.schedule((Location2) CollectionUtils.last(result));
    }
    return result;
  }

  // Type 1 delivers vertices one by one, type 2 delivers the whole path.
  public void dispatch(int eventType, List<Location2> path) {
    // An empty filtered path does nothing: no collect, no listener call, no schedule.
    if (path.isEmpty()) {
      return;
    }
    Location2 lastLocation;
    ErrorReporter handler;
    List<TreeListener> listeners = this.listeners;
    List<Location2> input;
    // The branch follows the ordinal MessageBuilder returns, not eventType itself: 0 sends
    // vertices one at a time, 1 sends the whole list, and any other value returns without
    // scheduling.
    switch (MessageBuilder.ordinal(eventType)) {
      case 0:
        // Listeners get the queue's collected list, not path itself, and each listener receives
        // every vertex before the next listener is called.
        input = firstQueue.collect(path);
        for (TreeListener l : listeners) {
          for (Location2 location : input) {
            l.onVertexAdded(location);
          }
        }
        lastLocation = (Location2) CollectionUtils.last(input);
        handler = firstHandler;
        break;
      case 1:
        input = secondQueue.collect(path);
        for (TreeListener l : listeners) {
          l.onPathChanged(input);
        }
        lastLocation = (Location2) CollectionUtils.last(input);
        handler = secondHandler;
        break;
      default:
        return;
    }
    // Scheduling happens only after every listener has been notified.
    handler.schedule(lastLocation);
  }
}
