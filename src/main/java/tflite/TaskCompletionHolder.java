/*
 * Pairs the TaskCompletionSource of one feature load with the ApiClient that runs it;
 * TfliteApiClient registers this pair as the listener.
 */
package tflite;

import apiclient.ApiClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionHolder {
    public final TaskCompletionSource completionSource;
    public final ApiClient apiClient;

    public TaskCompletionHolder(TaskCompletionSource taskCompletionSource, ApiClient apiClient) {
        this.completionSource = taskCompletionSource;
        this.apiClient = apiClient;
    }
}
