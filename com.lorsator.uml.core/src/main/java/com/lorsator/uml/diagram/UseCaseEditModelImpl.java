/*
 * Stores the use-case properties of a diagram edit model as an EMF object, adding features 40 to
 * 53 to the inherited ones that IDs 0 to 39 reach through inherited accessors. Each local setter
 * keeps the old value, assigns the new one and, when listeners are attached, sends a SET
 * notification carrying its feature ID. eGet, eSet, eIsSet and eUnset dispatch on the same IDs to
 * those accessors, so an ID has to match across all of these switches. Stereotype operations go to
 * the delegate model, and IDs that no switch handles fall through to EMF's dynamic handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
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
import org.eclipse.uml2.uml.Stereotype;

/**
 * An implementation of the model object '<em><b>Use Case Edit Model</b></em>'.
 */
public class UseCaseEditModelImpl extends AbstractUseCaseItem implements UseCaseEditModel {

	/**
	 * Backing fields for features 41 to 52. Each accessor pair reads a field whose name differs
	 * from the accessor's: getName and setName use alternativeFlow, and getDescription uses
	 * preCondition. To trace a feature, follow the setter body rather than the names.
	 */
	public String alternativeFlow = defaultAlternativeFlow, normalFlow = defaultNormalFlow, 
		 postCondition = defaultPostCondition, preCondition = defaultPreCondition,
		 rank = defaultRank, goal = defaultGoal, trigger = defaultTrigger,
		 actor = defaultActor, scope = defaultScope, stakeholders = defaultStakeholders, 
			level = defaultLevel;
	/**
	 * Backs feature 42 through getExtensionPoints and setExtensionPoints. It starts null, so the
	 * feature counts as unset until a list is assigned.
	 */
	public ArrayList alternativeFlows = defaultAlternativeFlows;
	/**
	 * visible backs feature 53 (isEnabled) and starts true, while abstractFlag backs feature 40
	 * and starts false. eIsSet therefore reports these features set only when visible is false or
	 * abstractFlag is true.
	 */
	public boolean visible = true, abstractFlag = defaultAbstract;

	/**
	 * These defaults are what eIsSet compares against and what eUnset writes back. Every String
	 * and list default is null, so each of features 41 to 52 counts as set exactly when its field
	 * is non-null.
	 */
	public static final boolean defaultAbstract = false;
	public static final String defaultAlternativeFlow = null;
	public static final ArrayList defaultAlternativeFlows = null;
	public static final String defaultNormalFlow = null;
	public static final String defaultPostCondition = null;
	public static final String defaultPreCondition = null;
	public static final String defaultRank = null;
	public static final String defaultGoal = null;
	public static final String defaultTrigger = null;
	public static final String defaultActor = null;
	public static final String defaultScope = null;
	public static final String defaultStakeholders = null;
	public static final String defaultLevel = null;
	public static final boolean defaultVisible = true;
	

  /**
   * The old value is captured before the assignment so the event can carry both values. The
   * ENotificationImpl is built only when eNotificationRequired says someone is listening; with no
   * adapters attached, a set costs just the assignment. Every setter below repeats this pattern
   * with its own ID, from 41 to 53.
   */
  public void setAbstract(boolean value) {
      boolean oldValue = this.abstractFlag;
      this.abstractFlag = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 40, oldValue, this.abstractFlag));
  }

	/**
	 * Feature 40 is read through isStatic, so this returns exactly the flag stored by setAbstract.
	 */
	@Override
	public boolean isStatic() {
		return abstractFlag;	
	}
	
	/**
	 * Feature 41 writes the alternativeFlow field, which getName then returns.
	 */
	public void setName(String value) {
      String oldValue = this.alternativeFlow;
      this.alternativeFlow = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 41, oldValue, this.alternativeFlow));
	}

	public String getName() {
			return alternativeFlow;
	}

	/**
	 * Feature 42 stores the caller's list reference as is, not a copy. Later edits the caller
	 * makes to that list show through getExtensionPoints without any notification.
	 */
	public void setExtensionPoints(ArrayList value) {
      ArrayList oldValue = this.alternativeFlows;
      this.alternativeFlows = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 42, oldValue, this.alternativeFlows));
		
	}

	public ArrayList getExtensionPoints() {
			return alternativeFlows;
	}

	/**
	 * Feature 43 is stored in normalFlow, so getPrecondition returns that field.
	 */
	public void setPrecondition(String value) {
      String oldValue = this.normalFlow;
      this.normalFlow = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 43, oldValue, this.normalFlow));
		
	}

	public String getPrecondition() {
			return normalFlow;
	}

	public void setPostcondition(String value) {
      String oldValue = this.postCondition;
      this.postCondition = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 44, oldValue, this.postCondition));
		
	}

	public String getPostcondition() {
			return postCondition;
	}

	/**
	 * Feature 45 writes preCondition. The inherited description field belongs to feature 20, as
	 * eIsSet shows.
	 */
	public void setDescription(String value) {
      String oldValue = this.preCondition;
      this.preCondition = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 45, oldValue, this.preCondition));
		
	}

	public String getDescription() {
			return preCondition;
	}

	/**
	 * Feature 46 is stored in the rank field, which is also one of the values toString prints.
	 */
	public void setAuthor(String value) {
      String oldValue = this.rank;
      this.rank = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 46, oldValue, this.rank));
		
	}

	public String getAuthor() {
			return rank;
	}

	public void setVersion(String value) {  
      String oldValue = this.goal;
      this.goal = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 47, oldValue, this.goal));
		
	}

	public String getVersion() {
			return goal;
	}

	/**
	 * Feature 48 uses the trigger field. The getTrigger and setTrigger pair below is feature 52
	 * and uses level instead.
	 */
	public void setStatus2(String value) {
      String oldValue = this.trigger;
      this.trigger = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 48, oldValue, this.trigger));
	}

	public String getStatus2() {
			return trigger;
	}

	/**
	 * Feature 49 is kept in the actor field.
	 */
	public void setPriority(String value) {
      String oldValue = this.actor;
      this.actor = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 49, oldValue, this.actor));
	}

	public String getPriority() {
			return actor;
	}

	public void setNote3(String value) {
      String oldValue = this.scope;
      this.scope = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 50, oldValue, this.scope));
	}

	public String getNote3() {
			return scope;
	}

	/**
	 * Feature 51 is stored in stakeholders and read by getFlow.
	 */
	public void setFlow(String value) {
      String oldValue = this.stakeholders;
      this.stakeholders = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 51, oldValue, this.stakeholders));
			
	}

	public String getFlow() {
			return stakeholders;
	}
	
	public void setTrigger(String value) {
      String oldValue = this.level;
      this.level = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 52, oldValue, this.level));
	}

	public String getTrigger() {
			return level;
	}

	/**
	 * Feature 53 calls updateLabel after the notification, so listeners and the label refresh both
	 * see the new value. updateLabel runs even when no listener is attached and when the value did
	 * not change.
	 */
	public void setEnabled(boolean value) {
      boolean oldValue = this.visible;
      this.visible = value;
      if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 53, oldValue, this.visible));
      updateLabel();
	}

	public boolean isEnabled() {
	  return visible;
	}
	
	/**
	 * A container ID of 0 means this object sits in its parent's children, so the container is
	 * asked to drop it from feature 1 of GraphicalEditModel. Any other non-negative ID is left to
	 * EMF's dynamic handling.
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
		// A negative ID is EMF's encoding for a container reached through a feature with no
		// opposite. EOPPOSITE_FEATURE_BASE (-1) minus the ID gives the container's own feature,
		// e.g. -1 - (-3) = 2.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	  /**
		 * Get feature
		 */
		@Override
		public Object eGet(EStructuralFeature eFeature, boolean resolve) {
			// IDs are derived from this object's EClass, so inherited and local features share one
			// numbering. For references 4, 5, 22 and 24, passing resolve=false returns the raw
			// stored value instead of the resolving getter. Primitive features are boxed so every
			// branch returns an Object, and IDs outside 0 to 53 go to eDynamicGet.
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
					if (resolve) return getSnapGuide();
					return getRawVerticalGuide();
				case 5 :
					if (resolve) return getGuide();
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
					if (resolve) return getOwnerDiagram();
					return getRawLinkedModel();
				case 23 :
					return isLocked() ? Boolean.TRUE : Boolean.FALSE;
				case 24 :
					if (resolve) return getEObject();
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
					return new Integer(getVisibility());
				case 32 :
					return getPreference();
				case 33 :
					return new Integer(getPackageIndication());
				case 34 :
					return getSecondaryFontInfo();
				case 35 :
					return getQualifiedLabel();
				case 36 :
					return isShortShow() ? Boolean.TRUE : Boolean.FALSE;
				case 37 :
					return getRunTimeClasses();
				case 38 :
					return new Integer(getStereotypeCount());
				case 39 :
					return getItemName();
				case 40 :
					return isStatic() ? Boolean.TRUE : Boolean.FALSE;
				case 41 :
					return getName();
				case 42 :
					return getExtensionPoints();
				case 43 :
					return getPrecondition();
				case 44 :
					return getPostcondition();
				case 45 :
					return getDescription();
				case 46 :
					return getAuthor();
				case 47 :
					return getVersion();
				case 48 :
					return getStatus2();
				case 49 :
					return getPriority();
				case 50 :
					return getNote3();
				case 51 :
					return getFlow();
				case 52 :
					return getTrigger();
				case 53:
						return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
			}
			return eDynamicGet(eFeature, resolve);
		}
@Override
public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
		Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		// Called when the other end of a bidirectional reference links this object in. For the
		// container (ID 0), the object is first detached from its current container, so it never
		// sits in two containment lists at once. The msgs chain from that removal is passed on.
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0 :
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1 :
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21 :
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22 :
				// The linked model and its feature 21 (diagramElements) are the two ends of one
				// reference. The previous linked model is told to drop this object before the new
				// one is stored, and each step adds its notification to msgs.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
			return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			default :
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
	}
	// A negative ID means a container reached without an opposite feature; the object is still
	// detached from any old container before it is attached.
	if (eContainer != null)
		msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
}
	  /**
		 * Inverse Remove feature
		 */
		@Override
		public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
			// Clears only this side of a relation whose other end is already being removed. It
			// uses basicRemove and basic setters, which change local state without calling back to
			// the other end, so the two ends do not call each other in a loop.
			if (featureID >= 0) {
				switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
					case 0 :
						return eBasicSetContainer(null, 0, msgs);
					case 1 :
						return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
					case 2 :
						return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
					case 21 :
						return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
					case 22 :
						// Clearing the linked model here does not call eInverseRemove on it, since
						// that model is the one starting the removal.
						return basicSetLinkedModel((GraphicalEditModel) null, msgs);
					case 32 :
						return setPreferenceChain((ClassDiagramClassifierPreference) null, msgs);
					default :
						return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
				}
			}
			return eBasicSetContainer(null, featureID, msgs);
		}

		/**
		 * IsSet feature
		 */
		@Override
		public boolean eIsSet(EStructuralFeature eFeature) {
			// A feature counts as set when it differs from its default. Lists count as set only
			// when non-null and non-empty. Features 6 and 27 compare against the empty string:
			// because "" == null is always false, the result is !"".equals(value). So an empty
			// value reads as unset, while null reads as set.
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0 :
                    if (getParent() != null) return true; else return false;
				case 1 :
                    if (children != null && !children.isEmpty()) return true; else return false;
				case 2 :
                    if (outputs != null && !outputs.isEmpty()) return true; else return false;
				case 3 :
                    if (inputs != null && !inputs.isEmpty()) return true; else return false;
				case 4 :
                    if (verticalGuide != null) return true; else return false;
				case 5 :
                    if (horizontalGuide != null) return true; else return false;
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
                    // -1 is the timestamp value treated as unset here.
                    if (timestamp != -1L) return true; else return false;
				case 13 :
                    return viewFrozen;
				case 14 :
					return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
				case 15 :
					return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
				case 16 :
					return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
				case 17 :
					return defaultLinks == null ? links != null : !defaultLinks.equals(links);
				case 18 :
                    if (state != defaultState) return true; else return false;
				case 19 :
					return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
				case 20 :
					return defaultDescription == null ? description != null : !defaultDescription.equals(description);
				case 21 :
                    if (referencingModels != null && !referencingModels.isEmpty()) return true; else return false;
				case 22 :
                    if (linkedModel != null) return true; else return false;
				case 23 :
                    return autoLocated;
				case 24 :
                    if (modelElement != null) return true; else return false;
				case 25 :
					return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
				case 26 :
					return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
				case 27 :
					return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
				case 28 :
                    return modelChanged;
				case 29 :
					return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
				case 30 :
					return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
				case 31 :
                    if (modifiers != 0) return true; else return false;
				case 32 :
                    if (preference != null) return true; else return false;
				case 33 :
                    if (packageIndication != 0) return true; else return false;
				case 34 :
					return DEFAULT_SECONDARY_FONT_INFO == null ? secondaryFontInfo != null : !DEFAULT_SECONDARY_FONT_INFO.equals(secondaryFontInfo);
				case 35 :
					return DEFAULT_SUB_TITLE == null ? subTitle != null : !DEFAULT_SUB_TITLE.equals(subTitle);
				case 36 :
                    return shortShow;
				case 37 :
					return DEFAULT_RUN_TIME_CLASSES == null ? runTimeClasses != null : !DEFAULT_RUN_TIME_CLASSES.equals(runTimeClasses);
				case 38 :
                    // 63 is the compartment mask value treated as unset, and eUnset writes 63 back
                    // for feature 38.
                    if (compartmentMask != 63) return true; else return false;
				case 39 :
					return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
				case 40:
                    return abstractFlag;
				case 41 :
					return defaultAlternativeFlow == null ? alternativeFlow != null : !defaultAlternativeFlow.equals(alternativeFlow);
				case 42 :
					return defaultAlternativeFlows == null ? alternativeFlows != null : !defaultAlternativeFlows.equals(alternativeFlows);
				case 43 :
					return defaultNormalFlow == null ? normalFlow != null : !defaultNormalFlow.equals(normalFlow);
				case 44 :
					return defaultPostCondition == null ? postCondition != null : !defaultPostCondition.equals(postCondition);
				case 45 :
					return defaultPreCondition == null ? preCondition != null : !defaultPreCondition.equals(preCondition);
				case 46 :
					return defaultRank == null ? rank != null : !defaultRank.equals(rank);
				case 47 :
					return defaultGoal == null ? goal != null : !defaultGoal.equals(goal);
				case 48 :
					return defaultTrigger == null ? trigger != null : !defaultTrigger.equals(trigger);
				case 49 :
					return defaultActor == null ? actor != null : !defaultActor.equals(actor);
				case 50 :
					return defaultScope == null ? scope != null : !defaultScope.equals(scope);
				case 51 :
					return defaultStakeholders == null ? stakeholders != null : !defaultStakeholders.equals(stakeholders);	
				case 52 :
					return defaultLevel == null ? level != null : !defaultLevel.equals(level);
				// visible defaults to true, so feature 53 is set only when it is false; eUnset
				// restores true.
				case 53:
                    return !visible;
			}
			return eDynamicIsSet(eFeature);
		}

		/**
		 * Set feature
		 */
		@Override
		public void eSet(EStructuralFeature eFeature, Object newValue) {
			// Collection features are replaced in place: the existing list is cleared and
			// refilled, so the list object itself is kept. newValue must match the cast for its
			// ID. A wrong type throws ClassCastException, and null for a boolean, int or long
			// feature throws NullPointerException when unboxed.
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
					setIdentifier(((Long)newValue).longValue());
					return;
				case 13 :
					setVisible(((Boolean)newValue).booleanValue());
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
					replaceDelegate((IDelegateModel)newValue);
					return;
				case 31 :
					setVisibility(((Integer)newValue).intValue());
					return;
				case 32 :
					setPreference((ClassDiagramClassifierPreference)newValue);
					return;
				case 33 :
					setPackageIndication(((Integer)newValue).intValue());
					return;
				case 34 :
					setSecondaryFontInfo((FontInfo)newValue);
					return;
				case 35 :
					setSubTitle((String)newValue);
					return;
				case 36 :
					setShortShow(((Boolean)newValue).booleanValue());
					return;
				case 37 :
					setRunTimeClasses((HashSet)newValue);
					return;
				case 38 :
					setDefaultStereotypeIndex(((Integer)newValue).intValue());
					return;
				case 39 :
					setItemName((String)newValue);
					return;
				case 40 :
					setAbstract(((Boolean)newValue).booleanValue());
					return;
				case 41 :
					setName((String)newValue);
					return;
				case 42 :
					setExtensionPoints((ArrayList)newValue);
					return;
				case 43 :
					setPrecondition((String)newValue);
					return;
				case 44 :
					setPostcondition((String)newValue);
					return;
				case 45 :
					setDescription((String)newValue);
					return;
				case 46 :
					setAuthor((String)newValue);
					return;
				case 47 :
					setVersion((String)newValue);
					return;
				case 48 :
					setStatus2((String)newValue);
					return;
				case 49 :
					setPriority((String)newValue);
					return;
				case 50 :
					setNote3((String)newValue);
					return;
				case 51 :
					setFlow((String)newValue);
					return;
				case 52 :
					setTrigger((String)newValue);
					return;
				case 53:
						setEnabled(((Boolean)newValue).booleanValue());
						return;
			}
			eDynamicSet(eFeature, newValue);
		}

		/**
		 * Unset feature
		 */
		@Override
		public void eUnset(EStructuralFeature eFeature) {
			// Resets each feature through its setter, so notifications fire as for an ordinary
			// change. For IDs 40 to 53, each write is the default that eIsSet compares against, so
			// eIsSet then returns false for that ID.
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
					setIdentifier(-1L);
					return;
				case 13:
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
					setVisibility(0);
					return;
				case 32 :
					setPreference((ClassDiagramClassifierPreference)null);
					return;
				case 33 :
					setPackageIndication(0);
					return;
				case 34 :
					setSecondaryFontInfo(DEFAULT_SECONDARY_FONT_INFO);
					return;
				case 35 :
					setSubTitle(DEFAULT_SUB_TITLE);
					return;
				case 36 :
					setShortShow(false);
					return;
				case 37 :
					setRunTimeClasses(DEFAULT_RUN_TIME_CLASSES);
					return;
				case 38 :
					setDefaultStereotypeIndex(63);
					return;
				case 39 :
					setItemName(DEFAULT_ITEM_NAME);
					return;
				case 40 :
					setAbstract(defaultAbstract);
					return;
				case 41 :
					setName(defaultAlternativeFlow);
					return;
				case 42 :
					setExtensionPoints(defaultAlternativeFlows);
					return;
				case 43 :
					setPrecondition(defaultNormalFlow);
					return;
				case 44 :
					setPostcondition(defaultPostCondition);
					return;
				case 45 :
					setDescription(defaultPreCondition);
					return;
				case 46 :
					setAuthor(defaultRank);
					return;				
				case 47 :
					setVersion(defaultGoal);
					return;
				case 48 :
					setStatus2(defaultTrigger);
					return;	
				case 49 :
					setPriority(defaultActor);
					return;	
				case 50 :
					setNote3(defaultScope);
					return;	
				case 51 :
					setFlow(defaultStakeholders);
					return;		
				case 52 :
					setTrigger(defaultLevel);
					return;	
				
				case 53:
						setEnabled(true);
						return;
				}
			eDynamicUnset(eFeature);
		}

	@Override
	public String toString() {
		// A proxy is printed in the superclass form only, without the local fields.
		if (eIsProxy())
			return super.toString();

		// Appends the abstract flag and six of the local fields, e.g. " (abstract: false,
		// alternativeFlow: null, alternativeFlows: null, normalFlow: null, postCondition: null,
		// preCondition: null, rank: null)". Null fields print as "null", and the remaining local
		// fields are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (abstract: ");
		result.append(abstractFlag);
		result.append(", alternativeFlow: ");
		result.append(alternativeFlow);
		result.append(", alternativeFlows: ");
		result.append(alternativeFlows);
		result.append(", normalFlow: ");
		result.append(normalFlow);
		result.append(", postCondition: ");
		result.append(postCondition);
		result.append(", preCondition: ");
		result.append(preCondition);
		result.append(", rank: ");
		result.append(rank);
		result.append(')');
		return result.toString();
	}
	
	@Override
	public List<Stereotype> getStereotypes() {
		// Forwards to the delegate when there is one. Without a delegate, it writes a diagnostic
		// to standard error and returns a new empty list, so callers can iterate without a null
		// check but any changes to that list go nowhere.
		if (delegateModel != null && delegateModel instanceof IDelegateModel) {
			
			return delegateModel.getStereotypes();
		}
		System.err.println("delegate is null for " + this);
		return new ArrayList();
	}

	@Override
	public List<Stereotype> getStereotypesByFlag(boolean flag) {
		// instanceof is false for null, so a missing delegate also yields an empty list, here
		// without the diagnostic that getStereotypes prints.
		if (delegateModel instanceof IDelegateModel) 
			return delegateModel.getStereotypesByFlag(flag);
		 return new ArrayList<Stereotype>();
	}
		
	@Override
	public void addStereotype(Stereotype s) {
		// The stereotype list is read before the change and passed to replaceStereotypes together
		// with the list read afterwards. delegateModel must be non-null here because it is
		// dereferenced directly.
		List l = delegateModel.getStereotypes();
		delegateModel.addStereotype(s);
		replaceStereotypes(l, getStereotypes());
	}

	@Override
	public void removeStereotype(Stereotype s) {
		// Removal follows the same before-and-after order as addStereotype, so replaceStereotypes
		// receives the list as it was before the removal.
		List l = delegateModel.getStereotypes();
		delegateModel.removeStereotype(s);
		replaceStereotypes(l, getStereotypes());
	}
	
	@Override
	public void setStereotypeValue(Stereotype s, String name, Object value) {
		// The old value is read before the write so that setStereotypeProperty receives both the
		// previous and the new value. delegateModel must be set here as well.
		Object old = delegateModel.getStereotypeValue(s, name);
		delegateModel.setStereotypeValue(s, name, value);
		setStereotypeProperty(s, old, value);
	}
	
	@Override
	public Object getStereotypeValue(Stereotype s, String name) {
		return delegateModel.getStereotypeValue(s, name);
	}

	/**
	 * EMF derives feature IDs from the EClass returned here, so the 0 to 53 cases in the switches
	 * above must follow that class's feature order.
	 */
	@Override
	public EClass eStaticClass() {
			return EditmodelPackage.eINSTANCE.getUseCaseEditModel();
	}

} //UseCaseEditModelImpl
