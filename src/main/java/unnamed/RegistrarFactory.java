/*
 * Lets one ComponentFactory class create components for either of two Crashlytics registrars.
 * create casts the stored registrar according to kind and passes it, with the container, to that
 * registrar's static a method.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    /**
     * 0 means the NDK registrar and every other value the standard one, so the registrar passed in
     * must match, or create throws ClassCastException.
     */
    public final int kind;
    public final ComponentRegistrar registrar;

    public RegistrarFactory(ComponentRegistrar registrar, int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return CrashlyticsNdkRegistrar.a((CrashlyticsNdkRegistrar) this.registrar, componentContainer);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.registrar, componentContainer);
        }
    }
}
