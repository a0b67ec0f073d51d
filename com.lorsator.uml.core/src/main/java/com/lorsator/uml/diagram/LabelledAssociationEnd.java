/*
 * Extends an association-end edit model with a multiplicity label, a name label, an aggregation
 * kind and a navigable flag, and exposes them through EMF's reflective feature API. The eGet,
 * eSet, eIsSet and eUnset switches route feature numbers, derived against the
 * ComponentEndEditModel EClass, to typed accessors, so the numbers 33 to 36 used in the setters'
 * notifications must line up with those switches. Changes to the name label, aggregation kind or
 * navigable flag end with refreshModelLabel, which asks the containing model to update its label.
 * setPoints lays the two labels out along the end's points, and setContainer hands both to
 * addMember on every re-parenting.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.AssociationEndEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class LabelledAssociationEnd extends AssociationEndEditModelImpl implements ComponentEndEditModel {

	/**
	 * Unlike setNameLabel, this only swaps the field and notifies with feature 33; the children
	 * list is left untouched.
	 */
	@Override
	public void setMultiplicityLabel(LabelEditModel newStartLabel) {
		LabelEditModel oldStartLabel = multiplicityLabel;
		multiplicityLabel = newStartLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldStartLabel,
					multiplicityLabel));
	}

	/**
	 * Resolves a proxy label lazily and caches the result in the field, so later calls skip
	 * resolution; a RESOLVE notification for feature 33 fires only when resolution produced a
	 * different object.
	 */
	@Override
	public LabelEditModel getMultiplicityLabel() {
		if (multiplicityLabel != null && multiplicityLabel.eIsProxy()) {
			LabelEditModel oldStartLabel = multiplicityLabel;
			multiplicityLabel = (LabelEditModel) eResolveProxy((InternalEObject) multiplicityLabel);
			if (multiplicityLabel != oldStartLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33,
							oldStartLabel, multiplicityLabel));
			}
		}
		return multiplicityLabel;
	}

	/**
	 * Creates a name label through the domain factory's edit-model factory on first use, so
	 * getDomainFactory() must not return null while nameLabel is null. The new label is stored
	 * directly in the field rather than through setNameLabel, so it is not added to the children
	 * and no SET notification is sent; setTitle and updateLabel then run on whichever label is
	 * present.
	 */
	public void setTargetName(String value) {
		if (nameLabel == null) {
			nameLabel = getDomainFactory().getEditModelFactory().createLabelEditModel();
		}
		nameLabel.setTitle(value);
		nameLabel.updateLabel();
	}

	/**
	 * Passing the current label returns at once, avoiding a remove-then-add of the same child and
	 * a needless notification. Otherwise the old label leaves the children and the new one joins
	 * them before the field is swapped, so the child list and the field agree by the time
	 * listeners see the SET on feature 34; the container's label is refreshed last.
	 */
	@Override
	public void setNameLabel(LabelEditModel newEndLabel) {
		if (newEndLabel == nameLabel) {
			return;
		}

		if (nameLabel != null) {
			removeChild((GraphicalEditModel) nameLabel);
		}

		if (newEndLabel != null) {
			addChild((GraphicalEditModel) newEndLabel);
		}

		LabelEditModel oldEndLabel = nameLabel;
		nameLabel = newEndLabel;

		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldEndLabel,
					nameLabel));
		}

		refreshModelLabel();
	}

	/**
	 * Same lazy proxy resolution as getMultiplicityLabel, using feature 34.
	 */
	@Override
	public LabelEditModel getNameLabel() {
		if (nameLabel != null && nameLabel.eIsProxy()) {
			LabelEditModel oldEndLabel = nameLabel;
			nameLabel = (LabelEditModel) eResolveProxy((InternalEObject) nameLabel);
			if (nameLabel != oldEndLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 34,
							oldEndLabel, nameLabel));
			}
		}
		return nameLabel;
	}

	/**
	 * Raw getters return the stored field without proxy resolution; eGet uses them when its
	 * resolve flag is false.
	 */
	@Override
	public LabelEditModel getRawMultiplicityLabel() {
		return multiplicityLabel;
	}

	@Override
	public LabelEditModel getRawNameLabel() {
		return nameLabel;
	}

	/**
	 * Container feature 0 pairs with the container's feature 1, the children list, matching the
	 * children handling in eInverseAdd. A negative ID means the container holds this through a
	 * containment with no opposite, and EOPPOSITE_FEATURE_BASE, which is -1 in EMF, turns it back
	 * into the container's feature number: an ID of -3 gives -1 - (-3) = 2.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1,
							GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		} else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	/**
	 * Maps each feature number to its typed getter, boxing booleans and the long identifier. For
	 * features 4, 5, 22, 24, 33 and 34 the resolve flag chooses between the resolving getter and
	 * the raw field. Numbers outside 0 to 36 fall through to eDynamicGet.
	 */
	@Override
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
				return resolve ? getSnapGuide() : getRawVerticalGuide();
			case 5:
				return resolve ? getGuide() : getRawHorizontalGuide();
			case 6:
				return getTitle();
			case 7:
				return getForeground();
			case 8:
				return getBackground();
			case 9:
				return getLocation();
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
				return resolve ? getOwnerDiagram() : getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				return resolve ? getModelElement() : getRawModelElement();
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
				return getAnchorType();
			case 32:
				return isAttached() ? Boolean.TRUE : Boolean.FALSE;
			case 33:
				return resolve ? getMultiplicityLabel() : getRawMultiplicityLabel();
			case 34:
				return resolve ? getNameLabel() : getRawNameLabel();
			case 35:
				return getAggregationKind();
			case 36:
				return isAttached() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Runs when the other side of a bidirectional reference sets this object, so only this side is
	 * updated and no inverse call goes back. For containment, this is first detached from any
	 * current container so it never sits in two. For feature 22 the previous linked model is told
	 * to drop this from its feature 21 list before the new one is stored, keeping the 22/21 pair
	 * consistent on both ends.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21,
								GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Mirrors eInverseAdd: the other side has already let go of this object, so only this side's
	 * field or list is cleared, using basic operations that send no inverse call back.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Reports whether a feature differs from its default. Lists count as set only when non-null
	 * and non-empty. For features 6 and 27 the default is the empty string, so a null value counts
	 * as set; identifier -1 and the default state, anchor and aggregation kind count as unset.
	 */
	@Override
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
				return visible;
			case 14:
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15:
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? attributes != null : !defaultTaggedValues.equals(attributes);
			case 17:
				return defaultLinks == null ? links != null : !defaultLinks
						.equals(links);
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
				return anchorType != DEFAULT_ANCHOR;
			case 32:
				return visible;
			case 33:
				return multiplicityLabel != null;
			case 34:
				return nameLabel != null;
			case 35:
				return aggregationKind != DEFAULT_AGGREGATION_KIND;
			case 36:
				return navigable;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Multi-valued features are replaced wholesale by clearing the list and then adding every
	 * element of newValue, which must be a Collection. Boolean and long features are unboxed, so a
	 * null newValue for them throws NullPointerException, and a value of the wrong type throws
	 * ClassCastException.
	 */
	@Override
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
				setVisible(((Boolean) newValue).booleanValue());
				return;
			case 14:
				setDisplayName((String) newValue);
				return;
			case 15:
				setComment((String) newValue);
				return;
			case 16:
				setExtraProperties((Properties) newValue);
				return;
			case 17:
				setExtraProperties((Properties) newValue);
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
				setDelegate((IDelegateModel) newValue);
				return;
			case 31:
				setAnchorType((AnchorType) newValue);
				return;
			case 32:
				setVisible4(((Boolean) newValue).booleanValue());
				return;
			case 33:
				setMultiplicityLabel((LabelEditModel) newValue);
				return;
			case 34:
				setNameLabel((LabelEditModel) newValue);
				return;
			case 35:
				setAggregationKind((AggregationType) newValue);
				return;
			case 36:
				setNavigable(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets features through the same setters eSet uses, so their notifications and label
	 * refreshes run here too: references become null, lists are cleared, features 6 and 27 become
	 * empty strings, the identifier becomes -1 and the boolean flags false.
	 */
	@Override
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
				setDisplayName(defaultDisplayName);
				return;
			case 15:
				setComment(defaultStereotype);
				return;
			case 16:
				setExtraProperties(defaultTaggedValues);
				return;
			case 17:
				setExtraProperties(defaultLinks);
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
				setDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31:
				setAnchorType(DEFAULT_ANCHOR);
				return;
			case 32:
				setVisible4(false);
				return;
			case 33:
				setMultiplicityLabel((LabelEditModel) null);
				return;
			case 34:
				setNameLabel((LabelEditModel) null);
				return;
			case 35:
				setAggregationKind(DEFAULT_AGGREGATION_KIND);
				return;
			case 36:
				setNavigable(false);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The container is set through super first, then both label fields are handed to addMember as
	 * they stand, null included.
	 */
	@Override
	public void setContainer(GraphicalEditModel editModel) {
		super.setContainer(editModel);

		addMember(multiplicityLabel);
		addMember(nameLabel);
	}

	/**
	 * Only labels that exist and are not hidden are laid out, each against the same point list;
	 * the name label is placed before the multiplicity label.
	 */
	@Override
	public void setPoints(PointList localPoints) {
		if (nameLabel != null && !nameLabel.isHidden()) {
			LabelAnchorType.layoutLabel(nameLabel, localPoints);
		}
		if (multiplicityLabel != null && !multiplicityLabel.isHidden()) {
			LabelAnchorType.layoutLabel(multiplicityLabel, localPoints);
		}
	}

	/**
	 * The feature numbers in the reflective switches are derived against this EClass, so they hold
	 * only while it returns the ComponentEndEditModel class.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getComponentEndEditModel();
	}

	@Override
	public AggregationType getAggregationKind() {
		return aggregationKind;
	}

	/**
	 * A null argument falls back to the default, so this setter never leaves aggregationKind null.
	 */
	@Override
	public void setAggregationKind(AggregationType newAggregationType) {
		AggregationType oldAggregationType = aggregationKind;
		aggregationKind = newAggregationType == null ? DEFAULT_AGGREGATION_KIND : newAggregationType;

		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 35,
					oldAggregationType, aggregationKind));
		}

		// The refresh follows the notification, so the container updates its label with the new
		// kind already stored.
		refreshModelLabel();
	}

	/**
	 * Called after changes to the name label, aggregation kind and navigable flag; asks the
	 * containing model to update its label and does nothing while the end has no container.
	 */
	@Override
	public void refreshModelLabel() {
		GraphicalEditModel owner = getContainer();

		if (owner != null) {
			owner.updateLabel();
		}
	}

	/**
	 * Reports the navigable flag, so eGet features 32 and 36 return the same value.
	 */
	@Override
	public boolean isAttached() {
		return navigable;
	}

	/**
	 * Notifies feature 36 even when the flag is unchanged, then refreshes the container's label.
	 */
	@Override
	public void setNavigable(boolean newEnabledFlag) {
		boolean oldEnabledFlag = navigable;
		navigable = newEnabledFlag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldEnabledFlag,
					navigable));

		refreshModelLabel();
	}

	/**
	 * The result comes from the delegate, not from navigable, and is false when no delegate is
	 * set. A delegate that is present must be a ToggleableDelegateModel, or the cast throws.
	 */
	@Override
	public boolean isEnabled() {
		if (delegateModel != null) {
			return ((ToggleableDelegateModel) delegateModel).isEnabled();
		} else {
			return false;
		}
	}
}
