/*
 * Gives an activity edit model EMF reflective access to its 35 features, and moves its parameter
 * models along when the activity is resized. eGet, eSet, eIsSet and eUnset each map derived
 * feature IDs 0 to 34 onto a typed accessor, setter, field comparison or default. IDs outside that
 * range go to the dynamic variants. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep
 * both ends of the container, children, diagram-element and linked-model references in step.
 * setPreferredSize stores a changed size and sends an EMF notification and a property change. It
 * then asks each ActivityParameterEditModel among the diagram elements to take its position again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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

/**
 * Reflective feature IDs are derived relative to the metaclass returned by eStaticClass, so case
 * numbers in every switch below must stay in the same order as that metaclass's features.
 */
public class ActivityActivityEditModelImpl
        extends StateEditModelImpl
        implements ActivityActivityEditModel {

    /**
     * Detaches this object from its current container by telling the container to drop it from the
     * matching inverse feature, and returns the accumulated notification chain for the caller to
     * dispatch.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative container feature ID means this object is held through a declared feature
        // of this class. Feature 0 corresponds to feature 1 on the GraphicalEditModel side.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID encodes the container's own feature as -1 - id. For example, an
        // eContainerFeatureID of -3 names feature 2 of the container.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * The resolve flag only matters for the single-valued references 4, 5, 22 and 24. With resolve
     * true the public getter is used; otherwise the raw field accessor is used, which leaves the
     * reference as stored.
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
                if (resolve) return getSnapGuide();
                return getRawVerticalGuide();
            case 5:
                if (resolve) return getGuide();
                return getRawHorizontalGuide();
            case 6:
                return getTitle();
            case 7:
                return getForeground();
            case 8:
                return getBackground();
            case 9:
                return getCenter2();
            case 10:
                return getPreferredSize();
            case 11:
                return getFontInfo();
            case 12:
                // Primitive features are boxed because eGet returns Object: the long identifier
                // becomes a Long, and boolean features become the shared Boolean constants.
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
            case 32:
                return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
            case 33:
                return new Integer(getDepth());
            case 34:
                return getLabel();
        }
        // Feature IDs not matched above, such as those added by dynamic extension, are handled by
        // the dynamic lookup.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called by the opposite end of a bidirectional reference so that this side records the new
     * link without echoing a notification back. The returned chain carries the notifications the
     * caller must dispatch.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Leaving the old container first keeps the object in exactly one container;
                    // without this step it would stay in the old container's children as well.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd appends to the list without calling back into the other end, which
                    // already holds this object.
                    return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // The previous linked model is told to drop this object from its feature 21
                    // before the new one is stored, so the old model's diagram-element list no
                    // longer refers here.
                    if (linkedModel != null)
                        msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID means the container holds this object through an undeclared
        // feature, so only the container pointer is replaced, after leaving any current container.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Counterpart of eInverseAdd: when the other end breaks a bidirectional link, this side drops
     * its reference with the basic operations, so no inverse call is made back.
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
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * A feature counts as set when it differs from its default. Lists count only when non-null and
     * non-empty, so an empty children list reports false just as a null one does.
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
                // The left branch can never be taken, so this reduces to !"".equals(name). A null
                // name therefore counts as set, and only the empty string counts as unset.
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
                // -1 is the "no identifier" sentinel; eUnset writes -1 back, after which this case
                // reports false.
                return timestamp != -1L;
            case 13:
                return viewFrozen;
            case 14:
                return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
            case 15:
                return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
            case 16:
                return defaultTaggedValues == null ? attributes != null : !defaultTaggedValues.equals(attributes);
            case 17:
                return defaultLinks == null ? links != null : !defaultLinks.equals(links);
            case 18:
                // State is compared by reference to defaultState, not with equals.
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
            case 32:
                return vertical;
            case 33:
                return numberOfThread != 0;
            case 34:
                return DEFAULT_CONTENT == null ? content != null : !DEFAULT_CONTENT.equals(content);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Many-valued features are replaced wholesale: the list is cleared and then filled from
     * newValue, which must be a Collection. A null newValue fails on addAll after the list is
     * already empty.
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
                // Primitive features are unboxed, so a null newValue for features 12, 23, 28, 32
                // or 33 throws NullPointerException before the setter runs.
                setIdentifier(((Long) newValue).longValue());
                return;
            case 13:
                setVisible((Boolean) newValue);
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
                setItemName((String) newValue);
                return;
            case 32:
                setExpanded(((Boolean) newValue).booleanValue());
                return;
            case 33:
                setDepth(((Integer) newValue).intValue());
                return;
            case 34:
                setLabel((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each feature to its default through the public setters, so the usual notifications
     * fire; list features are simply cleared.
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
                // Writing the empty string matches the test in eIsSet case 6, so the title then
                // reports as unset.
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
                // -1L is the same sentinel that eIsSet case 12 tests against, so the identifier
                // reports as unset afterwards.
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
                setItemName("");
                return;
            case 32:
                setExpanded(false);
                return;
            case 33:
                setDepth(0);
                return;
            case 34:
                setLabel(DEFAULT_CONTENT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Returns the metaclass from the package singleton; EMF uses it to derive the feature IDs the
     * switches above depend on.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getActivityActivityEditModel();
    }

    /**
     * after resize, repositions parameters relative to its activity model
     *
     * @param newSize
     */
    @Override
    public void setPreferredSize(Dimension newSize) {
		// When isVisible() returns true the call does nothing: the size is kept and no
		// notification or parameter move happens.
		if (isVisible()) {
			return;
		}
		
		// A null current size always counts as a change. An equal size skips everything, so
		// resizing to the same dimension sends no events.
		if (size == null || !size.equals(newSize)) {

			// collect the parameter models before resizing

			List list = getDiagramElements();

			// The parameters are copied into a separate list before the size is stored, so the
			// later loop works from this snapshot of the diagram elements.
			List params = new ArrayList();
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) instanceof ActivityParameterEditModel) {
					params.add((ActivityParameterEditModel) list.get(i));
				}
			}

			// The old size is kept so that both the EMF notification and the property change can
			// report the old and new values.
			Dimension oldSize = size;
			size = newSize;

			// Feature ID 10 is the preferred-size slot in eGet, so EMF listeners see this change
			// as that feature.
			if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.SET,
                    10, oldSize, size));

			// The property change fires only when the old size differs from defaultSize; going
			// from the default size to any new size sends only the EMF notification.
			if (oldSize == null ? defaultSize != null : !oldSize.equals(defaultSize))
				firePropertyChange("Model.size", oldSize, size);

			// reposition their params

			for (int i = 0; i < params.size(); i++) {
				// Each parameter receives its own current center through setPosition3, so whatever
				// placement that setter computes runs again against the activity's new size.
				ActivityParameterEditModel param = (ActivityParameterEditModel) params.get(i);
				param.setPosition3(param.getCenter2());
			}
		}        
    }
}
