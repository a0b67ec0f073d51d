/*
 * Feeds a JFace tree viewer from a UML2 model. The viewer's input and every expanded node go
 * through one type switch in getChildren, which picks a child list for each supported UML kind.
 * hasChildren answers the expand question separately, and getParent walks back up through the EMF
 * containment owner. The provider keeps no per-input state, so inputChanged and dispose have
 * nothing to do.
 */
package com.lorsator.uml.ui.views;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;

public class ViewContentProvider implements IStructuredContentProvider, ITreeContentProvider {
	private EClass eClass; 

	public ViewContentProvider(EClass eClass) {
		this.eClass = eClass;
	}
	
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
	}
	public void dispose() {
	}
	/**
	 * The input object is treated as an ordinary parent, so its children become the top-level
	 * rows.
	 */
	public Object[] getElements(Object parent) {
		return getChildren(parent);
	}
	/**
	 * A Region's parent is therefore the StateMachine or State that holds it. Any non-Element
	 * returns null, which ends the upward walk.
	 */
	public Object getParent(Object child) {
		if (child instanceof Element) {
			return ((Element)child).eContainer();
		}
		return null;
	}
	
	/**
	 * Branch order matters here. In UML2, Interaction, StateMachine and Activity are Behaviors and
	 * therefore also Classes, so they must be tested before the Class branch. Collaboration and
	 * Class use allOwnedElements, which includes indirectly owned elements as well as direct ones.
	 */
	public Object [] getChildren(Object parent) {
		if (parent instanceof Collaboration) {
			return ((Collaboration)((Element)parent)).allOwnedElements().toArray();
		} else if (parent instanceof Interaction) {
			return ((Interaction)((Element)parent)).getLifelines().toArray();
		} else if (parent instanceof org.eclipse.uml2.uml.Package) {
			return ((org.eclipse.uml2.uml.Package)((Element)parent)).getPackagedElements().toArray();
		} else if (parent instanceof StateMachine) {
			return ((StateMachine)((Element)parent)).getRegions().toArray();
		} else if (parent instanceof Region) {
			return ((Region)((Element)parent)).getSubvertices().toArray();
		} else if (parent instanceof State) {
			return ((State)((Element)parent)).getRegions().toArray();
		} else if (parent instanceof Activity) {
			return ((Activity)((Element)parent)).getNodes().toArray();
		} else if (parent instanceof org.eclipse.uml2.uml.Class) {
			return ((org.eclipse.uml2.uml.Class)((Element)parent)).allOwnedElements().toArray();
		} else if (parent instanceof Interface) {
			// an interface shows its generalizations followed by its operations
			Vector vec = new Vector();
			Iterator it2 = ((Interface)((Element)parent)).getGeneralizations().iterator();
			while (it2.hasNext()) {
				vec.add(it2.next());
			} 
			it2 = ((Interface)((Element)parent)).getOperations().iterator();
			while (it2.hasNext()) {
				vec.add(it2.next());
			} 
			return vec.toArray();
		} 
		
		// Any other object, including null, gets an empty array and shows as a leaf.
		return new Object [0];
	}
	/**
	 * Only Package, Class and Interface look at their contents. The other handled kinds answer
	 * true without checking.
	 */
	public boolean hasChildren(Object parent) {
		if (parent instanceof Collaboration) {
			return true;
		} else if (parent instanceof Interaction) {
			return true;
		} else if (parent instanceof org.eclipse.uml2.uml.Package) {
			if (((org.eclipse.uml2.uml.Package)((Element)parent)).getPackagedElements().isEmpty()) { 
				return false;
			} else {
				return true;
			}
		} else if (parent instanceof StateMachine) {
			return true;
		} else if (parent instanceof Region) {
			return true;
		} else if (parent instanceof State) {
			return true;
		} else if (parent instanceof Activity) {
			return true;
		} else if (parent instanceof org.eclipse.uml2.uml.Class) {
			// Attributes, operations and generalizations are checked in that order, and the first
			// non-empty list returns true.
			if (((org.eclipse.uml2.uml.Class)((Element)parent)).getAttributes().isEmpty()) {  
			} else {
				return true;
			}
			
			if (((org.eclipse.uml2.uml.Class)((Element)parent)).getOperations().isEmpty()) {  
			} else {
				return true;
			}
			
			if (((org.eclipse.uml2.uml.Class)((Element)parent)).getGeneralizations().isEmpty()) {  
			} else {
				return true;
			}
			return false;
		} else if (parent instanceof Interface) {
			if (((Interface)((Element)parent)).getOperations().isEmpty()) {  
			} else {
				return true;
			}
			if (((Interface)((Element)parent)).getGeneralizations().isEmpty()) {  
			} else {
				return true;
			}
			return false;
		} 
		
		// Objects outside the handled UML kinds, including null, are leaves.
		return false;
	}
}
