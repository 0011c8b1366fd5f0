/*
 * Keeps one Component per string key, created on first request from the stored Provider and the
 * key; getComponent is synchronized, so concurrent calls with the same key receive the same
 * instance.
 */
package app.registry;

import javax.inject.Provider;

import component.Component;

import android.content.Context;

import java.util.HashMap;

public final class ComponentCache {
    public final Provider context;
    public final HashMap components = new HashMap();

    public ComponentCache(Context context, Provider provider) {
        this.context = provider;
    }

    public final synchronized Component getComponent(String str) {
        if (!this.components.containsKey(str)) {
            this.components.put(str, new Component(this.context, str));
        }
        return (Component) this.components.get(str);
    }
}
