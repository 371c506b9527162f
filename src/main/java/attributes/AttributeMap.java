/*
 * Keeps named attributes in a HashMap behind the AttributeStore contract, where storing null
 * deletes the entry instead of saving it.
 */
package attributes;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public final class AttributeMap implements AttributeStore {
    /**
     * Public and raw-typed, so code that writes here directly can store null values that
     * setAttribute would turn into a removal.
     */
    public final HashMap attributes = new HashMap<>();

    public final Enumeration<String> getAttributeNames() {
        // Backed by the live key set, so changing the map while enumerating makes the HashMap
        // iterator throw ConcurrentModificationException.
        return Collections.enumeration(this.attributes.keySet());
    }

    @Override
    public final void setAttribute(String name, Object value) {
        // Null means delete, so through this method a null from getAttribute reads as absent.
        if (value == null) {
            this.attributes.remove(name);
        } else {
            this.attributes.put(name, value);
        }
    }

    @Override
    public final void removeAttribute(String name) {
        this.attributes.remove(name);
    }

    @Override
    public final Object getAttribute(String name) {
        return this.attributes.get(name);
    }

    @Override
    public final void clearAttributes() {
        this.attributes.clear();
    }

    @Override
    public final String toString() {
        return this.attributes.toString();
    }
}
