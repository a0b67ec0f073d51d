package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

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
 * Delegate for an entry point pseudostate. Only the first constructor keeps the edit model in
 * editModel31, which loadModel reads to look the vertex up by name.
 */
public class EntryPointItem extends AbstractStateEditModel implements
		TransitionDelegateModel {

	/** Referenced entry point edit model */
	private EntryPointEditModel editModel31;

	/**
	 * Instantiates a new entry point item.
	 *
	 * @param editModel
	 *            the edit model
	 * @param syntheticTransientId
	 *            the transient id
	 * @param parentProject
	 *            the parent project
	 * @param domainFactory
	 *            the domain factory
	 */
	public EntryPointItem(EntryPointEditModel editModel,
			String syntheticTransientId, IProject parentProject,
			IDomainFactory domainFactory) {
		super(editModel, syntheticTransientId, parentProject, domainFactory);
		// loadModel reads editModel31 only when getContext() is null.
		this.editModel31 = editModel;
	}

	/**
	 * Instantiates a new entry point item.
	 *
	 * @param editModel
	 *            the wrapped edit model
	 * @param pointVertex
	 *            the point vertex
	 * @param parentProject
	 *            the parent project
	 * @param domainFactory
	 *            the domain factory
	 */
	public EntryPointItem(EntryPointEditModel editModel,
			Pseudostate pointVertex, IProject parentProject,
			IDomainFactory domainFactory) {
		super(editModel, pointVertex, parentProject, domainFactory);
	}

	@Override
	public boolean isCompatible(GraphicalEditModel newModel) {
		String dialogResult = "";
		StateItemEditModel editModel = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setDiagram(newModel);
		dialog.setEditModel(editModel);
		Region stateRegion = this.getStateRegion(newModel);
		// Prepare a new entry point for the region
		if (stateRegion != null) {
			// The pseudostate is created before the dialog opens. It is added to the region and
			// attached only when the dialog returns OK.
			changed = true;
			savedElement = UMLFactory.eINSTANCE.createPseudostate();
			((Pseudostate) savedElement).setKind(PseudostateKind.ENTRY_POINT_LITERAL);
		}

		// Apply the entered name unless the dialog is cancelled
		if (dialog.open() == Window.OK) {
			dialogResult = dialog
					.getFieldValue();
			if (changed && stateRegion != null) {
				// The region is added to before the vertex is registered and bound, so it already
				// has its owner then.
				Region deepHistoryRegion = stateRegion
						.containingStateMachine().getRegions().get(0);
				((Pseudostate) savedElement)
						.setName(dialogResult);
				stateRegion.getSubvertices().add((Vertex) savedElement);
				ensureEAnnotations();
				setUmlElement(savedElement);
			}
			editModel.setItemName(dialogResult);
			editModel.clearCache();
			return true;
		} else
			return false;
	}

	/**
	 * Creates the dialog.
	 *
	 * @return the single property dialog
	 */
	private SinglePropertyDialog createDialog() {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString("StateDiagram.properties.entry.label");
		String message = UMLResources
				.getString("StateDiagram.properties.entry.description");
		String fieldName = UMLResources.getLabel(702);
		StateItemEditModel editModel = getStateItemEditModel();
		return new SinglePropertyDialog(wb.getActiveWorkbenchWindow()
				.getShell(), title, message, fieldName, !editModel.isLocked());
	}

	@Override
	public void close() {
		StateItemEditModel editModel = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setFieldValue(editModel.getItemName());
		dialog.setDiagram(editModel.getParent());
		String dialogResult = "";
		dialog.setEditModel(editModel);
		if (dialog.open() == Window.OK) {
			// Blank or whitespace-only input keeps the current item name. The pseudostate below
			// gets the same name.
			if (!dialog.getFieldValue().trim().equals(""))
				dialogResult = dialog.getFieldValue();
			else
				dialogResult = editModel.getItemName();

			if (changed)
				((Pseudostate) savedElement).setName(dialogResult);

			editModel.setItemName(dialogResult);
			editModel.clearCache();
		}

	}

	/**
	 * Find entry point.
	 *
	 * @param defaultName
	 *            the default name
	 * @param newModel
	 *            the new model
	 * @return the pseudostate
	 */
	private Pseudostate findEntryPoint(String defaultName, GraphicalEditModel newModel) {
		Region stateRegion = getStateRegion(newModel);
		Pseudostate entryPointFound = null;
		// Any exception during the scan, including one from a null region, is reported as null.
		try {
			for (Iterator i = stateRegion.getSubvertices().iterator(); i
					.hasNext();) {
				Vertex vertex = (Vertex) i.next();
				if (vertex instanceof Pseudostate) {

					// A match needs the entry point kind and a non-null name equal to defaultName,
					// compared case-sensitively.
					if (((Pseudostate) vertex).getKind().equals(
							PseudostateKind.ENTRY_POINT_LITERAL)
							&& vertex.getName() != null
							&& vertex.getName().equals(defaultName))
						return (Pseudostate) vertex;
				}
			}
		} catch (Exception ex) {
			// Treated as not found.
		}
		return entryPointFound;
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		if (getContext() != null) {
			setSavedElement((Element) getContext());
		} else {
			// The item name is the value matched against the names of the region's entry points.
			setSavedElement(findEntryPoint(editModel31
					.getItemName(), editModel31
					.getParent()));
			setUmlElement(getUmlElement());
		}
		// changed records whether a vertex is known after loading. isCompatible and close touch
		// the pseudostate only when it is true.
		changed = savedElement == null ? false : true;
	}

}
