package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateJoinEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

/**
 * Delegate for a join pseudostate. It creates the state with a name from a dialog, renames it, and
 * finds it again by name when loading.
 */
public class JoinStateCommand extends ForkJoinDelegate implements
		CompareNode
{

	private StateJoinEditModel joinState;

	/**
	 * Creates the delegate for an existing join pseudostate.
	 * 
	 * @param model
	 *            The edit model this object is related to.
	 * @param state
	 *            The pseudostate for the join
	 * @param proj
	 *            An eclipse project.
	 * @param factory
	 *            A dedicated domain factory for a specific diagram.
	 */
	public JoinStateCommand(StateJoinEditModel model, Pseudostate state,
			IProject proj, IDomainFactory factory)
	{
		// joinState stays null with this constructor; loadModel reads it only when no stored
		// element exists.
		super(model, state, proj, factory);
	}

	/**
	 * Creates the delegate for a join pseudostate identified by name.
	 * 
	 * @param model
	 *            The join edit model.
	 * @param modelName
	 *            a String identifier of the join state.
	 * @param proj
	 *            An eclipse project passed in.
	 * @param factory
	 *            A dedicated UMl domain factory to model specific diagram
	 *            features.
	 */
	public JoinStateCommand(StateJoinEditModel model, String modelName,
			IProject proj, IDomainFactory factory)
	{
		super(model, modelName, proj, factory);
		this.joinState = model;
	}

	/**
	 * Delegate for creating the kind of pseudostate in use. And triggering the
	 * gui dialog for a name.
	 * 
	 * @param model
	 *            An edit model.
	 * @return A boolean value.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel model)
	{
		String enteredValue = "";
		// Without an owner, the pseudostate is created but never added to a region; only the edit
		// model is updated.
		elementExists = getModelElement(model) != null;
		StateItemEditModel junctionEditModel = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setDiagram(model);
		dialog.setEditModel(junctionEditModel);
		// The pseudostate is created before the dialog opens, so a cancelled dialog still leaves a
		// new element in element.
		element = UMLFactory.eINSTANCE.createPseudostate();
		((Pseudostate) element).setKind(PseudostateKind.JOIN_LITERAL);
		// launch a dialog to get the name for the new join state
		int retCode = dialog.open();
		if (retCode == Window.OK)
		{
			if (elementExists)
			{
				Region region = getStateRegion(model);
				enteredValue = dialog.getFieldValue();
				((Pseudostate) element)
						.setName(enteredValue);
				// Added to the region before markElement and setSavedElement, so both run with the
				// element already owned.
				region.getSubvertices().add(((Vertex) element));
				// Update model
				markElement(element);
				setSavedElement(element);
			}
			junctionEditModel.setItemName(enteredValue);
			// Refresh model
			junctionEditModel.clearCache();
			// Returns true only when the dialog was confirmed.
			return true;
		}
		return false;
	}

	/**
	 * Lets the user rename the join pseudostate; an empty entry keeps the
	 * current name.
	 */
	@Override
	public void close()
	{
		String enteredValue = "";
		StateItemEditModel junction = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setFieldValue(junction.getItemName());
		dialog.setDiagram(junction.getParent());
		dialog.setEditModel(junction);
		int retCode = dialog.open();
		if (retCode == Window.OK)
		{
			// A blank or whitespace-only entry keeps the current name. A non-blank entry is stored
			// untrimmed.
			if (!dialog.getFieldValue().trim().equals(""))
			{
				enteredValue = dialog.getFieldValue();
			} else
			{
				enteredValue = junction.getItemName();
			}
			// The model element is renamed only when one exists; the edit model is renamed either
			// way.
			if (elementExists)
			{
				((Pseudostate) element)
						.setName(enteredValue);
			}
			junction.setItemName(enteredValue);
			// Refresh model
			junction.clearCache();
		}
	}

	/**
	 * Create a dialog for naming the join pseudostate.
	 * 
	 * @return a single property edit dialog.
	 */
	private SinglePropertyDialog createDialog()
	{
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		String label = UMLResources.getString("ActivityDiagram.properties.Join.label");
		String description = UMLResources.getString("ActivityDiagram.properties.Join.description");
		String title = UMLResources.getMessage(702);
		StateItemEditModel stateModel = getStateItemEditModel();
		// The dialog's last flag is true only while the state model is not locked.
		return new SinglePropertyDialog(wb.getActiveWorkbenchWindow()
				.getShell(), label, description, title, !stateModel.isLocked());

	}

	/**
	 * Returns the first join pseudostate in the region with the given name, or null. A null name
	 * never matches, and any exception during the lookup also yields null.
	 */
	public Pseudostate findJoinState(String junctionState,
			GraphicalEditModel container)
	{
		Region compartment = getStateRegion(container);
		try
		{
			for (Iterator i = compartment.getSubvertices().iterator(); i
					.hasNext();)
			{
				Vertex v = (Vertex) i.next();
				if (v instanceof Pseudostate
						&& ((Pseudostate) v).getKind().equals(
								PseudostateKind.JOIN_LITERAL)
						&& v.getName() != null&& v.getName().equals(junctionState))
				{
					return (Pseudostate) v;
				}
			}
		} catch (Exception e)
		{

		}
		return null;
	}

	@Override
	public void loadModel(IProgressMonitor aMonitor)
	{
		// A stored element takes precedence. Otherwise the join state is looked up by name in the
		// region of the parent and attached.
		if (getContext() != null)
		{
			setElement((Element) getContext());
		} else
		{
			setElement(findJoinState(
					joinState.getItemName(),
					joinState.getParent()));
			setSavedElement(element);
		}
		// elementExists decides whether later renames in close touch the model element.
		elementExists = element != null;

	}
}
