/*
 * Maps one argument through a Chartboost SDK static function picked by a selector fixed at
 * construction, returning that function's result unchanged.
 */
package unnamed;

import android.content.Context;

import com.chartboost.sdk.impl.c8;
import com.chartboost.sdk.impl.ub;
import com.chartboost.sdk.impl.vb;
import com.chartboost.sdk.impl.xb;
import com.chartboost.sdk.impl.y7;
import com.chartboost.sdk.impl.zk;

public final class ChartboostFunction implements OneArgFunction {
    public final int selector;

    public ChartboostFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object arg) {
        // Selectors 0 to 10 call xb with an ub argument, except 5, which needs a vb. Both 5 and 6
        // call xb.a, and the cast picks the overload. 11 and the default take a Context, and 12
        // takes a c8. Any value outside 0 to 12 reaches zk.b.
        switch (selector) {
            case 0:
                return xb.k((ub)arg);
            case 1:
                return xb.l((ub)arg);
            case 2:
                return xb.m((ub)arg);
            case 3:
                return xb.n((ub)arg);
            case 4:
                return xb.o((ub)arg);
            case 5:
                return xb.a((vb)arg);
            case 6:
                return xb.a((ub)arg);
            case 7:
                return xb.c((ub)arg);
            case 8:
                return xb.d((ub)arg);
            case 9:
                return xb.e((ub)arg);
            case 10:
                return xb.f((ub)arg);
            case 11:
                return y7.a((Context)arg);
            case 12:
                return y7.a((c8)arg);
            default:
                return zk.b((Context)arg);
        }
    }
}
