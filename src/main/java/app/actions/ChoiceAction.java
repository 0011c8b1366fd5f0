package app.actions;

/**
 * Choice actions of the tariff screen. Its constants come with the screens that send it; the callers here only pass it on.
 */
public enum ChoiceAction {
}
