/*
 * Links a state diagram edit model to a UML StateMachine and opens new state diagrams for Java
 * elements. openStateDiagramEditor creates the diagram file under a progress dialog and then opens
 * it in an editor. getUmlElement tries three sources in turn: the linked model object, a cached
 * machine, and a lookup by name in the package that matches the diagram file. The lookup result is
 * cached.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.uml2.domain.UML2OptionsFactoryUtil;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLFactory;

public class StateDiagramModelAdapter extends DiagramLinkedElement implements DiagramMarker
{
	/**
	 * Cache filled only by getUmlElement; a failed lookup leaves it null, so the next call
	 * searches again.
	 */
	private StateMachine stateMachine;

	/**
	 * Constructor for StateDiagramModelAdapter.
	 * @param editModel
	 */
	public StateDiagramModelAdapter(StateDiagramEditModel editModel, String id,IProject project, IDomainFactory factory)
  	{
		super(editModel,id,project,factory);
	}

	public StateDiagramModelAdapter(StateDiagramEditModel editModel, StateMachine element, IProject project, IDomainFactory factory)
  	{
		super(editModel,element,project,factory);
	}
	
	public static void openStateDiagramEditor(IJavaElement sourceJavaElement)
	{
	
		// The registered edit-model factory is cast to UML2EditModelFactory, which provides
		// createStateDiagramFile.
		UML2EditModelFactory modelFactory = (UML2EditModelFactory)DomainFactoryRegister.get("uml2-1.0", "d").getEditModelFactory();
		ProgressMonitorDialog pd = new ProgressMonitorDialog(UMLPlugin.getShell());
		IFile diagramFile = null;
		try
		{
			pd.open();
			IProgressMonitor monitor = pd.getProgressMonitor();
			// The task is opened with three units of work, and its label is formatted with the
			// Java element's name.
			monitor.beginTask(UMLResources.formatLabel(634, JavaModelHelper.getElementName(sourceJavaElement)), 3);
			// An exception here leaves diagramFile null, and the finally block closes the progress
			// dialog in every case before the editor is opened.
			diagramFile = modelFactory.createStateDiagramFile(sourceJavaElement, monitor, null, UML2OptionsFactoryUtil.createStateDiagramOptions());
		} 
		catch(Exception e) 
		{
		} 
		finally 
		{
			pd.close();
		}

		// Receives null when file creation failed.
		EditorUtil.openEditor(diagramFile);
	}

	/**
	 * Returns the state machine represented by this diagram, looking it up by name if needed.
	 * @return Element
	 */
	@Override
	public Element getUmlElement()
	{
		// A linked model object takes precedence over both the cache and the name lookup.
		if(getModelObject() != null)
			return	(Element)getModelObject();

		if(this.stateMachine != null)
			return this.stateMachine;
		if(((StateDiagramEditModel)getEditModel()).getStateMachineName() != "")
		{
			org.eclipse.uml2.uml.Package element = null;
			// The state machine sits in the package of the diagram file, where createStateDiagramFile
			// put it. A diagram without a workspace file, or a package named "" or ".", falls back to
			// the project's root package.
			IResource diagramFile = EcoreModelUtils.findWorkspaceResource(getEditModel().eResource());
			if(!(diagramFile instanceof IFile))
			{		
				element = UMLModelCore.getModelManager(getProject()).getPackageRoot();
			}
			else
			{
				element = UMLModelCore.getPackageForFile(getProject(), (IFile)diagramFile);			
			}
			if(element.getName().equals("") || element.getName().equals("."))
			{
				element = UMLModelCore.getModelManager(getProject()).getPackageRoot();		
			}
			// The StateMachine instance is created only to supply its EClass for the typed lookup.
			// The two false flags make the match case-sensitive and prevent a missing machine from
			// being created, so the result may be null.
			this.stateMachine = (StateMachine)element.getPackagedElement(((StateDiagramEditModel)getEditModel()).getStateMachineName(), false, UMLFactory.eINSTANCE.createStateMachine( ).eClass( ), false);	
		}
		return this.stateMachine;
	}
}
