/*
 * One Function class whose type field selects among four mappings. Each mapping turns an incoming
 * value into a Completable that runs a task against the shared SubjectHolder. No work happens
 * until the returned Completable is subscribed.
 */
package app.screen.bindings;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import app.payment3.EntityId;
import app.reset.SharedInstance;
import app.session2.DismissHandler;
import itemlist.TaskAction;
import app.cache2.SubjectHolder;
import sources.SourceEvent;

public final class RadarItemUpdateMapper implements Function {
    public final int type;
    public final SubjectHolder source;

    public RadarItemUpdateMapper(SubjectHolder sourceHolder, int i) {
        this.type = i;
        this.source = sourceHolder;
    }

    @Override
    public final Object apply(Object obj) {
        // Type 0 expects a List, 1 a SourceEvent, 2 an EntityId, and any other value a
        // SharedInstance. An input of the wrong class fails with ClassCastException at the cast.
        switch (this.type) {
            case 0:
                List list = (List) obj;
                SubjectHolder subjectHolder = this.source;
                subjectHolder.getClass();
                // The TaskAction codes 9, 7 and 8 pair with input kinds List, SourceEvent and
                // EntityId respectively.
                return Completable.fromAction(new TaskAction(9, subjectHolder, list));
            case 1:
                SourceEvent event = (SourceEvent) obj;
                SubjectHolder subjectHolder2 = this.source;
                subjectHolder2.getClass();
                return Completable.fromAction(new TaskAction(7, subjectHolder2, event));
            case 2:
                EntityId entityId = (EntityId) obj;
                SubjectHolder subjectHolder3 = this.source;
                subjectHolder3.getClass();
                return Completable.fromAction(new TaskAction(8, subjectHolder3, entityId));
            // This branch hands only the holder to DismissHandler with code 6.
            default:
                SharedInstance sharedInstance = (SharedInstance) obj;
                SubjectHolder subjectHolder4 = this.source;
                subjectHolder4.getClass();
                return Completable.fromAction(new DismissHandler(subjectHolder4, 6));
        }
    }
}
