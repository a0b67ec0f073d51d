/*
 * Holds the state of a use case diagram in the editor. The eight display preferences live in
 * public fields, each reached either through its typed getter and setter or through the EMF
 * reflective methods, which dispatch on the feature id and call those same setters. Every change,
 * typed or reflective, therefore fires one SET notification to listeners. Grid snapping is not
 * stored here but passed through to the board, and the two name maps are rebuilt from the children
 * on every call.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Use case diagram. It adds eight display preferences as features 45 to 52 after the diagram
 * features 0 to 44: five show/hide masks, which default to 7, and three multiplicity and
 * association end flags. The reflective methods below handle those eight and leave every other
 * id to the superclass.
 */
public class UseCaseDiagramEditModelImpl extends AbstractDiagramEditModel implements UseCaseDiagramEditModel {

	/**
	 * Returns the same literal as getKind, and that literal is fixed for every instance.
	 */
	public String getDiagramType() {
		return "c";
	}

	/**
	 * Each show/hide field starts at this default, and eUnset resets it to it; eIsSet reports the
	 * feature as set only while the field differs from it.
	 */
	public static final int SHOW_HIDE_CLASSIFIERS_PREFERENCES_EDEFAULT = 7;

	public int showHideClassifiersPreferences = SHOW_HIDE_CLASSIFIERS_PREFERENCES_EDEFAULT;

	public static final int SHOW_HIDE_ATTRIBUTES_PREFERENCES_EDEFAULT = 7;

	public int showHideAttributesPreferences = SHOW_HIDE_ATTRIBUTES_PREFERENCES_EDEFAULT;

	public static final int SHOW_HIDE_METHODS_PREFERENCES_EDEFAULT = 7;

	public int showHideMethodsPreferences = SHOW_HIDE_METHODS_PREFERENCES_EDEFAULT;

	public static final int SHOW_HIDEASSOCIATIONS_PREFERENCES_EDEFAULT = 7;

	public int showHideassociationsPreferences = SHOW_HIDEASSOCIATIONS_PREFERENCES_EDEFAULT;

	public static final int SHOW_HIDE_DEPENDENCIES_PREFERENCES_EDEFAULT = 7;

	public int showHideDependenciesPreferences = SHOW_HIDE_DEPENDENCIES_PREFERENCES_EDEFAULT;

	/**
	 * The three flags start false, so eIsSet is true for them only while they hold true.
	 */
	public static final boolean SHOW_MUTIPLICITY_EDEFAULT = false;

	public boolean showMutiplicity = SHOW_MUTIPLICITY_EDEFAULT;

	public static final boolean SHOW_NON_NAVIGABLE_MUTIPLICITY_EDEFAULT = false;

	public boolean showNonNavigableMutiplicity = SHOW_NON_NAVIGABLE_MUTIPLICITY_EDEFAULT;

	public static final boolean SHOW_ASSOCIATION_END_EDEFAULT = false;

	public boolean showAssociationEnd = SHOW_ASSOCIATION_END_EDEFAULT;

	public String getKind() {
		return "c";
	}

	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.INSTANCE.createUseCaseDiagramOptions();
	}

	/**
	 * Maps the name of each use case actor among the direct children to its edit model. A later
	 * child overwrites an earlier one with the same name.
	 */
	public Map getDiagramName() {
		// Every child must be a GraphicalEditModel, because the cast comes before the type test;
		// only direct children are visited, and an empty child list gives an empty map.
		Map ret = new HashMap();
		Iterator i = getChildren().iterator();
		while (i.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel) i.next();
			if (model instanceof UseCaseActorEditModel) {
				ret.put(((UseCaseActorEditModel) model).getItemName(), model);
			}
		}
		return ret;
	}

	/**
	 * Maps the name of each use case among the direct children to its edit model.
	 */
	public Map getStyleMap() {
		// This walk matches getDiagramName but keeps use cases instead; a later child with an
		// equal name replaces an earlier one, and a null name is a valid HashMap key.
		Map ret = new HashMap();
		Iterator i = getChildren().iterator();
		while (i.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel) i.next();
			if (model instanceof UseCaseEditModel) {
				ret.put(((UseCaseEditModel) model).getItemName(), model);
			}
		}
		return ret;
	}

	/**
	 * Snapping to the grid is a setting of the diagram's board; without a board it is off.
	 */
	public boolean isSnapToGrid() {
		Board board = getBoard();
		return board != null && board.isSnapToGrid();
	}

	/**
	 * With no board the value is dropped, so isSnapToGrid keeps returning false.
	 */
	public void setSnapToGrid(boolean snapToGrid) {
		Board board = getBoard();
		if (board != null)
			board.setSnapToGrid(snapToGrid);
	}

	public int getShowHideClassifiersPreferences() {
		return showHideClassifiersPreferences;
	}

	/**
	 * This setter notifies with feature id 45 whenever listeners exist, even if the new value
	 * equals the old one; the setters below follow the same pattern with ids 46 to 52.
	 */
	public void setShowHideClassifiersPreferences(int newValue) {
		int oldValue = showHideClassifiersPreferences;
		showHideClassifiersPreferences = newValue;
		// eNotificationRequired is false when nothing listens, so no notification object is built;
		// the field is assigned in either case.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldValue, showHideClassifiersPreferences));
	}

	public int getShowHideAttributesPreferences() {
		return showHideAttributesPreferences;
	}

	public void setShowHideAttributesPreferences(int newValue) {
		int oldValue = showHideAttributesPreferences;
		showHideAttributesPreferences = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldValue, showHideAttributesPreferences));
	}

	public int getShowHideMethodsPreferences() {
		return showHideMethodsPreferences;
	}

	public void setShowHideMethodsPreferences(int newValue) {
		int oldValue = showHideMethodsPreferences;
		showHideMethodsPreferences = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldValue, showHideMethodsPreferences));
	}

	public int getShowHideassociationsPreferences() {
		return showHideassociationsPreferences;
	}

	public void setShowHideassociationsPreferences(int newValue) {
		int oldValue = showHideassociationsPreferences;
		showHideassociationsPreferences = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldValue, showHideassociationsPreferences));
	}

	public int getShowHideDependenciesPreferences() {
		return showHideDependenciesPreferences;
	}

	public void setShowHideDependenciesPreferences(int newValue) {
		int oldValue = showHideDependenciesPreferences;
		showHideDependenciesPreferences = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 49, oldValue, showHideDependenciesPreferences));
	}

	public boolean isShowMutiplicity() {
		return showMutiplicity;
	}

	public void setShowMutiplicity(boolean newValue) {
		// The old value is captured before assignment so that the notification can report both old
		// and new.
		boolean oldValue = showMutiplicity;
		showMutiplicity = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 50, oldValue, showMutiplicity));
	}

	public boolean isShowNonNavigableMutiplicity() {
		return showNonNavigableMutiplicity;
	}

	public void setShowNonNavigableMutiplicity(boolean newValue) {
		boolean oldValue = showNonNavigableMutiplicity;
		showNonNavigableMutiplicity = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 51, oldValue, showNonNavigableMutiplicity));
	}

	public boolean isShowAssociationEnd() {
		return showAssociationEnd;
	}

	public void setShowAssociationEnd(boolean newValue) {
		boolean oldValue = showAssociationEnd;
		showAssociationEnd = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 52, oldValue, showAssociationEnd));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// These literal cases hold only while they match the feature order of the EClass returned
		// by eStaticClass; the resolve flag matters only to the superclass, as none of these eight
		// features is a reference.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 45 :
				// Ints are boxed because eGet returns Object, and eSet expects the same box types
				// back.
				return Integer.valueOf(getShowHideClassifiersPreferences());
			case 46 :
				return Integer.valueOf(getShowHideAttributesPreferences());
			case 47 :
				return Integer.valueOf(getShowHideMethodsPreferences());
			case 48 :
				return Integer.valueOf(getShowHideassociationsPreferences());
			case 49 :
				return Integer.valueOf(getShowHideDependenciesPreferences());
			case 50 :
				// Booleans come back as the shared Boolean constants rather than as new objects.
				return isShowMutiplicity() ? Boolean.TRUE : Boolean.FALSE;
			case 51 :
				return isShowNonNavigableMutiplicity() ? Boolean.TRUE : Boolean.FALSE;
			case 52 :
				return isShowAssociationEnd() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 45 :
				// Example: after setShowHideClassifiersPreferences(3) this is true; setting 7
				// again makes it false, so an explicit default cannot be told apart from a value
				// never set.
				return showHideClassifiersPreferences != SHOW_HIDE_CLASSIFIERS_PREFERENCES_EDEFAULT;
			case 46 :
				return showHideAttributesPreferences != SHOW_HIDE_ATTRIBUTES_PREFERENCES_EDEFAULT;
			case 47 :
				return showHideMethodsPreferences != SHOW_HIDE_METHODS_PREFERENCES_EDEFAULT;
			case 48 :
				return showHideassociationsPreferences != SHOW_HIDEASSOCIATIONS_PREFERENCES_EDEFAULT;
			case 49 :
				return showHideDependenciesPreferences != SHOW_HIDE_DEPENDENCIES_PREFERENCES_EDEFAULT;
			case 50 :
				return showMutiplicity != SHOW_MUTIPLICITY_EDEFAULT;
			case 51 :
				return showNonNavigableMutiplicity != SHOW_NON_NAVIGABLE_MUTIPLICITY_EDEFAULT;
			case 52 :
				return showAssociationEnd != SHOW_ASSOCIATION_END_EDEFAULT;
		}
		return super.eIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue must be an Integer for ids 45 to 49 and a Boolean for 50 to 52; any other type
		// throws ClassCastException, and null throws NullPointerException when unboxed.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 45 :
				setShowHideClassifiersPreferences(((Integer) newValue).intValue());
				return;
			case 46 :
				setShowHideAttributesPreferences(((Integer) newValue).intValue());
				return;
			case 47 :
				setShowHideMethodsPreferences(((Integer) newValue).intValue());
				return;
			case 48 :
				setShowHideassociationsPreferences(((Integer) newValue).intValue());
				return;
			case 49 :
				setShowHideDependenciesPreferences(((Integer) newValue).intValue());
				return;
			case 50 :
				setShowMutiplicity(((Boolean) newValue).booleanValue());
				return;
			case 51 :
				setShowNonNavigableMutiplicity(((Boolean) newValue).booleanValue());
				return;
			case 52 :
				setShowAssociationEnd(((Boolean) newValue).booleanValue());
				return;
		}
		super.eSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Unset goes through the setters, so listeners see an ordinary SET to the default (for
		// example old 3, new 7), after which eIsSet returns false.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 45 :
				setShowHideClassifiersPreferences(SHOW_HIDE_CLASSIFIERS_PREFERENCES_EDEFAULT);
				return;
			case 46 :
				setShowHideAttributesPreferences(SHOW_HIDE_ATTRIBUTES_PREFERENCES_EDEFAULT);
				return;
			case 47 :
				setShowHideMethodsPreferences(SHOW_HIDE_METHODS_PREFERENCES_EDEFAULT);
				return;
			case 48 :
				setShowHideassociationsPreferences(SHOW_HIDEASSOCIATIONS_PREFERENCES_EDEFAULT);
				return;
			case 49 :
				setShowHideDependenciesPreferences(SHOW_HIDE_DEPENDENCIES_PREFERENCES_EDEFAULT);
				return;
			case 50 :
				setShowMutiplicity(SHOW_MUTIPLICITY_EDEFAULT);
				return;
			case 51 :
				setShowNonNavigableMutiplicity(SHOW_NON_NAVIGABLE_MUTIPLICITY_EDEFAULT);
				return;
			case 52 :
				setShowAssociationEnd(SHOW_ASSOCIATION_END_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		// Ties this object to the UseCaseDiagramEditModel EClass, whose feature ids the reflective
		// switches above rely on.
		return EditmodelPackage.eINSTANCE.getUseCaseDiagramEditModel();
	}
}
