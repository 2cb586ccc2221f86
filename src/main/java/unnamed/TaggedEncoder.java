/*
 * Builds dotted tags for nested elements from a serial descriptor, so each element's tag is its
 * parent tag, a dot, and then its own name. getTag gets the element name and passes it through
 * nested, which prefixes the current tag.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public abstract class TaggedEncoder extends TagStackEncoder {
    @NotNull
    public String composeName(@NotNull String prefix, @NotNull String name) {
        prefix.getClass();
        name.getClass();
        // An empty prefix returns the name alone, so top-level elements get no leading dot; prefix
        // "a" and name "b" are joined with '.'.
        return prefix.length() == 0 ? name : StringJoins.concat(prefix, '.', name);
    }

    @NotNull
    public String elementName(@NotNull SerialDescriptor descriptor, int i) {
        descriptor.getClass();
        return descriptor.getElementName(i);
    }

    @Override
    @NotNull
    public final String getTag(@NotNull SerialDescriptor descriptor, int i) {
        descriptor.getClass();
        return nested(elementName(descriptor, i));
    }

    @NotNull
    public final String nested(@NotNull String name) {
        name.getClass();
        String str = (String) getCurrentTagOrNull();
        if (str == null) {
            // When there is no current tag it counts as empty, which gives an unprefixed name.
            str = "";
        }
        return composeName(str, name);
    }

    @Override
    public boolean shouldEncodeElementDefault(@NotNull SerialDescriptor descriptor, int i) {
        descriptor.getClass();
        // Default values are encoded for every element.
        return true;
    }
}
