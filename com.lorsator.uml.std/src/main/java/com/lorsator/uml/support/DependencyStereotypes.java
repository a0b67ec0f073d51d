/*
 * Collects the dependencies between one source element and an annotated element, sorted by kind
 * and stereotype, and reconciles them with a string of one-letter tags. parseTags sets the source
 * and turns each tag letter into a flag. classifyDependency sorts existing dependencies into the
 * matching fields by metaclass and applied stereotype. applyStereotypes then finds or creates a
 * dependency for each raised flag and applies the required stereotype, and destroyDependencies
 * destroys every dependency the fields hold. All state lives in public fields shared by these
 * calls, so parseTags must run before applyStereotypes, because ensureDependency uses source as
 * the supplier.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.uml2.helpers.IStereotypeHelper;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Abstraction;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Deployment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Manifestation;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Substitution;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Usage;

/**
 * No method here resets a flag to false, so one instance accumulates tags across repeated
 * parseTags calls.
 */
public class DependencyStereotypes {

    /**
     * Supplier side of every dependency that ensureDependency matches or creates; set only by
     * parseTags.
     */
    public Element source;
    /**
     * Dependency fields are filled by classifyDependency; a later match for the same kind replaces
     * an earlier one, and an unmatched kind stays null.
     */
    public Usage createUsage;
    public Usage instantiateUsage;
    public Usage accessUsage;
    public Usage callUsage;
    public Usage sendUsage;
    public Abstraction abstraction;
    public Realization realization;
    public Deployment deployment;
    public InterfaceRealization interfaceRealization;
    public Substitution substitution;
    public Abstraction deriveAbstraction;
    public Manifestation manifestation;
    public Usage importUsage;

    /**
     * Tag flags are raised by parseTags and read by applyStereotypes.
     */
    public boolean generalizes = false;
    public boolean accessFlag = false;
    public boolean callFlag = false;
    public boolean createFlag = false;
    public boolean association = false;
    public boolean deriveFlag = false;
    public boolean implementationFlag = false;
    public boolean importFlag = false;
    public boolean instantiateFlag = false;
    public boolean containment = false;
    public boolean realizationFlag = false;
    public boolean sendFlag = false;
    public boolean nesting = false;
	private IStereotypeHelper stereotypeHelper;

    public DependencyStereotypes(IProject p) {
		// The helper is resolved once per project when the instance is built.
		stereotypeHelper = UMLModelCore.getStereotypeHelper(p);
    }

    /**
     * Usage is tested first and returns, so a Usage is sorted only by its stereotypes, while other
     * dependencies are sorted by metaclass. Stereotype names are compared exactly, including case,
     * against the fully qualified name.
     */
    public void classifyDependency(Dependency dep) {

        // Dependency is a Usage
        if (UMLPackage.eINSTANCE.getUsage().isInstance(dep)) {
            Usage usage = (Usage)dep;
            // A Usage that carries several recognised stereotypes is stored in each matching
            // field, and unrecognised stereotypes are ignored.
            for (Iterator i = usage.getAppliedStereotypes().iterator(); i.hasNext(); ) { 
                Stereotype stereotype = (Stereotype) i.next();
            	String qName = stereotype.getQualifiedName();
            	
	            if ("Basic::Create".equals(qName))  
	                this.createUsage = usage;
	            else if ("Standard::Call".equals(qName))
	                this.callUsage = usage;
	            else if ("Lorsator::Access".equals(qName))
	                this.accessUsage = usage;
	            else if ("Standard::Instantiate".equals(qName))
	                this.instantiateUsage = usage;
	            else if ("Lorsator::Import".equals(qName))
	                this.importUsage = usage;
	            else if ("Standard::Send".equals(qName))
	            	this.sendUsage = usage;
            }
            return;
        }

        // Abstraction Annotations
        if (UMLPackage.eINSTANCE.getAbstraction().isInstance(dep)) {
        	// Subtypes are tested before their supertypes. A Manifestation goes into the
        	// abstraction field, and InterfaceRealization and Substitution are checked before
        	// plain Realization, so each dependency lands in one field only.
        	if (UMLPackage.eINSTANCE.getManifestation().isInstance(dep))
                this.abstraction = (Abstraction)dep;
        	else if (UMLPackage.eINSTANCE.getRealization().isInstance(dep)) {
            	if (UMLPackage.eINSTANCE.getInterfaceRealization().isInstance(dep))
            		this.interfaceRealization = (InterfaceRealization)dep;
            	else if (UMLPackage.eINSTANCE.getSubstitution().isInstance(dep))
            		this.substitution = (Substitution)dep;
            	else 
            		this.realization = (Realization)dep;
        	}
        	else if (UMLPackage.eINSTANCE.getAbstraction().isInstance(dep))
        {
            	// A plain Abstraction is kept only when it carries Meta::derive; without that
            	// stereotype nothing is recorded.
            	for (Iterator i = dep.getAppliedStereotypes().iterator(); i.hasNext(); ) { 
                    Stereotype stereotype = (Stereotype) i.next();
                	String qName = stereotype.getQualifiedName();
    	            if ("Meta::derive".equals(qName))
    	                this.deriveAbstraction = (Abstraction)dep;
                }
            	return;
            }
        }	
        else if (UMLPackage.eINSTANCE.getDeployment().isInstance(dep))
            this.deployment = (Deployment)dep;
    }

   /**
    * Example: "ac" raises accessFlag and callFlag, an empty string raises nothing, and a repeated
    * letter does no harm. An unknown letter throws, but source and the flags from earlier letters
    * stay set: "ax" leaves accessFlag true before the exception.
    */
   public void parseTags(String theTags, Element theSource) {

        source = theSource;
        for (int i = 0; i < theTags.length(); i++) {
            switch (theTags.charAt(i)) {
                case 'a' :
                    accessFlag = true;
                    break;
                case 'c':
                    callFlag = true;
                    break;
                case 'd':
                    deriveFlag = true;
                    break;
                case 'f':
                    createFlag = true;
                    break;
                case 'i':
                    implementationFlag = true;
                    break;
                case 'o':
                    instantiateFlag = true;
                    break;
                case 'r':
                    realizationFlag = true;
                    break;
                case 's':
                    sendFlag = true;
                    break;
                case 'u':
                    importFlag = true;
                    break;
                default :
                    throw new UnsupportedOperationException("Dependecy tag "+theTags.charAt(i)+"is not supported");
            }
        }
    }

    /**
     * Each destroy runs only for a non-null field, and the fields keep their references
     * afterwards.
     */
    public void destroyDependencies() {
        if (callUsage != null)
            callUsage.destroy();
        if (createUsage != null)
            createUsage.destroy();
        if (accessUsage != null)
            accessUsage.destroy();
        if (instantiateUsage != null)
            instantiateUsage.destroy();
        if (deriveAbstraction != null)
            deriveAbstraction.destroy();
        if (interfaceRealization != null)
            interfaceRealization.destroy();
        if (substitution != null)
            substitution.destroy();
        if (abstraction != null)
            abstraction.destroy();
        if (manifestation != null)
            manifestation.destroy();
        if (realization != null)
            realization.destroy();
        if (deployment != null)
            deployment.destroy();
        if (importUsage != null)
            importUsage.destroy();
        if (sendUsage != null)
        	sendUsage.destroy();
    }

    /**
     * There are nine checks, one per tag that maps to a stereotype. Each passes the stored
     * dependency (possibly null) and the metaclass to create if none is found. Java passes the
     * field's value, so a dependency that ensureDependency finds or creates is not written back to
     * the field.
     */
    public void applyStereotypes(Element theAnnotatedElement) {
        ensureDependency(callFlag, callUsage, theAnnotatedElement, UMLPackage.eINSTANCE.getUsage(), "Standard::Call");

        ensureDependency(createFlag, createUsage, theAnnotatedElement, UMLPackage.eINSTANCE.getUsage(), "Basic::Create");

        ensureDependency(accessFlag, accessUsage, theAnnotatedElement, UMLPackage.eINSTANCE.getUsage(), "Lorsator::Access");

        ensureDependency(deriveFlag, deriveAbstraction, theAnnotatedElement, UMLPackage.eINSTANCE.getAbstraction(), "Meta::derive");

        ensureDependency(sendFlag, sendUsage, theAnnotatedElement, UMLPackage.eINSTANCE.getUsage(), "Standard::Send");

        ensureDependency(instantiateFlag, instantiateUsage, theAnnotatedElement, UMLPackage.eINSTANCE.getUsage(), "Standard::Instantiate");

        ensureDependency(importFlag, importUsage, theAnnotatedElement, UMLPackage.eINSTANCE.getUsage(), "Lorsator::Import");

        ensureDependency(implementationFlag, interfaceRealization, theAnnotatedElement, UMLPackage.eINSTANCE.getInterfaceRealization(), "Meta::Implementation");

        ensureDependency(realizationFlag, realization, theAnnotatedElement, UMLPackage.eINSTANCE.getRealization(), "Lorsator::Realization");
    }

    /**
     * Does nothing when the flag is false. With a stored dependency it only applies the
     * stereotype; otherwise it searches and then, if needed, creates one. The annotated element
     * must be a NamedElement, and source must already be set.
     */
    public final void ensureDependency(boolean theTagCondition, Dependency theDependency, Element theAnnotatedElement, EClass theClientEClass, String theRequiredStereotype) {
    	
        if (theTagCondition) {
            if (theDependency == null) {
            	// Matching looks only at the first client and first supplier and ignores metaclass
            	// and existing stereotypes. The loop does not stop early, so the last matching
            	// client dependency wins. The size checks skip dependencies that have no client or
            	// no supplier.
            	for (Iterator j = ((NamedElement)theAnnotatedElement).getClientDependencies().iterator(); j.hasNext(); ) {
            		Dependency candidate = (Dependency)j.next();
    				if (((candidate.getClients().size()>0) && 
    						(candidate.getSuppliers().size()>0)) &&
    						candidate.getClients().get(0).equals((NamedElement)theAnnotatedElement) &&
    						candidate.getSuppliers().get(0).equals((NamedElement)source))
    				{
    					theDependency = candidate;
    				}
				}
            	if (theDependency == null) {
	            	try {
				        // The new dependency is packaged unnamed in the annotated element's model.
				        // Any exception while creating, linking or stereotyping it is caught and
				        // dropped, which can leave it partly built.
				        theDependency = (Dependency)theAnnotatedElement.getModel().createPackagedElement(null, theClientEClass);
				        theDependency.getSuppliers().add((NamedElement)source);
				        theDependency.getClients().add((NamedElement)theAnnotatedElement);
				        StereotypeHelper.applyStereotypeByName(theDependency, theRequiredStereotype);
	            	} 
	            	catch (Exception e) {
					}
            	}
            	else {
	            	StereotypeHelper.applyStereotypeByName(theDependency, theRequiredStereotype);
            	}
            }
            else {
            	StereotypeHelper.applyStereotypeByName(theDependency, theRequiredStereotype);
            }
        }
    }
}
