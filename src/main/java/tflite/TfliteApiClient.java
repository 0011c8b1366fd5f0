/*
 * Requests the TFLite optional module features. The constructor builds an ApiClient and, when no
 * FlagsContext exists yet, clears ModuleCache and ModuleCacheHelper and then publishes one in
 * InstanceHolder. loadFeatures turns LoadOptions into a feature list and registers a listener
 * through the ApiClient. It then chains the result on the background executor and ends with an
 * R1_2 success step.
 */
package tflite;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import apiclient.ApiClient;
import apiclient.FeatureComparator;
import apiclient.FeatureRequest;
import apiclient.ListenerKey;

import com.google.android.gms.internal.measurement.R1_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import continuations.ReferenceContinuation;

import com.google.android.gms.common.Feature;

import library.version.ExecutorHolder;

import listener.ListenerHolder;

import modulefeatures.ModuleFeatures;

import moduleinstall.CheckResult;

import options.LoadOptions;

import app.parcel.Preconditions;

import registration.RegisterMethod;

import registry.RegistrationBuilder;

import unregistration.UnregisterMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class TfliteApiClient implements com.google.android.gms.common.api.OptionalModuleApi {
    public final Context context;
    public final ApiClient parent;
    public final Executor tfliteBackgroundExecutor;
    public final int traceInstanceId;

    /**
     * The int argument is kept as traceInstanceId; the ApiClient gets default options and settings
     * and is kept as parent for loadFeatures.
     */
    public TfliteApiClient(Context context, ExecutorService executor, int i) {
        Api.ApiOptions.NoOptions apiOptions = Api.ApiOptions.NO_OPTIONS;
        com.google.android.gms.common.api.GoogleApi.Settings apiSettings = com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS;
        Api apiInfo = ApiClient.API;
        ApiClient apiClient = new ApiClient(context, null, apiInfo, apiOptions, apiSettings);
        this.context = context;
        this.tfliteBackgroundExecutor = executor;
        this.traceInstanceId = i;
        this.parent = apiClient;
        // Double-checked locking: the volatile read skips the lock once a FlagsContext exists, and
        // the check under the lock stops two racing constructors from both building one.
        if (InstanceHolder.instance == null) {
            Object lock = InstanceHolder.lock;
            synchronized (lock) {
                if (InstanceHolder.instance == null) {
                    // Java monitors are reentrant, so taking lock again on the same thread does
                    // not block.
                    synchronized (lock) {
                        FlagsContext current = InstanceHolder.instance;
                        // The application context is used when present, so the shared FlagsContext
                        // holds it instead of the caller's context; otherwise the given context is
                        // kept.
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext != null) {
                            context = applicationContext;
                        }
                        // Contexts are compared by reference, so a rebuild happens when no
                        // instance exists or when it holds another Context object.
                        if (current == null || current.context != context) {
                            // Both caches are cleared before the new instance is published.
                            ModuleCache.clearCache();
                            ModuleCacheHelper.clearCache();
                            NullResultContinuation supplier = new NullResultContinuation();
                            SequenceTracker memoized = new SequenceTracker(0);
                            memoized.delegate = supplier;
                            // Assigned last through the volatile field, so a thread that sees it
                            // non-null also sees a fully built FlagsContext.
                            InstanceHolder.instance = new FlagsContext(context, memoized);
                            // Counts creations of a FlagsContext, not constructor calls.
                            InstanceHolder.refCount.incrementAndGet();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        // Returns a new array on each call with only the base feature; the GPU feature is
        // requested only through loadFeatures.
        return new Feature[]{DynamiteFeatures.TFLITE_DYNAMITE};
    }

    public final Task loadFeatures(LoadOptions loadOptions) {
        boolean enableDynamite = loadOptions.enableDynamite;
        Executor executor = this.tfliteBackgroundExecutor;
        Task then;
        // With dynamite disabled no install is requested, and the chain starts from a task already
        // completed with null.
        if (!enableDynamite) {
            then = Tasks.forResult(null);
        } else {
            ArrayList<Feature> requestedFeatures = new ArrayList<>();
            requestedFeatures.add(DynamiteFeatures.TFLITE_DYNAMITE);
            // Example: enableDynamite and enableGpu both true give [TFLITE_DYNAMITE,
            // TFLITE_GPU_DYNAMITE], while enableGpu alone requests nothing.
            if (loadOptions.enableGpu) {
                requestedFeatures.add(DynamiteFeatures.TFLITE_GPU_DYNAMITE);
            }
            Feature[] featureArr = requestedFeatures.toArray(new Feature[0]);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            FeatureArrayProvider featureArrayProvider = new FeatureArrayProvider(featureArr);
            ApiClient apiClient;
            TaskCompletionHolder completionHolder = new TaskCompletionHolder(taskCompletionSource, apiClient = this.parent);
            ArrayList<com.google.android.gms.common.api.OptionalModuleApi> apiList = new ArrayList<>();
            apiList.add(featureArrayProvider);
            Preconditions.checkArgument("APIs must not be empty.", !apiList.isEmpty());
            // The TreeSet orders features by FeatureComparator and drops any that compare equal,
            // so a feature listed twice is requested once.
            TreeSet<Feature> featureSet = new TreeSet<>(FeatureComparator.INSTANCE);
            for (com.google.android.gms.common.api.OptionalModuleApi moduleApi : apiList) {
                Collections.addAll(featureSet, moduleApi.getOptionalFeatures());
            }
            FeatureRequest featureRequest = new FeatureRequest(new ArrayList<>(featureSet), true, null, null);
            Task registrationTask;
            // An empty feature list completes at once with CheckResult(0, false) and registers
            // nothing.
            if (featureRequest.features.isEmpty()) {
                registrationTask = Tasks.forResult(new CheckResult(0, false));
            } else {
                String simpleName = TaskCompletionHolder.class.getSimpleName();
                Looper looper = apiClient.looper;
                // Registration needs the ApiClient's looper, and a null looper throws here.
                Preconditions.requireNotNull(looper, "Looper must not be null");
                ListenerHolder listenerHolder = new ListenerHolder(looper, completionHolder, simpleName);
                ListenerKey listenerKey = new ListenerKey(listenerHolder);
                // The same AtomicReference goes to the register method and to the
                // ReferenceContinuation applied after registration succeeds, so both work on one
                // holder.
                AtomicReference reference = new AtomicReference<>();
                RegisterMethod registerMethod = new RegisterMethod();
                registerMethod.client = apiClient;
                registerMethod.resultReference = reference;
                registerMethod.listener = completionHolder;
                registerMethod.request = featureRequest;
                registerMethod.listenerKey = listenerKey;
                UnregisterMethod unregisterMethod = new UnregisterMethod();
                // Unregister uses the same ListenerKey as register, so it targets this listener.
                unregisterMethod.listenerKey = listenerKey;
                RegistrationBuilder registrationBuilder = new RegistrationBuilder(0);
                registrationBuilder.listenerHolder = listenerHolder;
                // The registration call itself needs LISTENER_REGISTRATION, and
                // autoResolveMissingFeatures is set for it.
                registrationBuilder.features = new Feature[]{ModuleFeatures.LISTENER_REGISTRATION};
                registrationBuilder.autoResolveMissingFeatures = true;
                registrationBuilder.registerMethod = registerMethod;
                registrationBuilder.unregisterMethod = unregisterMethod;
                registrationBuilder.methodKey = 27305;
                registrationTask = apiClient.registerListener(registrationBuilder.build()).onSuccessTask(new ReferenceContinuation(reference, 11));
            }
            // ExecutorHolder runs on the background executor with the completion source.
            // NullResultContinuation never reads its task, so this chain ends with null whether
            // the earlier steps succeeded or failed.
            then = registrationTask.continueWithTask(executor, new ExecutorHolder(taskCompletionSource, 7)).continueWith(executor, NullResultContinuation.INSTANCE);
        }
        // Both branches reach this step, and R1_2 runs on the executor only once the previous task
        // has succeeded.
        return then.onSuccessTask(executor, new R1_2(2, this, loadOptions));
    }
}
