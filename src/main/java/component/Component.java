package component;

import javax.inject.Provider;

/**
 * One named component of ComponentCache: the provider it was built with and the name it is
 * looked up by.
 */
public final class Component {
    public final Provider provider;
    public final String name;

    public Component(Provider provider, String name) {
        this.provider = provider;
        this.name = name;
    }
}
