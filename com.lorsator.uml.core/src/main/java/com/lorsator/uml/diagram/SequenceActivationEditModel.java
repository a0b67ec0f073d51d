/*
 * Keeps the state of a sequence-diagram activation on top of AbstractGraphicalEditModel: a lazily
 * created list of sub-activations, one referenced sequence item resolved from a proxy on demand,
 * and a height that is also reported as the nesting level. Size changes pin the width to 16 and
 * move and stretch an attached return arrow by the change in height. Queries scan the labels and
 * links lists for messages, the single return arrow and message targets, and walk
 * getParentActivation up to the root. The reflective get, set, unset and is-set methods and the
 * inverse add and remove methods send features 24 to 26 to these members and the lower IDs to
 * inherited ones.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * Base edit model of an activation in a sequence diagram. The switch cases below use the
 * numeric feature IDs of the edit model package.
 */
public abstract class SequenceActivationEditModel extends AbstractGraphicalEditModel implements
		AbstractActivationEditModel {

	/**
	 * Created by the first getChildActivations call; eIsSet treats null and empty alike.
	 */
	public EList subActivations = null;

	/**
	 * May hold an unresolved proxy until getLastItem resolves it; getCachedSequenceItem returns it
	 * as stored.
	 */
	public SequenceItemEditModel sequenceItem = null;

	/**
	 * Vertical extent of the activation, returned as the nesting level and as the preferred
	 * height, and reset to DEFAULT_HEIGHT by eUnset.
	 */
	public int height = DEFAULT_HEIGHT;

	public static final int DEFAULT_HEIGHT = 40;

	public int getNestingLevel() {
		return height;
	}

	/**
	 * Any int is stored unchecked; a SET notification for feature 26 carrying the old and new
	 * height goes out only when listeners require it.
	 */
	public void setNestingLevel(int levels) {
		int oldHeight = height;
		this.height = levels;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				26, oldHeight, height));
	}

	/**
	 * EMF inverse list: adding a SubActivationEditModel here also sets that child's feature 27 to
	 * this object, and the child's side of that reference calls back through eInverseAdd case 25.
	 */
	public EList getChildActivations() {
		if (subActivations == null) {
			subActivations = new EObjectWithInverseEList(SubActivationEditModel.class, this,
				25, 27);
		}
		return subActivations;
	}

	public boolean isExpanded() {
		return false;
	}

	/**
	 * Stops at the first label that is a SequenceMessageEditModel; an empty label list gives
	 * false.
	 */
	public boolean hasMessages() {
		for (Iterator it = getLabels().iterator(); it.hasNext();)
			if (it.next() instanceof SequenceMessageEditModel)
				return true;
		return false;
	}

	public boolean isNested() {
		if (getParentActivation() != null)
			return true;
		return false;
	}

	public boolean isCompleted() {
		return false;
	}

	/**
	 * Keeps the last non-null step of the parent chain, so an activation without a parent returns
	 * itself. Example: C under B under A returns A.
	 */
	public AbstractActivationEditModel getRootActivation() {
		AbstractActivationEditModel model = null;
		for (AbstractActivationEditModel current = this; current != null; current = current.getParentActivation())
			model = current;
		return model;
	}

	/**
	 * Scans every label instead of stopping at the first match so that a second return arrow is
	 * caught and rejected with IllegalStateException; no arrow gives null.
	 */
	public ReturnArrowEditModel getReturnArrow() {
		int count = 0;
		ReturnArrowEditModel p = null;
		for (Iterator it = getLabels().iterator(); it.hasNext();) {
			Object e = it.next();
			if (e instanceof ReturnArrowEditModel) {
				count++;
				p = (ReturnArrowEditModel) e;
			}
		}

		if (count > 1)
			throw new IllegalStateException("Cannot have more than one input message.");
		return p;
	}

	/**
	 * Returns the first SequenceMessageEditModel in links order, or null.
	 */
	public SequenceMessageEditModel getMessage() {
		for (Iterator it = getLinks().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof SequenceMessageEditModel)
				return (SequenceMessageEditModel) obj;
		}
		return null;
	}
	
	/**
	 * Replaces the single stored item, where null clears it, and sends a SET notification for
	 * feature 24 when required.
	 */
	public void addItem(SequenceItemEditModel p) {
		SequenceItemEditModel oldItem = sequenceItem;
		sequenceItem = p;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				24, oldItem, sequenceItem));
	}

	/**
	 * Resolution stores the resolved object; a RESOLVE notification is sent only when resolution
	 * produced a different object. A null or non-proxy item comes back unchanged.
	 */
	public SequenceItemEditModel getLastItem() {
		if (sequenceItem != null && sequenceItem.eIsProxy()) {
			InternalEObject oldSequenceItem = (InternalEObject) sequenceItem;
			sequenceItem = (SequenceItemEditModel) eResolveProxy(oldSequenceItem);
			if (sequenceItem != oldSequenceItem) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						24, oldSequenceItem, sequenceItem));
			}
		}
		return sequenceItem;
	}

	public SequenceItemEditModel getCachedSequenceItem() {
		return sequenceItem;
	}

	/**
	 * Changes the caller's Dimension to width 16. delta is taken against the current size before
	 * super stores the new one. Example: growing from 40 to 60 moves both return-arrow ends down
	 * 20 and makes the arrow 20 taller.
	 */
	@Override
	public void setPreferredSize(Dimension size) {
		size.width = 16;
		ReturnArrowEditModel model = getReturnArrow();
		int delta = size.height - this.size.height;
		if(model !=null) {
			model.getSourceEnd().setLocation((model.getSourceEnd().getCenter2()).translate(0, delta));
			model.getTargetEnd().setLocation((model.getTargetEnd().getCenter2()).translate(0, delta));
			GraphicalEditModel model2 = model;
			model2.setPreferredSize(model2.getPreferredSize().expand(0,delta));
		}
		height = size.height;
		super.setPreferredSize(size);
	}
	
	/**
	 * Built fresh from height on each call, so changing the returned object does not change the
	 * model.
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(16, height);
	}
	
	/**
	 * Returns the child activations together with the targets of the messages in the labels list.
	 * 
	 * @return The list of child activations and message targets.
	 */
	public List getBendPoints() {
		// Child activations come first, then message targets not already present, so a target that
		// is also a child or shared by two messages appears once.
		List links = new ArrayList(getChildActivations());
		for(Iterator it = getLabels().iterator(); it.hasNext();) {
			Object object = it.next();
			if(object instanceof SequenceMessageEditModel) {
				GraphicalEditModel target = ((SequenceMessageEditModel)object).getTarget();
				if(!links.contains(target))
					links.add(target);
			}
		}
		return links;
	}

	/**
	 * Handles the far end of bidirectional references. Container (0) first detaches from any
	 * current container. Children, diagram elements and sub-activations are added without firing
	 * the inverse again. Negative IDs mark a container reached from another class and replace the
	 * container directly.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID,
				baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// This object is first dropped from the old linked model's feature 21 list, so
					// both ends stay consistent before the new link is set.
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21,
							GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				case 25:
					return ((InternalEList) getChildActivations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}
	
	/**
	 * Mirror of eInverseAdd for removals; labels (2) are handled here as well, and the linked
	 * model (22) is simply cleared to null.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID,
				baseClass)) {
				case 0:
					return eBasicSetContainer(null,
						0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
				case 25:
					return ((InternalEList) getChildActivations()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When contained through feature 0, the container's children list (feature 1) drops this
	 * object. A negative container ID is turned back into the container's own feature ID with
	 * EOPPOSITE_FEATURE_BASE.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1,
						GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Features 4, 5, 22 and 24 use the resolve flag to choose between the resolving getter and the
	 * raw field. Features 12, 13, 23 and 26 are boxed. Any other ID goes to eDynamicGet.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
				if (resolve)
					return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve)
					return getLastItem();
				return getCachedSequenceItem();
			case 25:
				return getChildActivations();
			case 26:
				return new Integer(getNestingLevel());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Many-valued features (1, 2, 3, 21, 25) are replaced by clearing and adding the given
	 * collection, which must not be null. Primitive features unbox their value and throw
	 * NullPointerException on null.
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
				setSnapGuide((Guide)newValue);
				return;
			case 5:
				setGuide((Guide)newValue);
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
				// Feature 24 goes through addItem so listeners get the same SET notification as a
				// direct call.
				addItem((SequenceItemEditModel) newValue);
				return;
			case 25:
				getChildActivations().clear();
				getChildActivations().addAll((Collection) newValue);
				return;
			case 26:
				// Feature 26 goes through setNestingLevel, which also notifies.
				setNestingLevel(((Integer) newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are cleared, references set to null, the identifier set to -1, booleans set to false
	 * and the height set to DEFAULT_HEIGHT. The other features take the named default fields.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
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
				setOwner(null);
				return;
			case 23:
				setLocked(false);
				return;
			case 24:
				addItem((SequenceItemEditModel) null);
				return;
			case 25:
				getChildActivations().clear();
				return;
			case 26:
				setNestingLevel(DEFAULT_HEIGHT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Checks stored fields rather than getters, so an unresolved proxy reference still counts
		// as set.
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
				return sequenceItem != null;
			case 25:
				return subActivations != null && !subActivations.isEmpty();
			case 26:
				// A height equal to DEFAULT_HEIGHT counts as unset even when it was assigned
				// explicitly.
				return height != DEFAULT_HEIGHT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getAbstractActivationEditModel();
	}

	@Override
	public String toString() {
		// Proxies print only the inherited text; otherwise the height is appended, as in "
		// (length: 40)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (length: ");
		result.append(height);
		result.append(')');
		return result.toString();
	}
}
