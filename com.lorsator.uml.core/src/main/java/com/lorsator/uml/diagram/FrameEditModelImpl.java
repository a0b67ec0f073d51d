/*
 * Edit model for a frame nested inside a sequence diagram, adding a frame type and a nesting level
 * to the inherited schema edit model. The reflective EMF methods dispatch on feature IDs: 0 to 30
 * go to inherited accessors and 31 to the frame type, with IDs derived against the class returned
 * by eStaticClass. eInverseAdd and eInverseRemove keep the two-way links to the container,
 * children, diagram elements and linked model matching on both ends. reset raises frameLevel for
 * this frame and passes the increment up the chain of enclosing frames.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.pelteno.utils.Properties;

import java.util.Collection;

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

public class FrameEditModelImpl extends SchemaEditModelImpl implements FrameEditModel {	

    
	/**
	 * Never null after setFrameType, which maps null to DEFAULT_FRAME_TYPE; that static default is
	 * initialized before any instance exists, even though it is declared further down.
	 */
	public FrameType frameType = DEFAULT_FRAME_TYPE;
	/**
	 * Nesting counter starting at 0, raised only by reset and read through getIndex.
	 */
	public int frameLevel = 0;

    public void setFrameType(FrameType type) {
		FrameType oldFrameType = frameType;
		frameType = type == null ? DEFAULT_FRAME_TYPE : type;
		// The notification carries feature ID 31, the ID eGet, eSet and eUnset use for the frame
		// type, and is built only when an adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldFrameType, frameType));
    }

    public FrameType getFrameType() {
    	return frameType;
    }
    

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    	// A non-negative container feature ID means a navigable container reference: ID 0 is the
    	// parent, whose opposite end is its feature 1, the children list, so removal takes this
    	// model out of the parent's children.
    	if (eContainerFeatureID >= 0) {
    		switch (eContainerFeatureID) {
    		case 0:
    			return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
    		default:
    			return eDynamicBasicRemoveFromContainer(msgs);
    		}
    	}
    	// A negative ID encodes the container's own feature as EOPPOSITE_FEATURE_BASE minus the
    	// ID; with EMF's base of -1, ID -3 gives feature 2 in the container.
    	return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }


    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Features with a resolve flag (4, 5, 22, 24) return the resolved value when resolve is
        // true and the raw stored reference otherwise; primitive features 12, 13, 23 and 28 are
        // returned boxed. IDs with no case go to the dynamic feature lookup.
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
                return getFrameType();
        }
        return eDynamicGet(eFeature, resolve);
    }


    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Joining a new container first detaches this model from the old one, so it is
                    // not left in the old parent's children.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    // The container is stored with feature ID 0, which eBasicRemoveFromContainer
                    // later maps back to the parent's children list.
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // The linked model holds this model in its feature 21 list; removing it from
                    // the old one before setting the new one keeps both ends matching.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        // Negative feature IDs are container references with no named feature; they are handled
        // like case 0 but keep the given ID.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }


    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Counterpart of eInverseAdd: container and single references are cleared, and list
        // features drop only otherEnd.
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
                    // Only this end is cleared; the other end is already removing this model from
                    // its own list.
                    return basicSetLinkedModel((GraphicalEditModel)null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default: lists when non-empty,
        // references when non-null, and valued attributes by equals against their default field. A
        // value equal to its default therefore reads as unset, and EMF serialization skips unset
        // features.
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
                // Identifier -1 marks an unassigned id; eUnset writes the same value back.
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
                // State is compared by identity with the default state.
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
                // Identity comparison with the default constant; since setFrameType maps null to
                // that constant, a frame set to null also reads as unset.
                return frameType != DEFAULT_FRAME_TYPE;
        }
        return eDynamicIsSet(eFeature);
    }


    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // List features are replaced wholesale: cleared, then filled from the given collection,
        // which must not be null or addAll throws.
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
                // Expects a Long; a null value throws NullPointerException on unboxing.
                setIdentifier(((Long)newValue).longValue());
                return;
            case 13:
                setVisible((Boolean)newValue);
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
                setFrameType((FrameType)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Lists are emptied, references cleared, and the other features written back through their
        // setters with a default value.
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
                // Unsetting gives DEFAULT_FRAME_TYPE, the same value setFrameType stores for null.
                setFrameType(DEFAULT_FRAME_TYPE);
                return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public String toString() {
        // Proxies print only the base form, since their attributes are not loaded.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (type: ");
        result.append(frameType);
        result.append(')');
        return result.toString();
    }
    
    /**
     * Type of a new frame and the value eIsSet and eUnset use for feature 31.
     */
    public static final FrameType DEFAULT_FRAME_TYPE = FrameType.A;
	
	/**
	 * Returns the nesting level counted by reset, not a position in any list.
	 */
	public int getIndex() {
		return this.frameLevel;
	}
	
	// Increments this frame's level and that of every enclosing frame up to the sequence diagram
	public void reset() {
		// The walk below follows getParent and stops at a SequenceDiagramEditModel, or hands
		// the rest of the walk to the first enclosing frame it resets. If the chain reaches null
		// before one, it throws NullPointerException.
		this.frameLevel++;
		// Example: an A frame inside a Z frame inside another A frame inside the sequence diagram.
		// reset on the inner frame raises its level to 1, passes over the Z frame, then calls
		// reset on the outer A frame, which raises its own level and stops at the diagram. The Z
		// frame's level stays 0.
		GraphicalEditModel maybeSequence = this.getParent();
		while(!(maybeSequence instanceof SequenceDiagramEditModel)) {
			// Frames of type Z are not reset, but the walk still continues past them to their
			// parents.
			if (maybeSequence instanceof FrameEditModel && !((FrameEditModel) maybeSequence).getFrameType().equals(FrameType.Z)) {
				((FrameEditModel) maybeSequence).reset();
				// Stopping here leaves the rest of the chain to the enclosing frame's own reset,
				// so each frame above is raised once.
				break;
			}
			maybeSequence = maybeSequence.getParent();
		}
	}

	@Override
	public EClass eStaticClass() {
		// Every eDerivedStructuralFeatureID call above resolves against this class, so the case
		// numbers must follow the feature order of the frame edit model class in the package.
		return EditmodelPackage.eINSTANCE.getFrameEditModel();
	}
}
