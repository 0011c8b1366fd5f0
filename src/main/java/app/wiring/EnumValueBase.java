package app.wiring;

public abstract class EnumValueBase {
  public final Enum kind;
  public final Object value;
  /** The kind again, under the name some screens read it by. */
  public final Enum type;

  public EnumValueBase(Enum kind, Object value) {
    this.kind = kind;
    this.type = kind;
    this.value = value;
  }

  /**
   * Returns null when there is no value, otherwise the value's own text.
   */
  public String payloadText() {
    return this.value == null ? null : this.value.toString();
  }

  /**
   * The text is the kind alone, so two instances with different values print the same.
   */
  @Override public final String toString() {
    return this.kind.toString();
  }
}
