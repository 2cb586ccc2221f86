/*
 * Interface that joins two binding supertypes and exposes one shared default key.
 */
package unnamed;

public interface DefaultBindings extends BindingElement, BindingMarker {
    BindingKey DEFAULT = BindingKey.INSTANCE;
}
