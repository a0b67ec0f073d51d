/*
 * Implements an EMF model object that acts as a package, with three lazily created containment
 * lists and a name. These are reached through feature IDs 0 (getOperations), 1 (getAssociations),
 * 2 (name) and 3 (getDependencies). The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove
 * methods dispatch on those IDs and fall back to the inherited EMF handling for any other. Three
 * query methods walk the full containment tree beneath the package and collect the
 * NamedModelElement objects whose direct container has a given type, returning them in fresh
 * lists.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class UmlPackage extends EObjectImpl implements ServiceContainer {

	public static final String EMPTY = "";
	
	/**
	 * Backs getOperations (feature 0) and holds OperationContainer objects; it stays null until
	 * first accessed.
	 */
	public EList ownedComments = null;

	/**
	 * Backs getAssociations (feature 1) and holds FullyQualifiedNamed objects; it stays null until
	 * first accessed.
	 */
	public EList ownedTags = null;
	
	   public static final String DEFAULT_NAME = null;

	    public String name = DEFAULT_NAME;

	    /**
	     * Backs getDependencies (feature 3) and holds NamedElementMarker objects.
	     */
	    public EList ownedItems = null;	
	    
	    
	public EClass eStaticClass() {
		return JavaAnnotatedModelPackage.Literals.UML_PACKAGE;
	}

	public EList getOperations() {
		if (ownedComments == null) {
			// The last constructor argument is the feature ID, which must match the switch cases
			// below so that inverse removal and reflection find this list.
			ownedComments = new EObjectContainmentEList(OperationContainer.class, this, 0);
		}
		return ownedComments;
	}

	public EList getAssociations() {
		if (ownedTags == null) {
			ownedTags = new EObjectContainmentEList(FullyQualifiedNamed.class, this, 1);
		}
		return ownedTags;
	}
	
 public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
    }

    public EList getDependencies() {
        if (ownedItems == null) {
            ownedItems = new EObjectContainmentEList(NamedElementMarker.class, this, 3);
        }
        return ownedItems;
    }
	
	
	/**
	 * Only the three containment lists take part in inverse removal, so feature 2, the plain name,
	 * falls to the inherited handler.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                return ((InternalEList)getOperations()).basicRemove(otherEnd, msgs);
            case 1:
                return ((InternalEList)getAssociations()).basicRemove(otherEnd, msgs);
            case 3:
                return ((InternalEList)getDependencies()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
	}

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getOperations();
            case 1:
                return getAssociations();
            case 2:
                return getName();
            case 3:
                return getDependencies();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	/**
	 * Each list case clears the list and then adds all of newValue, replacing the contents;
	 * newValue must be a Collection, and a String for feature 2.
	 */
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            ((EList<OperationContainer>)getOperations()).clear();
            getOperations().addAll((Collection)newValue);
            return;
        case 1:
            ((EList<FullyQualifiedNamed>)getAssociations()).clear();
            getAssociations().addAll((Collection)newValue);
            return;
        case 2:
            setName((String)newValue);
            return;
        case 3:
            ((EList<NamedElementMarker>)getDependencies()).clear();
            getDependencies().addAll((Collection)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }
		
	public void eUnset(int featureID) {
        switch (featureID)
        {
            case 0:
                getOperations().clear();
                return;
            case 1:
                getAssociations().clear();
                return;
            case 2:
                setName(DEFAULT_NAME);
                return;
            case 3:
                getDependencies().clear();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * List cases read the fields directly so that the check never creates an empty list, and a
     * list that exists but is empty counts as unset.
     */
    public boolean eIsSet(int featureID) 
    {
        switch (featureID)
        {
            case 0:
                return ownedComments != null && !ownedComments.isEmpty();
            case 1:
                return ownedTags != null && !ownedTags.isEmpty();
            case 2:
                return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME.equals(name);
            case 3:
                return ownedItems != null && !ownedItems.isEmpty();
        }
        return super.eIsSet(featureID);
    }
	
    public String toString() {
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (package: ");
        result.append(name);
        result.append(')');
        return result.toString();
    }

	// Collects every contained NamedModelElement whose container is an AnnotatedModelClassifier
	public EList getGeneralizations() {
		// eAllContents visits every descendant, not only direct children, so an element nested
		// several containers deep still qualifies if its own container is an
		// AnnotatedModelClassifier. The result is a new list, so changing it leaves the model as
		// it is.
		EList deps = new BasicEList();
	    Iterator it = eAllContents();
	    EObject ne;
	    while (it.hasNext()) {
	        ne = (EObject) it.next();
	        if (ne instanceof NamedModelElement && (ne.eContainer() instanceof AnnotatedModelClassifier)) {
	            deps.add((NamedModelElement) ne);
	        }
	    }
	
	    return deps;
	}

	// Collects every contained NamedModelElement whose container is Stereotyped
	public EList getComments() {
		// Uses the same walk over all descendants as getGeneralizations and tests only the
		// immediate container.
		EList deps = new BasicEList();
	    Iterator it = eAllContents();
	    EObject ne;
	    while (it.hasNext()) {
	        ne = (EObject) it.next();
	        if (ne instanceof NamedModelElement && (ne.eContainer() instanceof Stereotyped)) {
	            deps.add((NamedModelElement) ne);
	        }
	    }
	
	    return deps;
	}

	// Collects every contained NamedModelElement whose container is an OperationMapping
	public EList getProfiles() {
		// An element qualifies only if its immediate container is an OperationMapping, not a more
		// distant ancestor.
		EList deps = new BasicEList();
	    Iterator it = eAllContents();
	    EObject ne;
	    while (it.hasNext()) {
	        ne = (EObject) it.next();
	        if (ne instanceof NamedModelElement && (ne.eContainer() instanceof OperationMapping)) {
	            deps.add((NamedModelElement) ne);
	        }
	    }
	
	    return deps;
	}

}
