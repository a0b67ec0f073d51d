/*
 * Implements the EMF object for a sequence-diagram activation. It answers structural queries about
 * the activation's message and lifeline, and exposes features 0 to 26 through the reflective eGet,
 * eSet, eIsSet and eUnset methods and the inverse-reference methods. The numeric feature IDs are
 * shared by every switch here and by the notification that setNestingLevel sends, so each ID must
 * name the same feature everywhere. The queries look first at the activation's own message or
 * labels, then fall back to its last sequence item when that item is an InstanceEditModel. The
 * nested adapter, when told that feature 9 changed to a Point, moves the target activation of its
 * stored message to that Point's y.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class ActivationEditModelImpl extends SequenceActivationEditModel implements ActivationEditModel{

	/**
	 * Adapter bound to one message at construction; it reacts only to feature ID 9 and passes
	 * every notification on to AdapterImpl afterwards.
	 */
	protected class MyAdapter extends AdapterImpl{

		/**
		 * Message whose target is repositioned; it is only set by the constructor, so a null
		 * message makes the feature-9 branch throw NullPointerException.
		 */
		private SequenceMessageEditModel message = null;

		public MyAdapter(SequenceMessageEditModel s)
		{
			message = s;
		}

		public SequenceMessageEditModel getObservedMessage()
		{
			return message;
		}
		@Override
		public void notifyChanged(Notification notification) {
			// Passing null asks the notification for its feature ID without remapping it to a base
			// class, so 9 is matched against this model's own numbering, in which 9 is the
			// location.
			switch(notification.getFeatureID(null))
			{
					// the observed message was moved: keep the activation at its height
					case 9:
						{
							SequenceMessageEditModel s =message;
							GraphicalEditModel m = s.getTarget();
							if( m instanceof ActivationEditModel)
							{
								ActivationEditModel activation = (ActivationEditModel)m;
								// Only y is replaced: the activation keeps the x of its current
								// centre and takes the vertical position from the new Point, so
								// the new value must be a Point or the cast throws
								// ClassCastException.
								Point p = activation.getCenter2();
								p.y= ((Point)notification.getNewValue()).y;
								activation.setLocation(p);
							}
						}
						break;
			}
			super.notifyChanged(notification);
		};
	};


	/**
	 * True only when the last sequence item is an InstanceEditModel and its getActivations()
	 * result equals this activation. A null item or any other item type fails the instanceof test
	 * and yields false.
	 */
	@Override
	public boolean isExpanded()
	{
		SequenceItemEditModel item =getLastItem();

		if (item instanceof InstanceEditModel )
		{
			InstanceEditModel instance =(InstanceEditModel)item;
			return this.equals(instance.getActivations());
		}

		return false;
	}

	/**
	 * Stores the value in height, which eIsSet and eUnset treat as feature 26 with a default of
	 * 40.
	 */
	@Override
	public void setNestingLevel(int newHeight) {

		int oldHeight = height;
		height = newHeight;
		if (eNotificationRequired()) {
			// Feature ID 26 matches the eGet case that returns getNestingLevel(); for example, a
			// change from 40 to 60 notifies SET with old value 40 and new value 60.
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldHeight, height));
		}

	}

	/**
	 * Scans the model's links rather than changing this activation. It returns the single
	 * SequenceMessageEditModel found, null when there is none, and throws when two or more are
	 * present, so a caller gets at most one incoming message.
	 */
	public SequenceMessageEditModel addMember(GraphicalEditModel model) {

		SequenceMessageEditModel message=null;
		EList links = model.getLinks();

		int linkInCounter=0;

		for (Iterator iter = links.iterator(); iter.hasNext();) {
			Object wire = iter.next();

			if (wire instanceof SequenceMessageEditModel )
			{
				linkInCounter++;
				message =(SequenceMessageEditModel)wire;
			}
		}

		if (linkInCounter>1)
		{
			throw new IllegalStateException("Cannot have more than one input message.");
		}

		return message;

	}


	/**
	 * Resolves the calling activation in two ways: through the source of this activation's own
	 * message, or, for an active instance whose getActivations() equals this, through the source
	 * of the first SequenceMessageEditModel among the instance's links. It returns null when
	 * neither applies.
	 */
	public AbstractActivationEditModel getParentActivation() {

			SequenceMessageEditModel msg= getMessage();

			// we are on an other activation
			if (msg!= null)
			{
				// The message source must be an AbstractActivationEditModel, otherwise the cast
				// throws ClassCastException.
				return  (AbstractActivationEditModel)msg.getSource();
			}

			SequenceItemEditModel item =getLastItem();

			if (item instanceof InstanceEditModel )
			{
				InstanceEditModel instance =(InstanceEditModel)item;

				if (instance.isActive())
				{
					if (instance.getActivations().equals(this))
					{
						// The loop stops at the first message link, so with several messages the
						// earliest in list order decides the result.
						for (Iterator iter = instance.getLinks().iterator(); iter.hasNext();) {
							Object element = iter.next();

							if (element instanceof SequenceMessageEditModel )
							{
								return (AbstractActivationEditModel) ((SequenceMessageEditModel)element).getSource();
							}
						}
					}
				}
			}


		return null;
	}

	/**
	 * Returns false only when the first label is a synchronous SequenceMessageEditModel; every
	 * other path returns true.
	 */
	@Override
	public boolean isCompleted()
	{
		// we have synchronous call which has not been completed.

		if (getLabels().size()!=0)
		{
			// Only index 0 is inspected, and it must be a WireEditModel or the cast throws
			// ClassCastException.
			WireEditModel wire =(WireEditModel)getLabels().get(0);

			if ( wire instanceof SequenceMessageEditModel )
			{
				SequenceMessageEditModel message =(SequenceMessageEditModel)wire;
				if ( message.isSynchronous())
				{
					return false;
				}
			}
		}

		// we have an invoke message
		if (getMessage()!=null)
		{
			return true;
		}

		SequenceItemEditModel item =getLastItem();

		if (item instanceof InstanceEditModel )
		{
			InstanceEditModel instance =(InstanceEditModel)item;

				for (Iterator iter = instance.getLinks().iterator(); iter.hasNext();) {
					Object element = iter.next();

					// we have got a reply to our message.
					if (element instanceof SequenceMessageEditModel )
					{
						return true;
					}
				}
		}

		return true;
	}



	/**
	 * A non-negative container feature ID names this side of the containment. ID 0 is the parent,
	 * so the container is asked to drop this object from its own feature 1.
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
		// A negative ID follows the EMF convention for containers without a modelled opposite:
		// subtracting it from EOPPOSITE_FEATURE_BASE recovers the container's own feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Each ID from 0 to 26 maps to one getter, and primitives are boxed. Any other ID is
		// passed to eDynamicGet.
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
				// For the reference features 4, 5, 22 and 24, the resolve flag selects between the
				// resolving getter and the raw field accessor.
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
				if (resolve) return getLastItem();
				return getCachedSequenceItem();
			case 25:
				return getChildActivations();
			case 26:
				return new Integer(getNestingLevel());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called by EMF when the opposite end of a bidirectional reference adds this object, so only
	 * the local side is updated here and no further inverse call is made for that end.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// An object can have only one container, so it detaches from the current one
					// before it accepts the new container.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Before it links to a new model, it removes itself from the old linked
					// model's feature 21 (diagram elements), keeping both ends consistent.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 25:
					return ((InternalEList)getChildActivations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs mean containment through a reference that has no modelled opposite; the
		// object still leaves its old container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd: it clears only the local end of the reference that the other side is
	 * releasing, and unknown IDs go to eDynamicInverseRemove.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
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
				case 25:
					return ((InternalEList)getChildActivations()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A feature counts as set when it differs from its default, or, for lists, when the list
	 * exists and is non-empty.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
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
				// -1L is the unset marker for the identifier, the same value that eUnset writes.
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
				// 40 is the default nesting level, matching the value eUnset restores.
				return height != 40;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * newValue must have the cast type of its case. A wrong type throws ClassCastException, and
	 * null throws NullPointerException for the Long, Integer and Boolean cases when they unbox.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// List features are replaced by clearing and then adding all elements, so each
				// element goes through the list's normal add handling, including inverse updates.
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
				addItem((SequenceItemEditModel)newValue);
				return;
			case 25:
				getChildActivations().clear();
				getChildActivations().addAll((Collection)newValue);
				return;
			case 26:
				setNestingLevel(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Writes each feature's default back through its setter, so the usual change notifications
	 * fire.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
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
				addItem((SequenceItemEditModel)null);
				return;
			case 25:
				getChildActivations().clear();
				return;
			case 26:
				// Resetting to 40 makes eIsSet report feature 26 as not set.
				setNestingLevel(40);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The metaclass from the package singleton is the reference that eDerivedStructuralFeatureID
	 * resolves features against, giving the IDs used in the switches.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getActivationEditModel();
	}
}
