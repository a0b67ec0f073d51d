/*
 * Backs an actor shape on a diagram and lets generic model code read and write its 32 features by
 * number. The methods eGet, eSet, eIsSet and eUnset each turn a feature into its derived ID with
 * eDerivedStructuralFeatureID and switch on it, calling a typed getter or setter. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep both ends of the container, children,
 * diagram-element and linked-model references in step. Any ID outside 0–31 goes to the matching
 * eDynamic method. The minimum size and display mode are plain fields outside this feature table,
 * so reflective access and notifications never see them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class ActorEditModelImpl2 extends BaseSchemaEditModel implements ActorEditModel
{

	/**
	 * Stored exactly as passed and never read by eGet, eIsSet or eSet; it stays null until
	 * setMinimumSize is called.
	 */
	private Dimension minimumSize;

	/**
	 * How the actor is drawn; starts as the stick man.
	 */
	private int displayMode = ActorFigure.STICK_MODE;

	/**
	 * Gives an empty string while no delegate is attached; otherwise the delegate must be a
	 * NamedSequenceItem, or the cast throws ClassCastException.
	 */
	public String getActorName() {
		if (this.delegateModel == null) {
			return "";
		}
		NamedSequenceItem node = (NamedSequenceItem)this.delegateModel;
		return node.getLabel2();
	}

	/**
	 * The EClass returned here is what eDerivedStructuralFeatureID resolves features against, so
	 * the case numbers in every switch below depend on its feature order.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getActorEditModel();
	}

	/**
	 * A non-negative container feature ID names one of this object's own features: ID 0 tells the
	 * container to drop it through the container's feature 1, and any other ID is handled
	 * dynamically. A negative ID encodes the container's own feature as -1 - ID, so an ID of -3
	 * removes through container feature 2.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (this.eContainerFeatureID >= 0) {
			switch (this.eContainerFeatureID) {
			case 0:
				return this.eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		return this.eContainer.eInverseRemove(this, -1 - this.eContainerFeatureID, null, msgs);
	}

	/**
	 * For the references at 4, 5, 22 and 24, resolve picks the resolving getter and false returns
	 * the stored value as is. The primitive features at 12, 13, 23 and 28 are boxed into Long or
	 * Boolean before they are returned.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
			if (resolve) return getSnapGuide();
			return getRawVerticalGuide();
		case 5:
			if (resolve) return getGuide();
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
			return getItemName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Runs when the other end of a two-way reference attaches this object, so only the basic
	 * change is made here and the other end is not notified again.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Leaves the current container before taking the new one, so the object never sits
				// in two containers at once.
				if (this.eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// Unlinks from the old linked model's feature 21 first, so that model's list no
				// longer holds this object.
				if (this.linkedModel != null) {
					msgs = ((InternalEObject)this.linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
				}
				return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}

		// A negative feature ID is a container-side opposite, which is handled like case 0: leave
		// the old container, then set the new one.
		if (this.eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Undoes one side of a two-way reference without calling back to the other end; lists drop
	 * otherEnd with basicRemove, and single references are set to null.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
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
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A list counts as set only when it exists and is not empty. The timestamp counts as set when
	 * it is not -1, and flags count when they are true. Every other feature counts as set when it
	 * differs from its default, and a null default means any non-null value is set.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent() != null;
		case 1:
			return (this.children != null) && (!this.children.isEmpty());
		case 2:
			return (this.outputs != null) && (!this.outputs.isEmpty());
		case 3:
			return (this.inputs != null) && (!this.inputs.isEmpty());
		case 4:
			return this.verticalGuide != null;
		case 5:
			return this.horizontalGuide != null;
		case 6:
			return "" == null ? this.name != null : !"".equals(this.name);
		case 7:
			return this.defaultBackgroundRGB == null ? this.backgroundRGB != null : !this.defaultBackgroundRGB.equals(this.backgroundRGB);
		case 8:
			return this.defaultForegroundRGB == null ? this.foregroundRGB != null : !this.defaultForegroundRGB.equals(this.foregroundRGB);
		case 9:
			return this.defaultLocation == null ? this.location != null : !this.defaultLocation.equals(this.location);
		case 10:
			return this.defaultSize == null ? this.size != null : !this.defaultSize.equals(this.size);
		case 11:
			return this.defaultFontInfo == null ? this.fontInfo != null : !this.defaultFontInfo.equals(this.fontInfo);
		case 12:
			return this.timestamp != -1L;
		case 13:
			return this.viewFrozen;
		case 14:
			return this.defaultDisplayName == null ? this.displayName != null : !this.defaultDisplayName.equals(this.displayName);
		case 15:
			return this.defaultStereotype == null ? this.stereotype != null : !this.defaultStereotype.equals(this.stereotype);
		case 16:
			return this.defaultTaggedValues == null ? this.taggedValues != null : !this.defaultTaggedValues.equals(this.taggedValues);
		case 17:
			return this.defaultLinks == null ? this.links != null : !this.defaultLinks.equals(this.links);
		case 18:
			return this.state != this.defaultState;
		case 19:
			return this.defaultSorter == null ? this.viewSorter != null : !this.defaultSorter.equals(this.viewSorter);
		case 20:
			return this.defaultDescription == null ? this.description != null : !this.defaultDescription.equals(this.description);
		case 21:
			return (this.referencingModels != null) && (!this.referencingModels.isEmpty());
		case 22:
			return this.linkedModel != null;
		case 23:
			return this.autoLocated;
		case 24:
			return this.modelElement != null;
		case 25:
			return this.DEFAULT_ID == null ? this.modelId != null : !this.DEFAULT_ID.equals(this.modelId);
		case 26:
			return this.DEFAULT_PROJECT == null ? this.project != null : !this.DEFAULT_PROJECT.equals(this.project);
		case 27:
			return "" == null ? this.modelPackageName != null : !"".equals(this.modelPackageName);
		case 28:
			return this.modelChanged;
		case 29:
			return this.DEFAULT_DOMAIN_FACTORY == null ? this.domainFactory != null : !this.DEFAULT_DOMAIN_FACTORY.equals(this.domainFactory);
		case 30:
			return this.DEFAULT_DELEGATE_MODEL == null ? this.delegateModel != null : !this.DEFAULT_DELEGATE_MODEL.equals(this.delegateModel);
		case 31:
			return ITEM_NAME_EDEFAULT == null ? this.itemName != null : !ITEM_NAME_EDEFAULT.equals(this.itemName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Lists are replaced whole by clearing them and then adding every element of the given
	 * collection. Single values are cast to the setter's type, so a value of the wrong type throws
	 * ClassCastException, and a null Boolean or Long throws NullPointerException when unboxed.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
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
			setIdentifier(((Long)newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean)newValue).booleanValue());
			return;
		case 14:
			getIntOption((String)newValue);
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
			replaceDelegate((IDelegateModel)newValue);
			return;
		case 31:
			setItemName((String)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are cleared, references are set to null, the identifier goes back to -1, flags become
	 * false, and other features get their stored default.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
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
			setForeground(this.defaultBackgroundRGB);
			return;
		case 8:
			setBackgroundRGB(this.defaultForegroundRGB);
			return;
		case 9:
			setLocation(this.defaultLocation);
			return;
		case 10:
			setPreferredSize(this.defaultSize);
			return;
		case 11:
			setFontInfo(this.defaultFontInfo);
			return;
		case 12:
			setIdentifier(-1L);
			return;
		case 13:
			setVisible(false);
			return;
		case 14:
			getIntOption(this.defaultDisplayName);
			return;
		case 15:
			setComment(this.defaultStereotype);
			return;
		case 16:
			setExtraProperties(this.defaultTaggedValues);
			return;
		case 17:
			setProperties(this.defaultLinks);
			return;
		case 18:
			setState(this.defaultState);
			return;
		case 19:
			setStyle(this.defaultSorter);
			return;
		case 20:
			setStatus(this.defaultDescription);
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
			setDocumentation(this.DEFAULT_ID);
			return;
		case 26:
			setProject(this.DEFAULT_PROJECT);
			return;
		case 27:
			setNote("");
			return;
		case 28:
			setVisible2(false);
			return;
		case 29:
			setDomainFactory(this.DEFAULT_DOMAIN_FACTORY);
			return;
		case 30:
			replaceDelegate(this.DEFAULT_DELEGATE_MODEL);
			return;
		case 31:
			setItemName(ITEM_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Keeps the caller's Dimension object itself and sends no notification.
	 */
	public void setMinimumSize(Dimension minSize)
	{
		this.minimumSize = minSize;
	}

	public Dimension getMinimumSize()
	{
		return this.minimumSize;
	}

	public int getDisplayMode()
	{
		return this.displayMode;
	}

	/**
	 * Accepts any int without a range check, and changing it sends no notification.
	 */
	public void setDisplayMode(int displayMode)
	{
		this.displayMode = displayMode;
	}
}
