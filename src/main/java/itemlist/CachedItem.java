/*
 * Wraps an item and answers every property query except updates from a snapshot copied from it, so
 * the values a sorted list compares by stay fixed until reload copies them again; updates still
 * comes from the wrapped item.
 */
package itemlist;

import app.payment3.EntityId;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import model.Item;

public final class CachedItem implements Item {

  public final Item item;

  public ItemSnapshot snapshot;

  /**
   * Set by SortedItemList when the item has an update stream, and disposed when the wrapper leaves
   * that list.
   */
  public Disposable subscription;

  public CachedItem(SortedItemList itemList, Item item) {
    this.item = item;
    reload();
  }

  @Override
  public EntityId getId() {
    return snapshot.getId();
  }

  @Override
  public long timeMillis() {
    return snapshot.timeMillis();
  }

  @Override
  public Long ttl() {
    return snapshot.ttl();
  }

  @Override
  public long priority() {
    return snapshot.priority();
  }

  @Override
  public boolean isVisible() {
    return snapshot.isVisible();
  }

  @Override
  public boolean isPinned() {
    return snapshot.isPinned();
  }

  @Override
  public Observable<Void> updates() {
    return this.item.updates();
  }

  public void reload() {
    ItemSnapshot snapshot = new ItemSnapshot();
    snapshot.itemId = item.getId();
    snapshot.timeMillis = item.timeMillis();
    snapshot.ttl = item.ttl();
    snapshot.priority = item.priority();
    snapshot.visible = item.isVisible();
    snapshot.pinned = item.isPinned();

    // The new snapshot is published only once every field is filled.
    this.snapshot = snapshot;
  }
}
