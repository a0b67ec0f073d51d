/*
 * Controller that ties an extends wire between two use case edit models to a UML Extend. canDrop
 * asks the user through ExtendsDialog and, once accepted, marks the edit model CREATED and, when
 * the source use case has a UML element, builds the Extend with a condition and an extension point
 * on the target. dispose re-attaches the Extend from the context or by searching the project
 * model, and flush destroys it with its extension locations.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.dialogs.ExtendsDialog;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.ExtensionPoint;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UseCase;

public class ExtendsController 
extends AbstractDomainController 
implements SequenceMarker {

	private IUMLModelManager modelManager;

	private Extend extend;

	private ExtendsEditModel editModel;

	private boolean hasUseCase;

	public ExtendsController(ExtendsEditModel model, String name, IProject project, IDomainFactory domainFactory) {
		super(model, name, project, domainFactory);
		// The project's model manager is looked up once here; findExtend needs it.
		if (modelManager == null)
			modelManager = UMLModelCore.getModelManager(getProject());
		editModel = model;
	}

	public ExtendsController(ExtendsEditModel model, Extend extend, IProject project, IDomainFactory domainFactory) {
		super(model, extend, project, domainFactory);
	}

	@Override
	public boolean canDrop(GraphicalEditModel model) {
		ExtendsEditModel source = (ExtendsEditModel) this.model;
		// Records whether the source use case already has a UML element; only then is an Extend
		// built.
		hasUseCase = (UseCase) ((UseCaseEditModel)source.getSource()).getDelegate().getUmlElement() != null;

		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// With a target and an edit model already CREATED, no dialog is shown. A null target, as
		// from close, always opens the dialog.
		if (model != null && source.getState().equals(EditModelState.CREATED)) {
			// already created models need no dialog
			return true;
		}

		ExtendsDialog dialog = new ExtendsDialog(
				workbench.getActiveWorkbenchWindow().getShell(), 
				model != null);

		dialog.initFromModel(source);
		// On OK the state becomes CREATED, so a later drop with a target skips the dialog. On
		// cancel nothing changes and false is returned.
		if (dialog.open() == Window.OK) {
			source.setState(EditModelState.CREATED);

			if (hasUseCase) {
				extend = UMLFactory.eINSTANCE.createExtend();
				Constraint condition = UMLFactory.eINSTANCE.createConstraint();
				condition.setName(source.getExtendedName());
				// The condition gets the edit model's extended name and an empty opaque expression
				// as its specification.
				condition.setSpecification(UMLFactory.eINSTANCE.createOpaqueExpression());
				extend.setCondition(condition);
				linkExtension(source, dialog);
				setUmlElement((Element) extend);
			}
			source.updateLabel();
			return true;
		}
		return false;
	}

	/**
	 * Adds an extension point to the target use case and links the extend
	 * between source and target.
	 */
	private void linkExtension(ExtendsEditModel source, ExtendsDialog dialog) {
		UseCase from = (UseCase) ((UseCaseEditModel)source.getSource()).getDelegate().getUmlElement();
		UseCase to =  (UseCase) ((UseCaseEditModel)source.getTarget()).getDelegate().getUmlElement();
		// Every call adds another extension point to the target use case, even if it already has
		// one with this name.
		ExtensionPoint point = to.createExtensionPoint("ExtensionPoint");
		extend.setExtension(from);
		extend.setExtendedCase(to);
		extend.getExtensionLocations().add(point);
	}

	@Override
	public void close() { 
		ExtendsEditModel source = (ExtendsEditModel) this.model;
		// Passing null forces the dialog, and the wires are refreshed only if it is accepted.
		if(canDrop(null))
			source.updateWires();
	}

	private Extend findExtend(GraphicalEditModel source, GraphicalEditModel target) {
		Model umlModel = modelManager.getProjectModel();
		NamedElement dst = (NamedElement) ((UseCaseItemEditModel)target).getDelegate().getUmlElement();
		NamedElement src = (NamedElement) ((UseCaseItemEditModel)source).getDelegate().getUmlElement();
		// Matches by the names of the extended case and the extension, not by identity, and
		// returns the first Extend found in the project model.
		for (Iterator i = umlModel.allOwnedElements().iterator(); i.hasNext();) {
			Element element = (Element) i.next();
			if (element instanceof Extend &&
					((Extend)element).getExtendedCase().getName().equals(dst.getName()) &&
					((Extend)element).getExtension().getName().equals(src.getName())) {
				return (Extend)element;
			}
		}
		// With no match, the Extend already held is returned, which may be null.
		return extend;
	}

	private void setExtend(Extend extend) {
		this.extend = extend;
	}

	@Override
	public Element getUmlElement() {
		// Returns the field, so it reflects the latest canDrop or dispose.
		return extend;
	}

	@Override
	public void dispose() { 
		// An Extend in the context takes priority. Otherwise it is looked up from the edit model's
		// source and target, which needs the first constructor's modelManager and editModel.
		if (getContext() != null) {
			setExtend((Extend)getContext());
		} else {
			setExtend(findExtend(editModel.getSource(), editModel.getTarget()));
			setUmlElement((Element) extend);
		}
		// Keeps hasUseCase in line with whether an Extend is now held.
		hasUseCase = extend != null;
	}

	@Override
	public void flush() { 
		if (getContext() != null) {
			Extend ext = (Extend)getContext();
			// The extension locations are destroyed before the Extend itself.
			for (int i=0; i<ext.getExtensionLocations().size() ;i++)
				((Element)ext.getExtensionLocations().get(i)).destroy();
			ext.destroy();
		}
	}
}
