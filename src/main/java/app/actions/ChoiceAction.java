package app.actions;

/**
 * Choice actions of the tariff screen. Its constants come with the screens that send it; the callers here only pass it on.
 */
public enum ChoiceAction {
    EXIT,
    NO_CODE,
    CODE_CHANGED,
    INPUT_CURRENT_PASSWORD,
    INPUT_MERGE_PASSWORD
}
