/*
 * Offers the operations of a classifier, including inherited ones, as a sorted list of display
 * strings, and maps a chosen string back to an Operation on the message edit model. getValues
 * rebuilds the string-to-operation map on each call, and addValue looks the chosen string up in
 * that map, loading it first if it was never built. getModelObject finds the Java member for one
 * of three things, in order: the operation of the represented message's send event, the operation
 * already selected in the edit model, or the element itself.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.SendOperationEvent;

/**
 * The operation selector.
 */
public abstract class AbstractOperationSelector extends OperationSelectorBase implements MultiValueProperty {
	/**
	 * Keys are UMLModelHelper.describeOperation strings and values are Operations; null until
	 * getValues first runs, and replaced by a new map on every getValues call.
	 */
	private Map operationsByName;
	
	public AbstractOperationSelector (AbstractMessageEditModel editor, String name, IProject project, IDomainFactory factory) {
		super (editor, name, project, factory);
		// A selector built from a name with no existing element clears the documentation of the
		// edit model.
		if (element == null && name != null)
			editModel.setDocumentation ((String)null);
	}
	public AbstractOperationSelector (AbstractMessageEditModel editor, NamedElement element, IProject project, IDomainFactory factory) {
		super (editor, element, project, factory);
	}
	public String[] getValues () {
		Classifier context = getClassifier ();
		// When there is no classifier, the map is still replaced, so a later addValue finds
		// nothing and clears the selection.
		operationsByName = new HashMap ();
		if (context == null) return new String [0];
		collectOperationsFromGeneralizations (context, operationsByName);
		String[] result = (String[])operationsByName.keySet ().toArray (new String [operationsByName.size ()]);
		// Sorted by natural String order, so the list order does not depend on declaration or
		// inheritance order.
		Arrays.sort (result);
		return result;
	}
	public void addValue (String value) {
		if (operationsByName == null) getValues (); // Ensure map is loaded.
		Operation operation = (Operation) operationsByName.get (value);
		Operation currentOperation = null;
		// A string not in the map, including one from an older list, sets the operation to null
		// rather than keeping the previous one.
		if (operation == null)
			getMessageEditModel ().setOperation (currentOperation);
		else {
			currentOperation = operation;
			getMessageEditModel ().setOperation (currentOperation);
		}
	}
	@Override
	public Object getModelObject () {
		// The casts require the message's send event to be a MessageOccurrenceSpecification whose
		// event is a SendOperationEvent; any other shape throws ClassCastException.
		if (editModel.getRepresentedElement () instanceof Message) {
			// Operation invoked by the send event of the message.
			Operation operation = ((SendOperationEvent)((MessageOccurrenceSpecification)((Message)editModel.getRepresentedElement ()).getSendEvent ()).getEvent ()).getOperation ();
			return UMLModelHelper.findJavaMember (getProject (), operation);
		} else if (getMessageEditModel().getOperation () != null) {
			Operation operation = getMessageEditModel().getOperation ();
			return UMLModelHelper.findJavaMember (getProject (), operation); 
		} else if (element != null && element instanceof NamedElement)
			return UMLModelHelper.findJavaMember (getProject (), (NamedElement)element);
		else
			return null;
	}	
	public AbstractMessageEditModel getMessageEditModel () {
		return (AbstractMessageEditModel)editModel;
	}
	@Override
	public boolean isSaveable () {
		return true;
	}
	public abstract Classifier getClassifier ();
	
	/**
	 * Static initializers named "<clinit>" are left out; two operations with the same description
	 * keep only the one put last.
	 */
	private void collectOperations(Classifier element, Map operations) {
		Iterator children = element.getOwnedElements().iterator();
		while (children.hasNext()) {
			Object child = children.next();
			if (child instanceof Operation) {
				Operation operation = (Operation) child;
				if ("<clinit>".equals(operation.getName()))
					continue;
				operations.put(UMLModelHelper.describeOperation(operation, getProject()), operation);
			}
		}
	}
	
	/**
	 * Parents are visited before the element's own operations are added, so an own operation
	 * replaces an inherited one with the same description. The guard skips only a generalization
	 * whose general is the element itself.
	 */
	private void collectOperationsFromGeneralizations (Classifier element, Map operations) {
		Iterator generalizations = element.getGeneralizations ().iterator ();
		while (generalizations.hasNext ()) {
			Generalization generalization = (Generalization) generalizations.next ();
			Classifier parent = generalization.getGeneral ();
			if (parent != element)
				collectOperationsFromGeneralizations (parent, operations);
		}
		collectOperations (element, operations);
	}	
}
