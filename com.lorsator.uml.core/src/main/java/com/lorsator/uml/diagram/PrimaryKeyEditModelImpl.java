/*
 * Edit model for a primary key figure that adds one nullable Boolean feature, ID 31 and held in
 * showColumns, to the features inherited from AggregateEditModelImpl, and reads and writes column
 * data through the delegate model cast to PathListProvider. The reflective methods eGet, eSet,
 * eIsSet and eUnset map feature IDs 0 to 31 onto typed accessors and pass any other ID to the
 * dynamic handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of
 * the container, children, diagram element and linked model references in step. When showColumns
 * is null, isClustered asks the owning TableEditModel instead, so that call needs a TableEditModel
 * container.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Collections;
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

public class PrimaryKeyEditModelImpl extends AggregateEditModelImpl implements PrimaryKeyEditModel {
	/**
	 * Starts as null, which eIsSet treats as unset and isClustered treats as "let the table
	 * decide".
	 */
	public Boolean showColumns = DEFAULT_SHOW_COLUMNS;

	/**
	 * Does nothing without a delegate; the delegate must be a PathListProvider or the cast throws
	 * ClassCastException. The label is refreshed only after the paths are added, so it reflects
	 * the new columns.
	 */
	public void setColumnNames(String[] cols) {
		if (delegateModel != null) {
			((PathListProvider) delegateModel).addPaths(cols);
			updateLabel();
		}
	}

	/**
	 * Without a delegate this returns the shared immutable Collections.EMPTY_MAP, so callers must
	 * not put entries into the result.
	 */
	public Map getColumns() {
		Map entries = Collections.EMPTY_MAP;
		if (delegateModel != null) {
			entries = ((PathListProvider) delegateModel).getColumns();
		}

		return entries;
	}

	/**
	 * The old value is captured before the field is overwritten so listeners receive both values.
	 * The notification uses feature ID 31, the same ID eGet, eSet and eUnset use for this field.
	 * It is sent even when the new value equals the old one, and only when eNotificationRequired
	 * reports listeners.
	 */
	public void setUnique(Boolean newValue) {
		final Boolean oldValue = showColumns;
		this.showColumns = newValue;

		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this,
					Notification.SET,
					31,
					oldValue,
					showColumns));
		}
	}

	public Boolean getUnique() {
		return showColumns;
	}

	/**
	 * Example: with showColumns null and a container whose isResizable is true, the result is
	 * true; with showColumns FALSE the container is not consulted. A null container, or one that
	 * is not a TableEditModel, fails when showColumns is null.
	 */
	public boolean isClustered() {
		// Without an explicit value, the owning table decides.
		return (showColumns != null ? showColumns : ((TableEditModel) getContainer()).isResizable());
	}

	/**
	 * Called when the other end of a bidirectional reference links to this object, so only this
	 * side is updated here. A non-negative featureID is translated for targetClass by
	 * eDerivedStructuralFeatureID; a negative one identifies a containment without a declared
	 * opposite.
	 */
	public NotificationChain eInverseAdd(
			InternalEObject otherEnd, int featureID,
			Class targetClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, targetClass)) {
				case 0:
					// An object has one container, so it is first detached from the current one
					// before the new container is recorded.
					if (eContainer != null) {
						msgs = eBasicRemoveFromContainer(msgs);
					}
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList<InternalEObject>) (InternalEList<?>) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList<InternalEObject>) (InternalEList<?>) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The previous linked model is told to drop its back reference, feature 21 on
					// its side, before the new one is stored, so no stale model keeps pointing
					// here.
					if (linkedModel != null) msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, targetClass, msgs);
			}
		}

		// Negative featureID: the same detach-then-attach order as case 0, storing the negative ID
		// so eBasicRemoveFromContainer can later recover the container's feature.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * For container feature 0 the parent's opposite is its feature 1, its children list, so this
	 * object is removed from that list. Negative IDs are mapped back by subtraction: with
	 * eContainerFeatureID -5 the container is asked to remove from feature EOPPOSITE_FEATURE_BASE
	 * + 5.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * The other end is already removing its side, so only basic, non-notifying removals are done
	 * here, with no call back to the other end.
	 */
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd, int featureID,
			Class targetClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, targetClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList<?>) getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList<?>) getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList<?>) getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, targetClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * For features 4, 5, 22 and 24, resolve true goes through the resolving getter, while false
	 * returns the stored reference as held, which may be a proxy. Primitive values for 12, 13, 23
	 * and 28 are boxed.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getContainer();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				if (resolve) return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if (resolve) return getGuide();
				return getRawHorizontalGuide();
			case 6:
				return getTitle();
			case 7:
				return getForegroundRGB();
			case 8:
				return getBackgroundRGB();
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
				if (resolve) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve) return getEObject();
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
				return getUnique();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Lists count as set only when they exist and are non-empty. Other features count as set when
	 * they differ from their default: a null default means set means non-null, otherwise set means
	 * not equal to the default. The identifier counts as set when it is not -1.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getContainer() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return outputs != null && !outputs.isEmpty();
			case 3:
				return links != null && !links.isEmpty();
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				return "" == null ? name != null : !"".equals(name);
			case 7:
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8:
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9:
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				return timestamp != -1L;
			case 13:
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15:
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17:
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18:
				return state != defaultState;
			case 19:
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				return DEFAULT_SHOW_COLUMNS == null ? showColumns != null : !DEFAULT_SHOW_COLUMNS.equals(showColumns);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * newValue is cast to the feature's type without a check, so a wrong type throws
	 * ClassCastException, and a null for features 12, 23 or 28 throws NullPointerException on
	 * unboxing. List features are cleared and then filled from the given Collection, so they end
	 * up holding exactly its elements.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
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
				setVisible((Boolean) newValue);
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
				getDiagramElements().addAll((Collection) newValue);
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
				replaceDelegate((IDelegateModel) newValue);
				return;
			case 31:
				setUnique((Boolean) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each case hands a default value to the same setter eSet uses, so the usual notifications
	 * fire. Lists are emptied, flags become false and the identifier becomes -1.
	 */
	public void eUnset(EStructuralFeature eFeature) {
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
				// Resets showColumns to null through setUnique, so listeners get a SET
				// notification whose new value is null.
				setUnique(DEFAULT_SHOW_COLUMNS);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A proxy shows only the inherited text. Otherwise the value is appended, for example "...
	 * (showColumns: null)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showColumns: ");
		result.append(showColumns);
		result.append(')');
		return result.toString();
	}

	/**
	 * The feature IDs in the switches above refer to the features of this EClass from
	 * EditmodelPackage.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getPrimaryKeyEditModel();
	}

	/**
	 * Null here makes eIsSet report showColumns as set whenever it is non-null, and makes eUnset
	 * return it to the table fallback.
	 */
	public static final Boolean DEFAULT_SHOW_COLUMNS = null;
}
