/*
 * Acts as the diagram edit model for a UML actor. isCompatible creates an Actor inside the Package
 * or Component behind the target schema model and binds it with setEObject. It then opens a
 * property-and-stereotype dialog whose confirmed values become the item name and comment.
 * fireModelChanged reopens the same kind of dialog later to rename both the figure and the UML
 * actor behind the delegate. Both paths can run through updateActorProperties, which names the
 * actor, applies stereotypes parsed from the dialog text and calls annotateElement to link the
 * actor to an annotation keyed by the editor's selected text. The newModel flag and actor field
 * are set by isCompatible and read by fireModelChanged, so isCompatible must run first; the
 * remaining methods map derived feature IDs 0 to 31 onto inherited getters, setters and defaults
 * for EMF reflection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.PropertyAndStereotypeDialog;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.util.EditorSelected;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.internal.impl.ActorImpl;

/**
 * Implementation class for a Component Actor
 * 
 */
public class ActorEditModelImpl extends
        AbstractComponentItemEditModel implements ComponentActorEditModel {

    /**
     * Set by isCompatible from isAttachedTo; when true, confirming either dialog also renames
     * this.actor and reapplies its stereotypes and annotation.
     */
    private boolean newModel;
    /**
     * The UML actor created by the latest isCompatible call that found an owner element; it stays
     * null until then and keeps its previous value when no owner is found.
     */
    private Actor actor;

    /**
     * Creates a new actor in the owning package or component and opens the
     * property dialog for it.
     * 
     * @return true if the dialog was confirmed
     */
    public boolean isCompatible(GraphicalEditModel p_Model) {
        // Is the model new or does it all ready exist
        newModel = isAttachedTo(p_Model);

        // Dialog texts come from numbered resource strings; the creation dialog shares only the
        // text at 519 with the edit dialog in fireModelChanged.
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String l_Message1 = UMLResources.getString(450);
        String l_Message2 = UMLResources.getString(451);
        String l_Message3 = UMLResources.getString(519);
        String l_Message4 = UMLResources.getString(1120);

        Element modelElement;

        // The owner is the delegate's UML element when present, otherwise the delegate's context
        // cast to Element; p_Model must therefore be a SchemaEditModel.
        if (((SchemaEditModel) p_Model).getDelegate().getUmlElement() != null) {
            modelElement = ((SchemaEditModel) p_Model).getDelegate()
                    .getUmlElement();
        } else {
            modelElement = (Element) ((SchemaEditModel) p_Model).getDelegate()
                    .getContext();
        }

        // Create a new actor
        if (modelElement != null) {
            // The new actor becomes a packaged element of its owner right away, so it is part of
            // the UML model before the dialog opens.
            this.actor = UMLFactory.eINSTANCE.createActor();
            // Any owner that is not a Package is treated as a Component, so other Element kinds
            // fail the cast.
            if (modelElement instanceof org.eclipse.uml2.uml.Package) {
                ((org.eclipse.uml2.uml.Package) modelElement)
                        .getPackagedElements().add(this.actor);
            } else {
                ((Component) modelElement).getPackagedElements()
                        .add(this.actor);
            }
        }

        // Attach the actor to the current editmodel
        setEObject(this.actor);

        // Create a new property page for the actor
        PropertyAndStereotypeDialog dialog = new PropertyAndStereotypeDialog(
                workbench.getActiveWorkbenchWindow().getShell(), l_Message4,
                l_Message1, l_Message2, l_Message3, p_Model, this.isVisible(),
                true);

        // Open the property page
        if (dialog.open() == Window.OK) {
            // For both new and existing models the dialog's field value becomes the item name and
            // its stereotype text is stored as the comment.
            setItemName(dialog.getFieldValue());
            setComment(dialog.getStereotype());

            // Naming and stereotyping the UML actor happen only when every schema child of p_Model
            // already had a UML element and an actor was actually created.
            if (newModel && this.actor != null) {
                this.actor.setName(getItemName());
                updateActorProperties(dialog);
                this.clearCache();
            }

            // A confirmed dialog returns true even when no owner was found and no actor was
            // created.
            return true;
        }
        return false;
    }

    /**
     * Reopens the property dialog for the actor and applies the entered
     * values.
     */
    @Override
    public void fireModelChanged() {

        // The edit dialog uses its own title and message strings, passes the container instead of
        // a schema model, and ends with false where isCompatible passes true.
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String l_Message1 = UMLResources.getString(517);
        String l_Message2 = UMLResources.getString(518);
        String l_Message3 = UMLResources.getString(519);
        String l_Message4 = UMLResources.getString(1121);

        // Create a property page for the actor
        PropertyAndStereotypeDialog dialog = new PropertyAndStereotypeDialog(
                workbench.getActiveWorkbenchWindow().getShell(), l_Message4,
                l_Message1, l_Message2, l_Message3, getContainer(),
                this.isVisible(), false);
        // Load the property dialog with previous data
        dialog.setName(getItemName());
        // Prefilling with the stored item name and comment means confirming without edits writes
        // the same values back.
        dialog.setStereotype(getComment());

        // Open the dialog
        if (dialog.open() == Window.OK) {
            setItemName(dialog.getFieldValue());
            setComment(dialog.getStereotype());
            // Update the representation
            setTitle(getItemName());
            // Rename the UML actor
            ((ActorImpl) getDelegate().getContext())
                    .setName(getItemName());
            // updateLayout2 runs after setTitle, so it sees the new title.
            updateLayout2();
            // newModel still holds the value from the last isCompatible call; when true,
            // this.actor is renamed again and its stereotypes and annotation reapplied, which
            // relies on isCompatible having created an actor.
            if (newModel) {
                this.actor.setName(getItemName());
                updateActorProperties(dialog);
            }
            // Unlike isCompatible, the cache is cleared on every confirmed edit, not only for new
            // models.
            this.clearCache();
        }
    }

    @Override
    public EClass eStaticClass() {
        // Returns the ComponentActorEditModel EClass, against which eDerivedStructuralFeatureID
        // resolves the IDs used in the reflective switches below.
        return EditmodelPackage.eINSTANCE.getComponentActorEditModel();
    }

    /**
     * Sets the actor's name from the item name and applies stereotypes parsed from the dialog's
     * stereotype string only when that string is non-null; this.actor must be non-null.
     */
    public void updateActorProperties(PropertyAndStereotypeDialog p_Dialog) {
        ((NamedElement) this.actor).setName(getItemName());
        String l_ActorStereotype = p_Dialog.getStereotype();

        if (l_ActorStereotype != null) {
            StereotypeHelper.applyStereotypesFromString(this.getProject(), this.actor,
                    l_ActorStereotype);
        }

        // Annotation runs even when no stereotype text was given.
        annotateElement(actor);
    }

    /**
     * Calls destroy on the UML actor held in this.actor, so it requires isCompatible to have
     * created one.
     */
    public void destroyActor() {
        this.actor.destroy();
    }

    /**
     * Returns false as soon as a schema child has no UML element.
     */
    public boolean isAttachedTo(GraphicalEditModel p_Model) {
        // Only SchemaEditModel children are checked and others are skipped; with no schema
        // children, or no children at all, the result is true.
        Iterator l_Iterator = p_Model.getChildren().iterator();
        for (GraphicalEditModel l_Child; l_Iterator.hasNext();) {
            l_Child = (GraphicalEditModel) l_Iterator.next();
            if (l_Child instanceof SchemaEditModel) {
                // The represented element is tried first and the delegate's UML element only as a
                // fallback, so a child counts as attached if either one is set.
                Element l_UMLElement = (Element) ((SchemaEditModel) l_Child)
                        .getRepresentedElement();
                if (l_UMLElement == null)
                    l_UMLElement = ((SchemaEditModel) l_Child).getDelegate()
                            .getUmlElement();

                if (l_UMLElement == null) {
                    return false;
                }
            }
        }
        return true;
    }
    
    public void annotateElement(Element p_Element) {

        // The annotation keyed by the editor's selected text is looked up on the project's root
        // package first.
        EAnnotation l_EAnnotation = UMLModelCore.getRootPackage(this.getProject())
                .getEAnnotation(EditorSelected.getSelectedText());

        // With no selected text, nothing is annotated at all.
        if (EditorSelected.getSelectedText() != null) {
            // Fallback order: the root package's annotation, then the one on the element's nearest
            // package; only when both are missing is a new one created on the nearest package.
            if (l_EAnnotation == null) {
                l_EAnnotation = p_Element.getNearestPackage().getEAnnotation(
                        EditorSelected.getSelectedText());
            }

            if (l_EAnnotation == null) {
                l_EAnnotation = p_Element.getNearestPackage()
                        .createEAnnotation(EditorSelected.getSelectedText());

            }
            // Add element
            if (l_EAnnotation.getReferences() == null) {
                l_EAnnotation.getReferences().add(p_Element);
            } else if (!l_EAnnotation.getReferences().contains(p_Element)) {
                // An element that is already referenced is not added again, so repeated calls keep
                // one reference per element.
                l_EAnnotation.getReferences().add(p_Element);
            }

            // The element also gets its own annotation with the same source, created only once, so
            // the selection key can be found from the element as well as from the package.
            if (p_Element.getEAnnotation(EditorSelected.getSelectedText()) == null) {
                p_Element.createEAnnotation(EditorSelected.getSelectedText());
            }
        }
    }

    @Override
    public Object eGet(EStructuralFeature p_Feature, boolean p_Resolve) {
        // Derived feature IDs 0 to 31 map to the inherited getters, and any other feature falls
        // through to eDynamicGet. Primitive values are boxed: ID 12 as a Long and IDs 13, 23 and
        // 28 as Boolean.
        switch (eDerivedStructuralFeatureID(p_Feature)) {
        case 0:
            return getContainer();
        case 1:
            return getChildren();
        case 2:
            return getLabels();
        case 3:
            return getLinks();
        case 4:
            // For IDs 4, 5, 22 and 24, p_Resolve picks the resolving getter; when it is false, the
            // raw accessor is used instead.
            if (p_Resolve)
                return getSnapGuide();
            return getRawVerticalGuide();
        case 5:
            if (p_Resolve)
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
            if (p_Resolve)
                return getOwnerDiagram();
            return getRawLinkedModel();
        case 23:
            return isLocked() ? Boolean.TRUE : Boolean.FALSE;
        case 24:
            if (p_Resolve)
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
            return getItemName();
        }
        return eDynamicGet(p_Feature, p_Resolve);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject p_OtherEnd,
            int p_FeatureID, Class p_BaseClass, NotificationChain p_Message) {
        // Negative IDs come from a container feature that has no opposite here; in that case the
        // object leaves any old container and its container is set under that ID.
        if (p_FeatureID >= 0) {
            switch (eDerivedStructuralFeatureID(p_FeatureID, p_BaseClass)) {
            case 0:
                // Leaving the old container first keeps this object in at most one container
                // before feature 0 points at the new one.
                if (eContainer != null)
                    p_Message = eBasicRemoveFromContainer(p_Message);
                return eBasicSetContainer(p_OtherEnd, 0, p_Message);
            case 1:
                // basicAdd inserts without issuing another inverse call, because the other end
                // already links back to this object.
                return ((InternalEList) getChildren()).basicAdd(p_OtherEnd,
                        p_Message);
            case 21:
                return ((InternalEList) getDiagramElements()).basicAdd(
                        p_OtherEnd, p_Message);
            case 22:
                // Feature 22 pairs with feature 21 on the linked model, so the old linked model
                // drops this object from its list before the new link is recorded.
                if (linkedModel != null)
                    p_Message = ((InternalEObject) linkedModel)
                            .eInverseRemove(this, 21,
                                    GraphicalEditModel.class, p_Message);
                return basicSetLinkedModel((GraphicalEditModel) p_OtherEnd,
                        p_Message);
            }
            return eDynamicInverseAdd(p_OtherEnd, p_FeatureID, p_BaseClass,
                    p_Message);
        }
        if (eContainer != null)
            p_Message = eBasicRemoveFromContainer(p_Message);
        return eBasicSetContainer(p_OtherEnd, p_FeatureID, p_Message);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject p_OtherEnd,
            int p_FeatureID, Class p_BaseClass, NotificationChain p_Message) {
        if (p_FeatureID >= 0) {
            // Mirrors eInverseAdd: list features 1, 2 and 21 drop the other end through
            // basicRemove, feature 22 clears the link, and feature 0 and negative IDs clear the
            // container.
            switch (eDerivedStructuralFeatureID(p_FeatureID, p_BaseClass)) {
            case 0:
                return eBasicSetContainer(null, 0, p_Message);
            case 1:
                return ((InternalEList) getChildren()).basicRemove(p_OtherEnd,
                        p_Message);
            case 2:
                return ((InternalEList) getLabels()).basicRemove(p_OtherEnd,
                        p_Message);
            case 21:
                return ((InternalEList) getDiagramElements()).basicRemove(
                        p_OtherEnd, p_Message);
            case 22:
                return basicSetLinkedModel((GraphicalEditModel) null, p_Message);
            }
            return eDynamicInverseRemove(p_OtherEnd, p_FeatureID, p_BaseClass,
                    p_Message);
        }
        return eBasicSetContainer(null, p_FeatureID, p_Message);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain p_Msgs) {
        // Container feature 0 of this object pairs with the container's feature 1, so the
        // container removes this object from its children list.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 0:
                return eContainer.eInverseRemove(this, 1,
                        GraphicalEditModel.class, p_Msgs);
            default:
                return eDynamicBasicRemoveFromContainer(p_Msgs);
            }
        }
        // A negative container feature ID encodes the container's own feature as -1 - id; for
        // example, -3 names feature 2 of the container.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID,
                null, p_Msgs);
    }

    @Override
    public void eSet(EStructuralFeature p_Feature, Object p_NewValue) {
        // Multi-valued features 1, 2, 3 and 21 are replaced wholesale by clear then addAll, so the
        // new value must be a Collection; IDs 12, 13, 23 and 28 are unboxed, so a null value
        // throws.
        switch (eDerivedStructuralFeatureID(p_Feature)) {
        case 0:
            setContainer((GraphicalEditModel) p_NewValue);
            return;
        case 1:
            getChildren().clear();
            getChildren().addAll((Collection) p_NewValue);
            return;
        case 2:
            getLabels().clear();
            getLabels().addAll((Collection) p_NewValue);
            return;
        case 3:
            getLinks().clear();
            getLinks().addAll((Collection) p_NewValue);
            return;
        case 4:
            setSnapGuide((Guide) p_NewValue);
            return;
        case 5:
            setGuide((Guide) p_NewValue);
            return;
        case 6:
            setTitle((String) p_NewValue);
            return;
        case 7:
            setForeground((RGB) p_NewValue);
            return;
        case 8:
            setBackgroundRGB((RGB) p_NewValue);
            return;
        case 9:
            setLocation((Point) p_NewValue);
            return;
        case 10:
            setPreferredSize((Dimension) p_NewValue);
            return;
        case 11:
            setFontInfo((FontInfo) p_NewValue);
            return;
        case 12:
            setIdentifier(((Long) p_NewValue).longValue());
            return;
        case 13:
            setVisible(((Boolean) p_NewValue).booleanValue());
            return;
        case 14:
            setDisplayName((String) p_NewValue);
            return;
        case 15:
            setComment((String) p_NewValue);
            return;
        case 16:
            setExtraProperties((Properties) p_NewValue);
            return;
        case 17:
            setProperties((Properties) p_NewValue);
            return;
        case 18:
            setState((EditModelState) p_NewValue);
            return;
        case 19:
            setStyle((ChainedComparator) p_NewValue);
            return;
        case 20:
            setStatus((String) p_NewValue);
            return;
        case 21:
            getDiagramElements().clear();
            getDiagramElements().addAll((Collection) p_NewValue);
            return;
        case 22:
            setOwner((GraphicalEditModel) p_NewValue);
            return;
        case 23:
            setLocked(((Boolean) p_NewValue).booleanValue());
            return;
        case 24:
            setEObject((EObject) p_NewValue);
            return;
        case 25:
            setDocumentation((String) p_NewValue);
            return;
        case 26:
            setProject((IProject) p_NewValue);
            return;
        case 27:
            setNote((String) p_NewValue);
            return;
        case 28:
            setVisible2(((Boolean) p_NewValue).booleanValue());
            return;
        case 29:
            setDomainFactory((IDomainFactory) p_NewValue);
            return;
        case 30:
            replaceDelegate((IDelegateModel) p_NewValue);
            return;
        case 31:
            setItemName((String) p_NewValue);
            return;
        }
        eDynamicSet(p_Feature, p_NewValue);
    }

    @Override
    public void eUnset(EStructuralFeature p_Feature) {
        // Each case restores a default: -1L for the identifier, false for the boolean flags, the
        // empty string for title and note, null for references, empty lists for multi-valued
        // features and named default constants for the rest.
        switch (eDerivedStructuralFeatureID(p_Feature)) {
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
            setItemName(DEFAULT_ITEM_NAME);
            return;
        }
        eDynamicUnset(p_Feature);
    }

    @Override
    public boolean eIsSet(EStructuralFeature p_Feature) {
        // A feature counts as set when it differs from its default: references when non-null,
        // lists when non-empty, values when not equal to their default constant, and the
        // identifier unless it is -1L.
        switch (eDerivedStructuralFeatureID(p_Feature)) {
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
            // The null test on the literal is always false, so only an empty name counts as unset
            // and a null name reports as set; feature 27 follows the same rule.
            return "" == null ? name != null : !"".equals(name);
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
            return defaultSize == null ? size != null : !defaultSize
                    .equals(size);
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
            // State is compared by reference, so an equal but distinct state object still reports
            // as set.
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
            return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
        case 28:
            return modelChanged;
        case 29:
            return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
                    : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
        case 30:
            return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
                    : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
        case 31:
            return DEFAULT_ITEM_NAME == null ? itemName != null
                    : !DEFAULT_ITEM_NAME.equals(itemName);
        }
        // Features outside 0 to 31 defer to the dynamic lookup, as in the other reflective methods
        // here.
        return eDynamicIsSet(p_Feature);
    }
}
