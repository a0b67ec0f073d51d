/*
 * Models a deployment item that adds four attributes to the inherited use-case item: an item name,
 * a deployment specification, a deployed flag and an artifact stereotype, carried as EMF features
 * 31 to 34 after the inherited 0 to 30. Each setter stores its value and, when notification is
 * required, sends a SET notification carrying its feature number. eGet, eSet, eUnset and eIsSet
 * map a feature to its number through eDerivedStructuralFeatureID and dispatch to the typed
 * accessors, handing unknown numbers to the dynamic fallbacks. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep the container link and the linked-model reference matched on both
 * ends.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DeviceEditModel;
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

/**
 * extended Artifact for nodes
 */
public class ItemEditModel2 extends AbstractUseCaseItem implements DeviceEditModel {

	/**
	 * The default value of the '{@link #getItemName() <em>itemName</em>}' attribute.
	 * @see #getItemName()
	 */
	public static final String DEFAULT_ITEM_NAME = null;

	/**
	 * The cached value of the '{@link #getItemName() <em>itemName</em>}' attribute.
	 * @see #getItemName()
	 */
	public String itemName = DEFAULT_ITEM_NAME;

	/**
	 * The default value of the '{@link #getDeploymentSpec() <em>type</em>}' attribute.
	 * @see #getDeploymentSpec()
	 */
	public static final String DEFAULT_TYPE = null;	
	
	/**
	 * The cached value of the '{@link #getDeploymentSpec() <em>type</em>}' attribute.
	 * @see #getDeploymentSpec()
	 */
	public String type = DEFAULT_TYPE;


	/**
	 * declares where deploymentSpec is a part or not
	 */
	public static final boolean DEFAULT_INSTANCE_LEVEL = false;
	/**
	 * Backs feature 33, which isDeployed reads and setDeployed writes. eIsSet reports the feature
	 * as set only when this is true, so a stored false looks the same as unset.
	 */
	public boolean instanceLevel = DEFAULT_INSTANCE_LEVEL;


	/**
	 * The default value of the '{@link #getArtifact() <em>stereotype</em>}' attribute.
	 * @see #getArtifact()
	 */
	public static final String DEFAULT_STEREOTYPE_VALUE = null;

	/**
	 * the stereotype <<artifact>> used to denote any physical information that is used or produced by a software development process or by deployment and operation of a system. 
	 * Examples of artifacts include model files, source files, scripts, and binary executable files. An artifact could also be a table in a database or a development deliverable.
	 * @see #setArtifact(String)
	 */
	public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;	

	public ItemEditModel2() {
		super();
	}

	
 
		/**
		 * The notification carries feature 33 together with the old and new values. It is built
		 * only when eNotificationRequired says listeners can receive it, and it fires even when
		 * the new value equals the old one, as it does in every setter here.
		 */
		public void setDeployed(boolean newInstanceLevel)
		{
			boolean oldInstanceLevel = instanceLevel;
			instanceLevel = newInstanceLevel;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 33, oldInstanceLevel, instanceLevel));
		}
		
		public boolean isDeployed() {
			return instanceLevel;
		}
		
		
		/**
		 * Feature 31. eSet and eUnset also reach this setter, so a reflective reset to the null
		 * DEFAULT_ITEM_NAME notifies listeners as well.
		 */
		@Override
		public void setItemName(String newItemName)
		{
			String oldItemName = itemName;
			itemName = newItemName;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, itemName));
		}

		@Override
		public String getItemName() {
			return itemName;
		}

		/**
		 * Feature 34 is backed by the stereotypeValue field.
		 */
		public void setArtifact(String newArtifactName) {
			String oldStereotypeValue = stereotypeValue;
			stereotypeValue = newArtifactName;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 34, oldStereotypeValue, stereotypeValue));
		}

		/**
		 * Reading this value has a side effect: a non-null stereotypeValue is also written to the
		 * comment through setComment, so a reflective eGet of feature 34 can change what feature
		 * 15 returns. The test compares references against the null default, so it acts as a plain
		 * null check.
		 */
		public String getArtifact() {
			if(stereotypeValue != DEFAULT_STEREOTYPE_VALUE){
				setComment(stereotypeValue);
			}		
			return stereotypeValue;
		}
			
		
		/**
		 * Feature 32, stored in the field named type and printed under that name by toString.
		 */
		public void setDeploymentSpec(String newItype)
		{
			String oldItype = type;
			type = newItype;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 32, oldItype, type));
		}
	
		
		public String getDeploymentSpec() {
			return type;
		}		
	
		/**
		 * A non-negative eContainerFeatureID means this object is held through one of its own
		 * features. For feature 0, the container, a GraphicalEditModel, is asked to drop this
		 * object from its feature 1. A negative ID encodes the container's feature as
		 * EOPPOSITE_FEATURE_BASE minus the ID; with EMF's base of -1, an ID of -3 names container
		 * feature 2.
		 */
		@Override
		public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
			if (eContainerFeatureID >= 0) {
				switch (eContainerFeatureID) {
					case 0:
						return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
					default:
						return eDynamicBasicRemoveFromContainer(msgs);
				}
			}
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	

		@Override
		@SuppressWarnings("unchecked")
		public Object eGet(EStructuralFeature eFeature, boolean resolve) {
			// long and boolean attributes are boxed for the reflective API. For the reference
			// features 4, 5, 22 and 24, the resolve flag chooses between the resolving getter and
			// the raw one; every other case ignores the flag. The switch covers 0 to 34, so only
			// numbers outside that range reach eDynamicGet.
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
					return getItemName();
				case 32:
					return getDeploymentSpec();
				case 33:
					return isDeployed() ? Boolean.TRUE : Boolean.FALSE;
				case 34:
					return getArtifact();					
			}
			return eDynamicGet(eFeature, resolve);
		}


		@Override
		public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
			// A non-negative featureID names the feature of this object that receives the other
			// end. Adding a container through feature 0 first detaches this object from any
			// current container, so it never has two. List features 1 and 21 use basicAdd, which
			// adds without sending an inverse update back, because the other end started the
			// change.
			if (featureID >= 0) {
				switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
					case 0:
						if (eContainer != null)
							msgs = eBasicRemoveFromContainer(msgs);
						return eBasicSetContainer(otherEnd, 0, msgs);
					case 1:
						return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
					case 21:
						return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
					// Features 21 and 22 are opposites. When this object already points to a
					// linked model, it first removes itself from that model's feature 21 list and
					// only then stores the new model, so both ends stay in step.
					case 22:
						if (linkedModel != null)
							msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
						return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
					default:
						return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
				}
			}
			// A negative featureID means the other end holds this object through one of its own
			// features, so that end becomes the new container once any old container has been
			// left.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	
	
		@Override
		public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
			// Counterpart of eInverseAdd, called after the other end has already dropped its link.
			// It clears only this side: basicRemove for list features, and null for the container
			// and the linked model.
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
					default:
						return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
				}
			}
			return eBasicSetContainer(null, featureID, msgs);
		}
	

		@Override
		public boolean eIsSet(EStructuralFeature eFeature) {
			// With a null default the check reduces to a non-null test, and with a non-null
			// default to inequality with that default; list features count as set only when
			// non-empty. Feature 12 counts as unset only at -1L, the same value eUnset passes to
			// setIdentifier. For the four local attributes, any non-null name, specification or
			// stereotype counts as set.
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
				case 31:
					return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
				case 32:
					return DEFAULT_TYPE == null ? type != null : !DEFAULT_TYPE.equals(type);
				case 33:
					return instanceLevel;
				case 34:
					return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null : !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
			}
			return eDynamicIsSet(eFeature);
		}
	

		@Override
		@SuppressWarnings("unchecked")
		public void eSet(EStructuralFeature eFeature, Object newValue) {
			// Many-valued features are replaced wholesale: each list is cleared and then filled
			// from the given collection. Features 12, 13, 23, 28 and 33 unbox their value, so a
			// null newValue for any of them throws NullPointerException.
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
					setIdentifier(((Long)newValue).longValue());
					return;
				case 13:
					setVisible(((Boolean)newValue).booleanValue());
					return;
				case 14:
					setDisplayName((String)newValue);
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
					setItemName((String)newValue);
					return;
				case 32:
					setDeploymentSpec((String)newValue);
					return;
				case 33:
					setDeployed(((Boolean)newValue).booleanValue());
					return;
				case 34:
					setArtifact((String)newValue);
					return;					
			}
			eDynamicSet(eFeature, newValue);
		}
	

		@Override
		public void eUnset(EStructuralFeature eFeature) {
			// For the four attributes defined here, each feature is reset to the value that eIsSet
			// treats as its default: null for 31, 32 and 34, and false for 33. eIsSet then returns
			// false for each of them, and every reset goes through the notifying setter.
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
					setItemName(DEFAULT_ITEM_NAME);
					return;
				case 32:
					setDeploymentSpec(DEFAULT_TYPE);
					return;
				case 33:
					setDeployed(false);
					return;
				case 34:
					setArtifact(DEFAULT_STEREOTYPE_VALUE);
					return;					
			}
			eDynamicUnset(eFeature);
		}
	

		/**
		 * A proxy prints only the inherited text. Any other object appends its four local fields,
		 * for example " (itemName: Node1, type: null, instanceLevel: true, stereotypeValue:
		 * null)".
		 */
		@Override
		public String toString() {
			if (eIsProxy())
				return super.toString();
	
			StringBuffer result = new StringBuffer(super.toString());
			result.append(" (itemName: ");
			result.append(itemName);
			result.append(", type: ");
			result.append(type);
			result.append(", instanceLevel: ");
			result.append(instanceLevel);
			result.append(", stereotypeValue: ");
			result.append(stereotypeValue);
			result.append(')');
			return result.toString();
		}
	

		/**
		 * Binds this class to the DeviceEditModel EClass. Every switch above uses feature numbers
		 * derived against that class, so its feature order must match the numbers 0 to 34.
		 */
		@Override
		public EClass eStaticClass() {
			return EditmodelPackage.eINSTANCE.getDeviceEditModel();
		}
	
	
			
}
