/*
 * Wire-end edit model that adds a label reference on top of the features it inherits and exposes
 * it as feature 33 through EMF reflection. eGet, eSet, eIsSet and eUnset switch over derived
 * feature ids 0 to 33, route each id to an inherited accessor or field, and send any other id to
 * the dynamic fallbacks. The label is created on demand by setDatabaseName, hidden when the end
 * connects, and laid out along the wire's points while shown. setLabel and proxy resolution in
 * getLabel report changes on feature 33.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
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

public class DatabaseEndLabel extends WireEndEditModelBase implements DatabaseEndEditModel {
	/**
	 * Null until setDatabaseName or setLabel assigns it; eIsSet treats null as unset.
	 */
	public LabelEditModel label = null;
	
	/**
	 * Creates the label on first use by assigning the field directly, so no SET notification is
	 * sent for that creation. The title is then stored and updateLabel refreshes the label.
	 */
	public void setDatabaseName(String name) {
        if (label == null) {
            label = createLabelEditModel();
        }
        label.setTitle(name);
        label.updateLabel();
	}

    /**
     * Swaps the reference and, only when listeners are attached, sends a SET on feature 33 that
     * carries the old and new labels.
     */
    public void setLabel(LabelEditModel newLabel) {
		LabelEditModel oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldLabel, label));
	}
    
    /**
     * If the label is a proxy, eResolveProxy resolves it and the field is replaced. A RESOLVE
     * notification on feature 33 is sent only when the resolved object differs from the proxy. A
     * null or non-proxy label is returned as it is.
     */
    public LabelEditModel getLabel() {
		if (label != null && label.eIsProxy()) {
			LabelEditModel oldLabel = label;
			label = (LabelEditModel)eResolveProxy((InternalEObject)label);
			if (label != oldLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldLabel, label));
			}
		}
		return label;
	}

    // Hides the label and refreshes it if it was shown before.
    @Override
    public void connectEnd() {
        if (label != null) {
            boolean isHidden = label.isHidden();
            // The hidden flag is read before the label is forced hidden, so updateLabel runs only
            // on a shown-to-hidden change and an already hidden label is left as it is.
            label.setHidden(true);
            if (!isHidden) {
                label.updateLabel();
            }
        }
    }

    // Returns the label without resolving a proxy.
    public LabelEditModel getLabelRaw() { 
		return label;
	}

    /**
     * A non-negative container feature id means the container holds this object through a declared
     * feature: id 0 is undone on the GraphicalEditModel's feature 1. A negative id encodes the
     * container's own feature as -1 - id, so -3 maps back to feature 2.
     */
    @Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

    @Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Each case maps a derived feature id to an inherited getter. For the references 4, 5, 22,
		// 24 and 33, the resolve flag chooses between the proxy-resolving getter and the raw
		// accessor. Primitive results are boxed: id 12 as a Long, and ids 13, 23, 28 and 32 as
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
				if (resolve) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve) return getModelElement();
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
				return getAnchorType();
			case 32:
				return isVisible5() ? Boolean.TRUE : Boolean.FALSE;
			case 33:
				if (resolve) return getLabel();
				return getLabelRaw();
		}
		return eDynamicGet(eFeature, resolve);
	}

    @Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative ids are bidirectional features of this class. Id 0 re-parents: it first
		// leaves any current container, then stores the new one. Ids 1 and 21 add the other end
		// through basicAdd, so the opposite side is not called back. Id 22 removes this object
		// from the old linked model's feature 21 before storing the new model.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id is a container link through a feature the container defines, so the
		// current container is left before the new one is stored.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

    @Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// Handles the other end dropping its link. Id 0 and negative ids clear the container, and
		// list features remove the object with basicRemove so no further inverse call is made. Id
		// 22 sets the linked model to null.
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
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

    @Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when its field differs from the default used for it. List
		// features count only when non-empty, features 6 and 27 when they differ from the empty
		// string, id 12 when its value is not -1, and the label when it is non-null.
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
				// `"" == null` is always false, so this reduces to comparing name with the empty
				// string.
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
				return anchorType != DEFAULT_ANCHOR;
			case 32:
				return visible;
			case 33:
				return label != null;
		}
		return eDynamicIsSet(eFeature);
	}

    @Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features are replaced wholesale by clearing and then adding every element of
		// newValue, so newValue must be a Collection there. Ids 12, 23, 28 and 32 unbox newValue,
		// so a null value throws NullPointerException.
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
				setVisible((Boolean)newValue);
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
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				setAnchorType((AnchorType)newValue);
				return;
			case 32:
				setVisible4(((Boolean)newValue).booleanValue());
				return;
			case 33:
				setLabel((LabelEditModel)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

    @Override
	public void eUnset(EStructuralFeature eFeature) {
		// Lists are cleared and references set to null. Features 6 and 27 are reset to the empty
		// string and id 12 to -1, the values that eIsSet tests for those ids.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)null);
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
				setAnchorType(DEFAULT_ANCHOR);
				return;
			case 32:
				setVisible4(false);
				return;
			case 33:
				// Going through setLabel means that unsetting the label notifies listeners, as an
				// explicit set to null does.
				setLabel((LabelEditModel)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

    // Lays out the label along the given points while it is shown.
    @Override
    public void setPoints(PointList points) {
        // Hidden labels are skipped, so a label hidden by connectEnd keeps its last layout.
        if(label != null && !label.isHidden()) {
            LabelAnchorType.layoutLabel(label, points);
		}
	}

	@Override
	public EClass eStaticClass() {
		// Supplies the EClass whose features the derived ids in the switches above are resolved
		// against.
		return EditmodelPackage.eINSTANCE.getDatabaseEndEditModel();
	}
}
