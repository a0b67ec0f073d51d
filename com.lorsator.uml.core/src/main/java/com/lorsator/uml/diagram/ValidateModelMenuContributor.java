/*
 * Adds a context-menu group whose single action runs EMF validation on the whole project model
 * behind the diagram. Running the action calls runValidation, then validateModel. That method gets
 * the project model through UMLModelCore from the diagram edit part's project. It then selects
 * that model in a ValidateAction and runs the action.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.action.ValidateAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Model;

public class ValidateModelMenuContributor extends MenuGroupContributor {
	
	/**
	 * Resolved once, when the class is loaded, and used for both the group and the action.
	 */
	private static final String LABEL = UMLResources.getString("DiagramEditor.menu.UMLModelValidation.label");
	
	public SelectionDependentContextMenuProvider contextMenuProvider;
	
	public ValidateModelMenuContributor(SelectionDependentContextMenuProvider cmenuProvider) {
		super(LABEL, "validate_model_group");
		
		this.contextMenuProvider = cmenuProvider;
		setAction(new Action(LABEL, SystemResourcesManager.synchronizeModelMenuIcon) {
			public void run() {
				runValidation(ValidateModelMenuContributor.this);
			}
		});
	}
	
	private void validateModel() {
		// The context menu's diagram edit part must have a DiagramEditModel as its model.
		Model model = UMLModelCore.getModelManager(((DiagramEditModel)contextMenuProvider.getDiagramEditPart().getModel()).getProject()).getProjectModel();
		
		ValidateAction action = new ValidateAction() {
			// The editing domain is taken from the active editor only when it is a DiagramEditor;
			// otherwise domain keeps whatever value it already had. Selected items are unwrapped,
			// and the result is true only for exactly one EObject.
			public boolean updateSelection(IStructuredSelection selection) {
				IEditorPart editorPart = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow()
						.getActivePage()
						.getActiveEditor();
				if (editorPart instanceof DiagramEditor) {
					domain = ((DiagramEditor)editorPart).getEditingDomain();
				}
				
				selectedObjects = new ArrayList();
				for (Iterator i = selection.iterator(); i.hasNext();) {
					selectedObjects.add(AdapterFactoryEditingDomain.unwrap(i.next()));
				}
				
				if (selectedObjects.size() != 1 || !(selectedObjects.get(0) instanceof EObject)) {
					return false;
				}
				return true;
			}
		};
		
		// The selection is always the single project model, and run is called whatever
		// updateSelection returns.
		action.updateSelection(new StructuredSelection(new Object[] { model }));
		action.run();
	}
	
	/**
	 * Static entry point that the anonymous menu action calls to reach the private validateModel.
	 */
	public static void runValidation(ValidateModelMenuContributor contributor) {
		contributor.validateModel();
	}
}
