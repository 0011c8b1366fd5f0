/*
 * Connects chat message events and service changes to a sink at construction. Messages pass
 * through EventHandler kind 0, which reads ready, queued and pending to decide where each message
 * goes. Optional values from the service change stream go through kind 1, and the reset subject
 * runs a DeviceCallback built on the client.
 */
package app.location;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

import app.payment3.EntityId;

import app.location3.ServiceHolder;

import app.dispatch5.EventBus;

import app.scope.Sink;

import app.sync.SubjectFactory;

import app.device.DeviceCallback;

public final class StreamBinder {

  public final EventBus source;
  public final Sink sink;
  /**
   * CopyOnWriteArrayList lets the event callback append while other threads read the list without
   * extra locking.
   */
  public final CopyOnWriteArrayList queued = new CopyOnWriteArrayList();

  public boolean ready = false;
  public EntityId pending;

  public StreamBinder(EventBus source,
          Sink client, SubjectFactory subjectFactory, ServiceHolder connector) {
    CompositeDisposable disposables = new CompositeDisposable();
    this.source = source;
    this.sink = client;

    Disposable messageDisposable = source.events
        .doOnNext(new EventHandler(this, 0)).subscribe();
    Disposable serviceDisposable =
        connector.service.changes()
            .subscribe(new EventHandler(this, 1));
    final DeviceCallback deviceCallback =
        new DeviceCallback(client, 7);
    Disposable resetDisposable =
        subjectFactory.getSubject()
            .flatMapCompletable(deviceCallback)
            .subscribe();
    disposables.addAll(messageDisposable, serviceDisposable, resetDisposable);
  }

}
