/*
 * Factory whose invoke returns a fresh result from one of thirty static calls, picked by kind.
 * Nothing is cached here: each invoke repeats the call for the stored kind.
 */
package unnamed;

import com.inmobi.media.O6;
import com.inmobi.media.Ol;
import com.ironsource.Mb;
import com.ironsource.Of;

public final class ServiceSupplier implements ValueFactory {
    /**
     * Fixed at construction; values 0 to 28 each pick one call, and any other value falls to the
     * last branch.
     */
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 18 call Mb, 19 calls O6, 20 and 21 call Of, and 22 to 28 call Ol.
        switch (this.kind) {
            case 0:
                return Mb.Y0();
            case 1:
                return Mb.T0();
            case 2:
                return Mb.H0();
            case 3:
                return Mb.I0();
            case 4:
                return Mb.F0();
            case 5:
                return Mb.N0();
            case 6:
                return Mb.G0();
            case 7:
                return Mb.S0();
            case 8:
                return Mb.L0();
            case 9:
                return Mb.U0();
            case 10:
                return Mb.W0();
            case 11:
                return Mb.R0();
            case 12:
                return Mb.K0();
            case 13:
                return Mb.P0();
            case 14:
                return Mb.J0();
            case 15:
                return Mb.Q0();
            case 16:
                return Mb.M0();
            case 17:
                return Mb.E0();
            case 18:
                return Mb.D0();
            case 19:
                return O6.a();
            case 20:
                return Of.f();
            case 21:
                return Of.e();
            case 22:
                return Ol.c();
            case 23:
                return Ol.b();
            case 24:
                return Ol.d();
            case 25:
                return Ol.e();
            case 26:
                return Ol.f();
            case 27:
                return Ol.g();
            case 28:
                return Ol.h();
            // Kind 29 lands here, as do negative values and any value above 29.
            default:
                return Ol.j();
        }
    }
}
