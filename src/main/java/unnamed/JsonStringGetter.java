/*
 * Binds a JSONObject so that it can be queried later by key through a one-argument function.
 * invoke casts the key to String and uses Od.b for mode 0 and the other helper otherwise.
 */
package unnamed;

import com.ironsource.Od;

import org.json.JSONObject;

public final class JsonStringGetter implements SingleArgFunction {
    public final int mode;
    public final JSONObject json;

    public JsonStringGetter(JSONObject json, int mode) {
        this.mode = mode;
        this.json = json;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A non-String argument throws ClassCastException before any lookup happens.
                return Od.b(this.json, (String) obj);
            default:
                return com.chartboost.sdk.impl.k2.a(this.json, (String) obj);
        }
    }
}
