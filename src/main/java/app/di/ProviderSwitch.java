/*
 * Adapts one provider field of an AppComponent to the Provider interface, choosing which one by a
 * fixed index. Most cases read the matching provider of the graph, cast the value to the expected
 * type and pass it through NullChecks.checkProvided before returning it. Cases 3 and 7 build a new
 * object on each call instead of delegating. The graph must be fully constructed before get() is
 * called, because the fields are read lazily.
 */
package app.di;

import app.tasks.Dispatcher;
import app.tasks.Launcher;
import app.tasks.Manager;
import app.tasks.Settings;
import app.tasks.TaskQueue;
import app.tasks.TaskRunner;
import app.tasks.Tracker;
import app.tasks.Worker;

import app.cache.Cache;

import app.backoff.Backoff;

import app.telemetry.Telemetry;

import app.config.AppConfig;

import app.reporting.Reporter;

import app.store.Store;

import app.checks.NullChecks;

import javax.inject.Provider;

import android.app.Application;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProviderSwitch implements Provider {

   /**
    * Set once at construction. Values 0 to 16 select a case, and any other value, negatives
    * included, falls through to the launcher.
    */
   public final int index;
   public final AppComponent graph;


   public ProviderSwitch(AppComponent graph, int index) {
      this.index = index;
      this.graph = graph;
   }


   @Override
   public final Object get() {
      switch(this.index) {
      case 0: {
         AppConfig appConfig = (AppConfig)this.graph.appConfigProvider.get();
         // As in every delegating case, a value of another type fails the cast with
         // ClassCastException before the check runs.
         NullChecks.checkProvided(appConfig);
         return appConfig;
      }
      case 1: {
         TaskRunner taskRunner = (TaskRunner)this.graph.taskRunnerProvider.get();
         NullChecks.checkProvided(taskRunner);
         return taskRunner;
      }
      case 2: {
         Reporter reporter = (Reporter)this.graph.reporterProvider.get();
         NullChecks.checkProvided(reporter);
         return reporter;
      }
      case 3: {
         // getClass() here only dereferences options, so a null options throws
         // NullPointerException; its value is otherwise unused.
         this.graph.options.getClass();
         // One day is 86,400,000 ms, so every call returns a new Backoff(1, 86,400,000).
         long dayMillis = TimeUnit.DAYS.toMillis(1L);
         return new Backoff(1L, dayMillis);
      }
      case 4: {
         Application application = (Application)this.graph.applicationProvider.get();
         NullChecks.checkProvided(application);
         return application;
      }
      case 5: {
         Executor executor = (Executor)this.graph.executorProvider.get();
         NullChecks.checkProvided(executor);
         return executor;
      }
      case 6: {
         TaskQueue taskQueue = (TaskQueue)this.graph.taskQueueProvider.get();
         NullChecks.checkProvided(taskQueue);
         return taskQueue;
      }
      case 7:
         // Like case 3, this is only a null check on config; each call returns a fresh Cache.
         this.graph.config.getClass();
         return new Cache();
      case 8: {
         Dispatcher dispatcher = (Dispatcher)this.graph.dispatcherProvider.get();
         NullChecks.checkProvided(dispatcher);
         return dispatcher;
      }
      case 9: {
         Store store = (Store)this.graph.storeProvider.get();
         NullChecks.checkProvided(store);
         return store;
      }
      case 10: {
         Telemetry telemetry = (Telemetry)this.graph.telemetryProvider.get();
         NullChecks.checkProvided(telemetry);
         return telemetry;
      }
      case 11: {
         Manager manager = (Manager)this.graph.managerProvider.get();
         NullChecks.checkProvided(manager);
         return manager;
      }
      case 12: {
         Executor executor = (Executor)this.graph.secondaryExecutorProvider.get();
         NullChecks.checkProvided(executor);
         return executor;
      }
      case 13: {
         Reporter reporter = (Reporter)this.graph.fallbackReporterProvider.get();
         NullChecks.checkProvided(reporter);
         return reporter;
      }
      case 14: {
         Worker worker = (Worker)this.graph.workerProvider.get();
         NullChecks.checkProvided(worker);
         return worker;
      }
      case 15: {
         Tracker tracker = (Tracker)this.graph.trackerProvider.get();
         NullChecks.checkProvided(tracker);
         return tracker;
      }
      case 16: {
         Settings settings = (Settings)this.graph.settingsProvider.get();
         NullChecks.checkProvided(settings);
         return settings;
      }
      // Reached for any index outside 0 to 16, not only for 17.
      default: {
         Launcher launcher = (Launcher)this.graph.launcherProvider.get();
         NullChecks.checkProvided(launcher);
         return launcher;
      }
      }
   }
}
