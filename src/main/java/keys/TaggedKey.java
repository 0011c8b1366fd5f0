/*
 * Key made of the key inherited from BaseKey plus a tag string, with equality and hashing over
 * both.
 */
package keys;

import java.util.Objects;

public final class TaggedKey extends BaseKey {

    public final String tag;

    public TaggedKey(String actionType, String tag) {
        super(actionType);
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        TaggedKey lightRaw = (TaggedKey) o;
        // Objects.equals lets null keys or tags match each other, and the getClass test keeps any
        // other class, subclasses included, from being equal.
        return Objects.equals(key, lightRaw.key) && Objects.equals(tag, lightRaw.tag);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, tag);
    }
}
