/*
 * Wraps a value so that equality and hashing follow the wrapped value. unwrap turns any
 * FailedMarker into null and returns everything else unchanged.
 */
package unnamed;

public final class NullableBox {
    /**
     * Being a FailedMarker, unwrap(NULL_SENTINEL) gives null.
     */
    public static final FailedMarker NULL_SENTINEL = new FailedMarker();
    public final Object value;

    public NullableBox(Object value) {
        this.value = value;
    }

    public static final Object unwrap(Object obj) {
        if (obj instanceof FailedMarker) {
            return null;
        }
        return obj;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof NullableBox) && KotlinChecks.areEqual(this.value, ((NullableBox) obj).value);
    }

    @Override
    public final int hashCode() {
        // A null value hashes to 0, so two boxes holding null hash alike.
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        // Prints "Value(x)", for example "Value(5)", unless the value is a ClosedMarker, which
        // prints itself.
        if (!(obj instanceof ClosedMarker)) {
            return "Value(" + obj + ')';
        }
        return obj.toString();
    }
}
