/*
 * Models a database association as a diagram wire whose database name, schema and title come from
 * its delegate model, and whose end names are the titles of the source and target elements. Most
 * of the class is EMF reflective plumbing: eGet, eSet, eIsSet and eUnset map the numeric feature
 * IDs 0 to 41 onto the inherited accessors and fields, and pass any other ID to the dynamic
 * variants. The IDs are positions in the EClass returned by eStaticClass. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep both ends of a bidirectional reference in
 * step. This covers the container, the linked model and the paired forward and reverse wires.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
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

public class DatabaseAssociationEditModelImpl extends WireEditModelImpl implements DatabaseAssociationEditModel {

    // The delegate model is expected to be a TextLabelProvider here.
    public String getDatabaseName() {
        // A delegate of any other type fails here with ClassCastException, and a null delegate
        // fails with NullPointerException; the database name is the provider's label text.
        return ((TextLabelProvider) delegateModel).getLabelText();
    }

    @Override
    public String getTitle() {
        // Unlike the database name and schema, the title needs no cast and comes straight from the
        // delegate's getLabel.
        return delegateModel.getLabel();
    }

    public String getDatabaseSchema() {
        // The schema is the provider's label description, behind the same cast, so an unsuitable
        // or null delegate fails exactly as in getDatabaseName.
        return ((TextLabelProvider) delegateModel).getLabelDescription();
    }

    /**
     * The source name is the title of the table at the source end.
     */
    public String getSourceName() {
        // Nothing checks for a missing source, so calling this before the wire has one throws
        // NullPointerException.
        return getSource().getTitle();
    }

    /**
     * The target name is the title of the table at the target end.
     */
    public String getTargetName() {
        // As with the source name, a wire without a target throws NullPointerException here.
        return getTarget().getTitle();
    }

    @Override
    public EClass eStaticClass() {
        // The switches below number features by their position in this EClass, so its feature
        // order must match their case numbers.
        return EditmodelPackage.eINSTANCE.getDatabaseAssociationEditModel();
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative ID means this object sits in a navigable containment feature of its
        // container, and feature 0 is the only one handled locally.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    // Feature 0 is the parent, so the container is asked to drop this object from
                    // its feature 1, the children list, as a GraphicalEditModel feature.
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID encodes the container's own containment feature: EMF's
        // EOPPOSITE_FEATURE_BASE is -1, so an ID of -3 gives feature 2 on the container, which
        // then removes this object without a base class.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // For the reference features 4, 5, 22, 24, 31 to 34 and 36, the resolve flag picks the
        // resolving getter; false returns the raw or unresolved value instead.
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
                // The title is read through getTitle, which this class overrides to return the
                // delegate's label.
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
                // Primitive values are boxed because eGet returns Object, so the identifier comes
                // back as a Long.
                return new Long(getIdentifier());
            case 13:
                // Booleans are returned as the shared Boolean constants rather than new instances.
                return isVisible() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return getDisplayName();
            case 15:
                return getComment();
            case 16:
                return getProperties();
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
                return isLoaded() ? Boolean.TRUE : Boolean.FALSE;
            case 29:
                return getDomainFactory();
            case 30:
                return getDelegate();
            case 31:
                if (resolve)
                    return getSource();
                return getSourceUnresolved();
            case 32:
                if (resolve)
                    return getTarget();
                return getTargetUnresolved();
            case 33:
                if (resolve)
                    return getTargetEnd();
                return getTargetTerminalUnresolved();
            case 34:
                if (resolve)
                    return getLabel();
                return getLabelUnresolved();
            case 35:
                return getBendpoints();
            case 36:
                if (resolve)
                    return getSourceEnd();
                return getSourceTerminalUnresolved();
            case 37:
                return getRouterType();
            case 38:
                return parseProperties();
            case 39:
                return isSelectable() ? Boolean.TRUE : Boolean.FALSE;
            case 40:
                return getParentWire();
            case 41:
                return getChildWire();
        }
        // IDs outside 0 to 41 fall through to the dynamic lookup.
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Called after the other end of a bidirectional reference was set to this object; a
        // non-negative ID names one of this object's own features, and a negative one names a
        // container feature with no opposite.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // An object has at most one container, so it first leaves any current one,
                    // collecting those notifications in msgs, and only then records otherEnd as
                    // feature 0.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd adds without calling back the other end, which has already recorded
                    // its side.
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // Feature 22 is single-valued and its opposite on the linked model is feature
                    // 21; the old linked model drops this object before otherEnd is stored, so it
                    // never stays listed in two models.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                case 40:
                    // Features 40 and 41 are each other's opposites between two wires: adding
                    // through 40 makes the current reverse wire remove this from its feature 41,
                    // and case 41 does the same with the forward wire and feature 40.
                    if (reverseWire != null)
                        msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
                    return basicSetReverseWire((WireEditModel)otherEnd, msgs);
                case 41:
                    if (forwardWire != null)
                        msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
                    return basicSetForwardWire((WireEditModel)otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID is a container without an opposite; it is handled like case 0 but keeps
        // the given ID.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Mirrors eInverseAdd: the other end has already let go, so the listed cases only clear
        // this side, using basic setters and basicRemove, which do not call back the other end.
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
                case 35:
                    return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
                case 40:
                    return basicSetReverseWire((WireEditModel)null, msgs);
                case 41:
                    return basicSetForwardWire((WireEditModel)null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID comes from a container with no opposite; the container reference is
        // cleared and the ID is kept.
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default: lists when non-null and
        // non-empty, plain references when non-null, and other values when they differ from a
        // default constant or field, compared with equals when that default is non-null.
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
                // The first branch can never apply, so the title counts as set whenever name is
                // anything but the empty string, including null.
                return "" == null ? name != null : !"".equals(name); //$NON-NLS-1$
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
                // -1 is the identifier's unset value, the same one eUnset writes back.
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
                // The state is compared by identity, not with equals.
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
                return "" == null ? modelPackageName != null : !"".equals(modelPackageName); //$NON-NLS-1$
            case 28:
                return modelChanged;
            case 29:
                return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
            case 30:
                return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
            case 31:
                return source != null;
            case 32:
                return target != null;
            case 33:
                return targetTerminal != null;
            case 34:
                return label != null;
            case 35:
                return bendpoints != null && !bendpoints.isEmpty();
            case 36:
                return sourceTerminal != null;
            case 37:
                return routerType != DEFAULT_ROUTER_TYPE;
            case 38:
                return anchorType != DEFAULT_ANCHOR_TYPE;
            case 39:
                // This feature counts as set only when primary is false, and eUnset restores it by
                // passing true.
                return !primary;
            case 40:
                return reverseWire != null;
            case 41:
                return forwardWire != null;
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features are replaced by clearing and then adding the whole collection, so newValue
		// must be a Collection and the list ends in its iteration order.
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
			setLocation((Point)newValue);
			return;
		case 10:
			setPreferredSize((Dimension)newValue);
			return;
		case 11:
			setFontInfo((FontInfo) newValue);
			return;
		case 12:
			// Unboxing means a null newValue throws NullPointerException here and for the boolean
			// features 13, 23, 28 and 39.
			setIdentifier(((Long)newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean)newValue).booleanValue());
			return;
		case 14:
			setDisplayName((String) newValue);
			return;
		case 15:
			setComment((String) newValue);
			return;
		case 16:
			setProperties((Properties) newValue);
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
			setOwner((GraphicalEditModel)newValue);
			return;
		case 23:
			setLocked(((Boolean)newValue).booleanValue());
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
			setVisible2(((Boolean)newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			replaceDelegate((IDelegateModel) newValue);
			return;
		case 31:
			setSource((GraphicalEditModel)newValue);
			return;
		case 32:
			setTargetFor((GraphicalEditModel)newValue);
			return;
		case 33:
			setTargetEnd((WireEndEditModel)newValue);
			return;
		case 34:
			setLabel((WireLabelEditModel)newValue);
			return;
		case 35:
			getBendpoints().clear();
			getBendpoints().addAll((Collection)newValue);
			return;
		case 36:
			setSourceEnd((WireEndEditModel)newValue);
			return;
		case 37:
			setRouterType((RouterType)newValue);
			return;
		case 38:
			setAnchorType((AnchorType)newValue);
			return;
		case 39:
			setShowAttributes(((Boolean)newValue).booleanValue());
			return;
		case 40:
			setParentWire((WireEditModel)newValue);
			return;
		case 41:
			addChildWire((WireEditModel)newValue);
			return;
		}
		// Unknown IDs go to the dynamic setter.
		eDynamicSet(eFeature, newValue);
	}

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Resets features through the setters eSet uses: lists are emptied, references set to
        // null, most booleans set to false, and other values set to their default constants or
        // fields.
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
                // The title unsets to the empty string, which eIsSet reports as not set.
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
                // -1 matches the check eIsSet makes for the identifier.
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
                setProperties(defaultTaggedValues);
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
                setSource((GraphicalEditModel)null);
                return;
            case 32:
                setTargetFor((GraphicalEditModel)null);
                return;
            case 33:
                setTargetEnd((WireEndEditModel)null);
                return;
            case 34:
                setLabel((WireLabelEditModel)null);
                return;
            case 35:
                getBendpoints().clear();
                return;
            case 36:
                setSourceEnd((WireEndEditModel)null);
                return;
            case 37:
                setRouterType(DEFAULT_ROUTER_TYPE);
                return;
            case 38:
                setAnchorType(DEFAULT_ANCHOR_TYPE);
                return;
            case 39:
                // Unlike the other boolean features, this one unsets to true.
                setShowAttributes(true);
                return;
            case 40:
                setParentWire((WireEditModel)null);
                return;
            case 41:
                addChildWire((WireEditModel)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Recomputes the wire's routing first, then makes it visible through the superclass's
     * setVisible.
     */
    public void reset() {
        this.updateRouting();
        super.setVisible(true);
    }
}
