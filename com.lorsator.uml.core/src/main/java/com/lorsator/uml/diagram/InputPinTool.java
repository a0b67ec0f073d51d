package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PinWireEditModelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Domain editor for an input pin. savedElement holds the UML InputPin, and inputPinModel holds its edit
 * model.
 */
public class InputPinTool extends PinDomainEditor implements TransitionDelegateModel
{
	private InputPinEditModel inputPinModel;

	public InputPinTool(InputPinEditModel em, String title, IProject project, IDomainFactory factory)
	{
		super(em, title, project, factory);
		inputPinModel = em;
		savedElement = UMLFactory.eINSTANCE.createInputPin();
	}

	/**
	 * Used when a context element exists. loadModel then binds savedElement to that context instead of
	 * looking it up by name.
	 */
	public InputPinTool(InputPinEditModel em, Pseudostate context, IProject project, IDomainFactory factory)
	{
		super(em, context, project, factory);
		inputPinModel = em;
	}
	
	/**
	 * Asks for the name of the new input pin and attaches the pin, with an upper bound of 1, to this delegate.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel parent)
	{
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString("ActivityDiagram.toolbar.InputPin.label");
	    String description = UMLResources.getString("ActivityDiagram.toolbar.InputPin.tooltip");
		String pattern = UMLResources.getMessage(756);
		InputPinEditModel em = (InputPinEditModel)getStateItemEditModel();
		// The name field is read-only when the edit model is not editable.
		SinglePropertyDialog dialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, description, pattern, !em.isEditable());
		dialog.setDiagram(parent);
		dialog.setEditModel(em);
		// On cancel nothing is created or added, and the method returns false.
		if (dialog.open() == Dialog.OK){
			em.setItemName(dialog.getFieldValue());
			em.clearCache();
			((InputPin)savedElement).setName(em.getItemName());
			// The pin's multiplicity gets an upper bound of 1.
			LiteralInteger natural = UMLFactory.eINSTANCE.createLiteralInteger();
			natural.setValue(1);
			((InputPin)savedElement).setUpperBound(natural);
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
	    String title = UMLResources.getString("ActivityDiagram.properties.InputPin.label");
		String description = UMLResources.getString("ActivityDiagram.properties.InputPin.description");
		String pattern = UMLResources.getMessage(756);
		StateItemEditModel stateItemEditModel = getStateItemEditModel();
		SinglePropertyDialog dialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, description, pattern, !stateItemEditModel.isEditable());
		dialog.setDiagram(stateItemEditModel.getParent());
		dialog.setEditModel(stateItemEditModel);
		// Prefills the dialog with the current name, so OK without editing keeps it.
		dialog.setFieldValue(stateItemEditModel.getItemName());
		if (dialog.open() == Dialog.OK){
			stateItemEditModel.setItemName(dialog.getFieldValue());
			stateItemEditModel.clearCache();
			((InputPin)savedElement).setName(dialog.getFieldValue());
			// Only wires whose target is a label model get the new name. Other labels are left
			// unchanged.
			List labels = inputPinModel.getLabels();
			for (int i=0; i < labels.size(); ++i){
				if (labels.get(i) instanceof PinWireEditModel){
					PinWireEditModel wiremodel = (PinWireEditModel)labels.get(i);
					if (wiremodel.getTarget() instanceof LabelObjectEditModel){
						((LabelObjectEditModel)wiremodel.getTarget()).setTitle(dialog.getFieldValue());
					}
				}
			}
			// A pin without any label gets a wire created through createPinWire.
			if(labels.isEmpty()) 
			createPinWire(inputPinModel);
		}
	}
	
	/**
	 * Binds the edit model to its context element or to the pin found by name in the owning element.
	 */
	@Override
	public void loadModel(IProgressMonitor monitor)
	{
		// A context element takes precedence over the lookup by name.
		if (getContext() != null) {
			setSavedElement((Element)getContext());
		}
		else {
			// If no pin of that name exists, the element is set to null.
			ActivityNode e = findNode(InputPin.class, inputPinModel.getItemName(), getModelElement(inputPinModel.getOwnerDiagram()));
			setSavedElement(e);
			setUmlElement(getUmlElement());
		}
	}

	/**
	 * Finds a node by name and type in the given owner.
	 * 
	 * @param type the node type
	 * @param name the node's name
	 * @param owner the container of the node
	 * 
	 * @return the node or null if not found
	 */
	@Override
	public ActivityNode findNode(Class type, String name, org.eclipse.uml2.uml.Element owner)
	{
		if (owner != null) 
		{
			List nodes = null;
			// Only these owner kinds are searched. Any other owner yields an empty list, so the
			// result is null.
			if (owner instanceof StructuredActivityNode) {
				nodes = ((StructuredActivityNode)owner).getNodes();
			}
			else if (owner instanceof AcceptEventAction) {
				nodes = ((AcceptEventAction)owner).getInputs();
			}
			else if (owner instanceof OpaqueAction) {
				nodes = ((OpaqueAction)owner).getInputs();
			}
			else if (owner instanceof SendSignalAction) { 
				nodes = ((SendSignalAction)owner).getInputs();
			}
			else {
				nodes = new ArrayList();
			}
			for (Iterator i = nodes.iterator(); i.hasNext();) 
			{
				// Every listed node must be a NamedElement, or the cast throws.
				NamedElement e = (NamedElement)i.next();
				if (type.isInstance(e)) 
				{
					// The first exact match wins. Nodes with a null name are skipped, and a null
					// name argument never matches.
					if (e.getName() != null && e.getName().equals(name)) {
						return (ActivityNode)e;
					}
				}
			}
		}
		return null;
	}
	
	public void createPinWire(InputPinEditModel inputPinModel)
	{
		CreateRequest labelRequest = new CreateRequest();
		// getNewObject asks the factory for a new PinWireEditModelBuilder on each call.
		labelRequest.setFactory(new SimpleFactory(PinWireEditModelBuilder.class));
		ElementToolBuilder toolBuilder = (ElementToolBuilder)labelRequest.getNewObject();
		// The command is executed directly rather than through a command stack.
		toolBuilder.createCommand(labelRequest, inputPinModel).execute();
	}
}
