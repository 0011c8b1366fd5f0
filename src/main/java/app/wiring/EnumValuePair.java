package app.wiring;

public abstract class EnumValuePair {
  public final Enum kind;
  public final Object value;
  /** The kind again, under the name some screens read it by. */
  public final Enum type;
  /** The value again, under the name some screens read it by. */
  public final Object payload;

  public EnumValuePair(Enum kind, Object value) {
    this.kind = kind;
    this.type = kind;
    this.value = value;
    this.payload = value;
  }

  /**
   * The text is the kind alone; the value never appears in it.
   */
  @Override public final String toString() {
    return this.kind.toString();
  }
}
