// Stand-in for Play services' PendingResultUtil status listener (play-services-base internals): completes the task with the converted response, or its failure.
package f3;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class u_2 {
    public final Object call;
    public final TaskCompletionSource<Object> source;
    public final m_2 converter;

    public u_2(Object call, TaskCompletionSource<Object> source, m_2 converter) {
        this.call = call;
        this.source = source;
        this.converter = converter;
    }

    public void onResult(Object result, Exception failure) {
        if (failure != null) {
            source.setException(failure);
        } else {
            source.setResult(converter.convert(result));
        }
    }
}
