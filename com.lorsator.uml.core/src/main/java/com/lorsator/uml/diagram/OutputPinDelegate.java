/*
 * Domain editor that ties an OutputPinEditModel to a UML OutputPin. The constructor creates an
 * unnamed pin at once. isCompatible names that pin through a dialog when it is first placed, and
 * close() reopens the dialog to rename it and relabel its wires. loadModel instead binds to an
 * existing pin found by context or by name through findNode, and createPinWire adds a pin wire
 * when a renamed pin has no labels.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.OutputPinWireEditModelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Domain editor for an output pin. savedElement holds the UML OutputPin, and outputPinModel holds its
 * edit model.
 */
public class OutputPinDelegate extends PinDomainEditor implements TransitionDelegateModel
{
	/**
	 * The same object as the edit model passed to the super constructor, kept with its specific
	 * type for label and lookup work.
	 */
	private OutputPinEditModel outputPinModel;

	public OutputPinDelegate(OutputPinEditModel em, String title, IProject project, IDomainFactory factory)
	{
		super(em, title, project, factory);
		outputPinModel = em;
		// The pin exists before any dialog opens, so isCompatible and close can cast savedElement
		// to OutputPin; loadModel replaces it with a context element or a found one.
		savedElement = UMLFactory.eINSTANCE.createOutputPin();
	}

	/**
	 * Asks for the name of the new output pin and attaches the pin, with an upper bound of 1, to
	 * this delegate.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel parent)
	{
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString("ActivityDiagram.toolbar.OutputPin.label");
		String description = UMLResources.getString("ActivityDiagram.toolbar.OutputPin.tooltip");
		// Uses the same pattern message as the rename dialog in close().
		String pattern = UMLResources.getMessage(756);
		// The cast throws if getStateItemEditModel returns anything other than an
		// OutputPinEditModel.
		OutputPinEditModel em = (OutputPinEditModel)getStateItemEditModel();
		// The name field is read-only when the edit model is not editable.
		SinglePropertyDialog dialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, description, pattern, !em.isEditable());
		dialog.setDiagram(parent);
		dialog.setEditModel(em);
		// On cancel nothing is created or added, and the method returns false.
		if (dialog.open() == Dialog.OK){
			// The name is stored on the edit model first, and the pin then copies it back from
			// getItemName, so both hold the same value.
			em.setItemName(dialog.getFieldValue());
			em.clearCache();
			((OutputPin)savedElement).setName(em.getItemName());
			// Each new pin gets a fresh LiteralInteger of value 1 as its upper bound.
			LiteralInteger natural = UMLFactory.eINSTANCE.createLiteralInteger();
			natural.setValue(1);
			((OutputPin)savedElement).setUpperBound(natural);
			// Only the confirmed path registers the pin as this delegate's UML element.
			setUmlElement(savedElement);
			return true;
		}
		return false;
	}

	/**
	 * Lets the user rename the pin and updates the labels of its wires.
	 */
	@Override
	public void close()
	{
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString("ActivityDiagram.properties.OutputPin.label");
		String description = UMLResources.getString("ActivityDiagram.properties.OutputPin.description");
		String pattern = UMLResources.getMessage(756);
		StateItemEditModel stateItemEditModel = getStateItemEditModel();
		SinglePropertyDialog dialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, description, pattern, !stateItemEditModel.isEditable());
		dialog.setDiagram(stateItemEditModel.getParent());
		dialog.setEditModel(stateItemEditModel);
		// The field is pre-filled with the current name, so confirming without a change keeps that
		// name.
		dialog.setFieldValue(stateItemEditModel.getItemName());
		if (dialog.open() == Dialog.OK){
			stateItemEditModel.setItemName(dialog.getFieldValue());
			stateItemEditModel.clearCache();
			((OutputPin)savedElement).setName(dialog.getFieldValue());
			// Only wires whose target is a label model get the new name.
			List labels = outputPinModel.getLabels();
			for (int i=0; i < labels.size(); ++i){
				// Entries in the label list that are not pin wires are skipped.
				if (labels.get(i) instanceof PinWireEditModel){
					PinWireEditModel wiremodel = (PinWireEditModel)labels.get(i);
					if (wiremodel.getTarget() instanceof LabelObjectEditModel){
						((LabelObjectEditModel)wiremodel.getTarget()).setTitle(dialog.getFieldValue());
					}
				}
			}
			// A pin without any label gets a wire created through createPinWire.
			if(labels.isEmpty())
				createPinWire(outputPinModel);
		}
	}

	/**
	 * Binds the edit model to its context element or to the pin found by name in the owning
	 * element.
	 */
	@Override
	public void loadModel(IProgressMonitor monitor)
	{
		// A context element, when set, wins over any name lookup; it must be a UML Element or the
		// cast throws.
		if (getContext() != null) {
			setSavedElement((Element)getContext());
		}
		else {
			// If no pin of that name exists, the element is set to null.
			ActivityNode e = findNode(OutputPin.class, outputPinModel.getItemName(), getModelElement(outputPinModel.getOwnerDiagram()));
			// The owner searched is the model element of the edit model's owner diagram, so the
			// pin is looked up among that element's nodes or outputs.
			setSavedElement(e);
			setUmlElement(getUmlElement());
		}
	}

	/**
	 * Finds a node by name and type among the nodes of a structured activity node or the outputs
	 * of an action. Any other owner, or a null owner, gives null.
	 */
	@Override
	public ActivityNode findNode(Class type, String name, org.eclipse.uml2.uml.Element owner)
	{
		if (owner != null)
		{
			List nodes = null;
			if (owner instanceof StructuredActivityNode) {
				nodes = ((StructuredActivityNode)owner).getNodes();
			}
			else if (owner instanceof Action) {
				nodes = ((Action)owner).getOutputs();
			}
			else {
				// An empty list lets any other owner fall through to null without a special case.
				nodes = new ArrayList();
			}
			for (Iterator i = nodes.iterator(); i.hasNext();)
			{
				NamedElement e = (NamedElement)i.next();
				// For example, with an Action whose outputs are named result and out, type
				// OutputPin and name out, the loop skips result and returns the second pin. A null
				// name never matches, because equals(null) is false.
				if (type.isInstance(e))
				{
					// The first exact match wins. Nodes with a null name are skipped.
					if (e.getName() != null && e.getName().equals(name)) {
						return (ActivityNode)e;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Creates a pin wire for the given model through the command of a new
	 * OutputPinWireEditModelBuilder.
	 */
	public void createPinWire(OutputPinEditModel outputPinModel)
	{
		CreateRequest labelRequest = new CreateRequest();
		// getNewObject asks the factory for a new OutputPinWireEditModelBuilder on each call.
		labelRequest.setFactory(new SimpleFactory(OutputPinWireEditModelBuilder.class));
		ElementToolBuilder toolBuilder = (ElementToolBuilder)labelRequest.getNewObject();
		// The command is executed here directly, for the model passed in, which shadows the field
		// of the same name.
		toolBuilder.createCommand(labelRequest, outputPinModel).execute();
	}
}
