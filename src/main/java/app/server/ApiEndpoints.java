/*
 * Default API base URLs that ServerRegistry uses when the config sets no override.
 */
package app.server;

public abstract class ApiEndpoints {
    public static final String[] urls = new String[]{
        "https://api-fsn.service.example",
        "https://api-hel.service.example"
    };
}
