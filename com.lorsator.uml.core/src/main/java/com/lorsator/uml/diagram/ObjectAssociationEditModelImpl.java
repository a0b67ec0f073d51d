/*
 * Implements a diagram wire between object instances, adding a role name and an association type
 * to the inherited wire features. Reflective access through eGet, eSet, eIsSet and eUnset
 * dispatches on derived feature IDs 0 to 43. IDs 42 and 43 belong to this class, and anything
 * unmatched goes to the dynamic fallbacks. eInverseAdd and eInverseRemove keep containment and
 * paired references consistent on both ends. fireModelChanged calls isAttachedTo with null, which
 * opens an association dialog; wires are updated only when the user confirms it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.dialogs.ObjectAssociationDialog;
import com.lorsator.uml.ui.editors.editmodel.AssociationType;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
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
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;

/**
 * Object Association edit model implementation
 */
public class ObjectAssociationEditModelImpl extends WireEditModelImpl
		implements ObjectAssociationEditModel {
	
	/**
	 * Because the default is null, eIsSet case 42 treats any non-null role name as set.
	 */
	public static final String DEFAULT_LABEL_VALUE = null;
	public String labelValue = DEFAULT_LABEL_VALUE;
	
	/**
	 * eIsSet case 43 compares against this constant by identity, and eUnset restores it.
	 */
	public static final AssociationType DEFAULT_TYPE = AssociationType.ASSOCIATION;
	public AssociationType type = DEFAULT_TYPE;
	
	/**
	 * The given name is stored in labelValue, which getRoleName returns.
	 */
	public void setRoleName(String roleName) {
		// Unlike setAssociationType, this setter sends no change notification.
		labelValue = roleName;
	}
	
	public String getRoleName() {
		return labelValue;
	}

	/**
	 * Sets the association type; null falls back to the default type.
	 */
	public void setAssociationType(AssociationType newType)
	{
		AssociationType oldType = type;
		type = newType;
		// A null argument never stays stored. For example, setAssociationType(null) when type was
		// X leaves type as ASSOCIATION.
		if (type == null)
			type = DEFAULT_TYPE;
		// The notification uses feature ID 43, the same ID that eGet and eSet use for the type. It
		// carries the old value and the value after the null fallback.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					43,
					oldType, type));
	}

	/**
	 * Returns the association type.
	 */
	public AssociationType getAssociationType()
	{
		return type;
	}

	/**
	 * Only object instances may be connected at either end.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target)
	{
		// The superclass call is made, but its return value is not used; the answer depends only
		// on the instance checks below.
		super.canConnect(source, target);
		boolean ret = true;
		boolean source_ok = true;
		boolean target_ok = true;
		
		// A null argument falls back to the wire's current end. When only one end is being
		// reconnected, the other existing end is still checked.
		if (source == null)
			source = getSource();
		if (target == null)
			target = getTarget();
	
		// source
		if ((source != null) && !(source instanceof ObjectInstanceEditModel))
			 source_ok = false;
		// target
		if ((target != null) && !(target instanceof ObjectInstanceEditModel))
			 target_ok = false;
		
		// Both ends must pass; one end that is not an ObjectInstanceEditModel makes the result
		// false.
		ret = source_ok && target_ok;
			
		return ret;
	}
	
    @Override
    public NotificationChain eBasicRemoveFromContainer(final NotificationChain msgs) {
		// A non-negative container feature ID is a feature this class knows. Case 0 is the parent
		// link, which is removed through feature 1 on the GraphicalEditModel side, the same
		// feature eInverseAdd uses for children.
		if (eContainerFeatureID >= 0)
        {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
        }
		else
        {
			// A negative ID encodes the container's own feature as EOPPOSITE_FEATURE_BASE minus
			// the ID, so that feature is passed to the container with no base class.
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
        }
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getObjectAssociationEditModel();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 to 41 are inherited from the wire and graphical edit models, 42 is the role name
		// and 43 the association type. Any other ID goes to eDynamicGet.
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
				// In each case that checks the flag, resolve chooses between the resolving getter
				// and the raw, unresolved field.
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
				// Primitive values are boxed because the reflective API returns Object.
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
				if (resolve) return getSource();
				return getSourceUnresolved();
			case 32:
				if (resolve) return getTarget();
				return getTargetUnresolved();
			case 33:
				if (resolve) return getTargetEnd();
				return getTargetTerminalUnresolved();
			case 34:
				if (resolve) return getLabel();
				return getLabelUnresolved();
			case 35:
				return getBendpoints();
			case 36:
				if (resolve) return getSourceEnd();
				return getSourceTerminalUnresolved();
			case 37:
				return getRouterType();
			case 38:
				return parseProperties();
			case 39:
				return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
			case 40:
				return getParentWire();
			case 41:
				return getChildWire();
			case 42:
				return getRoleName();
			case 43:
				return getAssociationType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs are this object's own bidirectional features; negative IDs mean this
		// object is being put in a container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The old container is detached first, so the object is never held by two
					// containers at once.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The old linked model first drops this object from its feature 21, the
					// diagram-elements list that case 21 here adds to, before the new one is
					// stored.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
					// Features 40 and 41 are each other's opposites. The previous partner is
					// released from the opposite side before the new one is set, and case 41 does
					// the same in reverse.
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
		// Being put in a container at a negative feature ID also detaches this object from any
		// current container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Only containment and bidirectional features appear here. Cases 2 and 35 can remove from
		// the labels and bendpoints lists, but eInverseAdd never adds to them.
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
				case 35:
					return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire(null, msgs);
				case 41:
					return basicSetForwardWire(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each feature counts as set when it differs from its default. List features count as set
		// only when they are non-null and non-empty.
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
				// The baseline is the empty string. A title of "" gives false, while null or any
				// other text gives true; case 27 works the same way.
				return ("" == null) ? name != null : !"".equals(name);
			case 7:
				return (defaultBackgroundRGB == null) ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8:
				return (defaultForegroundRGB == null) ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9:
				return (defaultLocation == null) ? location != null : !defaultLocation.equals(location);
			case 10:
				return (defaultSize == null) ? size != null : !defaultSize.equals(size);
			case 11:
				return (defaultFontInfo == null) ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				// -1 is the identifier's unset baseline, matching the value eUnset case 12 writes.
				return timestamp != -1L;
			case 13:
				return viewFrozen;
			case 14:
				return (defaultDisplayName == null) ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15:
				return (defaultStereotype == null) ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return (defaultTaggedValues == null) ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17:
				return (defaultLinks == null) ? links != null : !defaultLinks.equals(links);
			case 18:
				return state != defaultState;
			case 19:
				return (defaultSorter == null) ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20:
				return (defaultDescription == null) ? description != null : !defaultDescription.equals(description);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated != false;
			case 24:
				return modelElement != null;
			case 25:
				return (DEFAULT_ID == null) ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return (DEFAULT_PROJECT == null) ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return ("" == null) ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged != false;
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
				// This flag counts as set only when primary is false, so true acts as its default.
				return !primary;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
			case 42:
				return (DEFAULT_LABEL_VALUE == null) ? labelValue != null : !DEFAULT_LABEL_VALUE.equals(labelValue);
			case 43:
				return type != DEFAULT_TYPE;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// List features are replaced whole: the list is cleared, then filled from the new
				// value, which must be a Collection or the cast fails.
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
			case 42:
				// This goes through setRoleName, which stores the value in labelValue.
				setRoleName((String)newValue);
				return;
			case 43:
				setAssociationType((AssociationType)newValue);
				return;
		}
		// Features not matched above are stored through the dynamic feature mechanism.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case writes the value that the matching eIsSet case treats as unset, where one
		// exists, or clears the list.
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
				// The empty string here matches the baseline that eIsSet case 6 compares against.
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
				setShowAttributes(true);
				return;
			case 40:
				setParentWire((WireEditModel)null);
				return;
			case 41:
				addChildWire((WireEditModel)null);
				return;
			case 42:
				// Writing null goes through setRoleName, so labelValue becomes null and eIsSet
				// case 42 reports false.
				setRoleName(DEFAULT_LABEL_VALUE);
				return;
			case 43:
				// This restores ASSOCIATION and sends a notification through setAssociationType.
				setAssociationType(DEFAULT_TYPE);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public void reset() {
		// Routing is updated before the wire is made visible again.
		updateRouting();
		super.setVisible3(true);
	}
	
	/**
	 * Opens the association dialog unless a connected association is already created.
	 */
	@Override
	public boolean isAttachedTo(GraphicalEditModel editModel)
	{
		// The workbench is looked up before the early return, so a plugin instance must exist even
		// when no dialog opens.
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// The dialog is skipped only when an edit model is given and the association is already
		// CREATED. A null argument always opens the dialog.
		if (editModel != null && getState().equals(EditModelState.CREATED)) {
			return true;
		}
		
		// The boolean tells the dialog whether an edit model was passed in.
		ObjectAssociationDialog dlg = new ObjectAssociationDialog(workbench.getActiveWorkbenchWindow().getShell(), editModel != null);
		dlg.initFromModel(this);
		dlg.setObjectName(getTitle());
		dlg.setAssociationType(type);
		// Only OK applies the dialog values. The title and type are written first, then the label
		// text is refreshed, the state becomes CREATED and the label is updated. Cancel returns
		// false and leaves the model unchanged.
		if (dlg.open() == Dialog.OK) {
			setTitle(dlg.getObjectName());
			setAssociationType(dlg.getAssociationType());
			resetSelection2();
			setState(EditModelState.CREATED);
			updateLabel();
			return true;
		}

		return false;
	}
	
	@Override
	public void fireModelChanged() {
		// Passing null means the dialog always opens here, and wires are updated only if the user
		// confirms it.
		if (isAttachedTo(null)) {
			updateWires();
		}
	}
	
	@Override
	public String toString() {
		// For a proxy only the inherited text is used, without the role name and type.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (labelValue: ");
		result.append(labelValue);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

	@Override
	public void resetSelection2() {
		// A null title is shown as empty label text rather than passed on as null.
		if (getTitle() == null) {
			setLabelText("");
		} else {
			setLabelText(getTitle());
		}
	}
	
} //ObjectAssociationEditModelImpl
