/*
 * Models a diagram wire that carries a control-flow statement, made of a StatementType and an
 * optional condition text, and shows both as the wire's label. The reflective EMF methods map
 * derived feature IDs 0 to 41 onto the inherited wire features, map 42 and 43 onto the statement
 * type and text, and send any other ID to the dynamic accessors. When the wire is attached or its
 * model changes, openStatementDialog asks the user for the statement. On OK it marks the model
 * CREATED, stores the type and text, and rebuilds the label. Once the state is CREATED,
 * isAttachedTo stops showing the dialog.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.dialogs.StatementDialog;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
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
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.RGB;

/**
 * The statement and condition fields start from the static defaults NONE and null. The
 * notification IDs 42 and 43 used by the setters are the same numbers the reflective switches use
 * for these two features.
 */
public class StatementWireEditModelImpl extends WireEditModelImpl
		implements StatementWireEditModel {

	/**
	 * @see #getStatementType()
	 * @see #setStatementType(StatementType)
	 */
	public StatementType statement = defaultStatement;

	/**
	 * @see #getText()
	 * @see #setText(String)
	 */
	public String condition = defaultCondition;

	/**
	 * The default value of the statement type.
	 * @see #getStatementType()
	 */
	public static final StatementType defaultStatement = StatementType.NONE;

	/**
	 * The default value of the '{@link #getText() <em>Text</em>}' attribute.
	 * @see #getText()
	 */
	public static final String defaultCondition = null;

	/**
	 * Sets the condition text and notifies listeners.
	 * @see #getText()
	 */
	public void setText(String newText) {
		// The old value is kept before the assignment so the SET notification can carry both the
		// old and the new text.
		String oldText = this.condition;
		this.condition = newText;
		// The notification is built only when listeners need it, so setting text on an unobserved
		// wire allocates nothing.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldText, this.condition));
	}
	
	/**
	 * Returns the value of the '<em><b>Text</b></em>' attribute.
	 * The default value is <code>null</code>.
	 * @return the value of the '<em>Text</em>' attribute.
	 * @see #setText(String)
	 */
	public String getText() {
		return condition;
	}
	
	/**
	 * Sets the statement type; <code>null</code> falls back to the default.
	 */
	public void setStatementType(StatementType newStatementType) {
		StatementType oldStatementType = this.statement;
		// A null argument is stored as NONE, so this setter never leaves statement null, and
		// resetSelection2 relies on that when it calls statement.equals.
		this.statement = newStatementType == null ? defaultStatement : newStatementType;
		// The new value reported is the stored one, so setStatementType(null) is announced as a
		// change to NONE.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldStatementType, this.statement));
	}
	
	/**
	 * @see #setStatementType(StatementType)
	 */
	public StatementType getStatementType() {
		return statement;
	}


	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative eContainerFeatureID means the container holds this wire through one of
		// this wire's own features. ID 0 is the parent reference, so the container is asked to
		// drop the wire from its feature 1 as a GraphicalEditModel.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes a container feature that has no opposite on this wire.
		// EOPPOSITE_FEATURE_BASE (-1) minus the stored ID recovers the container's own feature
		// index; for example, a stored -3 gives -1 - (-3) = 2.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The resolve flag matters only for references that may hold proxies (4, 5, 22, 24, 31 to
		// 34, and 36). There it chooses between the resolving getter and the raw stored value,
		// which is returned without loading anything.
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
				// The identifier is boxed as a Long. eSet unboxes it again with longValue, so
				// callers must pass a Long, not an Integer.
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
				if (resolve) return getSource();
				return getSourceUnresolved();
			case 32:
				if (resolve) return getTarget();
				return getTargetUnresolved();
			case 33:
				if (resolve) return getTargetEnd();
				return getTargetTerminalUnresolved();
			case 34:
				if (resolve) return getLabel();
				return getLabelUnresolved();
			case 35:
				return getBendpoints();
			case 36:
				if (resolve) return getSourceEnd();
				return getSourceTerminalUnresolved();
			case 37:
				return getRouterType();
			case 38:
				return parseProperties();
			case 39:
				return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
			case 40:
				return getParentWire();
			case 41:
				return getChildWire();
			case 42:
				// IDs 42 and 43 are the only features this class adds; every lower ID belongs to
				// the inherited wire model.
				return getStatementType();
			case 43:
				return getText();
		}
		// An ID above 43 that is not handled here is treated as a dynamically added feature.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative featureID names a feature of this wire, read relative to baseClass. A
		// negative one means otherEnd is becoming this wire's container through one of its own
		// features that has no opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Before joining a new parent, the wire leaves its current container, so it is
					// never held by two containers at once.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// For a single-valued bidirectional reference, the previous partner is first
					// told to drop its back-pointer (its feature 21). Only then is the new partner
					// stored, so both sides stay consistent.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
					// Reverse and forward wire are each other's opposites: 40 pairs with 41 on
					// WireEditModel. Replacing one end therefore removes this wire from the old
					// partner's matching feature.
					if (reverseWire != null)
						msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel)otherEnd, msgs);
				case 41:
					if (forwardWire != null)
						msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Being contained through a container feature with no opposite still requires leaving the
		// old container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// This is the other end announcing that it is leaving. Only this side is cleared, through
		// basic setters and basicRemove, which do not call back into the other object and so
		// cannot recurse.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					// Labels (2) and bendpoints (35) are handled on removal only; eInverseAdd has
					// no case for them.
					return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel(null, msgs);
				case 35:
					return ((InternalEList) getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire(null, msgs);
				case 41:
					return basicSetForwardWire(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID clears the container without notifying it, because the container started
		// the removal.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default. A list must be non-empty, a
		// reference non-null, and an attribute must differ from its default constant. A null
		// default is compared with == so that equals is never called on null.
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
				// -1 is the identifier's unset value, the same value eUnset writes.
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
				return source != null;
			case 32:
				return target != null;
			case 33:
				return targetTerminal != null;
			case 34:
				return label != null;
			case 35:
				return bendpoints != null && !bendpoints.isEmpty();
			case 36:
				return sourceTerminal != null;
			case 37:
				return routerType != DEFAULT_ROUTER_TYPE;
			case 38:
				return anchorType != DEFAULT_ANCHOR_TYPE;
			case 39:
				// primary is reported as set only while it is false.
				return !primary;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
			case 42:
				// The statement type is an enum, so comparing identity with NONE is enough.
				return statement != defaultStatement;
			case 43:
				// Because defaultCondition is null, any non-null condition counts as set,
				// including an empty string.
				return defaultCondition == null ? condition != null : !defaultCondition.equals(condition);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// A many-valued feature is replaced as a whole: the list is cleared and then every element
		// of newValue is added, so newValue must be a Collection. A single value is cast to its
		// setter's type, so a value of the wrong type throws ClassCastException.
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
				// Unboxing here and in the other primitive cases throws NullPointerException if
				// newValue is null.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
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
				setSource((GraphicalEditModel)newValue);
				return;
			case 32:
				setTargetFor((GraphicalEditModel)newValue);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)newValue);
				return;
			case 34:
				setLabel((WireLabelEditModel)newValue);
				return;
			case 35:
				getBendpoints().clear();
				getBendpoints().addAll((Collection)newValue);
				return;
			case 36:
				setSourceEnd((WireEndEditModel)newValue);
				return;
			case 37:
				setRouterType((RouterType)newValue);
				return;
			case 38:
				setAnchorType((AnchorType)newValue);
				return;
			case 39:
				setShowAttributes(((Boolean)newValue).booleanValue());
				return;
			case 40:
				setParentWire((WireEditModel)newValue);
				return;
			case 41:
				addChildWire((WireEditModel)newValue);
				return;
			case 42:
				// A null statement type is turned into NONE by setStatementType.
				setStatementType((StatementType)newValue);
				return;
			case 43:
				setText((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each feature goes back to its default: lists are emptied, references are set to null,
		// and attributes are set to their default constants.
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
				// After this, eIsSet reports the identifier as not set, since it checks for -1.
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
				setSource((GraphicalEditModel)null);
				return;
			case 32:
				setTargetFor((GraphicalEditModel)null);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)null);
				return;
			case 34:
				setLabel((WireLabelEditModel)null);
				return;
			case 35:
				getBendpoints().clear();
				return;
			case 36:
				setSourceEnd((WireEndEditModel)null);
				return;
			case 37:
				setRouterType(DEFAULT_ROUTER_TYPE);
				return;
			case 38:
				setAnchorType(DEFAULT_ANCHOR_TYPE);
				return;
			case 39:
				setShowAttributes(true);
				return;
			case 40:
				setParentWire((WireEditModel)null);
				return;
			case 41:
				addChildWire((WireEditModel)null);
				return;
			case 42:
				// After 42 and 43 are unset, they hold NONE and null, and eIsSet reports both as
				// not set.
				setStatementType(defaultStatement);
				return;
			case 43:
				setText(defaultCondition);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * This opens the dialog using the dialog class.
	 * @return false if the dialog was cancelled
	 */
	public boolean openStatementDialog(boolean forceDialog) {
		// forceDialog is passed to the dialog unchanged; the third argument is the negation of
		// isVisible2.
		StatementDialog statementDialog = new StatementDialog(
				UMLPlugin.getShell(), forceDialog, !isVisible2());
		// The dialog is filled with the current condition and type, so reopening it shows the
		// values already stored.
		statementDialog.setCondition(getText());
		StatementType statementType = getStatementType();
		statementDialog.setStatementType(statementType);
		// Only OK commits anything. Any other return code leaves state, type and text as they were
		// and returns false.
		if (statementDialog.open() == IDialogConstants.OK_ID) {
			// Setting CREATED is what makes later isAttachedTo calls skip the dialog.
			setState(EditModelState.CREATED);
			statementType = statementDialog.getStatementType();
			// The type and the text are each stored through their own setter, so each sends its
			// own notification.
			setStatementType(statementType);
			String conditionText = statementDialog.getCondition();
			setText(conditionText);
			// The label is rebuilt last so that it uses both new values.
			resetSelection2();
			return true;
		}
		return false;
	}

	/*
	 * Asks for the statement once the wire is attached, unless it was already created.
	 */
	@Override
	public boolean isAttachedTo(GraphicalEditModel target) {
		// The value returned from here depends only on the state check and the dialog below.
		super.isAttachedTo(target);
		// A wire that is already CREATED is accepted without asking again.
		if (getState().equals(EditModelState.CREATED)) {
			return true;
		}
		// The dialog is forced on attach. A cancel makes this method return false, and clearCache
		// runs only after OK.
		boolean ok = openStatementDialog(true);
		if (ok)
			clearCache();
		return ok;
	}

	/** Builds the label text from the statement type and the condition. */
	@Override
	public void resetSelection2() {
		// With NONE the label is left untouched, so any earlier label text stays.
		if (statement.equals(StatementType.NONE))
			return;
		// DEFAULT_CASE and ELSE take no condition, so their label is just the enum's name.
		if (statement.equals(StatementType.DEFAULT_CASE)
				|| statement.equals(StatementType.ELSE)) {
			setLabelText(statement.getName());
		} else {
			// Any other type is rendered from the enum's toString. CASE is followed by a colon and
			// the condition; for a condition 1 that gives the type text plus ":1". Other types get
			// a space and the condition in parentheses; for a condition x>0 that gives the type
			// text plus " (x>0)".
			StringBuffer buffer = new StringBuffer();
			buffer.append(statement);
			if (statement.equals(StatementType.CASE))
				buffer.append(':');
			else
				buffer.append(' ').append('(');
			// A null condition is left out, so CASE shows a bare colon and other types show empty
			// parentheses.
			if (condition != null)
				buffer.append(condition);
			if (!statement.equals(StatementType.CASE))
				buffer.append(')');
			setLabelText(buffer.toString());
		}
	}

	/*
	 * Opens the statement dialog without forcing it.
	 */
	@Override
	public void fireModelChanged() {
		// The dialog is not forced here, and its result is ignored, so a cancel leaves the wire as
		// it was.
		openStatementDialog(false);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A proxy prints only the superclass form, without statement and condition.
		if (eIsProxy()) return super.toString();
		// Adds " (statement: <type>, condition: <text>)" to the superclass string; a null
		// condition prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statement: ");
		result.append(statement);
		result.append(", condition: ");
		result.append(condition);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		// The EClass comes from the edit-model package singleton, and the derived feature IDs in
		// the switches above are numbered against it.
		return EditmodelPackage.eINSTANCE.getStatementWireEditModel();
	}

} // StatementWireEditModelImpl
