/*
 * Input-pin diagram model built on EMF reflection. eGet, eSet, eIsSet and eUnset switch on derived
 * feature IDs 0 to 31 and call typed accessors, and any other ID goes to the dynamic handlers.
 * eInverseAdd and eInverseRemove keep both ends of the container, children, labels,
 * diagram-elements and linked-model references in step. onPinPlaced attaches the UML input pin to
 * the owning action. setLocation and setPosition4 move the pin onto an edge of the element at the
 * source end of each PinWireEditModel link, record that edge in the status as "X1", "X2", "Y1" or
 * "Y2", then send an EMF SET notification for feature 9 and a "Model.location" property change.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.StructuredActivityNode;

/**
 * Fields such as location, the default values and the reference fields used below are not declared
 * here, so they come from the superclass chain.
 */
public class InputPinEditModelImpl extends PinPlacementCommand implements InputPinEditModel{

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // Under the EMF convention, a non-negative eContainerFeatureID means the container holds
        // this object through one of this object's own features. A negative ID encodes the
        // container's feature as EOPPOSITE_FEATURE_BASE minus the ID, and the last line turns it
        // back into that feature.
        if (eContainerFeatureID >= 0)
            switch (eContainerFeatureID) {
                // Feature 0 is the navigable container link. The container is told to drop this
                // object from its feature 1.
                case 0: return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                // Any other own container feature is removed through the dynamic path.
                default: return eDynamicBasicRemoveFromContainer(msgs);
            }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }


    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Each ID from 0 to 31 returns its typed getter; any other feature goes to eDynamicGet.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0: return getParent();
            case 1: return getChildren();
            case 2: return getLabels();
            case 3: return getLinks();
            // When resolve is false, features 4, 5, 22 and 24 return the raw stored reference from
            // the raw getter instead of the resolving getter.
            case 4: return resolve ? getSnapGuide() : getRawVerticalGuide();
            case 5: return resolve ? getGuide() : getRawHorizontalGuide();
            case 6: return getTitle();
            case 7: return getBackgroundRGB();
            case 8: return getForegroundRGB();
            case 9: return getCenter2();
            case 10: return getPreferredSize();
            case 11: return getFontInfo();
            // Primitive features are boxed for the reflective API: the identifier as a Long, and
            // flags 13, 23 and 28 as Boolean.
            case 12: return new Long(getIdentifier());
            case 13: return isVisible() ? Boolean.TRUE : Boolean.FALSE;
            case 14: return getDisplayName();
            case 15: return getComment();
            case 16: return getAttributes();
            case 17: return getExtraProperties();
            case 18: return getState();
            case 19: return getStyle();
            case 20: return getStatus();
            case 21: return getDiagramElements();
            case 22: return resolve ? getOwnerDiagram() : getRawLinkedModel();
            case 23: return isLocked() ? Boolean.TRUE : Boolean.FALSE;
            case 24: return resolve ? getEObject() : getRawModelElement();
            case 25: return getDocumentation();
            case 26: return getProject();
            case 27: return getNote();
            case 28: return isVisible2() ? Boolean.TRUE : Boolean.FALSE;
            case 29: return getDomainFactory();
            case 30: return getDelegate();
            case 31: return getItemName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative featureID names one of this object's own features; a negative one means
        // the other end is becoming the container through one of its own features.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    // basicAdd adds the object without calling the inverse back, because the other
                    // end has already updated its side.
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // Before the new linked model is stored, this object is removed from the old
                    // linked model's feature 21, so the old model stops listing it.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                case 0:
                    // Being added to a new container first detaches the object from the current
                    // one, so it never sits in two containers; the negative-ID branch below does
                    // the same.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }


    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            // Inverse removal clears the container (0), removes the object from children, labels
            // or diagram elements with basicRemove, or clears the linked model (22); any other ID
            // goes to dynamic removal.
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
        // A negative ID means the container is dropping this object from its own feature, so only
        // the container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }


    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default. Lists must be non-null and
        // non-empty, plain references non-null, the identifier not -1, flags 13, 23 and 28 true,
        // and state different from defaultState. Other values must differ from their default
        // constant, or be non-null when that default is null.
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
                // Example: when defaultBackgroundRGB is null, the feature is set exactly when
                // backgroundRGB is non-null; when it is non-null, the feature is set when equals
                // finds a different RGB.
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
                return timestamp != -1;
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
                return "" == null ? itemName != null : !"".equals(itemName);
        }
        return eDynamicIsSet(eFeature);
    }


    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Any other ID goes to eDynamicSet.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
                // List features 1, 2, 3 and 21 are replaced as a whole: the list is cleared, then
                // filled from newValue. newValue must therefore be a Collection, and an empty one
                // leaves the list empty.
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
                // Unboxing in cases 12, 23 and 28 throws NullPointerException when newValue is
                // null.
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
                setProject((org.eclipse.core.resources.IProject)newValue);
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


    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Unset returns each feature to a fixed value: lists are cleared, references nulled,
        // strings 6, 27 and 31 set to "", the identifier set to -1, flags 13, 23 and 28 set to
        // false, and the rest set to their default constants; any other ID goes to eDynamicUnset.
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
                setIdentifier(-1);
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
                setItemName("");
                return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public EClass eStaticClass() {
        // Supplies the EClass registered in the EditmodelPackage singleton, which EMF reflection
        // uses as this object's static class.
        return EditmodelPackage.eINSTANCE.getInputPinEditModel();
    }

    @Override
    public void onPinPlaced(Element element, Pin pin) {
        // Only these three action types receive the pin; any other element is left unchanged. For
        // a matching element, pin must be a UML InputPin, or the cast throws.
        if (element instanceof SendSignalAction) {
            SendSignalAction action = (SendSignalAction) element;
            action.getArguments().add((org.eclipse.uml2.uml.InputPin) pin);
        }
        if (element instanceof OpaqueAction) {
            OpaqueAction action = (OpaqueAction) element;
            action.getInputValues().add((org.eclipse.uml2.uml.InputPin) pin);
        }
        if (element instanceof StructuredActivityNode) {
            StructuredActivityNode action = (StructuredActivityNode) element;
            // A structured activity node takes the pin into its general nodes list, not into a
            // dedicated input list.
            action.getNodes().add((org.eclipse.uml2.uml.InputPin) pin);
        }
    }

    // Snaps the pin to an edge of each wired element; corner positions keep the old location.
    @Override
    public void setLocation(Point p) {
        // While isVisible() is true, the location never changes and no event is sent.
        if (isVisible()) {
            return;
        }
        // A point equal to getCenter2() is ignored, so a repeated request sends no events.
        if (getCenter2().equals(p)) {
            return;
        }
        // old is kept both to roll back corner positions and to serve as the old value in the
        // events.
        Point old = location;
        location = new Point(p);
        // Links are handled in order, so with several wires the last one that sets location
        // decides the result. Non-wire links and wires with no source are skipped.
        List links = getLinks();
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i) instanceof PinWireEditModel) {
                PinWireEditModel wire = (PinWireEditModel) links.get(i);
                GraphicalEditModel feature = wire.getSource();
                if(feature == null){
                    continue;
                }
                Rectangle rect = feature.getClientArea();
                int left = rect.x;
                // right and bottom lie one past the area, as x + width and y + height.
                int right = rect.x + rect.width;
                int top = rect.y;
                int bottom = rect.y + rect.height;

                // A point strictly outside the area on both axes, at any of the four corners,
                // restores old. Example: rect (10,10,100,50) gives right 110 and top 10; the point
                // (120,5) is right of and above the area, so the pin stays at old.
                if(right < p.x && top > p.y){
                    location = old;
                    continue;
                }

                if(right < p.x && bottom < p.y){
                    location = old;
                    continue;
                }

                if(left > p.x && bottom < p.y){
                    location = old;
                    continue;
                }

                if(left > p.x && top > p.y){
                    location = old;
                    continue;
                }

                // Otherwise the first matching edge wins. Example: rect (10,10,100,50) and p
                // (5,30): left 10 >= 5 and 10 <= 30 <= 60, so location becomes (-5,30) with status
                // X1. A point inside, such as (50,30), matches no branch, because 100 <= 50, 10 >=
                // 30 and 50 <= 30 all fail, so location stays at p.
                if (left >= p.x && top <= p.y && bottom >= p.y) {
                    location = new Point(left - 15, p.y);
                    setStatus("X1");
                } else if (right - 10 <= p.x && top <= p.y && bottom >= p.y) {
                    // Within 10 pixels of the right edge, the pin sits on that edge and keeps its
                    // current y, which is p.y unless an earlier wire changed it.
                    location = new Point(right, location.y);
                    setStatus("X2");
                } else if (top >= p.y && left <= p.x && right >= p.x) {
                    location = new Point(location.x, top - 15);
                    setStatus("Y1");
                } else if (bottom - 10 <= p.y && left <= p.x && right >= p.x) {
                    location = new Point(location.x, bottom);
                    setStatus("Y2");
                }
            }
        }
        // The EMF SET for feature 9 goes out only when eNotificationRequired() is true, while
        // firePropertyChange is called in every case that reaches this point, even when location
        // ended up back at old.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 9, old, location));
        }
        firePropertyChange("Model.location", old, location);
    }

    // Places the pin on the nearest edge of each wired element, clamping to its corners.
    public void setPosition4(Point p) {
        // Unlike setLocation, this method has no equal-point check and no corner rollback; corner
        // points are clamped onto the nearest edge instead.
        if (isVisible()) {
            return;
        }
        Point old = location;
        location = new Point(p);
        List links = getLinks();
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i) instanceof PinWireEditModel) {
                PinWireEditModel wire = (PinWireEditModel) links.get(i);
                GraphicalEditModel feature = wire.getSource();
                if(feature == null){
                    continue;
                }

                Rectangle rect = feature.getClientArea();
                int left = rect.x;
                // Here right is the last column inside the area (x + width - 1), while bottom is
                // still y + height.
                int right = rect.x + rect.width - 1;
                int top = rect.y;
                int bottom = rect.y + rect.height;

                // Points are classified by column first. At or left of the left edge, the pin goes
                // 15 to the left with y clamped to top..bottom. Example: rect (10,10,100,50) and p
                // (0,80): bottom 60 < 80, so the result is (-5,60) with status X1.
                if (left >= p.x) {
                    if (top > p.y) {
                        location = new Point(left - 15, top);
                    }else if (bottom < p.y) {
                        location = new Point(left - 15, bottom);
                    } else {
                        location = new Point(left - 15, p.y);
                    }
                    setStatus("X1");
                } else if (right <= p.x) {
                    // On the right side, a point above the area gives y = top - 15, while on the
                    // left side it gives y = top.
                    if (top > p.y) {
                        location = new Point(right, top - 15);
                    }else if (bottom < p.y) {
                        location = new Point(right, bottom);
                    } else {
                        location = new Point(right, p.y);
                    }
                    setStatus("X2");
                } else if (top >= p.y) {
                    location = new Point(p.x, top - 15);
                    setStatus("Y1");
                } else if (bottom <= p.y) {
                    location = new Point(p.x, bottom);
                    setStatus("Y2");
                } else{
                    // A point inside the area also goes to the bottom edge. Example: p (50,30) in
                    // rect (10,10,100,50) becomes (50,60) with status Y2.
                    location = new Point(p.x, bottom);
                    setStatus("Y2");
                }
            }
        }
        // The events are the same as in setLocation: an EMF SET for feature 9 when required, then
        // the "Model.location" property change.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 9, old, location));
        }
        firePropertyChange("Model.location", old, location);
    }
}
