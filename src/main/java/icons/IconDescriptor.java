package icons;

import java.util.Objects;

import keys.KeyProvider;

/**
 * Key of a marker drawn with a named icon (the driver's car by its vehicle type).
 */
public final class IconDescriptor implements KeyProvider {
    public final String icon;

    public IconDescriptor(String icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IconDescriptor && Objects.equals(((IconDescriptor) o).icon, icon);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(icon);
    }
}
