/*
 * EMF object for a diagram ruler whose only modelled feature, id 0, is a containment list of
 * guides created on first access. The reflective eGet, eSet, eIsSet, eUnset and eInverseRemove map
 * feature 0 to that list and pass every other id to the dynamic fallbacks. addGuide and
 * removeGuide change the list, then fire a "Ruler.children.changed" property event carrying the
 * guide.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class RulerEditModel extends AbstractActiveEObject implements com.lorsator.uml.ui.editors.editmodel.board.Ruler {
	public EList guides = null;

	public EList getGuides() {
		if (guides == null) {
			guides = new EObjectContainmentEList(com.lorsator.uml.ui.editors.editmodel.board.Guide.class,this,0);
		}
		return guides;
	}	
	
	/**
	 * Returns true only when this ruler is the containing board's vertical ruler, and throws
	 * IllegalStateException when the ruler has no container.
	 */
	public boolean isGuideVisible() {
		com.lorsator.uml.ui.editors.editmodel.board.Board board = (com.lorsator.uml.ui.editors.editmodel.board.Board) eContainer();
		if (board == null) {
			throw new IllegalStateException();
		}
		if (board.getVerticalRuler() == this)
			return true;
		return false;
	}	
	
	public void addGuide(com.lorsator.uml.ui.editors.editmodel.board.Guide guide) {
		getGuides().add(guide);
		firePropertyChange("Ruler.children.changed", null, guide);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getGuides();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative id stands for the container reference, so the ruler is detached from its
		// container instead.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getGuides()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Reads the field directly, so a list that was never touched counts as unset and
				// is not created.
				return guides != null && !guides.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Replaces the contents; newValue must be a Collection of guides.
				getGuides().clear();
				getGuides().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getGuides().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public void removeGuide(com.lorsator.uml.ui.editors.editmodel.board.Guide guide) {
		getGuides().remove(guide);
		firePropertyChange("Ruler.children.changed", null, guide);
	}

	@Override
	public EClass eStaticClass() {
		return BoardPackage.INSTANCE.getRulerClass();
	}

}
