/*
 * Holds fifteen single-valued references to other model objects and keeps each target's container
 * pointer in step with them through EMF's inverse-reference protocol. Each feature has a getter, a
 * basicSet method that only swaps the field and queues a SET notification, and a public setter.
 * The setter detaches the old target, attaches the new one, calls basicSet and then dispatches the
 * queued notifications together. The reflective switches eGet, eSet, eUnset, eIsSet and
 * eInverseRemove send feature ids 2 to 16 to those same members, and any other id to
 * AbstractElement. When a target is moved elsewhere, eInverseRemove clears its slot here without
 * calling back into the target.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>UML Element</b></em>'.
 * <p>
 * It holds fifteen single-valued references, features 2 to 16. Setting one also updates the opposite end of the
 * reference.
 * </p>
 */
public class UmlElement extends AbstractElement implements ElementAccessors2 {

   /** The cached value of feature 2. */
   public ModelElementMarker2 modelElementMarker;

   /** The cached value of feature 3. */
   public NamedElementProperties namedElementProperties;

   /** The cached value of feature 4. */
   public TypedElementInfo typedElementInfo;

   /** The cached value of feature 5. */
   public Attribute attribute;

   /** The cached value of feature 6. */
   public ElementListHolder elementListHolder;

   /** The cached value of feature 7. */
   public LabelPair labelPair;

   /** The cached value of feature 8. */
   public QNameBinding qNameBinding;

   /** The cached value of feature 9. */
   public EditPartMarker editPartMarker;

   /** The cached value of feature 10. */
   public GroupedElements groupedElements;

   /** The cached value of feature 11. */
   public ElementHolder elementHolder;

   /** The cached value of feature 12. */
   public ModelAccessors modelAccessors;

   /** The cached value of feature 13. */
   public ContentHolder contentHolder;

   /** The cached value of feature 14. */
   public ModelElementContainer modelElementContainer;

   /** The cached value of feature 15. */
   public ModelReferences modelReferences;

   /** The cached value of feature 16. */
   public StringValueHolder stringValueHolder;

   /**
    * EMF reflection reads this EClass to map feature ids to features, so ids 2 to 16 in the
    * switches below must match the positions of these references in the class's feature list.
    */
   @Override
   public EClass eStaticClass() {
      return ModelPackage.Literals.UML_ELEMENT;
   }

   /**
    * Returns the stored field directly with no proxy resolution, or null if nothing was set.
    */
   public ModelElementMarker2 getModelElementMarker() {
      return modelElementMarker;
   }

   /**
    * The low-level half of the setter: it replaces the field and, only when someone listens,
    * records the change. It never touches the other object and dispatches nothing. eInverseRemove
    * calls it directly with null, and the public setter calls it after the inverse bookkeeping is
    * done.
    */
   public NotificationChain basicSetModelElementMarker(ModelElementMarker2 newValue, NotificationChain msgs) {
      ModelElementMarker2 oldValue = modelElementMarker;
      modelElementMarker = newValue;
      // eNotificationRequired is false when no adapters are attached or delivery is turned off, so
      // in that case no notification object is built.
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldValue, newValue);
         // ENotificationImpl is itself a NotificationChain, so with no chain yet the first
         // notification becomes the chain; otherwise it is appended and later dispatched with the
         // rest.
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      // Returns the chain, which may be null; nothing has been delivered yet, so a caller that
      // drops the chain loses the notification.
      return msgs;
   }

   /**
    * Compares by identity. On a change, the old target is released and the new one adopted before
    * the field is written, and listeners hear about it only after every side is updated; passing
    * null only releases the old target. Setting the value already held sends a SET whose old and
    * new values are the same object and changes nothing.
    */
   public void setModelElementMarker(ModelElementMarker2 newValue) {
      if (newValue != modelElementMarker) {
         NotificationChain msgs = null;
         // The id -3 is -1 minus feature 2, the EMF form for a reference with no declared
         // opposite; on the old target it clears the container that it had from this object.
         if (modelElementMarker != null)
            msgs = ((InternalEObject) modelElementMarker).eInverseRemove(this, -3, null, msgs);
         // If the new target already sits in another container, or in another slot of this object,
         // eInverseAdd first removes it from there, which can come back here as eInverseRemove and
         // empty that slot, and then makes this object its container.
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -3, null, msgs);
         // Its notification is appended to the same chain as any produced by the two inverse calls
         // above.
         msgs = basicSetModelElementMarker(newValue, msgs);
         // One dispatch delivers all queued notifications; with no listeners the chain can still
         // be null.
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 2, newValue, newValue));
   }

   /**
    * Feature 3, read as stored.
    */
   public NamedElementProperties getNamedElementProperties() {
      return namedElementProperties;
   }

   /**
    * Feature 3 version of the basicSet pattern; the notification carries id 3 and the field's
    * previous value.
    */
   public NotificationChain basicSetNamedElementProperties(NamedElementProperties newValue, NotificationChain msgs) {
      NamedElementProperties oldValue = namedElementProperties;
      namedElementProperties = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Same steps as setModelElementMarker for feature 3; the inverse id is -1 - 3 = -4.
    */
   public void setNamedElementProperties(NamedElementProperties newValue) {
      if (newValue != namedElementProperties) {
         NotificationChain msgs = null;
         if (namedElementProperties != null)
            msgs = ((InternalEObject) namedElementProperties).eInverseRemove(this, -4, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -4, null, msgs);
         msgs = basicSetNamedElementProperties(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 3, newValue, newValue));
   }

   public TypedElementInfo getTypedElementInfo() {
      return typedElementInfo;
   }

   /**
    * Feature 4 version of basicSet; it leaves the target's container alone.
    */
   public NotificationChain basicSetTypedElementInfo(TypedElementInfo newValue, NotificationChain msgs) {
      TypedElementInfo oldValue = typedElementInfo;
      typedElementInfo = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 4 setter; the inverse id is -1 - 4 = -5, and assigning the value already held only
    * sends a same-value SET.
    */
   public void setTypedElementInfo(TypedElementInfo newValue) {
      if (newValue != typedElementInfo) {
         NotificationChain msgs = null;
         if (typedElementInfo != null)
            msgs = ((InternalEObject) typedElementInfo).eInverseRemove(this, -5, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -5, null, msgs);
         msgs = basicSetTypedElementInfo(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 4, newValue, newValue));
   }

   public Attribute getAttribute() {
      return attribute;
   }

   /**
    * Feature 5 version of basicSet, used by the setter below and by eInverseRemove case 5.
    */
   public NotificationChain basicSetAttribute(Attribute newValue, NotificationChain msgs) {
      Attribute oldValue = attribute;
      attribute = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 5 setter; the inverse id is -1 - 5 = -6, and null only detaches the current
    * Attribute.
    */
   public void setAttribute(Attribute newValue) {
      if (newValue != attribute) {
         NotificationChain msgs = null;
         if (attribute != null)
            msgs = ((InternalEObject) attribute).eInverseRemove(this, -6, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -6, null, msgs);
         msgs = basicSetAttribute(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 5, newValue, newValue));
   }

   public ElementListHolder getElementListHolder() {
      return elementListHolder;
   }

   /**
    * Feature 6 version of basicSet; the old value is captured before the overwrite so the
    * notification can report it.
    */
   public NotificationChain basicSetElementListHolder(ElementListHolder newValue, NotificationChain msgs) {
      ElementListHolder oldValue = elementListHolder;
      elementListHolder = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 6 setter; the inverse id is -1 - 6 = -7.
    */
   public void setElementListHolder(ElementListHolder newValue) {
      if (newValue != elementListHolder) {
         NotificationChain msgs = null;
         if (elementListHolder != null)
            msgs = ((InternalEObject) elementListHolder).eInverseRemove(this, -7, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -7, null, msgs);
         msgs = basicSetElementListHolder(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 6, newValue, newValue));
   }

   public LabelPair getLabelPair() {
      return labelPair;
   }

   /**
    * Feature 7 version of basicSet.
    */
   public NotificationChain basicSetLabelPair(LabelPair newValue, NotificationChain msgs) {
      LabelPair oldValue = labelPair;
      labelPair = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 7 setter; the inverse id is -1 - 7 = -8, following the same remove, add, write,
    * dispatch order.
    */
   public void setLabelPair(LabelPair newValue) {
      if (newValue != labelPair) {
         NotificationChain msgs = null;
         if (labelPair != null)
            msgs = ((InternalEObject) labelPair).eInverseRemove(this, -8, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -8, null, msgs);
         msgs = basicSetLabelPair(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 7, newValue, newValue));
   }

   public QNameBinding getQNameBinding() {
      return qNameBinding;
   }

   /**
    * Feature 8 version of basicSet.
    */
   public NotificationChain basicSetQNameBinding(QNameBinding newValue, NotificationChain msgs) {
      QNameBinding oldValue = qNameBinding;
      qNameBinding = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 8 setter; the inverse id is -1 - 8 = -9.
    */
   public void setQNameBinding(QNameBinding newValue) {
      if (newValue != qNameBinding) {
         NotificationChain msgs = null;
         if (qNameBinding != null)
            msgs = ((InternalEObject) qNameBinding).eInverseRemove(this, -9, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -9, null, msgs);
         msgs = basicSetQNameBinding(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 8, newValue, newValue));
   }

   public EditPartMarker getEditPartMarker() {
      return editPartMarker;
   }

   /**
    * Feature 9 version of basicSet.
    */
   public NotificationChain basicSetEditPartMarker(EditPartMarker newValue, NotificationChain msgs) {
      EditPartMarker oldValue = editPartMarker;
      editPartMarker = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 9 setter; the inverse id is -1 - 9 = -10.
    */
   public void setEditPartMarker(EditPartMarker newValue) {
      if (newValue != editPartMarker) {
         NotificationChain msgs = null;
         if (editPartMarker != null)
            msgs = ((InternalEObject) editPartMarker).eInverseRemove(this, -10, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -10, null, msgs);
         msgs = basicSetEditPartMarker(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 9, newValue, newValue));
   }

   public GroupedElements getGroupedElements() {
      return groupedElements;
   }

   /**
    * Feature 10 version of basicSet.
    */
   public NotificationChain basicSetGroupedElements(GroupedElements newValue, NotificationChain msgs) {
      GroupedElements oldValue = groupedElements;
      groupedElements = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 10 setter; the inverse id is -1 - 10 = -11, so a GroupedElements taken from another
    * container is first removed there.
    */
   public void setGroupedElements(GroupedElements newValue) {
      if (newValue != groupedElements) {
         NotificationChain msgs = null;
         if (groupedElements != null)
            msgs = ((InternalEObject) groupedElements).eInverseRemove(this, -11, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -11, null, msgs);
         msgs = basicSetGroupedElements(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 10, newValue, newValue));
   }

   public ElementHolder getElementHolder() {
      return elementHolder;
   }

   /**
    * Feature 11 version of basicSet.
    */
   public NotificationChain basicSetElementHolder(ElementHolder newValue, NotificationChain msgs) {
      ElementHolder oldValue = elementHolder;
      elementHolder = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 11 setter; the inverse id is -1 - 11 = -12.
    */
   public void setElementHolder(ElementHolder newValue) {
      if (newValue != elementHolder) {
         NotificationChain msgs = null;
         if (elementHolder != null)
            msgs = ((InternalEObject) elementHolder).eInverseRemove(this, -12, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -12, null, msgs);
         msgs = basicSetElementHolder(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 11, newValue, newValue));
   }

   public ModelAccessors getModelAccessors() {
      return modelAccessors;
   }

   /**
    * Feature 12 version of basicSet.
    */
   public NotificationChain basicSetModelAccessors(ModelAccessors newValue, NotificationChain msgs) {
      ModelAccessors oldValue = modelAccessors;
      modelAccessors = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 12 setter; the inverse id is -1 - 12 = -13.
    */
   public void setModelAccessors(ModelAccessors newValue) {
      if (newValue != modelAccessors) {
         NotificationChain msgs = null;
         if (modelAccessors != null)
            msgs = ((InternalEObject) modelAccessors).eInverseRemove(this, -13, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -13, null, msgs);
         msgs = basicSetModelAccessors(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 12, newValue, newValue));
   }

   public ContentHolder getContentHolder() {
      return contentHolder;
   }

   /**
    * Feature 13 version of basicSet.
    */
   public NotificationChain basicSetContentHolder(ContentHolder newValue, NotificationChain msgs) {
      ContentHolder oldValue = contentHolder;
      contentHolder = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 13 setter; the inverse id is -1 - 13 = -14.
    */
   public void setContentHolder(ContentHolder newValue) {
      if (newValue != contentHolder) {
         NotificationChain msgs = null;
         if (contentHolder != null)
            msgs = ((InternalEObject) contentHolder).eInverseRemove(this, -14, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -14, null, msgs);
         msgs = basicSetContentHolder(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 13, newValue, newValue));
   }

   public ModelElementContainer getModelElementContainer() {
      return modelElementContainer;
   }

   /**
    * Feature 14 version of basicSet.
    */
   public NotificationChain basicSetModelElementContainer(ModelElementContainer newValue, NotificationChain msgs) {
      ModelElementContainer oldValue = modelElementContainer;
      modelElementContainer = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 14 setter; the inverse id is -1 - 14 = -15.
    */
   public void setModelElementContainer(ModelElementContainer newValue) {
      if (newValue != modelElementContainer) {
         NotificationChain msgs = null;
         if (modelElementContainer != null)
            msgs = ((InternalEObject) modelElementContainer).eInverseRemove(this, -15, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -15, null, msgs);
         msgs = basicSetModelElementContainer(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 14, newValue, newValue));
   }

   public ModelReferences getModelReferences() {
      return modelReferences;
   }

   /**
    * Feature 15 version of basicSet.
    */
   public NotificationChain basicSetModelReferences(ModelReferences newValue, NotificationChain msgs) {
      ModelReferences oldValue = modelReferences;
      modelReferences = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 15 setter; the inverse id is -1 - 15 = -16.
    */
   public void setModelReferences(ModelReferences newValue) {
      if (newValue != modelReferences) {
         NotificationChain msgs = null;
         if (modelReferences != null)
            msgs = ((InternalEObject) modelReferences).eInverseRemove(this, -16, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -16, null, msgs);
         msgs = basicSetModelReferences(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 15, newValue, newValue));
   }

   public StringValueHolder getStringValueHolder() {
      return stringValueHolder;
   }

   /**
    * Feature 16, the last of this class's references, version of basicSet.
    */
   public NotificationChain basicSetStringValueHolder(StringValueHolder newValue, NotificationChain msgs) {
      StringValueHolder oldValue = stringValueHolder;
      stringValueHolder = newValue;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldValue, newValue);
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      return msgs;
   }

   /**
    * Feature 16 setter; the inverse id is -1 - 16 = -17, the most negative id used here.
    */
   public void setStringValueHolder(StringValueHolder newValue) {
      if (newValue != stringValueHolder) {
         NotificationChain msgs = null;
         if (stringValueHolder != null)
            msgs = ((InternalEObject) stringValueHolder).eInverseRemove(this, -17, null, msgs);
         if (newValue != null)
            msgs = ((InternalEObject) newValue).eInverseAdd(this, -17, null, msgs);
         msgs = basicSetStringValueHolder(newValue, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 16, newValue, newValue));
   }

   /**
    * Reached when a target held here is detached from its own side, for example by being added to
    * another container; featureID is the slot it held here. Each case only nulls the field through
    * basicSet, because the target is already changing its own container and calling it back would
    * recurse. The resulting SET joins the caller's chain.
    */
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
      // The ids match the positive feature numbers, not the negative ones the setters pass to the
      // targets.
      switch (featureID) {
         case 2:
            return basicSetModelElementMarker(null, msgs);
         case 3:
            return basicSetNamedElementProperties(null, msgs);
         case 4:
            return basicSetTypedElementInfo(null, msgs);
         case 5:
            return basicSetAttribute(null, msgs);
         case 6:
            return basicSetElementListHolder(null, msgs);
         case 7:
            return basicSetLabelPair(null, msgs);
         case 8:
            return basicSetQNameBinding(null, msgs);
         case 9:
            return basicSetEditPartMarker(null, msgs);
         case 10:
            return basicSetGroupedElements(null, msgs);
         case 11:
            return basicSetElementHolder(null, msgs);
         case 12:
            return basicSetModelAccessors(null, msgs);
         case 13:
            return basicSetContentHolder(null, msgs);
         case 14:
            return basicSetModelElementContainer(null, msgs);
         case 15:
            return basicSetModelReferences(null, msgs);
         case 16:
            return basicSetStringValueHolder(null, msgs);
      }
      // Ids outside 2 to 16 go to AbstractElement and the EMF base handling.
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

   /**
    * A reflective read used by generic EMF tooling. For ids 2 to 16 it returns the stored field
    * and ignores resolve and coreType, so no proxy resolution happens here.
    */
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType) {
      switch (featureID) {
         case 2:
            return getModelElementMarker();
         case 3:
            return getNamedElementProperties();
         case 4:
            return getTypedElementInfo();
         case 5:
            return getAttribute();
         case 6:
            return getElementListHolder();
         case 7:
            return getLabelPair();
         case 8:
            return getQNameBinding();
         case 9:
            return getEditPartMarker();
         case 10:
            return getGroupedElements();
         case 11:
            return getElementHolder();
         case 12:
            return getModelAccessors();
         case 13:
            return getContentHolder();
         case 14:
            return getModelElementContainer();
         case 15:
            return getModelReferences();
         case 16:
            return getStringValueHolder();
      }
      // Any other id is answered by the superclass.
      return super.eGet(featureID, resolve, coreType);
   }

   /**
    * A reflective write. Each case casts and calls the public setter, so container bookkeeping and
    * notifications match a direct call. A value of the wrong type throws ClassCastException before
    * any state changes.
    */
   @Override
   public void eSet(int featureID, Object newValue) {
      switch (featureID) {
         case 2:
            setModelElementMarker((ModelElementMarker2) newValue);
            return;
         case 3:
            setNamedElementProperties((NamedElementProperties) newValue);
            return;
         case 4:
            setTypedElementInfo((TypedElementInfo) newValue);
            return;
         case 5:
            setAttribute((Attribute) newValue);
            return;
         case 6:
            setElementListHolder((ElementListHolder) newValue);
            return;
         case 7:
            setLabelPair((LabelPair) newValue);
            return;
         case 8:
            setQNameBinding((QNameBinding) newValue);
            return;
         case 9:
            setEditPartMarker((EditPartMarker) newValue);
            return;
         case 10:
            setGroupedElements((GroupedElements) newValue);
            return;
         case 11:
            setElementHolder((ElementHolder) newValue);
            return;
         case 12:
            setModelAccessors((ModelAccessors) newValue);
            return;
         case 13:
            setContentHolder((ContentHolder) newValue);
            return;
         case 14:
            setModelElementContainer((ModelElementContainer) newValue);
            return;
         case 15:
            setModelReferences((ModelReferences) newValue);
            return;
         case 16:
            setStringValueHolder((StringValueHolder) newValue);
            return;
      }
      // Ids this class does not own are passed up unchanged.
      super.eSet(featureID, newValue);
   }

   /**
    * Unsetting means setting null through the public setter, so the old target is released from
    * this container. For a slot that is already null, only the same-value SET is sent, and only
    * when someone listens.
    */
   @Override
   public void eUnset(int featureID) {
      switch (featureID) {
         case 2:
            setModelElementMarker((ModelElementMarker2) null);
            return;
         case 3:
            setNamedElementProperties((NamedElementProperties) null);
            return;
         case 4:
            setTypedElementInfo((TypedElementInfo) null);
            return;
         case 5:
            setAttribute((Attribute) null);
            return;
         case 6:
            setElementListHolder((ElementListHolder) null);
            return;
         case 7:
            setLabelPair((LabelPair) null);
            return;
         case 8:
            setQNameBinding((QNameBinding) null);
            return;
         case 9:
            setEditPartMarker((EditPartMarker) null);
            return;
         case 10:
            setGroupedElements((GroupedElements) null);
            return;
         case 11:
            setElementHolder((ElementHolder) null);
            return;
         case 12:
            setModelAccessors((ModelAccessors) null);
            return;
         case 13:
            setContentHolder((ContentHolder) null);
            return;
         case 14:
            setModelElementContainer((ModelElementContainer) null);
            return;
         case 15:
            setModelReferences((ModelReferences) null);
            return;
         case 16:
            setStringValueHolder((StringValueHolder) null);
            return;
      }
      super.eUnset(featureID);
   }

   /**
    * A slot counts as set exactly when its field is non-null, which matches eUnset leaving null
    * behind; EMF serialization consults eIsSet, so null slots are treated as absent.
    */
   @Override
   public boolean eIsSet(int featureID) {
      switch (featureID) {
         case 2:
            return modelElementMarker != null;
         case 3:
            return namedElementProperties != null;
         case 4:
            return typedElementInfo != null;
         case 5:
            return attribute != null;
         case 6:
            return elementListHolder != null;
         case 7:
            return labelPair != null;
         case 8:
            return qNameBinding != null;
         case 9:
            return editPartMarker != null;
         case 10:
            return groupedElements != null;
         case 11:
            return elementHolder != null;
         case 12:
            return modelAccessors != null;
         case 13:
            return contentHolder != null;
         case 14:
            return modelElementContainer != null;
         case 15:
            return modelReferences != null;
         case 16:
            return stringValueHolder != null;
      }
      // Other feature ids are decided by the superclass.
      return super.eIsSet(featureID);
   }

} // UmlElement
