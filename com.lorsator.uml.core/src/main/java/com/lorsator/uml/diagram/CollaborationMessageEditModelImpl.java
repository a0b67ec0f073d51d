/*
 * EMF implementation of a message in a collaboration diagram. Four string fields, all defaulting
 * to the empty string, each have a setter that fires a SET notification under its feature id. The
 * call text is not stored in one piece: getSignature assembles it from the associated method and
 * the argument, and setSignature splits typed text back into those two. The sender and receiver
 * names live on the source and target edit models, so renaming through the message retitles those
 * objects. The reflective methods must use the same ids as the setters.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Message of a collaboration diagram, written "[condition] *[iteration] return := action(argument)".
 * It adds the condition, iteration, argument and return texts as features 45 to 48 after the
 * message features 0 to 44; the action is the associated method of the message. The reflective
 * methods below handle the four texts and leave every other id to the superclass.
 */
public class CollaborationMessageEditModelImpl extends AbstractMessageWireEditModel implements CollaborationMessageEditModel {

	public static final String CONDITION_EDEFAULT = "";

	public String condition = CONDITION_EDEFAULT;

	public static final String ITERATION_EDEFAULT = "";

	public String iteration = ITERATION_EDEFAULT;

	public static final String ARGUMENT_EDEFAULT = "";

	public String argument = ARGUMENT_EDEFAULT;

	public static final String RETURN_EDEFAULT = "";

	/**
	 * Named return_ because return is a Java keyword.
	 */
	public String return_ = RETURN_EDEFAULT;

	public String getCondition() {
		return condition;
	}

	public void setCondition(String newCondition) {
		String oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldCondition, condition));
	}

	public String getIteration() {
		return iteration;
	}

	public void setIteration(String newIteration) {
		String oldIteration = iteration;
		iteration = newIteration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldIteration, iteration));
	}

	public String getArgument() {
		return argument;
	}

	public void setArgument(String newArgument) {
		String oldArgument = argument;
		argument = newArgument;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldArgument, argument));
	}

	public String getReturn() {
		return return_;
	}

	public void setReturn(String newReturn) {
		String oldReturn = return_;
		return_ = newReturn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldReturn, return_));
	}

	/**
	 * The action of the message is the method it calls.
	 */
	public String getAction() {
		return getAssociatedMethod();
	}

	public void setAction(String name) {
		setAssociatedMethod(name);
	}

	/**
	 * The message is named after the method it calls.
	 */
	public String getMessageName() {
		return getAction();
	}

	/**
	 * The call as written on the message: the action followed by its arguments in brackets, e.g.
	 * "open(file)"; null while the message calls no method.
	 */
	public String getSignature() {
		if (getAction() == null)
			return null;
		// A null argument shows as empty brackets, e.g. action "close" with a null argument gives
		// "close()".
		return getAction() + "(" + (argument == null ? "" : argument) + ")";
	}

	/**
	 * Splits a call such as "open(file)" into the action "open" and the argument "file". Text
	 * without brackets is taken as the action alone, with no argument.
	 */
	public void setSignature(String signature) {
		// A null signature clears the action and resets the argument to the empty default.
		if (signature == null) {
			setAction(null);
			setArgument(ARGUMENT_EDEFAULT);
			return;
		}
		int open = signature.indexOf('(');
		int close = signature.lastIndexOf(')');
		// The first '(' and the last ')' bound the argument, so nested calls stay whole: "f(g(x))"
		// gives action "f" and argument "g(x)". In "a)b(" the ')' comes before the '(', so the
		// whole text is taken as the action.
		if (open < 0 || close < open) {
			setAction(signature.trim());
			setArgument(ARGUMENT_EDEFAULT);
		} else {
			// Both parts are trimmed, so " open ( file ) " gives "open" and "file".
			setAction(signature.substring(0, open).trim());
			setArgument(signature.substring(open + 1, close).trim());
		}
	}

	/**
	 * The sender is the object the message starts from; its name is that object's title.
	 */
	public String getSender() {
		GraphicalEditModel source = getSource();
		// A message without a source has no sender name, and setSender then changes nothing; the
		// same holds for the target and the receiver.
		return source == null ? null : source.getTitle();
	}

	public void setSender(String from) {
		GraphicalEditModel source = getSource();
		if (source != null)
			source.setTitle(from);
	}

	/**
	 * The receiver is the object the message goes to; its name is that object's title.
	 */
	public String getReceiver() {
		GraphicalEditModel target = getTarget();
		return target == null ? null : target.getTitle();
	}

	public void setReceiver(String to) {
		GraphicalEditModel target = getTarget();
		if (target != null)
			target.setTitle(to);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 45 :
				return getCondition();
			case 46 :
				return getIteration();
			case 47 :
				return getArgument();
			case 48 :
				return getReturn();
		}
		return super.eGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 45 :
				// A text counts as set when it differs from the empty default, so null counts as
				// set and "" does not.
				return CONDITION_EDEFAULT == null ? condition != null : !CONDITION_EDEFAULT.equals(condition);
			case 46 :
				return ITERATION_EDEFAULT == null ? iteration != null : !ITERATION_EDEFAULT.equals(iteration);
			case 47 :
				return ARGUMENT_EDEFAULT == null ? argument != null : !ARGUMENT_EDEFAULT.equals(argument);
			case 48 :
				return RETURN_EDEFAULT == null ? return_ != null : !RETURN_EDEFAULT.equals(return_);
		}
		return super.eIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 45 :
				// newValue is cast to String, so a value of any other type fails here.
				setCondition((String) newValue);
				return;
			case 46 :
				setIteration((String) newValue);
				return;
			case 47 :
				setArgument((String) newValue);
				return;
			case 48 :
				setReturn((String) newValue);
				return;
		}
		super.eSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 45 :
				// Unsetting restores the empty string through the setter, which notifies
				// listeners.
				setCondition(CONDITION_EDEFAULT);
				return;
			case 46 :
				setIteration(ITERATION_EDEFAULT);
				return;
			case 47 :
				setArgument(ARGUMENT_EDEFAULT);
				return;
			case 48 :
				setReturn(RETURN_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getCollaborationMessageEditModel();
	}
}
