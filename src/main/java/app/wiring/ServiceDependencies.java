/*
 * Bundles a ride session, icon resolver, time syncer and RxJava Scheduler into one holder of final
 * fields; the constructor stores each argument as given, without checks, so nulls pass through.
 */
package app.wiring;

import app.ride.RideSession;
import app.icons.IconResolver;
import app.time.TimeSyncer;

import io.reactivex.rxjava3.core.Scheduler;

public final class ServiceDependencies {
  public final RideSession repository;
  public final IconResolver api;
  public final TimeSyncer store;
  public final Scheduler scheduler;

  public ServiceDependencies(
      RideSession repository,
      IconResolver api,
      TimeSyncer store,
      Scheduler scheduler) {

    this.repository = repository;
    this.api = api;
    this.store = store;
    this.scheduler = scheduler;
  }
}
