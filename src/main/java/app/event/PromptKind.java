package app.event;

/**
 * Answers to the prompts of the account screens.
 */
public enum PromptKind {
    CALL_WARNING_ACCEPTED,
    EXIT,
    AGREE_TO_MERGE
}
