package app.provider;

/**
 * A base controller for the night mode feature.
 */
public abstract class BaseNightModeController implements NightModeController {
}
