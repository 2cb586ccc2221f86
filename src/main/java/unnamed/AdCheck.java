/*
 * Wraps one of four static boolean checks on a shared target as a no-argument call, picking the
 * check by a kind fixed at construction and boxing the result.
 */
package unnamed;

import com.inmobi.media.Md;
import com.inmobi.media.Mk;

public final class AdCheck implements NoArgFunction {
    public final Md target;
    public final int kind;

    public AdCheck(Md target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Md target = this.target;
        // Kinds 0, 1 and 2 select their own check; any other value, negatives included, falls
        // through to z3.a.
        switch (kind) {
            case 0:
                return Boolean.valueOf(Mk.a(target));
            case 1:
                return Boolean.valueOf(com.inmobi.media.o6.a(target));
            case 2:
                return Boolean.valueOf(com.inmobi.media.yd.a(target));
        }
        return Boolean.valueOf(com.inmobi.media.z3.a(target));
    }
}
