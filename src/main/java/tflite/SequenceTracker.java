/*
 * Holds a volatile delegate and a kind that selects how toString behaves; TfliteApiClient creates
 * kind 0 with a NullResultContinuation delegate.
 */
package tflite;

public final class SequenceTracker implements ValueSupplier {
    public volatile Object delegate;
    public final int kind;

    public SequenceTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // For kind 0 the delegate is cast to ValueSupplier, so it must be one or null;
                // null prints Suppliers.memoize(<supplier that returned null>). Other kinds use
                // Object.toString.
                Object obj = (ValueSupplier) this.delegate;
                StringBuilder sb = new StringBuilder("Suppliers.memoize(");
                if (obj == null) {
                    obj = "<supplier that returned null>";
                }
                return sb.append(obj).append(")").toString();
            default:
                return super.toString();
        }
    }
}
