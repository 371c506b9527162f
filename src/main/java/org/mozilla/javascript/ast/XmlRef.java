package org.mozilla.javascript.ast;

/**
 * Abstract base class for E4X XML attribute expressions like {@code @foo} or {@code @ns::*}
 */
public abstract class XmlRef extends AstNode {
    /**
     * -1 means there is no @ sign. isAttributeAccess tests atPos >= 0, so any non-negative offset
     * counts as present, including 0.
     */
    public int atPos = -1;                // position of @, if specified
    public int colonPos = -1;             // position of ::, if namespace present
    /**
     * Assigning this field directly does not set the namespace node's parent; setNamespace does.
     */
    public Name namespace;                // the namespace, or null if none


    public XmlRef() {
    }


    public XmlRef(int pos) {
        super(pos);
    }


    public XmlRef(int pos, int len) {
        super(pos, len);
    }


    /**
     * Returns the position of the '@' sign, or -1 if there is none
     */
    public int getAtPos() {
        return atPos;
    }


    /**
     * Returns the position of the '::' operator, or -1 if there is none
     */
    public int getColonPos() {
        return colonPos;
    }


    /**
     * Returns namespace
     */
    public Name getNamespace() {
        return namespace;
    }


    /**
     * Indicates whether attribute expression begins with an 'at' sign (@)
     */
    public boolean isAttributeAccess() {
        // Zero is a valid source offset, so the test is >= 0 rather than > 0.
        return atPos >= 0;
    }


    /**
     * Sets node bounds of the @ sign, if this attribute expression is of the
     * form {@code @[namespace::]id}. To unset it, call the method with a
     * value of -1.
     *
     * @param atPos the character position of the @ sign. A value of -1 means
     *              this {@code XmlRef} is not an attribute expression.
     */
    public void setAtPos(int atPos) {
        this.atPos = atPos;
    }


    /**
     * Sets node bounds of the {@code ::} operator, if this attribute expression is of the
     * form {@code [@]namespace::id}.  To unset it, call the method with a
     * value of -1.
     *
     * @param colonPos the character position of the {@code ::}. A value of -1 means
     *                 this {@code XmlRef} has no namespace.
     */
    public void setColonPos(int colonPos) {
        this.colonPos = colonPos;
    }


    /**
     * Sets attribute namespace, or null if unqualified.  Will set the parent of
     * the namespace node to this node if namespace is non-null.
     *
     * @param ns the namespace node
     */
    public void setNamespace(Name ns) {
        this.namespace = ns;
        // A null argument clears the field but leaves the previous namespace node's parent
        // pointing at this node.
        if (ns != null) {
            ns.setParent(this);
        }
    }

}
