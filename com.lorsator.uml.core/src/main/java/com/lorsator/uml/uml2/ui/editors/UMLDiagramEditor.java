/*
 * Base class for diagram editors that register with UMLModelCore for their project. setProject
 * moves that registration from the old project to the new one, and dispose removes it. doSave
 * rebuilds the project model, saves the diagram and then saves the extended UML resource.
 * gcMetaModel extends the inherited clean-up by stripping delegate adapters from the UML metamodel
 * once their schema model has left its resource, and Refresher reacts to Java element changes on
 * the UI thread.
 */
package com.lorsator.uml.uml2.ui.editors;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.message.LogManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.UMLPackage;

public abstract class UMLDiagramEditor extends DiagramEditor
{
	protected class Refresher implements IElementChangedListener {
		public Refresher() {}

		public void elementChanged(ElementChangedEvent event) {
			// Events are ignored while the code status icon preference is off.
			if (!UMLPreferences.showCodeStatusIcon() || Display.getDefault() == null)
				return;
			
			// The work is posted with asyncExec so it runs on the UI thread without blocking the
			// thread that delivered the event.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					if (UMLDiagramEditor.this.getDiagram() != null)
						UMLDiagramEditor.this.getDiagram().getChildren().size();
				}
			}
			
			);
		}
	}	

	public UMLDiagramEditor(IDomainFactory domainFactory) {
		super(domainFactory);
		setEditDomain(new ToolBarEditDomain(this));
	}

	public List getAdapterFactories() {
		return new ArrayList();
	}

	public void setProject(IProject project) {
		// Setting the same project again does nothing, so the editor is not detached and
		// re-attached.
		if (project == fProject)
			return;
		if (fProject != null)
			UMLModelCore.detachEditorFrom(this);
		// If the diagram cannot be opened, the method returns after any detach, which leaves the
		// old project in place but unregistered.
		if (!isDiagramOpenable()) {
			return;
		}
		super.setProject(project);
		if (fProject != null)
			UMLModelCore.attachEditor(this);
	}

	public void dispose() {
		if (isDiagramOpenable()) 
			UMLModelCore.detachEditorFrom(this);
		super.dispose();
	}

	public void doSave(IProgressMonitor progressMonitor) {
		if (!isDiagramOpenable()) {
			return;
		}
		try {
			// A failed rebuild is only logged; the diagram and the extended resource are still
			// saved.
			UMLModelCore.rebuildModel(fProject, progressMonitor);
		} 
		catch (CoreException e) {
			LogManager.error(e);
		}
		super.doSave(progressMonitor);
		progressMonitor.beginTask("Save UML Model", 1);
		IUMLModelManager manager = UMLModelCore.getModelManager(getProject());
		try {
			manager.getExtendUmlResource().save(null);
		}
		catch (IOException e) {
			LogManager.error(e);
		}
		progressMonitor.worked(1);
	}

	public void gcMetaModel() {
		super.gcMetaModel();
		
		HashSet adapters = new HashSet();
		
		for (Iterator iterator = UMLPackage.eINSTANCE.eAllContents(); iterator.hasNext(); ) {
			EObject eObject = (EObject) iterator.next();
			List adapt = eObject.eAdapters();
			if (!adapt.isEmpty()) {
				for (Iterator iterator2 = adapt.iterator(); iterator2.hasNext(); ) {
					Object adapter = iterator2.next();
					if (adapter instanceof IDelegateModel) {
						GraphicalEditModel schema = ((IDelegateModel)adapter).getSchemaEditModel();
						if (schema != null && schema.eResource() == null) 
							adapters.add(adapter);
					}
				}
				// Removal happens after the adapter loop, because removing from the list while
				// iterating it would break the iterator. The set is then cleared so it can be
				// reused for the next object.
				if (!adapters.isEmpty()) {
					eObject.eAdapters().removeAll(adapters);
					adapters.clear();
				}
			}
		}
	}
	
	public void superSetInput(IEditorInput input) {
		if (getEditorInput() != null) {
			// The resource listener is removed before the input changes and added back afterwards,
			// so it stays registered once per editor.
			UMLPlugin.getWorkspace().removeResourceChangeListener(fResourceListener);
		}
		super.setInput(input);
		if (getEditorInput() != null) {
			// The new input must be a FileEditorInput, and its file name becomes both the part
			// name and the content description.
			IFile file = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(fResourceListener);
			setPartName(file.getName());
			setContentDescription(file.getName());
		}
	}
}
