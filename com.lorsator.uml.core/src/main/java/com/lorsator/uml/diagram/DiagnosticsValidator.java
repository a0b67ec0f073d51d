/*
 * Validates instances of ModelPackage for EMF's diagnostics framework by mapping each classifier
 * ID to a typed check. validate(int, ...) casts the value to the Java type tied to that ID and
 * calls a matching overload. Class values go to the inherited validate_EveryDefaultConstraint, the
 * list data type goes to validateListItems, and the other data types return true without reading
 * the value. List items are checked one at a time through the xmlTypeValidator field. That field
 * is public and non-final, so replacing it on the shared INSTANCE changes list checks for every
 * holder of that instance. Nothing else is stored between calls.
 */
package com.lorsator.uml.diagram;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * EMF validator for the classifiers of ModelPackage. The base validate(EClass, ...) reaches
 * validate(int, ...) with the classifier ID, so the case numbers below must follow that package's
 * classifier order. Inserting or reordering a classifier there shifts every later case.
 */
public class DiagnosticsValidator extends EObjectValidator {
    /**
     * Shared singleton created when the class loads. Its only per-instance state is
     * xmlTypeValidator, so any reassignment of that field through INSTANCE is seen by every caller
     * that uses INSTANCE.
     */
    public static final DiagnosticsValidator INSTANCE = new DiagnosticsValidator();
    /**
     * This static constant hides the DIAGNOSTIC_SOURCE constant that EObjectValidator declares.
     * Code that names it through this class gets this value. Inherited methods that refer to
     * DIAGNOSTIC_SOURCE inside EObjectValidator still see the superclass value, because Java binds
     * static fields at compile time.
     */
    public static final String DIAGNOSTIC_SOURCE = "lorsator.bpel.process"; //$NON-NLS-1$

    private static final int ROOT_CLASSIFIER_ID = 0;
    
    /**
     * Both this and ROOT_CLASSIFIER_ID hold 0. In the switch below, 0 selects the LabeledElement
     * case.
     */
    public static final int GENERIC_CLASSIFIER_ID = 0;

    /**
     * Delegate that checks each QName item in validateListItems. Replacing it changes how list
     * items are judged.
     */
    public XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

    @Override
    public EPackage getEPackage() {
        // This is the package whose classifier IDs the switch in validate is numbered against.
        return ModelPackage.eINSTANCE;
    }

    /**
     * The result is true when the value passed the check chosen for its ID. It is false when any
     * check failed, and failures go into diagnostics when a chain is given. A null value passes
     * every cast, so null reaches the chosen overload unchanged.
     */
    @Override
    public boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // The cast in each case picks the overload at compile time. A value of the wrong class
        // therefore fails with ClassCastException rather than returning false.
        switch (classifierID) {
        // IDs 0 to 48 are classes, and each one runs the base class's full set of default
        // constraints.
        case 0: return validateEveryDefaultConstraint((LabeledElement)value, diagnostics, context);
        // Case 1 differs from case 0 only in the cast. Both end in the same inherited call, so the
        // two IDs produce the same checks for any object that passes its cast.
        case 1: return validateEveryDefaultConstraint((DocumentRoot)value, diagnostics, context);
        case 2: return validateEveryDefaultConstraint((Nameable)value, diagnostics, context);
        case 3: return validateEveryDefaultConstraint((ElementModel)value, diagnostics, context);
        case 4: return validateEveryDefaultConstraint((MultiSlotEditModel)value, diagnostics, context);
        case 5: return validateEveryDefaultConstraint((ElementAccessors2)value, diagnostics, context);
        case 6: return validateEveryDefaultConstraint((ElementListHolder)value, diagnostics, context);
        case 7: return validateEveryDefaultConstraint((QNameAware)value, diagnostics, context);
        case 8: return validateEveryDefaultConstraint((StringValueHolder)value, diagnostics, context);
        case 9: return validateEveryDefaultConstraint((NamedDiagramElement)value, diagnostics, context);
        case 10: return validateEveryDefaultConstraint((WireEndpoints)value, diagnostics, context);
        case 11: return validateEveryDefaultConstraint((NamedRoute)value, diagnostics, context);
        case 12: return validateEveryDefaultConstraint((OwnedElementsProvider)value, diagnostics, context);
        case 13: return validateEveryDefaultConstraint((XmlNamespaceBinding)value, diagnostics, context);
        case 14: return validateEveryDefaultConstraint((NodeListOwner)value, diagnostics, context);
        case 15: return validateEveryDefaultConstraint((AsItemsOwner)value, diagnostics, context);
        case 16: return validateEveryDefaultConstraint((WireEndpoint)value, diagnostics, context);
        case 17: return validateEveryDefaultConstraint((ModelElementMarker2)value, diagnostics, context);
        case 18: return validateEveryDefaultConstraint((DiagramContent)value, diagnostics, context);
        case 19: return validateEveryDefaultConstraint((FeatureMapHolder)value, diagnostics, context);
        case 20: return validateEveryDefaultConstraint((TypedContainerModel)value, diagnostics, context);
        case 21: return validateEveryDefaultConstraint((GroupedElements)value, diagnostics, context);
        case 22: return validateEveryDefaultConstraint((ElementProperties)value, diagnostics, context);
        case 23: return validateEveryDefaultConstraint((NamedElementProperties)value, diagnostics, context);
        case 24: return validateEveryDefaultConstraint((TextHolder)value, diagnostics, context);
        case 25: return validateEveryDefaultConstraint((ElementListHolder2)value, diagnostics, context);
        case 26: return validateEveryDefaultConstraint((DescribedElement)value, diagnostics, context);
        case 27: return validateEveryDefaultConstraint((ElementProperties2)value, diagnostics, context);
        case 28: return validateEveryDefaultConstraint((ElementMarker)value, diagnostics, context);
        case 29: return validateEveryDefaultConstraint((TVariable)value, diagnostics, context);
        case 30: return validateEveryDefaultConstraint((NamedReference)value, diagnostics, context);
        case 31: return validateEveryDefaultConstraint((ItemContainer)value, diagnostics, context);
        case 32: return validateEveryDefaultConstraint((ItemListProvider)value, diagnostics, context);
        case 33: return validateEveryDefaultConstraint((ModelElementContainer)value, diagnostics, context);
        // The cast to BpelProcess selects the overload that case 34 uses. The checks it runs are
        // the same inherited ones as in every other class case.
        case 34: return validateEveryDefaultConstraint((BpelProcess)value, diagnostics, context);
        case 35: return validateEveryDefaultConstraint((TypedElementInfo)value, diagnostics, context);
        case 36: return validateEveryDefaultConstraint((Attribute)value, diagnostics, context);
        case 37: return validateEveryDefaultConstraint((ModelReferences)value, diagnostics, context);
        case 38: return validateEveryDefaultConstraint((ContentHolder)value, diagnostics, context);
        case 39: return validateEveryDefaultConstraint((ColumnAttributes)value, diagnostics, context);
        case 40: return validateEveryDefaultConstraint((ElementHolder)value, diagnostics, context);
        case 41: return validateEveryDefaultConstraint((LabelHolder)value, diagnostics, context);
        case 42: return validateEveryDefaultConstraint((EditPartMarker)value, diagnostics, context);
        case 43: return validateEveryDefaultConstraint((QNameBinding)value, diagnostics, context);
        case 44: return validateEveryDefaultConstraint((QualifiedNameHolder)value, diagnostics, context);
        case 45: return validateEveryDefaultConstraint((CorrelationSets)value, diagnostics, context);
        case 46: return validateEveryDefaultConstraint((LabelPair)value, diagnostics, context);
        case 47: return validateEveryDefaultConstraint((ModelAccessors)value, diagnostics, context);
        // ID 48 is the highest class ID handled. A class at 49 or above in the package would land
        // on a data-type case or on the default.
        case 48: return validateEveryDefaultConstraint((ElementHolder2)value, diagnostics, context);
        // IDs 49 to 58 are data types. All of them except the list case accept any value without
        // inspecting it.
        case 49: return validateUnconstrained((UnconstrainedTypeA)value, diagnostics, context);
        // BpelYesNo appears here at 50 and again at 55, with different overloads. Both return
        // true, so a BpelYesNo value passes whichever of the two IDs it arrives with.
        case 50: return validateUnconstrained((BpelYesNo)value, diagnostics, context);
        // TRoles appears at 51 and again at 58. Both paths return true without reading the value.
        case 51: return validateUnconstrained((TRoles)value, diagnostics, context);
        // ID 52 casts to UnconstrainedTypeA, the same type as ID 49, and calls the Alt overload
        // instead. A value of another class still throws on this cast, even though the method
        // never reads the value.
        case 52: return validateUnconstrainedAlt((UnconstrainedTypeA)value, diagnostics, context);
        // This is the only data type whose value is inspected, and every item of the list must be
        // a QName.
        case 53: return validateList((List)value, diagnostics, context);
        // The String cases 54, 56 and 57 call three separate methods, and all three return true. A
        // non-String value throws on the cast before any of them runs.
        case 54: return validateStringValue((String)value, diagnostics, context);
        case 55: return validateUnconstrainedAlt2((BpelYesNo)value, diagnostics, context);
        case 56: return validateStringAlt((String)value, diagnostics, context);
        case 57: return validateStringAlt2((String)value, diagnostics, context);
        case 58: return validateUnconstrainedAlt3((TRoles)value, diagnostics, context);
        // Unknown IDs, including classifiers added to the package without a matching case, are
        // treated as valid.
        default:
            // For example, an ID of 59 or a negative ID skips every check and adds nothing to
            // diagnostics.
            return true;
        }
    }


    /**
     * Each overload below only fixes the static type. All of them call the inherited
     * validate_EveryDefaultConstraint, which checks the object's multiplicities, data values,
     * containment and proxy resolution and reports problems into the given chain.
     */
    public boolean validateEveryDefaultConstraint(LabeledElement labeledElement, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // With a null chain, the inherited check stops at its first failed constraint. With a
        // chain, it runs all of its constraints and records each failure. validateListItems
        // follows the same rule.
        return validate_EveryDefaultConstraint(labeledElement, diagnostics, context);
    }

    /**
     * Case 1 calls this overload. The parameter type only decides which overload compiles, and the
     * check itself does not depend on it.
     */
    public boolean validateEveryDefaultConstraint(DocumentRoot documentRoot, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(documentRoot, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(Nameable nameable, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(nameable, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementModel elementModel, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(elementModel, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(MultiSlotEditModel multiSlotEditModel, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(multiSlotEditModel, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementAccessors2 elementAccessors2, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(elementAccessors2, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementListHolder elementListHolder, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(elementListHolder, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(QNameAware qNameAware, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(qNameAware, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(StringValueHolder stringValueHolder, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(stringValueHolder, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(NamedDiagramElement namedDiagramElement, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(namedDiagramElement, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(WireEndpoints wireEndpoints, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(wireEndpoints, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(NamedRoute namedRoute, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(namedRoute, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(OwnedElementsProvider ownedElementsProvider, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(ownedElementsProvider, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(XmlNamespaceBinding xmlNamespaceBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(xmlNamespaceBinding, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(NodeListOwner nodeListOwner, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(nodeListOwner, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(AsItemsOwner asItemsOwner, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(asItemsOwner, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(WireEndpoint wireEndpoint, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(wireEndpoint, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ModelElementMarker2 modelElementMarker2, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(modelElementMarker2, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(DiagramContent diagramContent, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(diagramContent, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(FeatureMapHolder featureMapHolder, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(featureMapHolder, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(TypedContainerModel typedContainerModel, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(typedContainerModel, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(GroupedElements groupedElements, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(groupedElements, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementProperties elementProperties, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(elementProperties, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(NamedElementProperties namedElementProperties, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(namedElementProperties, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(TextHolder textHolder, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(textHolder, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementListHolder2 elementListHolder2, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(elementListHolder2, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(DescribedElement describedElement, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(describedElement, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementProperties2 elementProperties2, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(elementProperties2, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementMarker elementMarker, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(elementMarker, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(TVariable tVariable, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(tVariable, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(NamedReference namedReference, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(namedReference, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ItemContainer itemContainer, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(itemContainer, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ItemListProvider itemListProvider, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(itemListProvider, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ModelElementContainer modelElementContainer, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(modelElementContainer, diagnostics, context);
    }

    /**
     * Case 34 calls this overload.
     */
    public boolean validateEveryDefaultConstraint(BpelProcess bpelProcess, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(bpelProcess, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(TypedElementInfo typedElementInfo, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(typedElementInfo, diagnostics, context);
    }

    /**
     * Case 36 calls this overload. The name Attribute here refers to the model's own type as
     * imported in this package's scope.
     */
    public boolean validateEveryDefaultConstraint(Attribute attribute, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(attribute, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ModelReferences modelReferences, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(modelReferences, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ContentHolder contentHolder, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(contentHolder, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ColumnAttributes columnAttributes, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(columnAttributes, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementHolder elementHolder, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(elementHolder, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(LabelHolder labelHolder, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(labelHolder, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(EditPartMarker editPartMarker, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(editPartMarker, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(QNameBinding qNameBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(qNameBinding, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(QualifiedNameHolder qualifiedNameHolder, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(qualifiedNameHolder, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(CorrelationSets correlationSets, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(correlationSets, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(LabelPair labelPair, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(labelPair, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ModelAccessors modelAccessors, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(modelAccessors, diagnostics, context);
    }

    public boolean validateEveryDefaultConstraint(ElementHolder2 elementHolder2, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 48, the highest class ID, calls this overload.
        return validate_EveryDefaultConstraint(elementHolder2, diagnostics, context);
    }

    /**
     * Accepts every value and reports nothing to the chain.
     */
    public boolean validateUnconstrained(UnconstrainedTypeA endpointModel, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // All three arguments are ignored. The value is not null-checked, so null also passes.
        return true;
    }

    public boolean validateUnconstrained(BpelYesNo bpelYesNo, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 50 calls this. The result is the same for any BpelYesNo value or null.
        return true;
    }

    public boolean validateUnconstrained(TRoles tRoles, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 51 calls this. No field of the TRoles value is read.
        return true;
    }

    /**
     * Reached through a different classifier ID than validateUnconstrained(UnconstrainedTypeA), with
     * the same always-true result.
     */
    public boolean validateUnconstrainedAlt(UnconstrainedTypeA endpointModel, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 52 calls this. The result matches case 49 for the same value.
        return true;
    }

    /**
     * Entry point for the list data type, with the per-item work done in validateListItems.
     */
    public boolean validateList(List<?> list, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // A null list is not guarded here. It throws NullPointerException when validateListItems
        // calls iterator() on it.
        return validateListItems(list, diagnostics, context);
    }

    // Every item must be a QName; stops early once invalid unless diagnostics are collected
    public boolean validateListItems(List<?> list, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // The result starts as true, and each failed item can only lower it to false. No later
        // item can raise it back.
        boolean result = true;
        // For the items [q1, "x", q2] with no chain, q2 is never checked and the result is false.
        // With a chain, all three items are visited and only "x" is reported.
        for (Iterator<?> iter = list.iterator(); iter.hasNext() && (result || diagnostics != null); ) {
            Object item = iter.next();
            // QName membership is tested through the QNAME data type of the XMLType package
            // instead of instanceof. Only items that this test accepts are cast to QName on the
            // next line, so that cast cannot fail.
            if (XMLTypePackage.Literals.QNAME.isInstance(item)) {
                // The &= keeps an earlier failure false even when later items pass.
                result &= xmlTypeValidator.validateQName((QName)item, diagnostics, context);                
            }
            else {
                // An item that is not a QName fails and is reported as a data-value type violation
                // against QName.
                result = false;
                // The item is passed as the offending value and QNAME as the expected type, so any
                // report names both the wrong item and the type it should have had.
                reportDataValueTypeViolation(XMLTypePackage.Literals.QNAME, item, diagnostics, context);
            }
        }
        // An empty list returns true.
        return result;
    }

    /**
     * This and the two string validators below accept any string and report nothing.
     */
    public boolean validateStringValue(String stringValue, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 54 calls this. The string is not read, so null also passes.
        return true;
    }

    /**
     * Reached through a different classifier ID than validateUnconstrained(BpelYesNo), with the
     * same always-true result.
     */
    public boolean validateUnconstrainedAlt2(BpelYesNo bpelYesNo, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 55 calls this. It matches validateUnconstrained(BpelYesNo) for the same value.
        return true;
    }

    public boolean validateStringAlt(String tNCName, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 56 calls this. The parameter name is not enforced, so any string or null passes.
        return true;
    }

    public boolean validateStringAlt2(String tCompNCName, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 57 calls this, with the same accept-all result as the other two string validators.
        return true;
    }

    /**
     * Reached through a different classifier ID than validateUnconstrained(TRoles), with the same
     * always-true result.
     */
    public boolean validateUnconstrainedAlt3(TRoles tRoles, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Case 58 calls this. It matches validateUnconstrained(TRoles) for the same value.
        return true;
    }

}
