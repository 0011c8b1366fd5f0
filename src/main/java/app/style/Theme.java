package app.style;

/**
 * Theme a screen is built with.
 */
public class Theme {
}
