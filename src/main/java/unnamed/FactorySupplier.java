/*
 * Builds an object from a stored int each time get() runs, using one of four static factories
 * picked by kind. Two of the factories belong to the asynchronous media codec adapter factory and
 * two to Guava's Striped.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class FactorySupplier implements Supplier {
    public final int kind;
    public final int size;

    /**
     * Takes size first and kind second, so swapped arguments silently select a different factory.
     */
    public FactorySupplier(int size, int kind) {
        this.kind = kind;
        this.size = size;
    }

    @Override
    public Object get() {
        int kind = this.kind;
        int size = this.size;
        // Kind 3 and any other unmatched value use Striped.c.
        switch (kind) {
            case 0:
                return AsynchronousMediaCodecAdapter.Factory.a(size);
            case 1:
                return AsynchronousMediaCodecAdapter.Factory.b(size);
            case 2:
                return Striped.a(size);
            default:
                return Striped.c(size);
        }
    }
}
