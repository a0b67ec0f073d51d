/*
 * An EMF edit model for a method shown in a diagram compartment, adding four display flags, a
 * stereotype mask and a varargs flag to the member edit model. Each setter stores its value and,
 * when listeners are attached, sends a SET notification under feature IDs 32 to 37, the IDs that
 * eGet, eSet, eIsSet and eUnset use for those fields. The reflective methods switch on the derived
 * feature ID, send IDs 0 to 31 to inherited accessors, and pass unknown IDs to the eDynamic*
 * fallbacks. Adding a stereotype triggers refreshFromStereotype, which rebuilds the Java method
 * through a builder run by an AtomicOperationCoordinator.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Map;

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
import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Stereotype;

public class MethodEditModelImpl extends AbstractMemberEditModelImpl implements MethodEditModel
{

	/**
	 * Each of the five booleans starts at its _EDEFAULT constant. eIsSet reports the feature as
	 * set only when the field differs from that constant, and eUnset writes the constant back.
	 */
	public boolean displayArgumentNames = DISPLAY_ARG_NAMES_EDEFAULT;
	public boolean displayArgumentKinds = DISPLAY_ARG_KINDS_EDEFAULT;
	public boolean displayArguments = DISPLAY_ARGUMENTS_EDEFAULT;
	public boolean displayReturnType = DISPLAY_RETURN_TYPE_EDEFAULT;
	public boolean displayStatic = DISPLAY_STATIC_EDEFAULT;
	public static final boolean DISPLAY_ARG_KINDS_EDEFAULT = false;
	public static final boolean DISPLAY_STATIC_EDEFAULT = false;
	public static final boolean DISPLAY_ARG_NAMES_EDEFAULT = false;
	public static final boolean DISPLAY_ARGUMENTS_EDEFAULT = false;
	public static final boolean DISPLAY_RETURN_TYPE_EDEFAULT = false;
	/**
	 * DEFAULT_MASK and DEFAULT_FLAGS are both 63. flags starts from DEFAULT_FLAGS, while eIsSet
	 * and eUnset measure it against DEFAULT_MASK, so the two must stay equal or a freshly built
	 * model would count as set.
	 */
	public static final int DEFAULT_MASK = 63;
	public static final int DEFAULT_FLAGS = 63;
	/**
	 * Backs feature 36: getStereotypeCount returns this value unchanged, and
	 * setDefaultStereotypeIndex replaces it whole.
	 */
	public int flags = DEFAULT_FLAGS;

	/**
	 * Feature 33 is backed by displayArgumentKinds: isOverriding reads it and setSynchronized
	 * writes it.
	 */
	public boolean isOverriding()
	{
		return displayArgumentKinds;
	}


	/**
	 * The old value is captured before the write so the notification can carry both values. When
	 * eNotificationRequired is false, no event object is built at all. A SET is sent even when the
	 * new value equals the old one.
	 */
	public void setSynchronized(boolean newDisplayArgumentKinds)
	{
		boolean oldDisplayArgumentKinds = displayArgumentKinds;
		displayArgumentKinds = newDisplayArgumentKinds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldDisplayArgumentKinds, displayArgumentKinds));
	}

	/**
	 * Feature 32 pairs isQuery with setQuery over displayArgumentNames.
	 */
	public boolean isQuery()
	{
		return displayArgumentNames;
	}

	public void setQuery(boolean newDisplayArgumentNames)
	{
		boolean oldDisplayArgumentNames = displayArgumentNames;
		displayArgumentNames = newDisplayArgumentNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldDisplayArgumentNames, displayArgumentNames));
	}

	/**
	 * Feature 34 pairs isAbstract with setAbstract over displayArguments.
	 */
	public boolean isAbstract()
	{
		return displayArguments;
	}


	public void setAbstract(boolean newDisplayArguments)
	{
		boolean oldDisplayArguments = displayArguments;
		displayArguments = newDisplayArguments;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldDisplayArguments, displayArguments));
	}

	/**
	 * Feature 35 pairs isFinal2 with setFinal over displayReturnType.
	 */
	public boolean isFinal2()
	{
		return displayReturnType;
	}

	public void setFinal(boolean newDisplayReturnType)
	{
		boolean oldDisplayReturnType = displayReturnType;
		displayReturnType = newDisplayReturnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldDisplayReturnType, displayReturnType));
	}


	/**
	 * The reflective switches below resolve their feature IDs against this EClass, taken from the
	 * EditmodelPackage singleton.
	 */
	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.eINSTANCE.getMethodEditModel();
	}


	/**
	 * Case 0 is the parent feature: the container is asked to drop this object from its
	 * GraphicalEditModel feature 1, the side that eInverseAdd case 1 fills. Other non-negative IDs
	 * go to the dynamic fallback.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID marks containment through a feature without an opposite. EMF stores such
		// an ID as EOPPOSITE_FEATURE_BASE minus the container's feature ID, so subtracting again
		// recovers that feature.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}


	/**
	 * Maps each derived feature ID to its getter and boxes primitives, because eGet returns
	 * Object: Long for 12, Integer for 31 and 36, and Boolean for the flag features. For features
	 * 4, 5, 22 and 24, resolve chooses between the resolving getter and the raw accessor. Any ID
	 * outside 0 to 37 goes to eDynamicGet.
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
				return new Integer(getVisibility());
			case 32:
				return isQuery() ? Boolean.TRUE : Boolean.FALSE;
			case 33:
				return isOverriding() ? Boolean.TRUE : Boolean.FALSE;
			case 34:
				return isAbstract() ? Boolean.TRUE : Boolean.FALSE;
			case 35:
				return isFinal2() ? Boolean.TRUE : Boolean.FALSE;
			case 36:
				return new Integer(getStereotypeCount());
			case 37:
				return isVarargs() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}


	/**
	 * Called when the other end of a bidirectional reference adds this object. featureID is mapped
	 * through baseClass, so an ID numbered in a supertype or interface resolves to this class's
	 * numbering. List features use basicAdd, which adds the object without sending a second
	 * inverse call back to the other end.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// Any current container is detached first so the object never sits in two
					// parents; the new parent is then recorded under feature 0.
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList < InternalEObject >) (InternalEList<?>) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList < InternalEObject >) (InternalEList<?>) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Before relinking, the old linked model is asked to remove this object from
					// its GraphicalEditModel feature 21, the list that case 21 here fills, so the
					// back-reference does not stay on both models.
					if (linkedModel != null) msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// For a negative featureID, meaning containment without an opposite, the current container
		// is likewise detached before the new one is set.
		if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}


	/**
	 * Mirror of eInverseAdd: the other end is already removing this object, so only this side is
	 * cleared. basicRemove and basic setters are used so no inverse message is sent back. Negative
	 * IDs clear the container directly.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList<?>) getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList<?>) getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList<?>) getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}


	/**
	 * A feature counts as set when it differs from its default. Lists count as set when non-empty
	 * and references when non-null. Features compared with a default object use equals, and a null
	 * default makes any non-null value count as set; for example, with defaultSize null, any size
	 * counts as set and null does not. Unknown IDs go to eDynamicIsSet.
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
				return inputs != null && !inputs.isEmpty();
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				// Only the exact empty string counts as unset, matching the "" that eUnset writes;
				// a null title counts as set.
				return !"".equals(name);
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
				// -1 is the unset value for the identifier, the same value that eUnset case 12
				// writes.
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
				return !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				return modifiers != 0;
			case 32:
				return displayArgumentNames != DISPLAY_ARG_NAMES_EDEFAULT;
			case 33:
				return displayArgumentKinds != DISPLAY_ARG_KINDS_EDEFAULT;
			case 34:
				return displayArguments != DISPLAY_ARGUMENTS_EDEFAULT;
			case 35:
				return displayReturnType != DISPLAY_RETURN_TYPE_EDEFAULT;
			case 36:
				// Unset only at exactly 63; after setDefaultStereotype(false), for example, flags
				// is 0 and this reports the feature as set.
				return flags != DEFAULT_MASK;
			case 37:
				return displayStatic != DISPLAY_STATIC_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}


	/**
	 * Each case casts newValue to the feature's type and calls the matching setter. A wrong type
	 * throws ClassCastException, and null for a primitive-backed feature (12, 13, 23, 28, 31 to
	 * 37) throws NullPointerException on unboxing. Unknown IDs go to eDynamicSet.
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
				// List features are replaced wholesale. If newValue is this same list, clear
				// empties it before addAll reads it, which leaves it empty.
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
				setIdentifier(((Long) newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean) newValue).booleanValue());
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
				setVisibility(((Integer) newValue).intValue());
				return;
			case 32:
				setQuery(((Boolean) newValue).booleanValue());
				return;
			case 33:
				setSynchronized(((Boolean) newValue).booleanValue());
				return;
			case 34:
				setAbstract(((Boolean) newValue).booleanValue());
				return;
			case 35:
				setFinal(((Boolean) newValue).booleanValue());
				return;
			case 36:
				// The Integer is stored as the whole flags value, with no range check on it.
				setDefaultStereotypeIndex(((Integer) newValue).intValue());
				return;
			case 37:
				setVarargs(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	/**
	 * Resets a feature through its setter or by clearing its list. For features 32 to 37, the
	 * setter writes back the exact default that eIsSet compares against, so eIsSet then reports
	 * them unset; for example, unsetting 36 calls setDefaultStereotypeIndex(63). Unknown IDs go to
	 * eDynamicUnset.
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
				setVisibility(0);
				return;
			case 32:
				setQuery(DISPLAY_ARG_NAMES_EDEFAULT);
				return;
			case 33:
				setSynchronized(DISPLAY_ARG_KINDS_EDEFAULT);
				return;
			case 34:
				setAbstract(DISPLAY_ARGUMENTS_EDEFAULT);
				return;
			case 35:
				setFinal(DISPLAY_RETURN_TYPE_EDEFAULT);
				return;
			case 36:
				setDefaultStereotypeIndex(DEFAULT_MASK);
				return;
			case 37:
				setVarargs(DISPLAY_STATIC_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}


	/**
	 * A proxy keeps the inherited form. Otherwise the four display booleans follow the inherited
	 * text in parentheses, for example "(displayArgumentNames: false, displayArgumentKinds: true,
	 * displayArguments: false, displayReturnType: false)". flags and displayStatic are not
	 * printed.
	 */
	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (displayArgumentNames: ");
		result.append(displayArgumentNames);
		result.append(", displayArgumentKinds: ");
		result.append(displayArgumentKinds);
		result.append(", displayArguments: ");
		result.append(displayArguments);
		result.append(", displayReturnType: ");
		result.append(displayReturnType);
		result.append(')');
		return result.toString();
	}

	/**
	 * The Java method is rebuilt right after the stereotype is added, so this call carries all the
	 * preconditions of refreshFromStereotype on parent type and model element.
	 */
	@Override
	public void addStereotype(Stereotype aStereotype2)
	{
		super.addStereotype(aStereotype2);
		refreshFromStereotype();
	}

	// Rebuilds the method from its Java element and the properties of the applied stereotypes.
	public void refreshFromStereotype()
	{
		// The property map is built from every stereotype now applied, not only the one just
		// added, so the builder receives the full set.
		Map mPropertyMap = StereotypeCompositeHelper.buildPropertyMap(StereotypeCompositeHelper.toNodes((Collection) getStereotypes()));
		Object object = getModelElement();

		AtomicOperationCoordinator atoOperation = new AtomicOperationCoordinator();

		// This check runs only with assertions enabled. Without it, an element that is not an
		// IMethod fails later at the cast passed to bindMember, and only when a builder was found.
		assert object instanceof IMethod : "Foreign type of " + modelElement + " should be a " + IMethod.class;
		// Assumes the parent is a CompartmentEditModel whose container is a ClassifierEditModel. A
		// model outside a classifier compartment throws ClassCastException here, and a null parent
		// throws NullPointerException.
		ClassifierEditModel model = (ClassifierEditModel) ((CompartmentEditModel) getParent()).getContainer();
		IMethodBuilder builder = PointsFactory.getModelBuilderFactory().createMethodBuilder(model);

		// With no builder for this classifier, nothing is rebuilt and the method returns without
		// any signal.
		if(builder != null)
		{
			builder.bindMember(model, (IMethod) object);
			builder.setStereotypes(mPropertyMap);

			// The single operation is added to the coordinator and then executed with
			// UMLPlugin.NullProgressMonitor, so no progress is reported.
			atoOperation.addOperation(PointsFactory.getJavaCodeManager().createOperation(builder));
			atoOperation.execute(UMLPlugin.NullProgressMonitor);
		}

	}

	/**
	 * Replaces flags whole with any int and notifies feature 36 with the old and new values; for
	 * example, setDefaultStereotype(true) passes 63.
	 */
	@Override
	public void setDefaultStereotypeIndex(int stereotypeIndex)
	{
		int oldFlags = this.flags;
		this.flags = stereotypeIndex;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 36, oldFlags, this.flags));
	}

	/**
	 * True puts the stereotype display mask back to DEFAULT_MASK, as eUnset does; false clears
	 * every bit, so no stereotype is shown.
	 */
	public void setDefaultStereotype(boolean useDefault)
	{
		setDefaultStereotypeIndex(useDefault ? DEFAULT_MASK : 0);
	}

	/**
	 * Returns flags as it stands; eGet case 36 boxes this value as an Integer.
	 */
	@Override
	public int getStereotypeCount()
	{
		return this.flags;
	}

	/**
	 * Feature 37 pairs isVarargs with setVarargs over displayStatic, and setVarargs notifies the
	 * same way as the other flag setters.
	 */
	public boolean isVarargs()
	{
		return displayStatic;
	}

	public void setVarargs(boolean display2Static)
	{
		boolean oldDisplayStatic = displayStatic;
		displayStatic = display2Static;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 37, oldDisplayStatic, displayStatic));
	}
}
