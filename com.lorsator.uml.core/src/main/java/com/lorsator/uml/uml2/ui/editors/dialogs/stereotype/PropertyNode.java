/*
 * Represents one stereotype property as a tree node of property kind. The node's keyed property
 * store holds the current value and a default value, while fields hold an optional list of allowed
 * values and a read-only flag. A node is built either from a UML stereotype and one of its
 * properties, taking the property's name, or from a bare name with no stereotype. Cloning copies
 * the identity and the current value, but not the default value, the allowed values or the
 * read-only flag.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype;

import com.lorsator.uml.util.Node;

import java.util.List;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

public class PropertyNode extends Node implements INodeType {
    private Property property;
    private List allowedValues;
    private boolean readOnly;
    private static final String VALUE_KEY = "value";
    private StereotypeNode stereotypeNode;
    private static final String DEFAULT_VALUE_KEY = "default_value";

    public PropertyNode(Stereotype stereotype, Property property) {
        super(PROPERTY_KIND, stereotype);
        setName(property.getName());
        this.property = property;
    }

    public PropertyNode(String name) {
        super(PROPERTY_KIND, null);
        setName(name);
    }

    public void setAllowedValues(List allowedValues) {
        this.allowedValues = allowedValues;
    }

    public List getAllowedValues() {
        return allowedValues;
    }

    public void setDefaultValue(String defaultValue) {
        setProperty(DEFAULT_VALUE_KEY, defaultValue);
    }

    public String getDefaultValue() {
        return (String) getProperty(DEFAULT_VALUE_KEY);
    }
    
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }


    public void setValue(Object value) {
        setProperty(VALUE_KEY, value);
    }

    public Object getValue() {
        return getProperty(VALUE_KEY);
    }

    public Object clone() throws CloneNotSupportedException {
        // The stereotype-backed constructor is chosen whenever a UML property exists, so the copy
        // is rebuilt from getStereotype() and the same Property; a node made from a name alone is
        // rebuilt from its name.
        PropertyNode copy = getProperty() != null
                ? new PropertyNode(getStereotype(), getProperty())
                : new PropertyNode(getName());
        copy.setValue(getValue());
        return copy;
    }

    private void validateValue(Object value) {
        if (readOnly) {
            throw new IllegalStateException("read only");
        }
        
        if (allowedValues != null && !"".equals(value)) {
            if (!allowedValues.contains(value)) {
                throw new IllegalStateException("value not allowed");
            }
        }
    }

    public Property getProperty() {
        return property;
    }
}
