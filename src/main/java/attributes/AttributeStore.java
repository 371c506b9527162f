/*
 * Contract for a store of objects keyed by name, with set, remove, lookup and clear-all
 * operations.
 */
package attributes;

public interface AttributeStore {
    void setAttribute(String name, Object value);

    void removeAttribute(String name);

    Object getAttribute(String name);

    void clearAttributes();
}
