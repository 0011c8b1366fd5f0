/*
 * Names two API environments, each holding a fixed int value.
 */
package app.messages;

public enum ApiEnvironment {
    DEMO(1),
    PRODUCTION(2);

    public final int value;

    private ApiEnvironment(int value) {
        this.value = value;
    }

    /**
     * Reverses value: 1 gives DEMO, 2 gives PRODUCTION, and any other code gives null.
     */
    public static ApiEnvironment fromCode(int code) {
        if (code == 1) {
            return DEMO;
        }
        if (code != 2) {
            return null;
        }
        return PRODUCTION;
    }
}
