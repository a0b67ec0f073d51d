/*
 * Computes int bit flags from UML element properties: 1 for abstract (and, for operations,
 * interface-owned), 2 for leaf, 4 for sequential concurrency, 8 for static, and 0x200 for an
 * operation named like its namespace. Each type-specific method starts from a more general one and
 * ORs in its own bits, and getFlags picks the most specific method by instanceof.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.IJavaImageFlagsHelper;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.StructuralFeature;

public class UmlJavaFlags implements IJavaImageFlagsHelper{

	/* (non-Jsdoc)
	 * @see IJavaImageFlagsHelper#getElement2JavaFlags(NamedElement)
	 */
	public int getElement2JavaFlags(NamedElement element) {
		// Base of every chain, so all bits come from the specific checks that call it.
		return 0;
	}
	
	/* (non-Jsdoc)
	 * @see IJavaImageFlagsHelper#getFeature2JavaFlags(Feature)
	 */
	public int getFeature2JavaFlags(Feature feature) {
		int flags = getElement2JavaFlags(feature);
		// static
		if (feature.isStatic())
			flags |= 8;
		return flags;
	}
	/* (non-Jsdoc)
	 * @see IJavaImageFlagsHelper#getStructuralFeature2JavaFlags(StructuralFeature)
	 */
	public int getStructuralFeature2JavaFlags(StructuralFeature feature) {
		int flags = getFeature2JavaFlags(feature);
		// leaf
		if (feature.isLeaf())
			flags |= 2;
		return flags;
	}
	/* (non-Jsdoc)
	 * @see IJavaImageFlagsHelper#getBehavioralFeature2JavaFlags(BehavioralFeature)
	 */
	public int getBehavioralFeature2JavaFlags(BehavioralFeature feature) {
		int flags = getFeature2JavaFlags(feature);
		// sequential concurrency
		if (feature.getConcurrency() == CallConcurrencyKind.SEQUENTIAL_LITERAL)
			flags |= 4;
		// abstract
		if (feature.isAbstract())
			flags |= 1;
		
		return flags;
	}
	/* (non-Jsdoc)
	 * @see IJavaImageFlagsHelper#getClassifier2JavaFlags(Classifier)
	 */
	public int getClassifier2JavaFlags(Classifier classifier) {
		int flags = getElement2JavaFlags(classifier);
		// abstract
		if (classifier.isAbstract()) flags |= 1;
			
		return flags;
	}
	
	/**
	 * Get's flags to draw operation. 
	 */	
	public int getOperationFlags(Operation op){
		// Example: a static, leaf, non-sequential, non-abstract operation named Foo in a class
		// named Foo gives 8, then 8|2 = 10, then 10|0x200 = 0x20A.
		int flags = getBehavioralFeature2JavaFlags(op);
		if (op.getNamespace() instanceof Interface 
				|| op.isAbstract()) flags |= 1;
		if (op.isLeaf()) flags |= 2;
		NamedElement ne = op.getNamespace();
		String opNamespaceName = ne.getName();
		// operation named like its owner
		if (opNamespaceName != null && opNamespaceName.equals(op.getName()))
		flags |= 0x200;
		return (flags);		
	}
	
	public int getFlags(NamedElement feature) {
		// Order matters: BehavioralFeature and StructuralFeature are tested before Feature so
		// their extra bits apply, and an Operation takes the behavioral path here, not
		// getOperationFlags.
		if (feature instanceof Classifier)
			return getClassifier2JavaFlags((Classifier)feature);
		if (feature instanceof BehavioralFeature)
			return getBehavioralFeature2JavaFlags((BehavioralFeature)feature);
		if (feature instanceof StructuralFeature)
			return getStructuralFeature2JavaFlags((StructuralFeature)feature);
		if (feature instanceof Feature)
			return getFeature2JavaFlags((Feature)feature);
		return getElement2JavaFlags(feature);
	}
	
}
