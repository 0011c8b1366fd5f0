/*
 * Base type for span attributes; each subclass must supply copy to duplicate itself.
 */
package richtext;

public abstract class TextAttribute {
    public abstract TextAttribute copy();
}
