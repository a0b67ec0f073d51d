/*
 * Turns a UML element's visibility and modifiers into an int bit mask. getFlags picks the most
 * specific helper for the element's type, and each helper starts from the mask of the more general
 * one and ORs in its own bits.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.IFlagsHelper;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.VisibilityKind;

public class UmlJavaFlagsHelper implements IFlagsHelper {

	public UmlJavaFlagsHelper(){
		
	}

	public int getElement2JavaMemberFlags(NamedElement umlEl) {
		int flags = 0;
		VisibilityKind visibility = umlEl.getVisibility();
		// At most one visibility bit is set; package visibility adds none, so it yields 0.
		if(visibility == VisibilityKind.PROTECTED_LITERAL){
			flags |= 4;
		}
		else if(visibility == VisibilityKind.PUBLIC_LITERAL){
			flags |= 1;
		}
		else if(visibility == VisibilityKind.PRIVATE_LITERAL){
			flags |= 2;
		}
		return flags;		
	}

	public int getFeature2JavaMemberFlags(Feature umlFeature) {
		int flags = getElement2JavaMemberFlags(umlFeature);
		if(umlFeature.isStatic())
			flags |= 8;
		return flags;
	}

	public int getStructuralFeature2JavaMemberFlags(StructuralFeature umlFeature) {
		int flags = getFeature2JavaMemberFlags(umlFeature);
		if(umlFeature.isReadOnly())
			flags |= 0x10;
		return flags;
	}

	public int getBehavioralFeature2JavaMemberFlags(BehavioralFeature umlFeature) {
		int flags = getFeature2JavaMemberFlags(umlFeature);
		BehavioralFeature behavioralFeature = umlFeature;
		// Only sequential concurrency sets 0x20; guarded and concurrent leave it clear.
		if(behavioralFeature.getConcurrency() == CallConcurrencyKind.SEQUENTIAL_LITERAL)
			flags |= 0x20;
		if(behavioralFeature.isAbstract())
			flags |= 0x400;
		return flags;
	}

	public int getClassifier2JavaMemberFlags(Classifier umlCl) {
		int flags = getElement2JavaMemberFlags(umlCl);
		if(umlCl.isAbstract())
			flags |= 0x400;
		
		return flags;
	}

	public int getFlags(NamedElement umlEl) {
		// Narrower types are tested before Feature, so a public, static, read-only property goes
		// through the structural helper and gets 1 | 8 | 0x10 = 0x19.
		if(umlEl instanceof Classifier) 
			return getClassifier2JavaMemberFlags((Classifier)umlEl);
		if(umlEl instanceof BehavioralFeature)
			return getBehavioralFeature2JavaMemberFlags((BehavioralFeature)umlEl);
		if(umlEl instanceof StructuralFeature)
			return getStructuralFeature2JavaMemberFlags((StructuralFeature)umlEl);
		if(umlEl instanceof Feature) 
			return getFeature2JavaMemberFlags((Feature)umlEl);
		return getElement2JavaMemberFlags(umlEl);		
	}

}
