package places;

import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.LinkedHashMap;

/**
 * Places by id; each change publishes the current values.
 */
public final class PlaceCommands {
    public final LinkedHashMap values = new LinkedHashMap();
    public final PublishSubject changes = PublishSubject.create();
}
