/*
 * EMF object with two features: feature 0 is the referenced graphical edit model, and feature 1 is
 * the integer position, held in the alignment field. The setters send SET notifications only when
 * listeners need them, and getGraphical resolves a proxy reference lazily and reports it with a
 * RESOLVE notification. The reflective eGet, eSet, eIsSet and eUnset map these two feature IDs to
 * the typed accessors and pass every other ID to EMF's dynamic handling.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.GuideEntry;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class AlignmentGuideEntry extends EObjectImpl implements GuideEntry {
	public GraphicalEditModel editModel = null;
	public int alignment = 0;
	/**
	 * Feature ID of the edit model reference; the position feature uses the literal ID 1 in every
	 * switch.
	 */
	public static final int EDIT_MODEL_FEATURE_ID = 0;
	public AlignmentGuideEntry () {
		super ();
	}
	public void setPosition(int newValue) {
		int oldValue = alignment;
		alignment = newValue;
		// The notification carries feature ID 1 with the old and new positions.
		if (eNotificationRequired ())
			eNotify (new ENotificationImpl(this, Notification.SET, 1, oldValue, alignment));
	}
	public int getPosition() {
		return alignment;
	}
	public void setGraphical(GraphicalEditModel newEditModel) {
		GraphicalEditModel oldEditModel = editModel;
		editModel = newEditModel;
		if (eNotificationRequired ())
			eNotify (new ENotificationImpl(this, Notification.SET, 0, oldEditModel, editModel));
	}
	public GraphicalEditModel getGraphical() {
		// A resolved proxy replaces the stored field, so later calls return the resolved object
		// without resolving again.
		if (editModel != null && editModel.eIsProxy ()) {
			GraphicalEditModel oldEditModel = editModel;
			editModel = (GraphicalEditModel)eResolveProxy ((InternalEObject)editModel);
			if (editModel != oldEditModel && eNotificationRequired ())
				eNotify (new ENotificationImpl(this, Notification.RESOLVE, 0, oldEditModel, editModel));
		}
		return editModel;
	}
	/**
	 * Returns the field as stored, proxy or not; eGet uses it when resolve is false.
	 */
	public GraphicalEditModel basicGetEditModel () {
		return editModel;
	}
	public Object eGet (EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID (eFeature)) {
		case EDIT_MODEL_FEATURE_ID:
			if (resolve) return getGraphical ();
			return basicGetEditModel ();
		case 1:
			// The int is boxed because the reflective API returns Object.
			return new Integer (getPosition ());
		default:
			return eDynamicGet (eFeature, resolve);
		}
	}
	public boolean eIsSet (EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID (eFeature)) {
		case EDIT_MODEL_FEATURE_ID:
			return (editModel != null);
		case 1:
			// A position of 0 counts as unset, which matches eUnset resetting it to 0.
			return alignment != 0;
		default:
			return eDynamicIsSet (eFeature);
		}
	}
	/**
	 * newValue must be a GraphicalEditModel for feature 0 and an Integer for feature 1, otherwise
	 * the cast throws.
	 */
	public void eSet (EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID (eFeature)) {
		case EDIT_MODEL_FEATURE_ID:
			setGraphical ((GraphicalEditModel)newValue);
			return;
		case 1:
			setPosition (((Integer)newValue).intValue ());
			return;
		}
		eDynamicSet (eFeature, newValue);
	}
	public void eUnset (EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID (eFeature)) {
		case EDIT_MODEL_FEATURE_ID:
			setGraphical ((GraphicalEditModel)null);
			return;
		case 1:
			setPosition (0);
			return;
		}
		eDynamicUnset (eFeature);
	}
	@Override
	public String toString () {
		// A proxy prints only the default form, without reading the alignment.
		if (eIsProxy ()) return super.toString ();
		StringBuffer result = new StringBuffer (super.toString ());
		result.append (" (alignment: ");
		result.append (alignment);
		result.append (')');
		return result.toString ();
	}
	/**
	 * Feature IDs are resolved against this class from BoardPackage.
	 */
	public EClass eStaticClass () {
		return BoardPackage.INSTANCE.getGuideEntryClass();
	}
}
