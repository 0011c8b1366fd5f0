package testing;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the manifest's application as a device does: the manifest's content providers (Firebase's
 * init provider) are installed before Application.onCreate, which Robolectric skips by default.
 * Each test starts a new application in the same class loader, so what the last one registered in
 * static state (the default Firebase app, the result contracts, the push listeners, the URL manager, the servers, the last link, AppCompat's activity delegates, WorkManager) is cleared after the test, and its session is paused.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
            // The application's session: a connect attempt that fails after the test (on netty's thread) posts its
            // retry to the next test's main looper, where it would connect to that test's server; paused, it opens none.
            Object application = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
            Object session = application.getClass().getField("sessionComponent").get(application);
            Object processor = session == null ? null : session.getClass().getField("target").get(session);
            if (processor != null && processor.getClass().getName().equals("app.session3.LocationProcessor")) {
                Object connector = processor.getClass().getField("sessionManager").get(processor);
                connector.getClass().getField("paused").setBoolean(connector, true);
            }
            loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null);
            Object contracts = loader.loadClass("results.ResultContracts").getField("INSTANCE").get(null);
            ((java.util.Collection<?>) contracts.getClass().getMethod("getContracts").invoke(contracts)).clear();
            // Each application adds its push handler to the service's shared listeners.
            Object service = loader.loadClass("com.lanviren.taxi.android.service.FirebaseCloudMessagingService").getField("Companion").get(null);
            ((java.util.Collection<?>) service.getClass().getMethod("getPendingListeners").invoke(service)).clear();
            // The launcher's URL manager (a push's remote config sync waits on its fetch).
            loader.loadClass("dns.url.UrlManager").getField("instance").set(null, null);
            // The server list and current server (a custom server the last application connected to).
            Object config = loader.loadClass("app.server.SdkConfig").getField("instance").get(null);
            config.getClass().getField("overrideUrls").set(config, null);
            loader.loadClass("app.server.ServerRegistry").getConstructor().newInstance();
            // The last link the launcher took, replayed to each later main page: one asking for nothing.
            Object link = loader.loadClass("deeplink.DeepLinkHandler").getField("navigationInfo").get(null);
            link.getClass().getMethod("onNext", Object.class).invoke(link, loader.loadClass("app.navigation.NavigationInfo").getConstructor(java.util.Map.class).newInstance(new java.util.HashMap<>()));
            // The activities' AppCompat delegates: a night mode set later recreates every one still listed.
            java.lang.reflect.Field delegates = loader.loadClass("androidx.appcompat.app.AppCompatDelegate").getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
            // What the manifest's startup provider started for that application (WorkManager).
            for (String name : new String[] {"androidx.startup.AppInitializer.sInstance",
                    "androidx.work.impl.WorkManagerImpl.sDelegatedInstance", "androidx.work.impl.WorkManagerImpl.sDefaultInstance"}) {
                int dot = name.lastIndexOf('.');
                java.lang.reflect.Field field = loader.loadClass(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
