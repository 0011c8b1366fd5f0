/*
 * Input dialog request extended with a heading, subtitle, notes and a priority, which
 * ScreenRequestBuilder fills in its build.
 */
package app.request;

import java.util.List;
import java.util.function.Function;

import app.action.RequestAction;

public final class ScreenRequest extends InputDialogRequest {

    public final String heading;
    public final String subtitle;
    public final String notes;
    public final RequestAction primaryAction;
    public final Function mapper;
    public final Integer priority;

    public ScreenRequest(
        String title,
        List actions,
        RequestAction listener,
        Function mapper,
        RequestAction primaryAction,
        String heading,
        String subtitle,
        String notes,
        Integer priority) {

        // The primary action and mapper go to the superclass and are also kept here, so both
        // fields refer to the same objects.
        super(title, actions, listener, primaryAction, mapper);

        this.heading = heading;
        this.notes = notes;
        this.primaryAction = primaryAction;
        this.mapper = mapper;
        this.subtitle = subtitle;
        this.priority = priority;
    }
}
