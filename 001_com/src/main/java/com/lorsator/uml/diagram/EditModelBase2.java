package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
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
import org.eclipse.uml2.uml.Activity;

/**
 * Edit model for a fork/join node, tied to its EClass by eStaticClass. It adds two attributes to
 * the inherited ones: condition, feature 32, read and written through getLabel and setLabel, and
 * vertical, feature 33, read and written through isHorizontal and setHorizontal. Every switch
 * below numbers the features 0 to 33, and those numbers must match the ones
 * eDerivedStructuralFeatureID returns.
 */
public class EditModelBase2 extends StateItemEditModelImpl implements ForkJoinEditModel {

	/**
	 * The cached value of the condition attribute.
	 */
	public String condition = "";

	/**
	 * The cached value of the vertical attribute.
	 */
	public boolean vertical = true;

	/**
	 * The default value of the condition attribute.
	 */
	public static final String CONDITION_EDEFAULT = "";

	/**
	 * The default value of the vertical attribute.
	 */
	public static final boolean VERTICAL_EDEFAULT = true;

	public void setLabel(String cond) {
		// The old value is kept so listeners receive both the old and the new value. 32 is the
		// same feature ID that eGet, eSet, eIsSet and eUnset use for condition.
		String oldCondition = condition;
		condition = cond;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldCondition, condition));
	}
	
	public String getLabel() {
		return condition;
	}
	
	/**
	 * Writes the vertical field, whose default is true. Passing false makes eIsSet report feature
	 * 33 as set.
	 */
	public void setHorizontal(boolean b){
		boolean old = vertical;
		this.vertical = b;
		if ( eNotificationRequired() ){
			eNotify(new ENotificationImpl(this, Notification.SET, 33, old, this.vertical));
		}				
	}
	
	public boolean isHorizontal(){
		return vertical;
	}	
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID names a container reference with an opposite. Only feature 0 is
		// handled here, and its opposite is feature 1 of GraphicalEditModel.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID means the container holds this object without an opposite reference. EMF
		// then encodes the container's feature as EOPPOSITE_FEATURE_BASE minus the stored ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Features 4, 5, 22 and 24 honour the resolve flag. True resolves proxies through the
		// getter, and false returns the stored reference as it is. Primitive values are boxed, and
		// IDs outside 0 to 33 go to the dynamic features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getIncomingEdges();
			case 2:
				return getOutgoingEdges();
			case 3:
				return getPredecessors();
			case 4:
				if (resolve) return getSourceGuide();
				return basicGetSourceGuide();
			case 5:
				if (resolve) return getTargetGuide();
				return basicGetTargetGuide();
			case 6:
				return getPropertyKey();
			case 7:
				return getGradientFrom();
			case 8:
				return getGradientTo();
			case 9:
				return getLocation();
			case 10:
				return getPreferredSize();
			case 11:
				return getFontInfo();
			case 12:
				return new Long(getElementId());
			case 13:
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return getBasicDoc();
			case 15:
				return getCond();
			case 16:
				return getSourceProperties();
			case 17:
				return getTargetProperties();
			case 18:
				return getState();
			case 19:
				return getReference();
			case 20:
				return getSourceId();
			case 21:
				return getAttachedModels();
			case 22:
				if (resolve) return getAttachedTo();
				return basicGetAttachedTo();
			case 23:
				return isCompositeNode() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve) return getElement();
				return basicGetElement();
			case 25:
				return getTargetAttribute();
			case 26:
				return getProject();
			case 27:
				return getTargetVersion();
			case 28:
				return isEdgeOverlap() ? Boolean.TRUE : Boolean.FALSE;
			case 29:
				return getDomainFactory();
			case 30:
				return getDelegateModel();
			case 31:
				return getItemName();
			case 32:
				return getLabel();
			case 33:
				return isHorizontal() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Detach from the current container first so this object never sits in two
					// containers at once. The removal notification is chained before the new
					// container is set.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getIncomingEdges()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList) getAttachedModels()).basicAdd(otherEnd, msgs);
				case 22:
					// The old target keeps this object in its feature 21 list. Removing it there
					// first keeps both ends of the attachedTo and attachedModels pair in step.
					if (attachedTo != null)
						msgs = ((InternalEObject) attachedTo).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetAttachedTo((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		// Negative IDs come from containers without an opposite reference, and the same
		// detach-then-set order applies to them.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList) getIncomingEdges()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getOutgoingEdges()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList) getAttachedModels()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetAttachedTo((GraphicalEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each case reports whether the value differs from its default. String features 6, 27 and
		// 31 count as set when they are not "". elementId counts as set when it is not -1, and
		// vertical counts as set when it is false, since its default is true.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return incomingEdges != null && !incomingEdges.isEmpty();
			case 2:
				return outgoingEdges != null && !outgoingEdges.isEmpty();
			case 3:
				return predecessors != null && !predecessors.isEmpty();
			case 4:
				return sourceGuide != null;
			case 5:
				return targetGuide != null;
			case 6:
				return !"".equals(propertyKey);
			case 7:
				return GRADIENT_FROM_EDEFAULT == null ? gradientFrom != null : !GRADIENT_FROM_EDEFAULT.equals(gradientFrom);
			case 8:
				return GRADIENT_TO_EDEFAULT == null ? gradientTo != null : !GRADIENT_TO_EDEFAULT.equals(gradientTo);
			case 9:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case 10:
				return PREFERRED_SIZE_EDEFAULT == null ? preferredSize != null : !PREFERRED_SIZE_EDEFAULT.equals(preferredSize);
			case 11:
				return FONT_INFO_EDEFAULT == null ? fontInfo != null : !FONT_INFO_EDEFAULT.equals(fontInfo);
			case 12:
				return elementId != -1L;
			case 13:
				return expanded;
			case 14:
				return BASIC_DOC_EDEFAULT == null ? basicDoc != null : !BASIC_DOC_EDEFAULT.equals(basicDoc);
			case 15:
				return COND_EDEFAULT == null ? cond != null : !COND_EDEFAULT.equals(cond);
			case 16:
				return SOURCE_PROPERTIES_EDEFAULT == null ? sourceProperties != null : !SOURCE_PROPERTIES_EDEFAULT.equals(sourceProperties);
			case 17:
				return TARGET_PROPERTIES_EDEFAULT == null ? targetProperties != null : !TARGET_PROPERTIES_EDEFAULT.equals(targetProperties);
			case 18:
				return state != STATE_EDEFAULT;
			case 19:
				return REFERENCE_EDEFAULT == null ? reference != null : !REFERENCE_EDEFAULT.equals(reference);
			case 20:
				return SOURCE_ID_EDEFAULT == null ? sourceId != null : !SOURCE_ID_EDEFAULT.equals(sourceId);
			case 21:
				return attachedModels != null && !attachedModels.isEmpty();
			case 22:
				return attachedTo != null;
			case 23:
				return compositeNode;
			case 24:
				return element != null;
			case 25:
				return TARGET_ATTRIBUTE_EDEFAULT == null ? targetAttribute != null : !TARGET_ATTRIBUTE_EDEFAULT.equals(targetAttribute);
			case 26:
				return PROJECT_EDEFAULT == null ? project != null : !PROJECT_EDEFAULT.equals(project);
			case 27:
				return !"".equals(targetVersion);
			case 28:
				return edgeOverlap;
			case 29:
				return DOMAIN_FACTORY_EDEFAULT == null ? domainFactory != null : !DOMAIN_FACTORY_EDEFAULT.equals(domainFactory);
			case 30:
				return DELEGATE_MODEL_EDEFAULT == null ? delegateModel != null : !DELEGATE_MODEL_EDEFAULT.equals(delegateModel);
			case 31:
				return !"".equals(itemName);
			case 32:
				return CONDITION_EDEFAULT == null ? condition != null : !CONDITION_EDEFAULT.equals(condition);
			case 33:
				return vertical != VERTICAL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Many-valued features 1, 2, 3 and 21 are replaced wholesale: the list is cleared and then
		// refilled, so newValue must be a Collection. Features 12, 23, 28 and 33 unbox newValue,
		// so a null value throws NullPointerException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((GraphicalEditModel)newValue);
				return;
			case 1:
				getIncomingEdges().clear();
				getIncomingEdges().addAll((Collection)newValue);
				return;
			case 2:
				getOutgoingEdges().clear();
				getOutgoingEdges().addAll((Collection)newValue);
				return;
			case 3:
				getPredecessors().clear();
				getPredecessors().addAll((Collection)newValue);
				return;
			case 4:
				setSourceGuide((Guide)newValue);
				return;
			case 5:
				setTargetGuide((Guide)newValue);
				return;
			case 6:
				setPropertyKey((String)newValue);
				return;
			case 7:
				setGradientFrom((RGB)newValue);
				return;
			case 8:
				setGradientTo((RGB)newValue);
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
				setElementId(((Long)newValue).longValue());
				return;
			case 13:
				setExpanded((Boolean)newValue);
				return;
			case 14:
				setBasicDoc((String)newValue);
				return;
			case 15:
				setCond((String)newValue);
				return;
			case 16:
				setSourceProperties((Properties)newValue);
				return;
			case 17:
				setTargetProperties((Properties)newValue);
				return;
			case 18:
				setState((EditModelState)newValue);
				return;
			case 19:
				setReference((ElementReference)newValue);
				return;
			case 20:
				setSourceId((String)newValue);
				return;
			case 21:
				getAttachedModels().clear();
				getAttachedModels().addAll((Collection)newValue);
				return;
			case 22:
				setAttachedTo((GraphicalEditModel)newValue);
				return;
			case 23:
				setCompositeNode(((Boolean)newValue).booleanValue());
				return;
			case 24:
				setElement((EObject)newValue);
				return;
			case 25:
				setTargetAttribute((String)newValue);
				return;
			case 26:
				setProject((IProject)newValue);
				return;
			case 27:
				setTargetVersion((String)newValue);
				return;
			case 28:
				setEdgeOverlap(((Boolean)newValue).booleanValue());
				return;
			case 29:
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30:
				setDelegateModel((IDelegateModel)newValue);
				return;
			case 31:
				setItemName((String)newValue);
				return;
			case 32:
				setLabel((String)newValue);
				return;
			case 33:
				setHorizontal(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case restores the value that eIsSet treats as the default, so eIsSet returns false
		// afterwards. Lists are emptied and references are set to null.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((GraphicalEditModel)null);
				return;
			case 1:
				getIncomingEdges().clear();
				return;
			case 2:
				getOutgoingEdges().clear();
				return;
			case 3:
				getPredecessors().clear();
				return;
			case 4:
				setSourceGuide((Guide)null);
				return;
			case 5:
				setTargetGuide((Guide)null);
				return;
			case 6:
				setPropertyKey("");
				return;
			case 7:
				setGradientFrom(GRADIENT_FROM_EDEFAULT);
				return;
			case 8:
				setGradientTo(GRADIENT_TO_EDEFAULT);
				return;
			case 9:
				setLocation(LOCATION_EDEFAULT);
				return;
			case 10:
				setPreferredSize(PREFERRED_SIZE_EDEFAULT);
				return;
			case 11:
				setFontInfo(FONT_INFO_EDEFAULT);
				return;
			case 12:
				setElementId(-1L);
				return;
			case 13:
				setExpanded(false);
				return;
			case 14:
				setBasicDoc(BASIC_DOC_EDEFAULT);
				return;
			case 15:
				setCond(COND_EDEFAULT);
				return;
			case 16:
				setSourceProperties(SOURCE_PROPERTIES_EDEFAULT);
				return;
			case 17:
				setTargetProperties(TARGET_PROPERTIES_EDEFAULT);
				return;
			case 18:
				setState(STATE_EDEFAULT);
				return;
			case 19:
				setReference(REFERENCE_EDEFAULT);
				return;
			case 20:
				setSourceId(SOURCE_ID_EDEFAULT);
				return;
			case 21:
				getAttachedModels().clear();
				return;
			case 22:
				setAttachedTo((GraphicalEditModel)null);
				return;
			case 23:
				setCompositeNode(false);
				return;
			case 24:
				setElement((EObject)null);
				return;
			case 25:
				setTargetAttribute(TARGET_ATTRIBUTE_EDEFAULT);
				return;
			case 26:
				setProject(PROJECT_EDEFAULT);
				return;
			case 27:
				setTargetVersion("");
				return;
			case 28:
				setEdgeOverlap(false);
				return;
			case 29:
				setDomainFactory(DOMAIN_FACTORY_EDEFAULT);
				return;
			case 30:
				setDelegateModel(DELEGATE_MODEL_EDEFAULT);
				return;
			case 31:
				setItemName("");
				return;
			case 32:
				setLabel(CONDITION_EDEFAULT);
				return;
			case 33:
				setHorizontal(VERTICAL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited text, without any attribute values.
		if (eIsProxy()) return super.toString();

		// With default values the appended part reads " (condition: , vertical: true)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (condition: ");
		result.append(condition);
		result.append(", vertical: ");
		result.append(vertical);
		result.append(')');
		return result.toString();
	}	
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getForkJoinEditModel();
	}

	/**
	 * Always returns 0. The activity argument is not read.
	 */
	public int indexIn(Activity activity) {
		return 0;
	}
		
}
