package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * The four element lists are parallel: index i in each describes one element, so they always grow
 * together.
 */
public final class SerialElementsBuilder {
    public final String serialName;
    public List annotations;
    public final ArrayList elementNames;
    public final HashSet uniqueNames;
    public final ArrayList elementDescriptors;
    public final ArrayList elementAnnotations;
    public final ArrayList elementOptionality;

    public SerialElementsBuilder(String str) {
        str.getClass();
        this.serialName = str;
        this.annotations = NoElements.INSTANCE;
        this.elementNames = new ArrayList();
        this.uniqueNames = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptionality = new ArrayList();
    }

    public final void addElement(String str, SerialDescriptor serialDescriptor) {
        str.getClass();
        serialDescriptor.getClass();
        HashSet set = this.uniqueNames;
        // The name check runs before any list is touched, so a duplicate throws with all lists
        // still aligned.
        if (set.add(str)) {
            this.elementNames.add(str);
            this.elementDescriptors.add(serialDescriptor);
            // New elements start without annotations and as not optional.
            this.elementAnnotations.add(NoElements.INSTANCE);
            this.elementOptionality.add(Boolean.FALSE);
            return;
        }
        StringBuilder strB = MessageUtils.builderOf("Element with name '", str, "' is already registered in ");
        strB.append(this.serialName);
        throw new IllegalArgumentException(strB.toString().toString());
    }
}
