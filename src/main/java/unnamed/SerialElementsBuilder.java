/*
 * Collects the elements of a serial descriptor under a serial name. Four lists stay index-aligned,
 * one entry per element, and a set keeps element names unique.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialElementsBuilder {
    public final String serialName;
    /**
     * Annotations for the descriptor as a whole; they start as the NoElements instance.
     */
    public List annotations;
    public final ArrayList elementNames;
    public final HashSet uniqueNames;
    public final ArrayList elementDescriptors;
    public final ArrayList elementAnnotations;
    public final ArrayList elementOptionality;

    public SerialElementsBuilder(String serialName) {
        // These getClass calls throw NullPointerException at once on a null argument.
        serialName.getClass();
        this.serialName = serialName;
        this.annotations = NoElements.INSTANCE;
        this.elementNames = new ArrayList();
        this.uniqueNames = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptionality = new ArrayList();
    }

    public final void addElement(String elementName, SerialDescriptor serialDescriptor) {
        elementName.getClass();
        serialDescriptor.getClass();
        // HashSet.add returns false for a name already present, which leads to the exception below
        // and leaves all four lists unchanged.
        if (this.uniqueNames.add(elementName)) {
            this.elementNames.add(elementName);
            this.elementDescriptors.add(serialDescriptor);
            // Each new element starts with no annotations and is marked not optional, so all four
            // lists grow by one together.
            this.elementAnnotations.add(NoElements.INSTANCE);
            this.elementOptionality.add(Boolean.FALSE);
            return;
        }
        // With name "id" and serial name "User", the message reads "Element with name 'id' is
        // already registered in User".
        StringBuilder strB = MessageUtils.builderOf("Element with name '", elementName, "' is already registered in ");
        strB.append(this.serialName);
        throw new IllegalArgumentException(strB.toString());
    }
}
