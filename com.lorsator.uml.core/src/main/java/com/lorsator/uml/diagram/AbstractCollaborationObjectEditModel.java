/*
 * Holds the edit model of a collaboration object, adding a notifying role attribute and a
 * classifier name that comes from the delegate model when one is attached. The reflective methods
 * eGet, eSet, eIsSet and eUnset each map a feature through eDerivedStructuralFeatureID to an ID
 * from 0 to 32, where 0 to 31 go to inherited accessors and 32 is the role; any other ID falls
 * through to the dynamic handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep
 * both ends of the parent/children and linked-model/diagram-elements references in step, so one
 * side changing updates the other.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationObjectEditModel;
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
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public abstract class AbstractCollaborationObjectEditModel extends ItemNamedEditModel implements CollaborationObjectEditModel {

	/**
	 * The classifier name set while no delegate model is attached.
	 */
	protected String classifierName;

	/**
	 * Returns the classifier name of the delegate model. With no delegate it returns the name
	 * last set, or an empty string when there is none.
	 */
	public String getClassifierName() {
		// With a delegate attached, the local classifierName field is ignored entirely, so a value
		// given to setClassifierName shows only while delegateModel is null.
		if (delegateModel == null)
			return classifierName == null ? "" : classifierName;
		
		// The delegate must be a NamedDelegateModel3 here, otherwise the cast throws
		// ClassCastException.
		return ((NamedDelegateModel3)delegateModel).getClassifierName();
	}

	/**
	 * Only stores the local fallback; it sends no notification and does not touch the delegate.
	 */
	public void setClassifierName(String name) {
		classifierName = name;
	}

	/**
	 * The default value of the '{@link #getRole() <em>Role</em>}' attribute.
	 * @see #getRole()
	 */
	public static final String ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRole() <em>Role</em>}' attribute.
	 * @see #getRole()
	 */
	public String role = ROLE_EDEFAULT;

	/**
	 * Notifies listeners of a SET on feature 32, which must stay equal to the role case number
	 * used in eGet, eSet, eIsSet and eUnset or listeners would see the wrong feature.
	 */
	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldRole, role));
	}

	public String getRole() {
		return role;
	}

	/**
	 * Tells the current container to drop this object from its side of the containment before a
	 * new container is set.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID means the container reached us through a feature with an opposite, so
		// the matching feature on the container side must be named.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// Feature 0 here is the parent, whose opposite on a GraphicalEditModel is
					// feature 1, the children list that eInverseAdd case 1 fills.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
					default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID stores the container's own feature as -1 - id, so for example an ID of -3
		// asks the container to remove this from its feature 2.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases 4, 5, 22 and 24 return the raw reference when resolve is false, so proxies are not
		// resolved when a caller only wants the stored value.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParent();
			case 1 :
				return getChildren();
			case 2 :
				return getLabels();
			case 3 :
				return getLinks();
			case 4 :
				if (resolve)
					return getSnapGuide();
				return getRawVerticalGuide();
			case 5 :
				if (resolve)
					return getGuide();
				return getRawHorizontalGuide();
			case 6 :
				return getTitle();
			case 7 :
				return getBackgroundRGB();
			case 8 :
				return getForegroundRGB();
			case 9 :
				return getCenter2();
			case 10 :
				return getPreferredSize();
			case 11 :
				return getFontInfo();
			case 12 :
				// Primitive values are boxed because the reflective API returns Object; eSet
				// expects the same Long and Boolean types back.
				return new Long(getIdentifier());
			case 13 :
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14 :
				return getDisplayName();
			case 15 :
				return getComment();
			case 16 :
				return getAttributes();
			case 17 :
				return getExtraProperties();
			case 18 :
				return getState();
			case 19 :
				return getStyle();
			case 20 :
				return getStatus();
			case 21 :
				return getDiagramElements();
			case 22 :
				if (resolve)
					return getOwnerDiagram();
				return getRawLinkedModel();
			case 23 :
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24 :
				if (resolve)
					return getEObject();
				return getRawModelElement();
			case 25 :
				return getDocumentation();
			case 26 :
				return getProject();
			case 27 :
				return getNote();
			case 28 :
				return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
			case 29 :
				return getDomainFactory();
			case 30 :
				return getDelegate();
			case 31 :
				return getItemName();
			case 32 :
				return getRole();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other end of a bidirectional reference adds this object, so only the local
	 * side is updated here, without echoing back.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					// Leaves any previous container first so the object is never held by two
					// containers at once.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21 :
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22 :
					// Detaches from the previous linked model by removing this from its feature
					// 21, the diagram-elements list, before pointing at the new one.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID marks a containment with no opposite feature, handled with the same
		// leave-then-set order as case 0.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@SuppressWarnings("unchecked")
	public NotificationChain eInverseRemove(InternalEObject otherEnd,int featureID, Class baseClass,NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return eBasicSetContainer(null, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21 :
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22 :
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * List features count as set only when they exist and are non-empty; every other feature
	 * counts as set when it differs from its default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParent() != null;
			case 1 :
				return children != null && !children.isEmpty();
			case 2 :
				return outputs != null && !outputs.isEmpty();
			case 3 :
				return inputs != null && !inputs.isEmpty();
			case 4 :
				return verticalGuide != null;
			case 5 :
				return horizontalGuide != null;
			case 6 :
				return "" == null ? name != null : !"".equals(name);
			case 7 :
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8 :
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9 :
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10 :
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11 :
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12 :
				return timestamp != -1;
			case 13 :
				return viewFrozen != false;
			case 14 :
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15 :
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16 :
				return defaultTaggedValues == null ? attributes != null : !defaultTaggedValues.equals(attributes);
			case 17 :
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18 :
				return state != defaultState;
			case 19 :
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20 :
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21 :
				return referencingModels != null && !referencingModels.isEmpty();
			case 22 :
				return linkedModel != null;
			case 23 :
				return autoLocated != false;
			case 24 :
				return modelElement != null;
			case 25 :
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26 :
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27 :
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28 :
				return modelChanged != false;
			case 29 :
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30 :
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31 :
				return DEFAULT_NAME == null ? itemName != null : !DEFAULT_NAME.equals(itemName);
			case 32 :
				// ROLE_EDEFAULT is null, so a null role is unset while any non-null role, even "",
				// is set.
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * List features are replaced wholesale by clear then addAll, so newValue must be a Collection;
	 * it is not merged with the current contents.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1 :
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2 :
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3 :
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4 :
				setSnapGuide((Guide)newValue);
				return;
			case 5 :
				setGuide((Guide)newValue);
				return;
			case 6 :
				setTitle((String)newValue);
				return;
			case 7 :
				setForeground((RGB)newValue);
				return;
			case 8 :
				setBackgroundRGB((RGB)newValue);
				return;
			case 9 :
				setLocation((Point)newValue);
				return;
			case 10 :
				setPreferredSize((Dimension)newValue);
				return;
			case 11 :
				setFontInfo((FontInfo)newValue);
				return;
			case 12 :
				// newValue must be a non-null Long; a null here throws NullPointerException on
				// unboxing.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13 :
				setVisible((Boolean)newValue);
				return;
			case 14 :
				setDisplayName((String)newValue);
				return;
			case 15 :
				setComment((String)newValue);
				return;
			case 16 :
				setExtraProperties((Properties)newValue);
				return;
			case 17 :
				setProperties((Properties)newValue);
				return;
			case 18 :
				setState((EditModelState)newValue);
				return;
			case 19 :
				setStyle((ChainedComparator)newValue);
				return;
			case 20 :
				setStatus((String)newValue);
				return;
			case 21 :
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22 :
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23 :
				setLocked(((Boolean)newValue).booleanValue());
				return;
			case 24 :
				setEObject((EObject)newValue);
				return;
			case 25 :
				setDocumentation((String)newValue);
				return;
			case 26 :
				setProject((IProject)newValue);
				return;
			case 27 :
				setNote((String)newValue);
				return;
			case 28 :
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 29 :
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30 :
				// The delegate is swapped through replaceDelegate rather than a plain setter.
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31 :
				setItemName((String)newValue);
				return;
			case 32 :
				setRole((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Puts each feature back to its default so that eIsSet then returns false for it; list
	 * features are cleared rather than set to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel)null);
				return;
			case 1 :
				getChildren().clear();
				return;
			case 2 :
				getLabels().clear();
				return;
			case 3 :
				getLinks().clear();
				return;
			case 4 :
				setSnapGuide((Guide)null);
				return;
			case 5 :
				setGuide((Guide)null);
				return;
			case 6 :
				setTitle("");
				return;
			case 7 :
				setForeground(defaultBackgroundRGB);
				return;
			case 8 :
				setBackgroundRGB(defaultForegroundRGB);
				return;
			case 9 :
				setLocation(defaultLocation);
				return;
			case 10 :
				setPreferredSize(defaultSize);
				return;
			case 11 :
				setFontInfo(defaultFontInfo);
				return;
			case 12 :
				// -1 is the value eIsSet case 12 treats as unset.
				setIdentifier(-1L);
				return;
			case 13 :
				setVisible(false);
				return;
			case 14 :
				setDisplayName(defaultDisplayName);
				return;
			case 15 :
				setComment(defaultStereotype);
				return;
			case 16 :
				setExtraProperties(defaultTaggedValues);
				return;
			case 17 :
				setProperties(defaultLinks);
				return;
			case 18 :
				setState(defaultState);
				return;
			case 19 :
				setStyle(defaultSorter);
				return;
			case 20 :
				setStatus(defaultDescription);
				return;
			case 21 :
				getDiagramElements().clear();
				return;
			case 22 :
				setOwner((GraphicalEditModel)null);
				return;
			case 23 :
				setLocked(false);
				return;
			case 24 :
				setEObject((EObject)null);
				return;
			case 25 :
				setDocumentation(DEFAULT_ID);
				return;
			case 26 :
				setProject(DEFAULT_PROJECT);
				return;
			case 27 :
				setNote("");
				return;
			case 28 :
				setVisible2(false);
				return;
			case 29 :
				setDomainFactory(DEFAULT_DOMAIN_FACTORY);
				return;
			case 30 :
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31 :
				setItemName(DEFAULT_NAME);
				return;
			case 32 :
				// Setting null still sends a SET notification from setRole when listeners are
				// present.
				setRole(ROLE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public String toString() {
		// Proxies print only the base form, since their attribute fields are not loaded.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (role: ");
		// A null role is printed as "null", giving for example "(role: null)".
		result.append(role);
		result.append(')');
		return result.toString();
	}

	public EClass eStaticClass() {
		// Gives the EClass that eDerivedStructuralFeatureID resolves feature IDs against, so its
		// feature order must match the case numbers above.
		return EditmodelPackage.eINSTANCE.getCollaborationObjectEditModel();
	}

}
