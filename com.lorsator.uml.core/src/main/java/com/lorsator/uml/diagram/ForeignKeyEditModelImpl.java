/*
 * Implements the foreign-key diagram edit model. It adds one nullable show-columns flag to the
 * inherited aggregate edit model and sends column data through the delegate model. Column names,
 * choices and references all go through the delegate cast to StereotypeSelectable. Without a
 * delegate, the getters return empty immutable collections and the setter does nothing. The
 * reflective eGet, eSet, eIsSet and eUnset switches map feature IDs 0 to 31 onto accessors, with
 * 31 being the flag, and pass other IDs to the dynamic handlers. While the flag is null, isValid
 * takes its answer from the parent TableEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * Feature ID 31 is the only feature this class adds. IDs 0 to 30 are handled here for the
 * inherited fields, so one switch per reflective method covers every ID.
 */
public class ForeignKeyEditModelImpl extends AggregateEditModelImpl implements ForeignKeyEditModel {

	/** @see #setCascading(Boolean) */
	public Boolean showColumns = defaultShowColumns;
	/**
	 * Default for showColumns, read by eIsSet and eUnset. Because it is null, an unset flag and
	 * the default are the same state, and unsetting restores the fall-back to the parent table.
	 */
	public static final Boolean defaultShowColumns = null;

	/**
	 * Passes the column names to the delegate and re-sorts the children.
	 */
	public void setColumnNames(String[] columnNames) {

		// Without a delegate the call is ignored, and the re-sort is skipped too.
		if (delegateModel != null) {
			// The cast throws ClassCastException if the delegate does not implement
			// StereotypeSelectable.
			StereotypeSelectable model = (StereotypeSelectable)delegateModel;
			model.setStereotypes(columnNames);

			// Sorting runs after the delegate update, so it sees the new names.
			sortChildren();
		}
	}

	/**
	 * Returns the delegate's choices, or an empty list without a delegate.
	 */
	public List getColumns() {
		// Collections.EMPTY_LIST is immutable, so callers must not add to the list returned when
		// there is no delegate.
		List chooses = Collections.EMPTY_LIST;

		if (delegateModel != null) {
			StereotypeSelectable model = (StereotypeSelectable)delegateModel;
			// With a delegate, the list it returns is passed straight back without wrapping here.
			chooses = model.getChoices();
		}
		return chooses;
	}

	/**
	 * Returns the delegate's stereotype map, or an empty map without a delegate.
	 */
	public Map getReferences() {

		// Collections.EMPTY_MAP is immutable, so the no-delegate result cannot be modified by
		// callers.
		Map references = Collections.EMPTY_MAP;
		if (delegateModel != null) {
			StereotypeSelectable model = (StereotypeSelectable)delegateModel;
			references = model.getStereotypeMap();
		}

		return references;
	}
	/**
	 * Sets the show-columns flag and notifies listeners; null falls back to the table's setting.
	 */
	public void setCascading(Boolean newCascading) {
		// The old value is captured before assignment so the notification carries both old and new
		// values.
		Boolean oldCascading = showColumns;
		showColumns = newCascading;
		// The notification uses feature ID 31, the same ID the reflective switches use for this
		// flag. Listeners are only notified when eNotificationRequired says some are attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, ENotificationImpl.SET, 31, oldCascading, showColumns));
	}


	/**
	 * Returns the show-columns flag.
	 * The default value is <code>null</code>.
	 */
	public Boolean getCascading() {
		return showColumns;
	}

	/**
	 * A switch used to perform inverse operations for objects specified to be containment references.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container feature ID means this object sits in a containment feature of
		// its container. ID 0 is the parent feature, whose inverse on the container is feature 1
		// of GraphicalEditModel.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative IDs encode the container's own feature as -1 - ID; for example, -3 maps to
		// feature 2 on the container side.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
	 * Returns the value of the given feature.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature is mapped to this class's numbering before the switch. Unknown IDs fall
		// through to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent();
		case 1:
			return getChildren();
		case 2:
			return getLabels();
		case 3:
			return getLinks();

		case 4:
			// resolve chooses between the resolving getter and the raw accessor; cases 4, 5, 22
			// and 24 follow this pattern.
			return resolve ? getSnapGuide() : getRawVerticalGuide();
		case 5:
			return resolve ? getGuide() : getRawHorizontalGuide();
		case 6:
			return getTitle();
		case 7:
			return getBackgroundRGB();
		case 8:
			return getForegroundRGB();
		case 9:
			return getCenter2();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			// Primitive values are boxed: the long identifier into a Long and the booleans into
			// the Boolean constants.
			return new Long(getIdentifier());
		case 13:
			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 14:
			return getDisplayName();
		case 15:
			return getComment();
		case 16:
			return getAttributes();
		case 17:
			return getExtraProperties();
		case 18:
			return getState();
		case 19:
			return getStyle();
		case 20:
			return getStatus();
		case 21:
			return getDiagramElements();
		case 22:
			return resolve ? getOwnerDiagram() : getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;

		case 24:
			return resolve ? getEObject() : getRawModelElement();
		case 25:
			return getDocumentation();
		case 26:
			return getProject();
		case 27:
			return getNote();
		case 28:
			return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return getDomainFactory();
		case 30:
			return getDelegate();
		case 31:
			// Returns the raw Boolean, which may be null, not the fall-back value isValid
			// computes.
			return getCascading();
		}
		return eDynamicGet(eFeature, resolve);
	}


	/**
	 * A switch used to perform inverse operations for objects specified to be containment references.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureBaseClass, NotificationChain msgs) {
		// Non-negative IDs name a feature of this class. Negative IDs mean otherEnd is becoming
		// the container through one of its own features.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass)) {
				case 0:
					// Leaving the old container first keeps the object in at most one container,
					// and the removal notifications are chained into msgs.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);

				case 1:
					// basicAdd adds without triggering the inverse again, because the opposite end
					// is already performing that update.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The previous linked model is detached first through its feature 21, the
					// inverse of this feature 22, so it no longer refers back to this object.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureBaseClass, msgs);
		}
		// Same detach-then-attach order as case 0, but with the container's encoded feature ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}


	/**
	 * A switch used to perform inverse operations for objects specified to be containment references.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureBaseClass, NotificationChain msgs) {
		// Mirrors eInverseAdd, with an extra case for labels. basicRemove removes without
		// triggering the inverse.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);

				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureBaseClass, msgs);
		}
		// A negative ID means the container is releasing this object, so the container reference
		// is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Returns whether the given feature differs from its default value.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Cases compare the field with its default or emptiness, and eIsSet reports true only when
		// the field differs. Unknown IDs go to eDynamicIsSet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent() != null;
		case 1:
			// Many-valued features count as set only when non-empty. A list that was never
			// created, and so is still null, counts as unset.
			return children != null && !children.isEmpty();
		case 2:
			return outputs != null && !outputs.isEmpty();
		case 3:
			return inputs != null && !inputs.isEmpty();

		case 4:
			return verticalGuide != null;
		case 5:
			return horizontalGuide != null;
		case 6:
			return !"".equals(name);
		case 7:
			return ((defaultBackgroundRGB == null) ? (backgroundRGB != null) : !defaultBackgroundRGB.equals(backgroundRGB));
		case 8:
			return ((defaultForegroundRGB == null) ? (foregroundRGB != null) : !defaultForegroundRGB.equals(foregroundRGB));
		case 9:
			return ((defaultLocation == null) ? (location != null) : !defaultLocation.equals(location));
		case 10:
			return ((defaultSize == null) ? (size != null) : !defaultSize.equals(size));
		case 11:
			return ((defaultFontInfo == null) ? (fontInfo != null) : !defaultFontInfo.equals(fontInfo));
		case 12:
			// -1 is the unset identifier, matching the value eUnset writes for feature 12.
			return timestamp != -1;
		case 13:
			return viewFrozen;
		case 14:
			return ((defaultDisplayName == null) ? (displayName != null) : !defaultDisplayName.equals(displayName));
		case 15:
			return ((defaultStereotype == null) ? (stereotype != null) : !defaultStereotype.equals(stereotype));
		case 16:
			return ((defaultTaggedValues == null) ? (taggedValues != null) : !defaultTaggedValues.equals(taggedValues));
		case 17:
			return ((defaultLinks == null) ? (links != null) : !defaultLinks.equals(links));
		case 18:
			return state != defaultState;
		case 19:
			return ((defaultSorter == null) ? (viewSorter != null) : !defaultSorter.equals(viewSorter));
		case 20:
			return ((defaultDescription == null) ? (description != null) : !defaultDescription.equals(description));
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;

		case 24:
			return modelElement != null;
		case 25:
			return ((DEFAULT_ID == null) ? (modelId != null) : !DEFAULT_ID.equals(modelId));
		case 26:
			return ((DEFAULT_PROJECT == null) ? (project != null) : !DEFAULT_PROJECT.equals(project));
		case 27:
			return !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return ((DEFAULT_DOMAIN_FACTORY == null) ? (domainFactory != null) : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory));
		case 30:
			return ((DEFAULT_DELEGATE_MODEL == null) ? (delegateModel != null) : !DEFAULT_DELEGATE_MODEL.equals(delegateModel));
		case 31:
			// With a null default, any non-null showColumns counts as set, so both TRUE and FALSE
			// are reported as set.
			return ((defaultShowColumns == null) ? (showColumns != null) : !defaultShowColumns.equals(showColumns));
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Sets the value of the given feature.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Many-valued features are replaced wholesale: the list is cleared and then refilled from
		// the given Collection.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel)newValue);
			return;
		case 1:
			getChildren().clear();
			getChildren().addAll((Collection)newValue);
			return;
		case 2:
			getLabels().clear();
			getLabels().addAll((Collection)newValue);
			return;
		case 3:
			getLinks().clear();
			getLinks().addAll((Collection)newValue);
			return;

		case 4:
			setSnapGuide((Guide)newValue);
			return;
		case 5:
			setGuide((Guide)newValue);
			return;
		case 6:
			setTitle((String)newValue);
			return;
		case 7:
			setForeground((RGB)newValue);
			return;
		case 8:
			setBackgroundRGB((RGB)newValue);
			return;
		case 9:
			setLocation((Point)newValue);
			return;
		case 10:
			setPreferredSize((Dimension)newValue);
			return;
		case 11:
			setFontInfo((FontInfo)newValue);
			return;
		case 12:
			// Primitive features are unboxed, so a null value for feature 12, 13, 23 or 28 throws
			// NullPointerException.
			setIdentifier(((Long)newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean)newValue).booleanValue());
			return;
		case 14:
			setDisplayName((String)newValue);
			return;
		case 15:
			setComment((String)newValue);
			return;
		case 16:
			setExtraProperties((Properties)newValue);
			return;
		case 17:
			setProperties((Properties)newValue);
			return;
		case 18:
			setState((EditModelState)newValue);
			return;
		case 19:
			setStyle((ChainedComparator)newValue);
			return;
		case 20:
			setStatus((String)newValue);
			return;
		case 21:
			getDiagramElements().clear();
			getDiagramElements().addAll((Collection)newValue);
			return;
		case 22:
			setOwner((GraphicalEditModel)newValue);
			return;
		case 23:
			setLocked(((Boolean)newValue).booleanValue());
			return;
		case 24:
			setEObject((EObject)newValue);
			return;
		case 25:
			setDocumentation((String)newValue);
			return;
		case 26:
			setProject((IProject)newValue);
			return;
		case 27:
			setNote((String)newValue);
			return;
		case 28:
			setVisible2(((Boolean)newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory)newValue);
			return;
		case 30:
			// Feature 30 goes through replaceDelegate rather than a plain setter.
			replaceDelegate((IDelegateModel)newValue);
			return;
		case 31:
			// Goes through setCascading so listeners are notified as for a direct call.
			setCascading((Boolean)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets the given feature to its default value.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Cases write the values eIsSet compares against, for example -1 for the identifier and
		// empty lists for the many-valued features.
		switch (eDerivedStructuralFeatureID(eFeature)) {

		case 0:
			setContainer(null);
			return;
		case 1:
			getChildren().clear();
			return;
		case 2:
			getLabels().clear();
			return;
		case 3:
			getLinks().clear();
			return;

		case 4:
			setSnapGuide((Guide)null);
			return;
		case 5:
			setGuide((Guide)null);
			return;
		case 6:
			setTitle("");
			return;
		case 7:
			setForeground(defaultBackgroundRGB);
			return;
		case 8:
			setBackgroundRGB(defaultForegroundRGB);
			return;
		case 9:
			setLocation(defaultLocation);
			return;
		case 10:
			setPreferredSize(defaultSize);
			return;
		case 11:
			setFontInfo(defaultFontInfo);
			return;
		case 12:
			setIdentifier(-1L);
			return;
		case 13:
			setVisible(false);
			return;
		case 14:
			setDisplayName(defaultDisplayName);
			return;
		case 15:
			setComment(defaultStereotype);
			return;
		case 16:
			setExtraProperties(defaultTaggedValues);
			return;
		case 17:
			setProperties(defaultLinks);
			return;
		case 18:
			setState(defaultState);
			return;
		case 19:
			setStyle(defaultSorter);
			return;
		case 20:
			setStatus(defaultDescription);
			return;
		case 21:
			getDiagramElements().clear();
			return;
		case 22:
			setOwner((GraphicalEditModel)null);
			return;
		case 23:
			setLocked(false);
			return;
		case 24:
			setEObject((EObject)null);
			return;
		case 25:
			setDocumentation(DEFAULT_ID);
			return;
		case 26:
			setProject(DEFAULT_PROJECT);
			return;
		case 27:
			setNote("");
			return;
		case 28:
			setVisible2(false);
			return;
		case 29:
			setDomainFactory(DEFAULT_DOMAIN_FACTORY);
			return;
		case 30:
			replaceDelegate(DEFAULT_DELEGATE_MODEL);
			return;
		case 31:
			// Resetting to null brings back the parent-table fall-back in isValid and fires a
			// notification through setCascading.
			setCascading(defaultShowColumns);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Returns the show-columns flag, falling back to the owning table's setting when it is unset.
	 */
	public boolean isValid() {
		// When unset, the answer comes from the parent. A null parent throws
		// NullPointerException; a parent that is not a TableEditModel throws ClassCastException.
		if (showColumns == null) {
			TableEditModel table = (TableEditModel)getParent();
			// For example, with showColumns null and a parent whose isSorted returns true, the
			// result is true. Once TRUE or FALSE is set, the parent is not consulted.
			return table.isSorted();
		}
		// The flag is non-null here, so auto-unboxing cannot throw.
		return showColumns;
	}

	/**
	 * Returns a string representation of this object.
	 */
	@Override
	public String toString() {
		// Proxies keep the inherited representation without the field.
		if (eIsProxy()) return super.toString();

		// Produces, for example, the inherited text followed by " (showColumns: null)" when the
		// flag is unset.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showColumns: ");
		result.append(showColumns);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		// Links instances to their metaclass in the edit model package, which reflective lookups
		// such as eDerivedStructuralFeatureID depend on.
		return EditmodelPackage.eINSTANCE.getForeignKeyEditModel();

	}

}
