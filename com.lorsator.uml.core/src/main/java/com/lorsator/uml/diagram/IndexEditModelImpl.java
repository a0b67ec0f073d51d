/*
 * Edit model whose column list, option map and clustered flag live in an IndexEditDelegate held as
 * delegateModel, while the nullable showColumns flag, exposed as the unique flag, is stored
 * locally. The reflective EMF methods eGet, eSet, eIsSet, eUnset, eInverseAdd and eInverseRemove
 * dispatch on feature IDs: 0 to 30 go to inherited accessors and fields, 31 to showColumns and 32
 * to the delegate's clustered state. IDs not handled here fall through to the dynamic variants.
 * Column changes refresh the label through updateLabel, and showColumns changes send a SET
 * notification for feature 31.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexEditModel;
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
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class IndexEditModelImpl extends AggregateEditModelImpl implements
		IndexEditModel {

	/**
	 * Tri-state: null makes isValid defer to the parent table, and any non-null value is used as
	 * it is.
	 */
	public Boolean showColumns = DEFAULT_SHOW_COLUMNS;

	/**
	 * A null default means eIsSet reports feature 31 as set for any non-null showColumns.
	 */
	public static final Boolean DEFAULT_SHOW_COLUMNS = null;

	public static final boolean DEFAULT_UNIQUE = false;

	/**
	 * Printed by toString; feature 32 compares against DEFAULT_UNIQUE, not this field.
	 */
	public boolean unique = DEFAULT_UNIQUE;

	@Override
	public EClass eStaticClass() {
		// The IndexEditModel metaclass is what eDerivedStructuralFeatureID resolves against, so it
		// fixes the feature IDs used in the switches below.
		return EditmodelPackage.eINSTANCE.getIndexEditModel();
	}

	public void setColumns(String[] columns) {
		// Without a delegate the columns are silently ignored. updateLabel runs only after the
		// keys have changed.
		if (delegateModel != null) {
			((IndexEditDelegate) delegateModel).setKeys(columns);
			updateLabel();
		}

	}

	@SuppressWarnings("rawtypes")
	public void setColumnList(List list) {
		// Every element must be a String; otherwise toArray into a String array throws
		// ArrayStoreException.
		setColumns((String[]) list.toArray(new String[list.size()]));

	}

	@SuppressWarnings("rawtypes")
	public List getColumns() {
		// Without a delegate, callers get an immutable empty list rather than null.
		if (delegateModel != null) {
			return ((IndexEditDelegate) delegateModel).getEntries();
		} else {
			return Collections.emptyList();
		}
	}

	@SuppressWarnings("rawtypes")
	public Map getOptions() {
		// Unlike getColumns, this needs a delegate to be present.
		return ((IndexEditDelegate) delegateModel).getPropertyMap();
	}

	/**
	 * Writes showColumns even though the method is named for the unique flag, and notifies with
	 * feature ID 31, the ID eGet maps to getUniqueFlag. A notification goes out even when the
	 * value is unchanged.
	 */
	public void setUniqueFlag(Boolean newShowColumns) {
		Boolean oldShowColumns = showColumns;
		showColumns = newShowColumns;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31,
					oldShowColumns, showColumns));
	}

	public Boolean getUniqueFlag() {
		return showColumns;
	}

	/**
	 * The clustered state is kept as the delegate's enabled flag, so this and isClustered need a
	 * delegate.
	 */
	public void setClustered(boolean newClustered) {
		((IndexEditDelegate) delegateModel).setEnabled(newClustered);
	}

	public boolean isClustered() {
		return ((IndexEditDelegate) delegateModel).isEnabled();
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// For container feature 0 the container is told to drop this object from its feature 1,
		// the list that eInverseAdd and eInverseRemove handle as children. Negative IDs use EMF's
		// EOPPOSITE_FEATURE_BASE offset.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(this,
						1,
						GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For features 4, 5, 22 and 24, resolve chooses between the resolving accessor and the raw
		// field accessor. Primitive values are boxed: 12 as a Long, and 13, 23, 28 and 32 as
		// Booleans.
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
			if (resolve)
				return getSnapGuide();
			return getRawVerticalGuide();
		case 5:
			if (resolve)
				return getGuide();
			return getRawHorizontalGuide();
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
			if (resolve)
				return getOwnerDiagram();
			return getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			if (resolve)
				return getEObject();
			return getRawModelElement();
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
			return getUniqueFlag();
		case 32:
			// Reads through the delegate, so this needs a delegate.
			return isClustered() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			@SuppressWarnings("rawtypes") Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// The object leaves its current container before eBasicSetContainer records the
				// new one, so it is never held by two containers.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				return ((InternalEList<InternalEObject>) getChildren()).basicAdd(
						otherEnd, msgs);
			case 21:
				return ((InternalEList<InternalEObject>) getDiagramElements())
						.basicAdd(otherEnd, msgs);
			case 22:
				// Removes this object from the old linked model's feature 21 list before linking
				// the new one, keeping both ends of the reference consistent.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
							21,
							GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID marks a container reference with no opposite feature; the old container is
		// still detached first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			@SuppressWarnings("rawtypes") Class baseClass, NotificationChain msgs) {
		// Only this side is updated with basic operations, since the other end is already removing
		// itself.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			case 1:
				return ((InternalEList<?>) getChildren()).basicRemove(otherEnd,
						msgs);
			case 2:
				return ((InternalEList<?>) getLabels()).basicRemove(otherEnd,
						msgs);
			case 21:
				return ((InternalEList<?>) getDiagramElements()).basicRemove(
						otherEnd, msgs);
			case 22:
				return basicSetLinkedModel(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default, when a list is non-empty, when
		// a boolean is true, or for 12 when the timestamp is not -1.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent() != null;
		case 1:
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
			return "" == null ? name != null
					: !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null
					: !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null
					: !defaultForegroundRGB.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null
					: !defaultLocation.equals(location);
		case 10:
			return defaultSize == null ? size != null
					: !defaultSize.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null
					: !defaultFontInfo.equals(fontInfo);
		case 12:
			return timestamp != -1L;
		case 13:
			return viewFrozen;
		case 14:
			return defaultDisplayName == null ? displayName != null
					: !defaultDisplayName.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null
					: !defaultStereotype.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null
					: !defaultTaggedValues.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null
					: !defaultLinks.equals(links);
		case 18:
			return state != defaultState;
		case 19:
			return defaultSorter == null ? viewSorter != null
					: !defaultSorter.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null
					: !defaultDescription.equals(description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null
					: !DEFAULT_ID.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null
					: !DEFAULT_PROJECT.equals(project);
		case 27:
			return "" == null ? modelPackageName != null
					: !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
					: !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
					: !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			return DEFAULT_SHOW_COLUMNS == null ? showColumns != null
					: !DEFAULT_SHOW_COLUMNS.equals(showColumns);
		case 32:
			// Checking delegateModel first keeps isClustered from being called without a delegate;
			// that case reports false.
			return delegateModel != null && isClustered() != DEFAULT_UNIQUE;
		}
		return eDynamicIsSet(eFeature);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Multi-valued features are replaced by clearing and then adding all of the new
		// collection. A null value for 12, 13, 23, 28 or 32 fails when it is unboxed.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 1:
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 2:
			getLabels().clear();
			getLabels().addAll((Collection) newValue);
			return;
		case 3:
			getLinks().clear();
			getLinks().addAll((Collection) newValue);
			return;
		case 4:
			setSnapGuide((Guide) newValue);
			return;
		case 5:
			setGuide((Guide) newValue);
			return;
		case 6:
			setTitle((String) newValue);
			return;
		case 7:
			setForeground((RGB) newValue);
			return;
		case 8:
			setBackgroundRGB((RGB) newValue);
			return;
		case 9:
			setLocation((Point) newValue);
			return;
		case 10:
			setPreferredSize((Dimension) newValue);
			return;
		case 11:
			setFontInfo((FontInfo) newValue);
			return;
		case 12:
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean) newValue).booleanValue());
			return;
		case 14:
			getIntOption((String) newValue);
			return;
		case 15:
			setComment((String) newValue);
			return;
		case 16:
			setExtraProperties((Properties) newValue);
			return;
		case 17:
			setProperties((Properties) newValue);
			return;
		case 18:
			setState((EditModelState) newValue);
			return;
		case 19:
			setStyle((ChainedComparator) newValue);
			return;
		case 20:
			setStatus((String) newValue);
			return;
		case 21:
			getDiagramElements().clear();
			getDiagramElements().addAll(
					(Collection) newValue);
			return;
		case 22:
			setOwner((GraphicalEditModel) newValue);
			return;
		case 23:
			setLocked(((Boolean) newValue).booleanValue());
			return;
		case 24:
			setEObject((EObject) newValue);
			return;
		case 25:
			setDocumentation((String) newValue);
			return;
		case 26:
			setProject((IProject) newValue);
			return;
		case 27:
			setNote((String) newValue);
			return;
		case 28:
			setVisible2(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			// The delegate is swapped through replaceDelegate.
			replaceDelegate((IDelegateModel) newValue);
			return;
		case 31:
			setUniqueFlag((Boolean) newValue);
			return;
		case 32:
			setClustered(((Boolean) newValue).booleanValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Restores defaults: lists are cleared, booleans become false, feature 12 goes back to -1
		// and 31 back to null.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) null);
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
			setSnapGuide((Guide) null);
			return;
		case 5:
			setGuide((Guide) null);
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
			getIntOption(defaultDisplayName);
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
			setOwner((GraphicalEditModel) null);
			return;
		case 23:
			setLocked(false);
			return;
		case 24:
			setEObject((EObject) null);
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
			setUniqueFlag(DEFAULT_SHOW_COLUMNS);
			return;
		case 32:
			setClustered(DEFAULT_UNIQUE);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean isValid() {
		// An explicit showColumns value wins. Null defers to the parent, which must be a
		// TableEditModel.
		if (showColumns == null)
			return ((TableEditModel) getParent()).isEditable3();
		return showColumns;
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without the local flags.
		if (eIsProxy())
			return super.toString();

		// Appends the two local fields, e.g. " (showColumns: null, unique: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showColumns: ");
		result.append(showColumns);
		result.append(", unique: ");
		result.append(unique);
		result.append(')');
		return result.toString();
	}

} // IndexEditModelImpl
