package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SystemPropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.util.EditorSelected;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Obtained from a SystemEditModel
 * Serves as an intermediate between a editModel and a UML Model
 * When a Subsystem has to be dropped initiate Dialog window
 * load the dialog if a UML was already selected
 * else set the context and load the dialog
 */


public class SubsystemEditor extends UseCaseClassifierDelegate implements ExtendedDelegateModel4{

	/**
	 * The Classifier constructor leaves systemModel, component and modelManager null; close()
	 * reassigns systemModel from editModel.
	 */
	private SystemEditModel systemModel;
	/**
	 * the UML component backing the system model
	 */
	private Component component;
	/**
	 * depend on associated project
	 */	
	private IUMLModelManager modelManager;
	/**
	 * whether the component is created or updated from the dialog
	 */	
	private boolean canCreate;
	

	
	/**
	 * construcor when model contains a valid Component element
	 */
	public SubsystemEditor(SystemEditModel model,Classifier element, IProject project, IDomainFactory factory) {
		super(model, element, project, factory);
	}


	/**
	 * constructor when model does not contains a valid element
	 */
	public SubsystemEditor(SystemEditModel model,String name, IProject project, IDomainFactory factory) {
		super(model, name, project, factory);
		this.systemModel = model;
		this.modelManager = UMLModelCore.getModelManager(getProject());
		// The new component stays detached until isCompatible adds it under the parent's UML
		// element.
		this.component = UMLFactory.eINSTANCE.createComponent();
	}


	/**
	 * if not context, serves to
	 * (for Subsystem) Open the dialog properties box
	 * and add Component element and stereotype Subsystem
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel parentModel) {
		// canCreate is decided before the dialog opens; the component is attached on OK only when
		// it is true.
		canCreate = isOrphan(parentModel);
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString(601);
		String sheetTitle = UMLResources.getString(602);
		String tabTitle = UMLResources.getString(624);		
		String labelName = UMLResources.getString("UMLUseCaseDiagram.properties.system.stereotype.label");
		SystemPropertyDialog dialog = new SystemPropertyDialog(workbench
				.getActiveWorkbenchWindow().getShell(), title, sheetTitle, tabTitle, labelName, systemModel.isVisible());
		dialog.setValue("Subsystem");
		dialog.setParentModel(parentModel);
		dialog.setEditModel(systemModel);
		int returnCode = dialog.open();
		if (returnCode == Window.OK) {
			systemModel.setItemName(dialog.getFieldValue());
            // A null or empty dialog value falls back to the "Component" stereotype.
            if (dialog.getValue() != null && !dialog.getValue().equals(""))
                systemModel.setComment(dialog.getValue());
            else
            	systemModel.setComment("Component");
			if (canCreate) {
				component.setName(dialog.getFieldValue());
				// The parent's delegate element must be a Package or a Component; any other
				// element fails the cast.
				Element element = ((SchemaEditModel)parentModel).getDelegate().getUmlElement();
				if(element instanceof org.eclipse.uml2.uml.Package) {
					((org.eclipse.uml2.uml.Package)element).getPackagedElements().add(component);
				}
				else {
					((Component)element).getPackagedElements().add(component);
				}
				this.setUmlElement(component);
				// The stereotype is applied only when the profile makes it applicable; otherwise
				// the component stays unstereotyped.
				if(systemModel.getComment().equals("Subsystem")) {
					Stereotype stereotype = component.getApplicableStereotype ("Standard::Subsystem");
					if(stereotype != null)
						component.applyStereotype(stereotype);
				}
				// The annotation is created only when missing, so repeated calls add no duplicate.
				if (component.getEAnnotation(EditorSelected.getSelectedText()) == null) {
					component.createEAnnotation(EditorSelected.getSelectedText());
				}
			}
			return true;
		} else {
			// On cancel, neither the edit model nor the UML model is changed.
			return false;
		}
	}

	
	/**
	 * Open the properties dialog for the SystemEditModel
	 * and apply the edited name and stereotype
	 */
	@Override
	public void close() {
		systemModel = (SystemEditModel) editModel;
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString(622);
		String sheetTitle = UMLResources.getString(623);
		String tabTitle = UMLResources.getString(624);			
		String labelName = UMLResources.getString("UMLUseCaseDiagram.properties.system.stereotype.label");
		SystemPropertyDialog dialog = new SystemPropertyDialog(workbench
				.getActiveWorkbenchWindow().getShell(), title, sheetTitle, tabTitle, labelName, systemModel.isVisible());
		dialog.setName(systemModel.getItemName());
		// "Component" is the fallback stereotype, so it is not shown in the dialog as a value.
		if (systemModel.getComment() != null && !systemModel.getComment().equals("Component"))
			dialog.setValue(systemModel.getComment());
		dialog.setEditModel(systemModel);
		dialog.setParentModel(systemModel.getParent());
		int returnCode = dialog.open();
		if (returnCode == Window.OK) {
			systemModel.setItemName(dialog.getFieldValue());
            if (dialog.getValue() != null && !dialog.getValue().equals(""))
                systemModel.setComment(dialog.getValue());
            else
            	systemModel.setComment("Component");
			if (canCreate) {
				component.setName(dialog.getFieldValue());
				// Only removes the Subsystem stereotype here; applying it happens in isCompatible.
				if(!"Subsystem".equals(dialog.getValue())) {
					Stereotype stereotype = component.getAppliedStereotype("Standard::Subsystem");
					if(stereotype != null)
						component.unapplyStereotype(stereotype);
				}
			}
			// The cache is cleared only after OK.
			systemModel.clearCache();
		}
	}

	
	/**
	 * Search the UML model of the project
	 * for a Component with the given name
	 */
	public Component formatName(String name) {
		// Linear scan over all owned elements; the first Component whose name equals the argument
		// wins, a null component name never matches, and null is returned when nothing matches.
		EList allItems = modelManager.getProjectModel().allOwnedElements();
		for (int i = 0; i < allItems.size(); i++) {
			Element elt = (Element) allItems.get(i);
			if (elt instanceof Component) {
				if (((Component) elt).getName() != null && ((Component) elt).getName().equals(name))
					return (Component) elt;
			}
		}
		return null;
	}
	
	
	public void setComponent(Component component) {
		this.component = component;
	}


	public Component getComponent() {
		return this.component;
	}
	
	
	/**
	 * Resolve the component from the context or by the item name
	 */
	@Override
	public void loadModel(IProgressMonitor monitor) {
		// The context takes precedence and must be a Component for the cast to succeed.
		if (getContext() != null)
			setComponent((Component) getContext());
		else {
			setComponent(formatName(this.systemModel.getItemName()));
			this.setUmlElement(component);
		}
		// True only when a component was resolved.
		canCreate = (component != null);
	}
	
	
 
	/**
	 * Return false if a child schema model is linked to no UML element,
	 * else return true
	 */
	@Override
	public boolean isOrphan(final GraphicalEditModel parent) {
		// Returns false at the first child schema model with neither a represented element nor a
		// delegate UML element; children that are not schema models are ignored, and an empty
		// child list gives true.
		Iterator it = parent.getChildren().iterator();
		while (it.hasNext()) {
			GraphicalEditModel g = (GraphicalEditModel) it.next();
			if (g instanceof SchemaEditModel) {
				SchemaEditModel schema = (SchemaEditModel) g;
				Element element = (Element) (schema.getRepresentedElement() != null
						? schema.getRepresentedElement() : schema.getDelegate().getUmlElement());
				if (element == null) {
					return false;
				}
			}
		}
		return true;
	}

	
	@Override
	public Element getUmlElement() {
		// Null when loadModel found no matching component.
		return getComponent();
	}
	
}
