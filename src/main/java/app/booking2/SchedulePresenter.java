package app.booking2;

/**
 * Presents a scheduled pickup time. The value a server reply carries is turned into the date the
 * screen shows by dateConverter (CollectionFilter kind 6).
 */
public class SchedulePresenter {
    public final DateConverter dateConverter;

    public SchedulePresenter(DateConverter dateConverter) {
        this.dateConverter = dateConverter;
    }

    /** Turns a reply's time value into the shown date. */
    public interface DateConverter {
        Object convert(Object value);
    }
}
