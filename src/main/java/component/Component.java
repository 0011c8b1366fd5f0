package component;

import app.inject.Provider;

/**
 * One named component of ComponentCache: the provider it reads from and the origin name it was
 * created for (one instance per name).
 */
public final class Component {
    public final Provider provider;
    public final String origin;

    public Component(Provider provider, String origin) {
        this.provider = provider;
        this.origin = origin;
    }
}
