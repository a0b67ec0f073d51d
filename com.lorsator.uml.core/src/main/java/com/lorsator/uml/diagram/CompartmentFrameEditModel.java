/*
 * EMF model object for a frame compartment that adds a string condition (feature 31) and an
 * integer level (feature 32) to features 0–30, whose getters and setters it calls. It also holds a
 * draw2d bounds rectangle outside the reflective features. eGet, eSet, eIsSet and eUnset map a
 * feature to an ID with eDerivedStructuralFeatureID and switch on it, falling back to the dynamic
 * handlers for any ID not listed. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep
 * both ends of the container, children, diagram-element and linked-model references in step. The
 * two own setters send SET notifications carrying the old and new values when listeners require
 * them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class CompartmentFrameEditModel extends SchemaEditModelImpl implements FrameCompartmentEditModel {

    /**
     * Because the default is null, eIsSet reports feature 31 as set exactly when condition is
     * non-null, and eUnset writes null back through setTitle2.
     */
    public static final String defaultCondition = null;

    /**
     * Read by getKind, eGet case 31 and toString; assigning the public field directly instead of
     * through setTitle2 sends no notification.
     */
    public String condition = defaultCondition;

    /**
     * Level starting at 1; eIsSet treats 1 as the default, so feature 32 counts as set for any
     * other value, and eUnset writes 1 back.
     */
    public int order = 1;

    /**
     * Not one of the reflective features: no feature ID reads or writes it, and changing it sends
     * no EMF notification.
     */
    private Rectangle bounds;


	/**
	 * Stores the given reference as is, null included, then calls clearCache; unlike setTitle2 and
	 * setLevel it fires no notification, so listeners are not told of the change.
	 */
	public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
        clearCache();
    }

    /**
     * Returns the stored reference itself, possibly null; mutating the returned rectangle changes
     * this object's bounds without clearCache being called.
     */
    public Rectangle getBounds2() {
		return bounds;
	} 

    /**
     * Sets feature 31 and, when eNotificationRequired reports listeners, sends one SET
     * notification with old and new value. There is no equality check, so storing the same value
     * still notifies. Example: changing null to "x > 0" sends old null and new "x > 0".
     */
    public void setTitle2(String newCondition) {
        String oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, ENotificationImpl.SET, 31, oldCondition, condition));
        }
    }

    /**
     * Same pattern for feature 32: with order 1, setLevel(3) stores 3 and notifies with old 1 and
     * new 3.
     */
    public void setLevel(int newLevel) {
        int oldLevel = order;
		order = newLevel;
		if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, ENotificationImpl.SET, 32, oldLevel, order));
        }
    }

    public String getKind() {
        return condition;
    }

    /**
     * Read through eGet, this value is boxed into an Integer.
     */
    public int getLevel() {
        return order;
    }

    /**
     * Returns the bounds shifted by the negated location of the parent. For example, bounds
     * at (50,40) with the parent at (10,10) give (40,30), with the size unchanged. Returns null
     * when the bounds are unset or there is no parent.
     */
    public Rectangle getInnerBounds() {
        if (bounds == null) {
            return null;
        }

        // The parent's location is the origin for the translation, so without a parent no relative
        // bounds can be formed.
        GraphicalEditModel title = getParent();
        if (title == null) {
            return null;
        }

        // getTranslated builds a new rectangle, so the stored bounds stay unchanged.
        return bounds.getTranslated(title.getLocation2().negate());
    }

    // innerBounds is a calculated or derived property 
    // thus there is no setter for this property
        
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative eContainerFeatureID names one of this object's own features that points
        // at the container; a negative one encodes the container's feature as -1 - ID.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
            		// Contained through the parent feature 0: the container is asked to drop this
            		// object from its feature 1, which eInverseRemove case 1 in this class treats
            		// as the children list.
            		return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
            		return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // Example: eContainerFeatureID -3 decodes to -1 - (-3) = 2, so the container removes this
        // object from its own feature 2.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }
    
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // IDs 31 and 32 are this class's own features, 0–30 go to the inherited getters, and any
        // other ID goes to eDynamicGet.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 31:
			    return getKind();
            case 32:
			    // Primitive values are boxed for the reflective API: feature 32 as Integer, 12 as
			    // Long, and 13, 23 and 28 as Boolean constants.
			    return new Integer(getLevel());
            case 0:
				return getParent();
            case 1:
				return getChildren();
            case 2:
				return getLabels();
            case 3:
				return getLinks();
            case 4:
				// With resolve false, cases 4, 5, 22 and 24 return the getRaw... value instead of
				// the getter used when resolve is true, following EMF's resolve flag.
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
            }
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative featureID is one of this object's own features, resolved against
        // baseClass; a negative one means a new container is taking this object through its own
        // feature.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
					// Leaving the current container first keeps this object in at most one
					// container; the removal notifications are chained into msgs.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
					// basicAdd inserts without calling back into otherEnd, since otherEnd already
					// holds its half of the reference.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
					// Before the linked model is switched, the old one drops this object from its
					// feature 21, the diagram-elements list in this numbering, so it no longer
					// refers here; then the new one is stored.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
            }
        }
        else {
			// The same detach-first rule applies when the container takes this object through its
			// own feature, encoded as the negative featureID.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
            }
        return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Mirror of eInverseAdd: each case clears only this object's side of a reference that the
        // other end is already dropping.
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
					return basicSetLinkedModel(null, msgs);
            }
        }
        else {
			return eBasicSetContainer(null, featureID, msgs);
            }
        return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default: for a null default that means
        // non-null, otherwise not equal by equals. Lists count as set when non-empty and flags
        // when true. Example: order 1 gives false for 32, order 2 gives true.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 31:
				return defaultCondition == null ? condition != null : !defaultCondition.equals(condition);
            case 32:
				return order != 1;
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
				// -1 is the identifier's default, which eUnset writes back; any other value counts
				// as set.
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
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Values arrive as Object and are cast to the feature's type, so a wrong type throws
        // ClassCastException. For 12, 13, 23, 28 and 32 a null value throws NullPointerException
        // when unboxed.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 31:
                setTitle2((String)newValue);
                return;
            case 32:
                setLevel(((Integer)newValue).intValue());
                return;
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
                // List features are replaced wholesale: cleared, then filled with the elements of
                // the given collection.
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
                setSnapGuide((com.lorsator.uml.ui.editors.editmodel.board.Guide)newValue);
                return;
            case 5:
                setGuide((com.lorsator.uml.ui.editors.editmodel.board.Guide)newValue);
                return;
            case 6:
				setTitle((String)newValue);
				return;
            case 7:
				setForeground((org.eclipse.swt.graphics.RGB)newValue);
				return;
            case 8:
				setBackgroundRGB((org.eclipse.swt.graphics.RGB)newValue);
				return;
            case 9:
				setLocation((org.eclipse.draw2d.geometry.Point)newValue);
				return;
            case 10:
				setPreferredSize((org.eclipse.draw2d.geometry.Dimension)newValue);
				return;
            case 11:
				setFontInfo((com.lorsator.uml.ui.editors.editmodel.FontInfo)newValue);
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
            case 17:
				setExtraProperties((com.pelteno.utils.Properties)newValue);
				return;
            case 16:
				setProperties((com.pelteno.utils.Properties)newValue);
				return;
            case 18:
				setState((com.lorsator.uml.ui.editors.editmodel.EditModelState)newValue);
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
				setEObject((org.eclipse.emf.ecore.EObject)newValue);
				return;
            case 25:
				setDocumentation((String)newValue);
				return;
            case 26:
				setProject((org.eclipse.core.resources.IProject)newValue);
				return;
            case 27:
				setNote((String)newValue);
				return;
            case 28:
				setVisible2(((Boolean)newValue).booleanValue());
				return;
            case 29:
				setDomainFactory((com.lorsator.uml.domain.IDomainFactory)newValue);
				return;
            case 30:
				replaceDelegate((com.lorsator.uml.delegation.IDelegateModel)newValue);
				return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Cases 31 and 32 restore the defaults that eIsSet compares against (null and 1) through
        // the setters, so unsetting notifies like any other change; list features are cleared and
        // references set to null.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 31:
                setTitle2(defaultCondition);
                return;
            case 32:
                setLevel(1);
                return;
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
                setSnapGuide((com.lorsator.uml.ui.editors.editmodel.board.Guide)null);
                return;
            case 5:
                setGuide((com.lorsator.uml.ui.editors.editmodel.board.Guide)null);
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
            case 17:
				setExtraProperties(defaultLinks);
				return;
            case 16:
				setProperties(defaultTaggedValues);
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
				setEObject((org.eclipse.emf.ecore.EObject)null);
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
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public String toString() {
        // Proxies print only the inherited form; otherwise " (condition: ...)" is appended, giving
        // for example "... (condition: null)" while the condition is unset.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (condition: ");
        result.append(condition);
        result.append(')');
        return result.toString();
    }

    @Override
    public org.eclipse.emf.ecore.EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getFrameCompartmentEditModel();
    }
    
    @Override
    public Rectangle getBounds() {
        // Delegates to the superclass and does not read the bounds field; in this class that field
        // is read only through getBounds2 and getInnerBounds.
        return super.getBounds();
    }
    
}
