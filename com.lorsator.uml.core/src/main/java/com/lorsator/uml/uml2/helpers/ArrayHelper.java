/*
 * Derives type names and JDT type signatures for parameters, properties and operations. It reads
 * an element's type through TYPE_SWITCH and adds one "[]" per array dimension.
 */
package com.lorsator.uml.uml2.helpers;

import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class ArrayHelper {

    /**
     * Returns the typed element's type for these three kinds; any other element falls to the
     * switch's default case.
     */
    public static final UMLSwitch TYPE_SWITCH = new UMLSwitch()
    {
            public Object caseParameter(Parameter object) { return object.getType(); }
            public Object caseProperty(Property object) { return object.getType(); }
            public Object caseOperation(Operation object) { return object.getType(); }
    };

    public static String getFullTypeName(NamedElement element)
    {
        Type type = getTypeOf(element);
        StringBuffer res = new StringBuffer(UMLModelHelper.getUMLFullQualifiedName(type));

        int dim = StereotypeHelper.getDimensionValue(element, null);

        // The dimension count adds one pair of brackets each, so a dimension of 2 appends "[][]"
        // and 0 appends nothing.
        for (int i = 0; i < dim; i++) {
            res.append("[]");
        }

        return res.toString();
    }

    public static String getTypeSignature(NamedElement element)
    {
        // Passes true so JDT builds the resolved form of the signature from the full name with its
        // brackets.
        return Signature.createTypeSignature(getFullTypeName(element), true);
    }

    public static String getSimpleTypeName(NamedElement element)
    {
        Type type = getTypeOf(element);
        if (type == null) {
            // An element with no type, or of a kind TYPE_SWITCH does not handle, yields "unknown".
            return "unknown";
        } else {
            return type.getName();
        }
    }

    public static Type getTypeOf(NamedElement element) {
        return (Type) TYPE_SWITCH.doSwitch(element);
    }

   }
