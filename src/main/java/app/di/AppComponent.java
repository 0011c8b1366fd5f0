/*
 * Builds the application's dependency graph once, in the constructor, from the module objects
 * passed in. Each object is wrapped by a factory class, and almost every factory goes through
 * CachedProvider.of. Factories that need other objects take earlier providers as arguments, so
 * providers are chained and the order of the statements matters. The resulting providers sit in
 * public final fields, which ProviderSwitch reads by index. The trailing int given to a factory
 * tells apart instances of the same class built over the same source.
 */
package app.di;

import app.core2.TaggedWrapper;
import app.encode.MultiTypeHolder;
import app.tasks.Combiner;
import app.tasks.Lookup;
import app.tasks.TrackerFactory;

import app.factories.AppConfigSupplier;
import app.factories.AppFactory;
import app.factories.CacheFactory;
import app.factories.ConfigFactory;
import app.factories.ContextFactory;
import app.factories.ModuleFactory;
import app.factories.RepositoryFactory;
import app.factories.SpanFactory;

import app.backoff.Defaults;

import app.spans.SpanTarget;

import firebase.perf.logging.FlagValueSupplier;

import app.support2.ThemeProvider;

import app.transport.TransportFactory;

import app.loading.ConfigLoader;

import app.executors.ExecutorModule;

import app.scope.CachedProvider;

import javax.inject.Provider;

public final class AppComponent {

   public final ThemeProvider config;
   public final FlagValueSupplier options;
   /**
    * Built first because many later factories take it as a dependency: the tracker, the reporter,
    * the three ModuleFactory providers, the task queue and the dispatcher's wrapped source.
    * ProviderSwitch index 4 also returns its value.
    */
   public final Provider applicationProvider;
   public final Provider trackerProvider;
   public final Provider telemetryProvider;
   public final Provider taskFactoryProvider;
   public final Provider cacheProvider;
   public final Provider launcherProvider;
   public final Provider reporterProvider;
   public final Provider fallbackReporterProvider;
   public final Provider workerProvider;
   public final Provider appConfigProvider;
   public final Provider taskRunnerProvider;
   public final Provider storeProvider;
   /**
    * Held as a plain ContextFactory, not wrapped by CachedProvider.of. The same instance is handed
    * to both the taskQueueProvider Combiner and the settingsProvider Lookup.
    */
   public final ContextFactory configFactory;
   public final Provider taskQueueProvider;
   public final Provider managerProvider;
   public final Provider settingsProvider;
   public final Provider dispatcherProvider;
   public final Provider secondaryExecutorProvider;
   public final Provider executorProvider;


   /**
    * Statements run in dependency order, since every provider passed to a factory must already be
    * assigned. Moving a line above the one that sets a provider it reads would pass null for that
    * provider.
    */
   public AppComponent(ThemeProvider themeProvider, SpanTarget spanTarget, TaggedWrapper taggedWrapper, SpanTarget reporterTarget, MultiTypeHolder multiTypeHolder, FlagValueSupplier flagSupplier, TransportFactory transportFactory, ThemeProvider config, FlagValueSupplier options, ConfigLoader configLoader, ExecutorModule executorModule) {
      this.config = config;
      this.options = options;
      this.applicationProvider = CachedProvider.of(new ContextFactory(taggedWrapper, 0));
      // Reads applicationProvider, so it must stay after the line that assigns it.
      this.trackerProvider = CachedProvider.of(new TrackerFactory(this.applicationProvider, 2));
      Provider themeSourceProvider = CachedProvider.of(new ContextFactory(themeProvider, 1));
      this.telemetryProvider = CachedProvider.of(new RepositoryFactory(themeProvider, themeSourceProvider, 3));
      // These three SpanFactory providers share spanTarget and differ only in their int (1, 0, 2).
      // All three feed the launcher Combiner on the next line.
      this.taskFactoryProvider = CachedProvider.of(new SpanFactory(spanTarget, 1));
      this.cacheProvider = CachedProvider.of(new SpanFactory(spanTarget, 0));
      Provider spanProvider = CachedProvider.of(new SpanFactory(spanTarget, 2));
      this.launcherProvider = CachedProvider.of(new Combiner(this.taskFactoryProvider, this.cacheProvider, spanProvider, 1));
      this.reporterProvider = CachedProvider.of(new RepositoryFactory(reporterTarget, this.applicationProvider, 2));
      this.fallbackReporterProvider = CachedProvider.of(new ConfigFactory(multiTypeHolder, 0));
      this.workerProvider = CachedProvider.of(new ConfigFactory(multiTypeHolder, 1));
      this.appConfigProvider = CachedProvider.of(new AppConfigSupplier(configLoader, 0));
      // Takes appConfigProvider as its dependency, so the AppConfigSupplier line must come first.
      this.taskRunnerProvider = CachedProvider.of(new CacheFactory(flagSupplier, this.appConfigProvider, 1));
      CachedProvider.of(new CacheFactory(flagSupplier, this.taskRunnerProvider, 0));
      this.storeProvider = CachedProvider.of(new AppConfigSupplier(configLoader, 1));
      // The three ModuleFactory providers (ints 0, 1, 2) are each built over transportFactory and
      // applicationProvider. They feed, in turn, the task queue, the manager and the settings
      // lookup.
      Provider queueModuleProvider = CachedProvider.of(new ModuleFactory(transportFactory, this.applicationProvider, 0));
      this.configFactory = new ContextFactory(config, 3);
      this.taskQueueProvider = CachedProvider.of(new Combiner(queueModuleProvider, this.applicationProvider, this.configFactory, 0));
      Provider managerModuleProvider = CachedProvider.of(new ModuleFactory(transportFactory, this.applicationProvider, 1));
      this.managerProvider = CachedProvider.of(new TrackerFactory(managerModuleProvider, 1));
      CachedProvider.of(Defaults.INSTANCE);
      Provider settingsModuleProvider = CachedProvider.of(new ModuleFactory(transportFactory, this.applicationProvider, 2));
      this.settingsProvider = CachedProvider.of(new Lookup(settingsModuleProvider, this.configFactory, 0));
      Provider executorModuleProvider = CachedProvider.of(new AppFactory(executorModule, 0));
      // Combines taggedWrapper with the AppFactory provider of int 0. The other two AppFactory
      // variants (2 and 1) become the secondary and main executor providers.
      this.dispatcherProvider = CachedProvider.of(new RepositoryFactory(taggedWrapper, executorModuleProvider, 1));
      this.secondaryExecutorProvider = CachedProvider.of(new AppFactory(executorModule, 2));
      this.executorProvider = CachedProvider.of(new AppFactory(executorModule, 1));
   }
}
