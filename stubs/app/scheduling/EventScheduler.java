// Stand-in for transport-runtime's DefaultScheduler (datatransport internals; its fields are private): where an event is stored and who schedules its upload.
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public final class EventScheduler {
    public final Object eventStore;
    public final WorkScheduler workScheduler;

    public EventScheduler(Object eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
