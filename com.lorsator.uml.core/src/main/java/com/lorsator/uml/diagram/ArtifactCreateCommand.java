/*
 * Creates or edits a UML Artifact behind an artifact edit model through a properties dialog.
 * isCompatible builds a new artifact under the diagram's represented package, component or
 * artifact and opens the dialog as new; close reopens the dialog for the existing element. On
 * confirmation, when the documentation is empty, an artifact already in the project model with the
 * same item name takes the place of the new one, which is then destroyed. savedElement is the
 * state every path shares, and editModel2 must be set before showArtifactDialog runs because it
 * supplies the dialog's context and the parent element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;

public class ArtifactCreateCommand extends UseCaseClassifierDelegate implements
		ExtendedDelegateModel2 {

	/**
	 * Holds the constructor's artifact edit model; loadModel casts it back to read the item name.
	 */
	private SchemaEditModel schemaModel;
	/**
	 * Diagram-level edit model whose represented element is the artifact's parent; isCompatible
	 * and close set it before each dialog.
	 */
	private GraphicalEditModel editModel2;
	/**
	 * Model manager for this project, which formatName uses to scan the whole project model.
	 */
	private IUMLModelManager manager;

	public ArtifactCreateCommand(ArtifactEditModel model, String typeName, IProject project, IDomainFactory factory) {
		super(model, typeName, project, factory);
		schemaModel = model;
		manager = UMLModelCore.getModelManager(getProject());
	}
	
	public ArtifactCreateCommand(ArtifactEditModel model, Artifact artifact, IProject project, IDomainFactory factory) {
		super(model, artifact, project, factory);
		schemaModel = model;
		manager = UMLModelCore.getModelManager(getProject());
	}
	
	@Override
	public boolean isCompatible(GraphicalEditModel rootEditModel) {
		// Must be stored before showArtifactDialog, which passes it to the dialog and reads the
		// parent element from it.
		this.editModel2 = rootEditModel;
		Element parentElement = (Element)((SchemaEditModel)rootEditModel).getRepresentedElement();
		if (parentElement != null) {
			// The new artifact goes into a Package or Component as a packaged element, or into an
			// Artifact as a nested artifact; any other parent kind leaves it unowned. With a null
			// parent nothing is created and savedElement keeps its earlier value.
			savedElement = UMLFactory.eINSTANCE.createArtifact();
			if (parentElement instanceof org.eclipse.uml2.uml.Package)
				((org.eclipse.uml2.uml.Package)parentElement).getPackagedElements().add(((Artifact)savedElement));
			else
				if (parentElement instanceof Component)
					((Component)parentElement).getPackagedElements().add(((Artifact)savedElement));
				else
					if (parentElement instanceof Artifact)
						((Artifact)parentElement).getNestedArtifacts().add(((Artifact)savedElement));
			setUmlElement(savedElement);
		}
		// Passing true marks the element as new, so a cancelled dialog or a same-named existing
		// artifact destroys it.
		return showArtifactDialog(true);
	}
	
	@Override
	public void close() {
		// When closing, the parent of this edit model plays the diagram role.
		editModel2 = getEditModel().getParent();
		if (showArtifactDialog(false))
			((GraphicalEditModel)getEditModel()).clearCache();
	}
	
	@SuppressWarnings("static-access")
	private boolean showArtifactDialog(boolean newModel) {

		ArtifactEditModel artifact = (ArtifactEditModel) editModel;

		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		
		IModelElementPropertiesDialog dialog = PointsFactory
				.getUMLComponentDiagramPoints().openComponentDialog(
						wb.getActiveWorkbenchWindow().getShell(), this.getProject(), 
						newModel, editModel2);
		dialog.setEditModel(getEditModel());
		// Only index 0 applies changes; any other index drops through to the cleanup below.
		if (dialog.getIndex() == 0) {
			artifact.clearCache();
			Element parentElementOrPackage = (Element)((SchemaEditModel)editModel2).getRepresentedElement();
			if (parentElementOrPackage != null) {
				Artifact artifactElement2 = null;
				
				// The name lookup runs only when the documentation is empty; otherwise
				// artifactElement2 stays null and the dialog's values go to savedElement as it is.
				if (artifact.getDocumentation().equals(""))
					artifactElement2 = formatName(artifact.getItemName());

				// checks if the item was already defined with that
				// name
				if (artifactElement2 != null)
					if (newModel)
						savedElement.destroy();
				if (artifactElement2 == null)
					applyProperties(dialog);
				else {
					// Points the command at the existing artifact so applyProperties renames it
					// and syncs its stereotypes.
					setArtifact(artifactElement2);
					applyProperties(dialog);
				}
				
			}
			// Returns true even when the parent is null and nothing was applied.
			return true;
		}

		if (newModel)
			savedElement.destroy();
		return false;
	}
	
	public Artifact formatName(String fullName) {
		// Linear scan of every element the project model owns, at any depth. The first Artifact
		// with an equal non-null name wins, and null is returned when none matches, including for
		// a null fullName.
		for (Iterator it = manager.getProjectModel().allOwnedElements().iterator(); it.hasNext();) {
			Element item = (Element)it.next();
			if (item instanceof Artifact)
				if (((Artifact)item).getName() != null && ((Artifact)item).getName().equals(fullName))
					return ((Artifact)item);
		}
		return null;
	}
	
	@Override
	public void loadModel(IProgressMonitor monitor) {
		// A context supplied by the caller takes priority; otherwise the artifact is looked up by
		// the edit model's item name and may be null.
		if (getContext() != null)
			setArtifact((Artifact)getContext());
		else
		{
			setArtifact(formatName(((ArtifactEditModel)schemaModel).getItemName()));
			setUmlElement((Element) getArtifact());
		}
	}

	public Artifact getArtifact() {
		return (Artifact)savedElement;
	}
	
	public void setArtifact(Artifact savedElement) {
		this.savedElement = savedElement;
	}
	
	@Override
	public void applyProperties(IModelElementPropertiesDialog dialog) {
		ArtifactEditModel artifactEdit = (ArtifactEditModel) this.editModel;
		((NamedElement) savedElement).setName(artifactEdit.getItemName());
		List newProperties = dialog.getSelection();
		// A null selection skips stereotype syncing, but the element is still named and marked.
		if (newProperties != null) {
			Map stereotypes = StereotypeCompositeHelper.buildPropertyMap(newProperties);
			StereotypeHelper.syncStereotypes(this.getProject(), savedElement, stereotypes);
		}
		markElement(savedElement);
	}
	
	@Override
	public Element getUmlElement() {
		return getArtifact();
	}

}
