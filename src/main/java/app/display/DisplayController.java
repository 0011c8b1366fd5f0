package app.display;

/** Something shown on screen that ScheduledAction kind 24 asks to redraw itself. */
public interface DisplayController {
    void refresh();
}
