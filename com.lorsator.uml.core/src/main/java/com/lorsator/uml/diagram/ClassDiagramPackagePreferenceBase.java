/*
 * Holds the short-package-name-format flag of a class diagram package preference as an EMF
 * attribute at feature ID 1, next to the inherited highlighted attribute at ID 0. The setter, the
 * reflective eSet and eUnset, and applyPreference all write the flag through
 * setShortPackageNameFormat. Listeners receive old and new values whenever that setter runs with
 * notification required. applyPreference copies the flag from another preference, which must be a
 * ClassDiagramPreference.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class ClassDiagramPackagePreferenceBase
		extends AbstractClassDiagramPreference
		implements ClassDiagramPackagePreference {

	/**
	 * The default value of the '{@link #getShortPackageNameFormat() <em>Short Package Name Format</em>}' attribute.
	 * @see #getShortPackageNameFormat()
	 */
	public static final boolean DEFAULT_SHORT_PACKAGE_NAME_FORMAT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getShortPackageNameFormat() <em>Short Package Name Format</em>}' attribute.
	 * @see #getShortPackageNameFormat()
	 */
	public boolean shortPackageNameFormat = DEFAULT_SHORT_PACKAGE_NAME_FORMAT_EDEFAULT;

	public void setShortPackageNameFormat(boolean p_ShortPackageName) {
		// The old value is captured before the write, so the SET notification on feature 1 carries
		// both values; it is sent even when the value did not change.
		boolean l_OldShortPackageName = this.shortPackageNameFormat;
		this.shortPackageNameFormat = p_ShortPackageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, l_OldShortPackageName, shortPackageNameFormat));
	}

	public boolean getShortPackageNameFormat() {
		return this.shortPackageNameFormat;
	}
	 
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getClassDiagramPackagePreference();
	}
	
	@Override
	public Object eGet(EStructuralFeature p_Feature, boolean p_Resolve) {
		switch (eDerivedStructuralFeatureID(p_Feature)) {
			case 0:
				return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				// Booleans are returned as the shared Boolean constants; IDs other than 0 and 1 go
				// to eDynamicGet.
				return getShortPackageNameFormat() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(p_Feature, p_Resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature p_Feature) {
		switch (eDerivedStructuralFeatureID(p_Feature)) {
			case 0:
				return !showStereotype;
			case 1:
				// Counts as set only when the flag differs from its default of false, that is,
				// when it is true.
				return shortPackageNameFormat != DEFAULT_SHORT_PACKAGE_NAME_FORMAT_EDEFAULT;
		}
		return eDynamicIsSet(p_Feature);
	}

	@Override
	public void eSet(EStructuralFeature p_Feature, Object p_NewValue) {
		switch (eDerivedStructuralFeatureID(p_Feature)) {
			case 0:
				setHighlighted((Boolean)p_NewValue);
				return;
			case 1:
				// The new value must be a non-null Boolean, since it is unboxed.
				setShortPackageNameFormat(((Boolean)p_NewValue).booleanValue());
				return;
		}
		eDynamicSet(p_Feature, p_NewValue);
	}

	@Override
	public void eUnset(EStructuralFeature p_Feature) {
		switch (eDerivedStructuralFeatureID(p_Feature)) {
			case 0:
				// Unsetting restores highlighted to true, while feature 1 returns to its default
				// of false.
				setHighlighted(true);
				return;
			case 1:
				setShortPackageNameFormat(DEFAULT_SHORT_PACKAGE_NAME_FORMAT_EDEFAULT);
				return;
		}
		eDynamicUnset(p_Feature);
	}

	public void applyPreference(DiagramPreference p_ClassDiagramPreference, GraphicalEditModel p_Model) {
		// Only the short package name flag is copied, through the notifying setter; a preference
		// of any other type fails the cast.
		this.setShortPackageNameFormat(((ClassDiagramPreference)p_ClassDiagramPreference).isShortPackageNameFormat());
	}
	
	@Override
	public String toString() {
		// Proxies print only the inherited form; otherwise the flag is appended, for example "
		// (shortPackageNameFormat: true)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (shortPackageNameFormat: ");
		result.append(shortPackageNameFormat);
		result.append(')');
		return result.toString();
	}
	
}
