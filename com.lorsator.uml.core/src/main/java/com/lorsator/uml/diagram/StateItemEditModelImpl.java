/*
 * An abstract state-diagram item edit model that adds a single string feature, the item name, as
 * feature 31, and handles reflective get, set, unset, isSet and inverse add/remove by mapping each
 * feature to an integer ID. Any ID not handled in a switch is passed to the dynamic fallback.
 * Resizing stores the new size, sends notifications and then re-applies the position of every
 * input, output and value pin child so the pins follow the new bounds. The regionIndex overloads
 * scan a UML Region for elements named "default_N" and use maxDefaultIndex to return one past the
 * largest N.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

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
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.internal.impl.PseudostateImpl;

public abstract class StateItemEditModelImpl extends SchemaEditModelImpl implements StateItemEditModel{

    /**
     * Starts as "", which equals EMPTY, so eIsSet reports feature 31 as unset until a non-empty
     * name is assigned.
     */
    public String itemName = "";
    private int index=0; 
	
	
	/**
	 * Default used by eIsSet and eUnset for the title, note and item name features. Because it is
	 * never null, those checks reduce to comparing against "".
	 */
	public static final String EMPTY="";
	
 
	@Override
	public void setItemName(String itemName) {
		// The old value is captured before it is overwritten so the SET notification for feature
		// 31 carries both values. The notification object is only built when listeners require it.
		String oldItemName = this.itemName;
		this.itemName = itemName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, this.itemName));
	}

	@Override
	public String getItemName() {
		return itemName;
	}
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID means the container holds this object through this class's feature 0,
		// which pairs with feature 1 of GraphicalEditModel. A negative ID encodes the container's
		// own feature, which EOPPOSITE_FEATURE_BASE minus the ID recovers.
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID maps the feature into this class's numbering 0 to 31. For
		// features 4, 5, 22 and 24, a false resolve returns the raw accessor instead of the
		// resolving one. Primitive values are boxed.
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
			return resolve ? getSnapGuide() : getRawVerticalGuide();
		case 5:
			return resolve ? getGuide() : getRawHorizontalGuide();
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
			return resolve ? getOwnerDiagram() : getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			return resolve ? getEObject() : getRawModelElement();
		case 25:
			return getDocumentation();
		case 26:
			return getProject();
		case 27:
			return getNote();
		case 28:
			return  isLocked2() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return getDomainFactory();
		case 30:
			return getDelegate();
		case 31:
			return getItemName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID means otherEnd is linking through a feature of this class. A negative
		// ID means otherEnd becomes the container through its own feature. In both container cases
		// the current container is detached first, so the object is never held by two containers.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				// The double cast yields a typed InternalEList whose basicAdd inserts without
				// calling back into the other end, which has already done its half of the link.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// The previous linked model drops its inverse entry, its feature 21, before the
				// new link is stored, which keeps both sides of the reference consistent.
				if (linkedModel != null)
					msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}
	

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// This mirrors eInverseAdd: the basic removal methods update only this side, because the
		// other end started the removal. A negative ID just clears the container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null, 0, msgs);
			case 1:
				return ((InternalEList<?>)getChildren()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList<?>)getDiagramElements()).basicRemove(otherEnd, msgs);
			case 22:
				return basicSetLinkedModel((GraphicalEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// List features count as set only when non-null and non-empty. The identifier counts as
		// set unless it is -1L. Most other features count as set when they differ from their
		// default, so a null itemName counts as set because it differs from "".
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
			return EMPTY == null ? name != null : !EMPTY.equals(name);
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
			return EMPTY == null ? modelPackageName != null : !EMPTY.equals(modelPackageName);
		case 28:
			return modelChanged!=false;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			return EMPTY == null ? itemName != null : !EMPTY.equals(itemName);
		}
		return eDynamicIsSet(eFeature);
	}
	
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features are replaced wholesale by clear then addAll. If newValue is the same live
		// list, clear empties it first and nothing is re-added. A null value for features 12, 23
		// or 28 throws NullPointerException on unboxing, and a wrong type throws
		// ClassCastException.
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
			setProject((IProject) newValue);
			return;
		case 27:
			setNote((String)newValue);
			return;
		case 28:
			setVisible2(((Boolean)newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			replaceDelegate((IDelegateModel) newValue);
			return;
		case 31:
			setItemName((String)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Most cases reset the feature to the value eIsSet compares against, for example -1L for
		// the identifier and EMPTY for the item name. List features are cleared and references are
		// set to null.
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
			setTitle(EMPTY);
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
			setNote(EMPTY);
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
			setItemName(EMPTY);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form. Otherwise the item name is appended, for
		// example "... (itemName: Idle)".
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(')');
		return result.toString();
	}
	
	@Override
	public EClass eStaticClass() {
		// The returned EClass defines the feature numbering that eDerivedStructuralFeatureID uses
		// in every switch above.
		return EditmodelPackage.eINSTANCE.getStateItemEditModel();
	}

	@Override
	public void setPreferredSize(Dimension newSize) {
		// When isVisible() is true, size changes are ignored entirely. An equal size is a no-op,
		// while a null current size always proceeds.
		if (isVisible()) return;
		if (size != null && size.equals(newSize)) return;
		// Pins are sorted into three lists by type before the size changes. Each element is tested
		// as an input pin first, then output, then value, and children of any other type are
		// ignored.
		List childList = getDiagramElements();
		List newChildren0 = new ArrayList();
		List newChildren2 = new ArrayList();
		List newChildren3 = new ArrayList();
		for (int i = 0; i < childList.size(); i++){
			if (childList.get(i) instanceof InputPinEditModel)
				newChildren0.add((InputPinEditModel)childList.get(i));
			else
				if (childList.get(i) instanceof OutputPinEditModel)
					newChildren2.add((OutputPinEditModel)childList.get(i));
				else
					if (childList.get(i) instanceof ValuePinEditModel)
						newChildren3.add((ValuePinEditModel)childList.get(i));
		}
		Dimension oldSize = size;
		size = newSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldSize, size));
		// The property change fires only when the old size differs from defaultSize. Resizing away
		// from the default therefore sends only the EMF notification.
		if (oldSize == null ? this.defaultSize != null : !oldSize.equals(this.defaultSize))
			firePropertyChange("Model.size", oldSize, size);
		// Re-apply each pin's location so it follows the new size
		for (int i = 0; i < newChildren0.size(); i++){
			InputPinEditModel p = (InputPinEditModel) newChildren0.get(i);
			// Input pins are repositioned first, then output pins, then value pins, each with its
			// own current center.
			p.setPosition4(p.getCenter2());
		}
		for (int i = 0; i < newChildren2.size(); i++){
			OutputPinEditModel p = (OutputPinEditModel) newChildren2.get(i);
			p.setPosition4(p.getCenter2());
		}
		for (int i = 0; i < newChildren3.size(); i++){
			ValuePinEditModel p = (ValuePinEditModel) newChildren3.get(i);
			p.setPosition4(p.getCenter2());
		}
	}

	// Returns one past the highest N among "default_N" pseudostates of the given kind
	public int regionIndex(Region r, String tname){
		// The kind is matched by its literal name and the element name must start with "default".
		// allOwnedElements includes indirectly owned elements, so pseudostates in nested regions
		// count too. An empty region returns 1, and names default_1 and default_3 give 4.
		int i = 0;
		Iterator iter = r.allOwnedElements().iterator();
		while (iter.hasNext()) {
			Object nextElement = iter.next();
			if (nextElement instanceof PseudostateImpl){
				PseudostateImpl initialState = (PseudostateImpl) nextElement;
				if(initialState.getKind().getName().equals(tname) &&
						initialState.getName() != null && initialState.getName().startsWith("default"))
					i = maxDefaultIndex(initialState, i);
			}
		}
		i = i + 1;
		return i;
	}

	/**
	 * Does the same for FinalState elements with no kind filter. Final states named default_2 and
	 * Done give 3, and a region with no matching states gives 1.
	 */
	public int regionIndex(Region r){
		int i = 0;
		Iterator iter = r.allOwnedElements().iterator();
		while (iter.hasNext()) {
			Object nextElement = iter.next();
			if (nextElement instanceof FinalState){
				FinalState S = (FinalState) nextElement;
				if(S.getName() != null && S.getName().startsWith("default"))
					i = maxDefaultIndex(S, i);
			}
		}
		i = i + 1;
		return i;
	}

	/**
	 * Splits the name on "_", discards the first token and parses the second, then returns the
	 * larger of that number and i. For "default_7" with i 4 the result is 7. Empty tokens are
	 * skipped, so "default__5" parses 5. A name with no "_" throws NoSuchElementException, and a
	 * non-numeric second token throws NumberFormatException.
	 */
	public static int maxDefaultIndex(NamedElement element, int i) {
		StringTokenizer tok = new StringTokenizer(element.getName(),"_");
		tok.nextToken();
		int m = Integer.parseInt(tok.nextToken());
		if(m>i)
			return  m;
		return i;
	}
}
