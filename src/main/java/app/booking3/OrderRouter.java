package app.booking3;

/**
 * What the order summary page moves the order flow on through: the step that shows the page.
 */
public interface OrderRouter {
    /** The page's conditions are met; the flow may pass on to the next step. */
    void next();
}
