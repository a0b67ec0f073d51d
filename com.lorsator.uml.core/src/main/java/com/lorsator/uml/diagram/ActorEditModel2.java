/*
 * Edit model for a collaboration actor that answers EMF's reflective API and edits the actor
 * through a dialog. eGet, eIsSet, eSet and eUnset each map the derived feature IDs 0 to 31 onto
 * accessors and fields inherited from ItemNamedEditModel, and pass any other ID to the matching
 * eDynamic method. eInverseAdd and eInverseRemove update only this object's side of a
 * bidirectional reference (container, children, labels, diagram elements, linked model). They use
 * basic setters or the lists' basicAdd/basicRemove so the other end is not notified a second time.
 * isConnectedTo and fireModelChanged open a PropertyAndStereotypeDialog and, on OK, copy the
 * entered name and stereotype into the item name and comment.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.PropertyAndStereotypeDialog;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.internal.impl.ActorImpl;

/**
 * This class defines the editmodel for an uml actor
 */
public class ActorEditModel2 extends ItemNamedEditModel implements
		CollaborationActorEditModel
{

	/**
	 * Returns the CollaborationActorEditModel metaclass from the package singleton, so reflective
	 * calls on this object resolve feature IDs against that class.
	 */
	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.eINSTANCE.getCollaborationActorEditModel();
	}

	/**
	 * Detaches this object from its current container and adds the resulting notification to msgs.
	 * A non-negative eContainerFeatureID names a feature of this class.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
			// Container feature 0 pairs with feature 1 of GraphicalEditModel, so the container is
			// asked to remove this object from that feature.
			case 0:
				return eContainer.eInverseRemove(this, 1,
						GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's own feature as -1 - id. For example, an ID of -3
		// asks the container to drop this object from its feature 2.
		return eContainer.eInverseRemove(this, -1
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * Called when the other end of a bidirectional reference adds this object. Only this side is
	 * updated, and notifications are chained into the returned msgs.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
			// An object has one container, so an existing container is left first, then feature 0
			// is recorded.
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(
						otherEnd, msgs);
			// The linked model is single-valued. A current one is first told to drop this object
			// from its feature 21, so two models never both list it.
			case 22:
				if (linkedModel != null)
				{
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21,
							GraphicalEditModel.class, msgs);
				}
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		// Negative IDs denote a container feature defined outside this class. The same
		// detach-then-set order applies, keeping the encoded ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Reverses eInverseAdd for one reference. A list loses only otherEnd, and a single-valued
	 * reference (container or linked model) becomes null.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
			case 0:
				return eBasicSetContainer(null, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd,
						msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(
						otherEnd, msgs);
			case 22:
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * For references 4, 5, 22 and 24, resolve selects the resolving getter; otherwise the raw
	 * field is returned. Primitive features 12, 13, 23 and 28 are boxed so they can be returned as
	 * Object.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
			return (isVisible() ? Boolean.TRUE : Boolean.FALSE);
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
			if (resolve)
				return getOwnerDiagram();
			return getRawLinkedModel();
		case 23:
			return (isLocked() ? Boolean.TRUE : Boolean.FALSE);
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
			return (isLocked2() ? Boolean.TRUE : Boolean.FALSE);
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
	 * A feature counts as set when it differs from its default. Lists count when non-empty,
	 * references when non-null, and attributes when not equal to their default. When the default
	 * is null, any non-null value counts as set.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			return getParent() != null;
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
			// Only an exact empty string counts as unset. A null name makes !"".equals(null) true,
			// so it reports set.
			return !"".equals(name);
		case 7:
			if (defaultBackgroundRGB == null)
				return backgroundRGB != null;
			return !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			if (defaultForegroundRGB == null)
				return this.foregroundRGB != null;
			return !this.defaultForegroundRGB.equals(this.foregroundRGB);
		case 9:
			if (defaultLocation == null)
				return this.location != null;
			return !this.defaultLocation.equals(this.location);
		case 10:
			if (defaultSize == null)
				return this.size != null;
			return !this.defaultSize.equals(this.size);
		case 11:
			if (defaultFontInfo == null)
				return this.fontInfo != null;
			return !this.defaultFontInfo.equals(this.fontInfo);
		case 12:
			// -1 is the unset marker for the identifier; eUnset writes the same value for feature
			// 12.
			return timestamp != -1L;
		case 13:
			return this.viewFrozen;
		case 14:
			if (this.defaultDisplayName == null)
				return this.displayName != null;
			return !this.defaultDisplayName.equals(this.displayName);
		case 15:
			if (defaultStereotype == null)
				return stereotype != null;
			return !this.defaultStereotype.equals(this.stereotype);
		case 16:
			if (defaultTaggedValues == null)
				return taggedValues != null;
			return !this.defaultTaggedValues.equals(this.taggedValues);
		case 17:
			if (defaultLinks == null)
				return links != null;
			return !this.defaultLinks.equals(this.links);
		case 18:
			// Compared by reference, so the state is unset only when it is the very defaultState
			// object.
			return state != defaultState;
		case 19:
			if (defaultSorter == null)
				return viewSorter != null;
			return !this.defaultSorter.equals(this.viewSorter);
		case 20:
			if (defaultDescription == null)
				return description != null;
			return !this.defaultDescription.equals(this.description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return modelElement != null;
		case 25:
			if (DEFAULT_ID == null)
				return modelId != null;
			return !this.DEFAULT_ID.equals(this.modelId);
		case 26:
			if (DEFAULT_PROJECT == null)
				return project != null;
			return !this.DEFAULT_PROJECT.equals(this.project);
		case 27:
			// Same rule as feature 6: only "" is unset, and null counts as set.
			return !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			if (DEFAULT_DOMAIN_FACTORY == null)
				return domainFactory != null;
			return !this.DEFAULT_DOMAIN_FACTORY.equals(this.domainFactory);
		case 30:
			if (DEFAULT_DELEGATE_MODEL == null)
				return delegateModel != null;
			return !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			if (DEFAULT_NAME == null)
				return itemName != null;
			return !DEFAULT_NAME.equals(itemName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Many-valued features are replaced wholesale with clear then addAll. The list ends up holding
	 * exactly the given elements in their order, and newValue must be a Collection.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
			// Unboxing assumes a non-null Long; a null value throws NullPointerException. The same
			// holds for the Boolean unboxing in features 23 and 28.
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
			setItemName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Empties lists, nulls references and writes a default constant or literal for each attribute.
	 * For features 6, 27 and 12 the literals written ("", "", -1) are exactly the values eIsSet
	 * treats as unset.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
			setForeground(this.defaultBackgroundRGB);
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
			setItemName(DEFAULT_NAME);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Opens a modal PropertyAndStereotypeDialog for newChild, passing the visibility flag and true
	 * as the last argument. On OK, the entered name becomes the item name and the stereotype
	 * becomes the comment, and true is returned. Any other close code returns false and changes
	 * nothing.
	 */
	@Override
	public boolean isConnectedTo(GraphicalEditModel newChild)
	{
		// getActiveWorkbenchWindow returns null when no workbench window is active, so this must
		// run on the UI thread while a window is open.
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String screenName = UMLResources.getString(450);
		String type = UMLResources.getString(451);
		String description = UMLResources.getString(519);
		String title = UMLResources.getString(1120);
		PropertyAndStereotypeDialog dr = new PropertyAndStereotypeDialog(
				workbench.getActiveWorkbenchWindow().getShell(), title,
				screenName, type, description, newChild, isVisible(), true);
		// open blocks until the user closes the dialog; the fields are read only after that.
		int code = dr.open();
		if (code == Window.OK)
		{
			String name = dr.getFieldValue();
			setItemName(name);
			String stereotype = dr.getStereotype();
			setComment(stereotype);
			return true;
		}
		return false;
	}

	/**
	 * Opens the same dialog for the parent, prefilled with the current item name and stereotype
	 * and with false as the last argument. On OK, it stores the edits and mirrors the name into
	 * the title and the UML actor, then refreshes layout and cache. Cancel leaves everything
	 * untouched.
	 */
	@Override
	public void fireModelChanged()
	{
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String screenName = UMLResources.getString(517);
		String type = UMLResources.getString(518);
		String description = UMLResources.getString(519);
		String title = UMLResources.getString(1121);
		PropertyAndStereotypeDialog dr = new PropertyAndStereotypeDialog(
				workbench.getActiveWorkbenchWindow().getShell(), title,
				screenName, type, description, getParent(), isVisible(),
				false);
		// Prefilling has to happen before open, because open blocks until the dialog is closed.
		String name = getItemName();
		dr.setName(name);
		String stereotype = getComment();
		dr.setStereotype(stereotype);
		int code = dr.open();
		if (code == Window.OK)
		{
			String newName = dr.getFieldValue();
			setItemName(newName);
			setComment(dr.getStereotype());
			// The title and the UML actor both take getItemName after it is stored. The delegate's
			// context must be an ActorImpl, or the cast in the statement below throws
			// ClassCastException.
			setTitle(getItemName());
			// keep the UML actor's name in sync with the edit model
			((ActorImpl) getDelegate().getContext()).setName(getItemName());
			// Layout and cache are refreshed only after the model, title and delegate hold the new
			// values.
			updateLayout2();
			clearCache();
		}
	}

}
