/*
 * Describes a dependency on a supplier named by qualified name, with a kind that defaults to Usage
 * and a collection of stereotype annotations. The collection keeps insertion order and allows
 * duplicates. Lookups by id go through getStereotypes or findStereotype. clone gives the copy its
 * own collection of cloned stereotypes.
 */
package com.lorsator.uml.support;

import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.java.annotations.IDependencyAnnotation;
import com.pelteno.java.annotations.IStereotypeAnnotation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DependencyAnnotation implements IDependencyAnnotation, Cloneable {

    private Collection stereotypes = new ArrayList();
    
    private DependencyKind kind = DependencyKind.Usage;
    
    private String supplier;

    /**
     * Constructor. 
     */
    public DependencyAnnotation(String qualifiedName) {
    	supplier = qualifiedName;
    }

    public void setKind(DependencyKind kind) {
        this.kind = kind;
    }
    
    public DependencyKind getKind() {
        return this.kind;
    }
    
    /**
     * Stores the given collection itself, so later edits through this object also change the
     * caller's collection.
     */
    public void setStereotypes(Collection stereotypes) {
        this.stereotypes = stereotypes;
    }
    
    /**
     * Builds a new map from each stereotype's id to the stereotype; when ids repeat, the later
     * entry wins. An empty collection returns the shared immutable empty map, so callers must not
     * write to the result.
     */
    public Map getStereotypes() { 
        if(stereotypes.isEmpty()) {
            return Collections.EMPTY_MAP; 
        }
        Map returnValue = new HashMap();
        for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
            IStereotypeAnnotation element = (IStereotypeAnnotation) iter.next();
            returnValue.put(element.getId(), element);            
        }
        return returnValue;
    }
    
    public boolean isStereotypesEmpty() {
      	return stereotypes.isEmpty();
    }

    public void setSupplier(String supplierQualifiedName) {
        this.supplier = supplierQualifiedName;
    }
    
    public String getSupplier() {
        return this.supplier;
    }

	public boolean addStereotypes(IStereotypeAnnotation stereotype) {
		return stereotypes.add(stereotype);
	}

	public void clearStereotypes() {
		stereotypes.clear();
	}
    
    @Override
    public Object clone() {
        DependencyAnnotation model = null;
        try {
            model = (DependencyAnnotation)super.clone();
            model.stereotypes = new ArrayList();
            for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
                StereotypeAnnotation sAnnotation = (StereotypeAnnotation)iter.next();
                model.stereotypes.add(sAnnotation.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return model;
    }

	public boolean containsAllStereotypes(Collection stereotypeCollection) {
		return stereotypes.containsAll(stereotypeCollection);
	}

	public boolean containsStereotypes(IStereotypeAnnotation stereo) {
		return stereotypes.contains(stereo);
	}

	/**
	 * Returns the first stereotype whose id equals sName, or null when none matches; an element
	 * with a null id throws.
	 */
	public IStereotypeAnnotation findStereotype(String sName) {
		for (Iterator i = stereotypesIterator(); i.hasNext();) {
			IStereotypeAnnotation element = (IStereotypeAnnotation) i.next();
			if(element.getId().equals(sName)) {
				return element;
			}
		}
		return null;
	}

	public boolean removeStereotypes(IStereotypeAnnotation stereo) {
		return stereotypes.remove(stereo);
	}

	public Iterator stereotypesIterator() {
		return stereotypes.iterator();
	}

	public int stereotypesSize() {
		return stereotypes.size();
	}

	public IStereotypeAnnotation[] stereotypesToArray() {
		return (IStereotypeAnnotation[])stereotypes.toArray(new IStereotypeAnnotation[stereotypes.size()]);
	}
}
