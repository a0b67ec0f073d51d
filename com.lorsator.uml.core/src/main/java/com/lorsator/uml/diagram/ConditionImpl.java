/*
 * Stores sixteen single-valued features of a model object, fifteen object-valued and one String,
 * and routes EMF's generic and reflective access to them. Every object-valued feature follows one
 * pattern. The public setter detaches the old value through eInverseRemove and attaches the new
 * one through eInverseAdd on those objects. basicSetX then stores the field and queues a SET
 * notification, and the gathered chain is dispatched once at the end. eInverseRemove lets the
 * other end clear a field through basicSetX alone, and eGet, eSet, eUnset and eIsSet switch on the
 * feature id and hand any other id to ElementBase. Notifications are built only when
 * eNotificationRequired() holds.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF-style model object that owns features 7 to 22; lower ids fall through to ElementBase. Each
 * accessor reads or writes a field whose name differs from the accessor's. The getter, basicSet,
 * setter, eGet, eSet, eUnset, eIsSet and eInverseRemove for one feature must all use the same id,
 * or reflective and generated access will disagree.
 */
public class ConditionImpl extends ElementBase implements While {

	/**
	 * Feature 15, with inverse id -16. Writing this public field directly skips both the
	 * notification and the other-end update that setTarget performs; the same holds for every
	 * field below.
	 */
	public GroupedElements region;
	/**
	 * Feature 22, with inverse id -23, reached through getPalette and setPalette.
	 */
	public ElementHolder2 comment;
	/**
	 * Feature 11, with inverse id -12, reached through getLayout and setLayout.
	 */
	public ElementListHolder trigger;
	/**
	 * Feature 12, with inverse id -13, reached through getAnchor and setAnchor.
	 */
	public LabelPair activity;
	/**
	 * Feature 8, with inverse id -9, reached through getFont and setFont.
	 */
	public NamedElementProperties guard;
	/**
	 * Feature 9, with inverse id -10, reached through getColor and setColor.
	 */
	public TypedElementInfo action;
	/**
	 * Feature 10, with inverse id -11, reached through getBorder and setBorder.
	 */
	public Attribute event;
	/**
	 * Feature 17, with inverse id -18, reached through getParentModel and setParentModel, not
	 * through getOwner.
	 */
	public ModelAccessors owner;
	/**
	 * Feature 18, with inverse id -19, reached through getOwner and setOwner.
	 */
	public ContentHolder constraint;
	/**
	 * Feature 20, with inverse id -21, reached through getMetadata and setMetadata.
	 */
	public ModelReferences context;
    /**
     * Feature 7, with inverse id -8, reached through getStyleSheet and setStyleSheet.
     */
    public ModelElementMarker2 expression;
    /**
     * Feature 19, with inverse id -20, reached through getNameProvider and setNameProvider.
     */
    public ModelElementContainer body;
	/**
	 * Feature 14, with inverse id -15, reached through getBounds and setBounds.
	 */
	public EditPartMarker transition;
	/**
	 * Feature 13, with inverse id -14, reached through getRouter and setRouter.
	 */
	public QNameBinding state;
	/**
	 * Feature 16, with inverse id -17, reached through getSource and setSource.
	 */
	public ElementHolder element;
    /**
     * Because the default is null, "unset" for the title simply means the condition field is null,
     * and eUnset restores it to null.
     */
    public static final String DEFAULT_CONDITION = null;
    public String condition = DEFAULT_CONDITION;

	/**
	 * Every field starts null, so eIsSet reports false for all sixteen features of this class
	 * until a setter or a direct field write runs.
	 */
	public ConditionImpl() {
		super();
	}

	@Override
	public EClass eStaticClass() {
		// EMF's reflective API asks this method for the object's metaclass, and the object answers
		// with the CONDITION literal from ModelPackage.
		return ModelPackage.Literals.CONDITION;
	}
	/**
	 * Plain field read with no proxy resolution, so eGet(7, ...) returns the same object whatever
	 * its resolve flag is.
	 */
	public ModelElementMarker2 getStyleSheet() {
		return expression;
	}

	/**
	 * Assigns the field and queues a SET notification for feature 7 without touching the other end
	 * of the link. It adds to msgs, or starts a new chain when msgs is null, and returns the chain
	 * for the caller to dispatch. Callers that skip the inverse bookkeeping must keep both ends
	 * consistent themselves.
	 */
	public NotificationChain basicSetExpression(ModelElementMarker2 newExpression, NotificationChain msgs) {
		// The old value is captured before the write so that the notification can report both
		// sides, for example old A and new B.
		ModelElementMarker2 oldExpression = expression;
		expression = newExpression;
		// When no listener needs events, nothing is allocated and msgs goes back exactly as it
		// came in, possibly null.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldExpression, newExpression);
			// A null msgs becomes this notification itself, because ENotificationImpl is also a
			// NotificationChain. Otherwise the notification is added to the chain that already
			// exists.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		// A null return means there is nothing to dispatch, and every setter checks for that
		// before calling dispatch.
		return msgs;
	}

	public void setStyleSheet(ModelElementMarker2 newStyleSheet) {
		// Identity comparison, not equals, decides whether the link changes.
		if (newStyleSheet != expression) {
			// Starts empty. The detach, the attach and the store may each add to it, so a single
			// dispatch delivers every event of this change.
			NotificationChain msgs = null;
			// The old value is told first, using inverse id -8, which is -1 minus feature 7. The
			// same -1-minus-id rule gives the inverse id of every reference in this class.
			if (expression != null)
				msgs = ((InternalEObject)expression).eInverseRemove(this, -8, null, msgs);
			// A null argument skips the attach step, so setStyleSheet(null) only detaches the old
			// value and clears the field.
			if (newStyleSheet != null)
				msgs = ((InternalEObject)newStyleSheet).eInverseAdd(this, -8, null, msgs);
			// The chain from the detach and the attach is passed in, so the SET for feature 7
			// joins the same batch.
			msgs = basicSetExpression(newStyleSheet, msgs);
			// Dispatch happens only after basicSetExpression has run. Dispatching earlier would
			// deliver events while the field still held the old value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newStyleSheet, newStyleSheet));
	}

	public NamedElementProperties getFont() {
		return guard;
	}

	/**
	 * Follows the same assign-then-queue steps as basicSetExpression, tagged with feature 8 so
	 * that listeners can tell which slot changed.
	 */
	public NotificationChain basicSetGuard(NamedElementProperties newGuard, NotificationChain msgs) {
		NamedElementProperties oldGuard = guard;
		guard = newGuard;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldGuard, newGuard);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFont(NamedElementProperties newFont) {
		// This is an identity test, so an equal but distinct object still goes through the detach
		// and attach steps.
		if (newFont != guard) {
			NotificationChain msgs = null;
			// Same detach, attach, assign and dispatch order as setStyleSheet. Here feature 8
			// pairs with inverse id -9.
			if (guard != null)
				msgs = ((InternalEObject)guard).eInverseRemove(this, -9, null, msgs);
			if (newFont != null)
				msgs = ((InternalEObject)newFont).eInverseAdd(this, -9, null, msgs);
			msgs = basicSetGuard(newFont, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newFont, newFont));
	}

	public TypedElementInfo getColor() {
		return action;
	}

	/**
	 * Like basicSetExpression, this only assigns and queues. eInverseRemove depends on it not
	 * calling back into the other end, which would otherwise recurse.
	 */
	public NotificationChain basicSetAction(TypedElementInfo newAction, NotificationChain msgs) {
		TypedElementInfo oldAction = action;
		action = newAction;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldAction, newAction);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setColor(TypedElementInfo newColor) {
		// Feature 9 detaches and attaches with -10. Both calls must use the same id so that the
		// two ends agree on which feature owns the link.
		if (newColor != action) {
			NotificationChain msgs = null;
			if (action != null)
				msgs = ((InternalEObject)action).eInverseRemove(this, -10, null, msgs);
			if (newColor != null)
				msgs = ((InternalEObject)newColor).eInverseAdd(this, -10, null, msgs);
			msgs = basicSetAction(newColor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newColor, newColor));
	}

	public Attribute getBorder() {
		return event;
	}

	/**
	 * There is no comparison with the current value. When eInverseRemove clears an event that is
	 * already null, this still queues a null-to-null SET for feature 10 if listeners are present.
	 */
	public NotificationChain basicSetEvent(Attribute newEvent, NotificationChain msgs) {
		Attribute oldEvent = event;
		event = newEvent;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldEvent, newEvent);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBorder(Attribute newBorder) {
		// The Attribute passed in is linked under feature 10, with inverse id -11.
		if (newBorder != event) {
			NotificationChain msgs = null;
			if (event != null)
				msgs = ((InternalEObject)event).eInverseRemove(this, -11, null, msgs);
			if (newBorder != null)
				msgs = ((InternalEObject)newBorder).eInverseAdd(this, -11, null, msgs);
			msgs = basicSetEvent(newBorder, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newBorder, newBorder));
	}

	public ElementListHolder getLayout() {
		return trigger;
	}

	/**
	 * When called from setLayout, msgs may already hold the detach and attach notifications, and
	 * the SET for feature 11 is added to that chain.
	 */
	public NotificationChain basicSetTrigger(ElementListHolder newTrigger, NotificationChain msgs) {
		ElementListHolder oldTrigger = trigger;
		trigger = newTrigger;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldTrigger, newTrigger);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLayout(ElementListHolder newLayout) {
		// Feature 11 uses inverse id -12 for both the old and the new value.
		if (newLayout != trigger) {
			NotificationChain msgs = null;
			if (trigger != null)
				msgs = ((InternalEObject)trigger).eInverseRemove(this, -12, null, msgs);
			if (newLayout != null)
				msgs = ((InternalEObject)newLayout).eInverseAdd(this, -12, null, msgs);
			msgs = basicSetTrigger(newLayout, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newLayout, newLayout));
	}

	public LabelPair getAnchor() {
		return activity;
	}

	/**
	 * Queues the SET for feature 12 on the activity field.
	 */
	public NotificationChain basicSetActivity(LabelPair newActivity, NotificationChain msgs) {
		LabelPair oldActivity = activity;
		activity = newActivity;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldActivity, newActivity);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setAnchor(LabelPair newAnchor) {
		// The current activity value is detached through -13 before the new LabelPair is attached
		// through the same id.
		if (newAnchor != activity) {
			NotificationChain msgs = null;
			if (activity != null)
				msgs = ((InternalEObject)activity).eInverseRemove(this, -13, null, msgs);
			if (newAnchor != null)
				msgs = ((InternalEObject)newAnchor).eInverseAdd(this, -13, null, msgs);
			msgs = basicSetActivity(newAnchor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newAnchor, newAnchor));
	}

	public QNameBinding getRouter() {
		return state;
	}

	public NotificationChain basicSetState(QNameBinding newState, NotificationChain msgs) {
		QNameBinding oldState = state;
		state = newState;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldState, newState);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setRouter(QNameBinding newRouter) {
		// Feature 13, with inverse id -14.
		if (newRouter != state) {
			NotificationChain msgs = null;
			if (state != null)
				msgs = ((InternalEObject)state).eInverseRemove(this, -14, null, msgs);
			if (newRouter != null)
				msgs = ((InternalEObject)newRouter).eInverseAdd(this, -14, null, msgs);
			msgs = basicSetState(newRouter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newRouter, newRouter));
	}

	public EditPartMarker getBounds() {
		return transition;
	}

	public NotificationChain basicSetTransition(EditPartMarker newTransition, NotificationChain msgs) {
		EditPartMarker oldTransition = transition;
		transition = newTransition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldTransition, newTransition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBounds(EditPartMarker newBounds) {
		// Feature 14, with inverse id -15.
		if (newBounds != transition) {
			NotificationChain msgs = null;
			if (transition != null)
				msgs = ((InternalEObject)transition).eInverseRemove(this, -15, null, msgs);
			if (newBounds != null)
				msgs = ((InternalEObject)newBounds).eInverseAdd(this, -15, null, msgs);
			msgs = basicSetTransition(newBounds, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newBounds, newBounds));
	}

	public GroupedElements getTarget() {
		return region;
	}

	/**
	 * Queues the SET for feature 15 on the region field.
	 */
	public NotificationChain basicSetRegion(GroupedElements newRegion, NotificationChain msgs) {
		GroupedElements oldRegion = region;
		region = newRegion;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldRegion, newRegion);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTarget(GroupedElements newTarget) {
		// Feature 15, with inverse id -16.
		if (newTarget != region) {
			NotificationChain msgs = null;
			if (region != null)
				msgs = ((InternalEObject)region).eInverseRemove(this, -16, null, msgs);
			if (newTarget != null)
				msgs = ((InternalEObject)newTarget).eInverseAdd(this, -16, null, msgs);
			msgs = basicSetRegion(newTarget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newTarget, newTarget));
	}

	public ElementHolder getSource() {
		return element;
	}

	public NotificationChain basicSetElement(ElementHolder newElement, NotificationChain msgs) {
		ElementHolder oldElement = element;
		element = newElement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldElement, newElement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSource(ElementHolder newSource) {
		// Feature 16, with inverse id -17.
		if (newSource != element) {
			NotificationChain msgs = null;
			if (element != null)
				msgs = ((InternalEObject)element).eInverseRemove(this, -17, null, msgs);
			if (newSource != null)
				msgs = ((InternalEObject)newSource).eInverseAdd(this, -17, null, msgs);
			msgs = basicSetElement(newSource, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, newSource, newSource));
	}

	/**
	 * Reads the owner field, feature 17. getOwner, by contrast, reads constraint, which is feature
	 * 18.
	 */
	public ModelAccessors getParentModel() {
		return owner;
	}

	public NotificationChain basicSetOwner(ModelAccessors newOwner, NotificationChain msgs) {
		ModelAccessors oldOwner = owner;
		owner = newOwner;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldOwner, newOwner);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setParentModel(ModelAccessors newParentModel) {
		// Feature 17, with inverse id -18.
		if (newParentModel != owner) {
			NotificationChain msgs = null;
			if (owner != null)
				msgs = ((InternalEObject)owner).eInverseRemove(this, -18, null, msgs);
			if (newParentModel != null)
				msgs = ((InternalEObject)newParentModel).eInverseAdd(this, -18, null, msgs);
			msgs = basicSetOwner(newParentModel, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newParentModel, newParentModel));
	}

	/**
	 * Returns constraint, feature 18, not the owner field that getParentModel reads.
	 */
	public ContentHolder getOwner() {
		return constraint;
	}

	public NotificationChain basicSetConstraint(ContentHolder newConstraint, NotificationChain msgs) {
		ContentHolder oldConstraint = constraint;
		constraint = newConstraint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 18, oldConstraint, newConstraint);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setOwner(ContentHolder newOwner) {
		// Feature 18, with inverse id -19. The argument named newOwner ends up in constraint.
		if (newOwner != constraint) {
			NotificationChain msgs = null;
			if (constraint != null)
				msgs = ((InternalEObject)constraint).eInverseRemove(this, -19, null, msgs);
			if (newOwner != null)
				msgs = ((InternalEObject)newOwner).eInverseAdd(this, -19, null, msgs);
			msgs = basicSetConstraint(newOwner, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, newOwner, newOwner));
	}

	public ModelElementContainer getNameProvider() {
		return body;
	}

	public NotificationChain basicSetBody(ModelElementContainer newBody, NotificationChain msgs) {
		ModelElementContainer oldBody = body;
		body = newBody;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 19, oldBody, newBody);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setNameProvider(ModelElementContainer newNameProvider) {
		// Feature 19, with inverse id -20.
		if (newNameProvider != body) {
			NotificationChain msgs = null;
			if (body != null)
				msgs = ((InternalEObject)body).eInverseRemove(this, -20, null, msgs);
			if (newNameProvider != null)
				msgs = ((InternalEObject)newNameProvider).eInverseAdd(this, -20, null, msgs);
			msgs = basicSetBody(newNameProvider, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, newNameProvider, newNameProvider));
	}

	public ModelReferences getMetadata() {
		return context;
	}

	public NotificationChain basicSetContext(ModelReferences newContext, NotificationChain msgs) {
		ModelReferences oldContext = context;
		context = newContext;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 20, oldContext, newContext);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMetadata(ModelReferences newMetadata) {
		// Feature 20, with inverse id -21.
		if (newMetadata != context) {
			NotificationChain msgs = null;
			if (context != null)
				msgs = ((InternalEObject)context).eInverseRemove(this, -21, null, msgs);
			if (newMetadata != null)
				msgs = ((InternalEObject)newMetadata).eInverseAdd(this, -21, null, msgs);
			msgs = basicSetContext(newMetadata, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, newMetadata, newMetadata));
	}

	/**
	 * Returns the String as stored. It is null when it was never set and after eUnset(21).
	 */
	public String getTitle() {
		return condition;
	}

	/**
	 * Plain String attribute with no inverse end. There is no identity check, so every call
	 * notifies, even when the value is unchanged, and the notification carries the previous value.
	 */
	public void setTitle(String newCondition) {
		String oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldCondition, condition));
	}

	public ElementHolder2 getPalette() {
		return comment;
	}

	/**
	 * Queues the SET for feature 22. eInverseRemove maps id 22 back to this method, skipping 21.
	 */
	public NotificationChain basicSetComment(ElementHolder2 newComment, NotificationChain msgs) {
		ElementHolder2 oldComment = comment;
		comment = newComment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 22, oldComment, newComment);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPalette(ElementHolder2 newPalette) {
		if (newPalette != comment) {
			NotificationChain msgs = null;
			// Feature 22 skips 21, which is the title attribute, so its inverse id is -23.
			if (comment != null)
				msgs = ((InternalEObject)comment).eInverseRemove(this, -23, null, msgs);
			if (newPalette != null)
				msgs = ((InternalEObject)newPalette).eInverseAdd(this, -23, null, msgs);
			msgs = basicSetComment(newPalette, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, newPalette, newPalette));
	}

	/**
	 * Called by the other end when it drops this object. The fields are cleared through basicSet
	 * rather than the public setters, so the other end is not notified back. Feature 21 is absent
	 * because a String has no other end. Unknown ids go to ElementBase.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Each case returns the chain from basicSetX, so the caller can dispatch it together with
		// its own notifications.
		switch (featureID) {
			case 7:
				// Null is passed whatever otherEnd is, because each feature holds at most one
				// reference.
				return basicSetExpression(null, msgs);
			case 8:
				return basicSetGuard(null, msgs);
			case 9:
				return basicSetAction(null, msgs);
			case 10:
				return basicSetEvent(null, msgs);
			case 11:
				return basicSetTrigger(null, msgs);
			case 12:
				return basicSetActivity(null, msgs);
			case 13:
				return basicSetState(null, msgs);
			case 14:
				return basicSetTransition(null, msgs);
			case 15:
				return basicSetRegion(null, msgs);
			case 16:
				return basicSetElement(null, msgs);
			case 17:
				return basicSetOwner(null, msgs);
			case 18:
				return basicSetConstraint(null, msgs);
			case 19:
				return basicSetBody(null, msgs);
			case 20:
				return basicSetContext(null, msgs);
			case 22:
				return basicSetComment(null, msgs);
		}
		// Id 21 and any id outside 7 to 22 are handled by ElementBase.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve and coreType flags reach only ElementBase. For ids 7 to 22 the getter's
		// result is returned as is.
		switch (featureID) {
			case 7:
				return getStyleSheet();
			case 8:
				return getFont();
			case 9:
				return getColor();
			case 10:
				return getBorder();
			case 11:
				return getLayout();
			case 12:
				return getAnchor();
			case 13:
				return getRouter();
			case 14:
				return getBounds();
			case 15:
				return getTarget();
			case 16:
				return getSource();
			case 17:
				return getParentModel();
			case 18:
				return getOwner();
			case 19:
				return getNameProvider();
			case 20:
				return getMetadata();
			case 21:
				// Feature 21 yields a String, possibly null. Every other case here yields the
				// linked object or null.
				return getTitle();
			case 22:
				return getPalette();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue is cast to the feature's type, so a value of the wrong type throws
		// ClassCastException before any field changes. A null value passes the cast and unlinks
		// the feature.
		switch (featureID) {
			case 7:
				// Reflective sets go through the public setter, so they also move the inverse
				// links and notify listeners.
				setStyleSheet((ModelElementMarker2)newValue);
				return;
			case 8:
				setFont((NamedElementProperties)newValue);
				return;
			case 9:
				setColor((TypedElementInfo)newValue);
				return;
			case 10:
				setBorder((Attribute)newValue);
				return;
			case 11:
				setLayout((ElementListHolder)newValue);
				return;
			case 12:
				setAnchor((LabelPair)newValue);
				return;
			case 13:
				setRouter((QNameBinding)newValue);
				return;
			case 14:
				setBounds((EditPartMarker)newValue);
				return;
			case 15:
				setTarget((GroupedElements)newValue);
				return;
			case 16:
				setSource((ElementHolder)newValue);
				return;
			case 17:
				setParentModel((ModelAccessors)newValue);
				return;
			case 18:
				setOwner((ContentHolder)newValue);
				return;
			case 19:
				setNameProvider((ModelElementContainer)newValue);
				return;
			case 20:
				setMetadata((ModelReferences)newValue);
				return;
			case 21:
				// setTitle has no identity check, so a reflective set with the current String
				// still sends a notification.
				setTitle((String)newValue);
				return;
			case 22:
				setPalette((ElementHolder2)newValue);
				return;
		}
		// Ids this class does not handle are passed to ElementBase unchanged.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// For every reference here, unsetting means writing null through the setter, so the old
		// object is detached with the matching inverse id. Unsetting a reference that is already
		// null still sends a same-value SET through the setter's else branch.
		switch (featureID) {
			case 7:
				setStyleSheet((ModelElementMarker2)null);
				return;
			case 8:
				setFont((NamedElementProperties)null);
				return;
			case 9:
				setColor((TypedElementInfo)null);
				return;
			case 10:
				setBorder((Attribute)null);
				return;
			case 11:
				setLayout((ElementListHolder)null);
				return;
			case 12:
				setAnchor((LabelPair)null);
				return;
			case 13:
				setRouter((QNameBinding)null);
				return;
			case 14:
				setBounds((EditPartMarker)null);
				return;
			case 15:
				setTarget((GroupedElements)null);
				return;
			case 16:
				setSource((ElementHolder)null);
				return;
			case 17:
				setParentModel((ModelAccessors)null);
				return;
			case 18:
				setOwner((ContentHolder)null);
				return;
			case 19:
				setNameProvider((ModelElementContainer)null);
				return;
			case 20:
				setMetadata((ModelReferences)null);
				return;
			case 21:
				// The title falls back to DEFAULT_CONDITION (null) instead of a cast null. This
				// keeps eUnset aligned with eIsSet if the default ever becomes non-null.
				setTitle(DEFAULT_CONDITION);
				return;
			case 22:
				setPalette((ElementHolder2)null);
				return;
		}
		// Ids this class does not handle are unset by ElementBase.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A reference counts as set exactly when its field is non-null, which matches eUnset
		// writing null.
		switch (featureID) {
			case 7:
				return expression != null;
			case 8:
				return guard != null;
			case 9:
				return action != null;
			case 10:
				return event != null;
			case 11:
				return trigger != null;
			case 12:
				return activity != null;
			case 13:
				return state != null;
			case 14:
				return transition != null;
			case 15:
				return region != null;
			case 16:
				return element != null;
			case 17:
				return owner != null;
			case 18:
				return constraint != null;
			case 19:
				return body != null;
			case 20:
				return context != null;
			case 21:
				// With DEFAULT_CONDITION null, this reduces to condition != null. The equals
				// branch only matters for a non-null default, so an empty string counts as set.
				return DEFAULT_CONDITION == null ? condition != null : !DEFAULT_CONDITION.equals(condition);
			case 22:
				return comment != null;
		}
		// Ids this class does not handle are answered by ElementBase.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies report only the inherited text and skip the condition value.
		if (eIsProxy()) return super.toString();
		// Starts from ElementBase's text and adds the condition. For a condition of x > 0 the
		// result is the base text followed by " (condition: x > 0)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (condition: ");
		// A null condition appends the text "null".
		result.append(condition);
		result.append(')');
		return result.toString();
	}

}
