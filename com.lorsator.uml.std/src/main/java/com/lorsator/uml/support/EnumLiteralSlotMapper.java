/*
 * Maps Java enum constants to UML literals together with slot values. initialize resolves the enum
 * declaration into the EnumResolver registry. mapLiteral then names each literal and rebuilds its
 * slots from the registry entry for that constant, reusing slot objects the literal already had.
 * initialize must run first for the registry to hold the constants that mapLiteral looks up.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.jdt.dom.ASTHelper;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.uml2.model.enumeration.IEnumMapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Expression;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

public class EnumLiteralSlotMapper implements IEnumMapper {
    private EnumResolver registry;
    private HashMap literalSlots;

    public EnumLiteralSlotMapper() {
        registry = new EnumResolver();
        literalSlots = new HashMap();
    }

    public void clear() {
        literalSlots.clear();
    }

    public void initialize(IType enumType, IClassifierAnnotation annotation, HashMap literalNodes) {
        // Without literal nodes no declaration is parsed and the registry is not re-resolved.
        if (literalNodes.isEmpty()) {
            return;
        }
        
        EnumDeclaration enumDeclaration = (EnumDeclaration)(Object)ASTHelper.getTypeDeclaration(enumType);
        registry.resolve(enumDeclaration, enumType, annotation);
    }

    public void mapLiteral(Enumeration enumeration, EnumerationLiteral literal, IField field) {
        String literalName = field.getElementName();
        literal.setName(literalName);
        literal.setEnumeration(enumeration);
        literal.setVisibility(VisibilityKind.PUBLIC_LITERAL);

        // Existing slots are moved into a pool and detached, so each value reuses one; pop takes
        // the last-added first. With three old slots and two values, two are reused and the third
        // stays detached.
        Stack slotPool = new Stack();
        slotPool.addAll(literal.getSlots());
        literal.getSlots().clear();

        // With no entry or no elements, the literal ends up with no slots at all.
        EnumConstantEntry entry = (EnumConstantEntry)registry.getConstants().get(literalName);
        Collection values = null;
        if (entry != null
                && ((values = entry.getElements()) != null)) {
            for (Iterator i = values.iterator(); i.hasNext();) {
                ExpressionSource expressionSource = (ExpressionSource)i.next();
                String definingFeatureName = expressionSource.getName();
                String value = expressionSource.getText();

                // create a new slot, used when no existing slot can be reused
                EClass eclass = UMLPackage.eINSTANCE.getSlot();
                // A new slot is built on every pass but is used only when the pool is empty;
                // otherwise it is discarded.
                Slot dummy = (Slot)eclass.getEPackage().getEFactoryInstance().create(eclass);

                Slot slot = (Slot)(slotPool.isEmpty() ? dummy : slotPool.pop());
                // A reused slot is emptied first so old values never mix with the new expression.
                slot.getValues().clear();
                literal.getSlots().add(slot);

                Expression expression = (Expression)slot.createValue(null,
                                                                     null,
                                                                     UMLPackage.eINSTANCE
                                                                             .getExpression());
                // Each source becomes one expression: a source named code with text 1 yields an
                // expression named code with symbol 1.
                expression.setName(definingFeatureName);
                expression.setSymbol(value);
                slot.getValues().add(expression);
            }
        }

    }

}
