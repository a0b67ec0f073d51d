/*
 * Lists the services an edition of the UML tooling provides through getters. These include
 * per-project objects such as the project description and model manager, and shared factories for
 * model builders and annotations. There is also one extension-point object per diagram kind, plus
 * Java code, reverse-engineering and resource-change services.
 */
package com.lorsator.uml;

import com.lorsator.uml.product.IActivityDiagramPoints;
import com.lorsator.uml.product.IClassDiagramPoints;
import com.lorsator.uml.product.ICollaborationDiagramPoints;
import com.lorsator.uml.product.IComponentDiagramPoints;
import com.lorsator.uml.product.ICompositeStructureDiagramPoints;
import com.lorsator.uml.product.IControllerFactoryPoints;
import com.lorsator.uml.product.IJavaCodeManager;
import com.lorsator.uml.product.IJavaResourceChangeListener;
import com.lorsator.uml.product.IObjectDiagramPoints;
import com.lorsator.uml.product.IReverseEngine;
import com.lorsator.uml.product.ISequenceDiagramPoints;
import com.lorsator.uml.product.IStateDiagramPoints;
import com.lorsator.uml.product.IUMLModelServicePoints;
import com.lorsator.uml.product.IUseCaseDiagramPoints;
import com.lorsator.uml.project.properties.ProjectDescription;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.builders.IModelBuilderFactory;
import com.pelteno.java.annotations.IAnnotationFactory;

import org.eclipse.core.resources.IProject;

public interface IEclipseUMLEditionExtension {

	/**
	 * Only this method and newUMLModelManager take a project; every other member takes no
	 * arguments.
	 */
	public ProjectDescription getProjectDescription(IProject project);	
	
	public IModelBuilderFactory getModelBuilderFactory();
	
	public IUMLModelManager newUMLModelManager(IProject project);
	
	public IUMLModelServicePoints getUMLModelServicePoints();
	
	public ICompositeStructureDiagramPoints getUMLCompositeStructureDiagramPoints();
	
	public IClassDiagramPoints getClassdiagramPoints();
	
	public IStateDiagramPoints getStateDiagramPoints();
	
	public IJavaCodeManager getJavaCodeManager();
	
	public IJavaResourceChangeListener getJavaChangedListener();
	
	/**
	 * Three members return IComponentDiagramPoints and differ only by name (UML, plain and EMF),
	 * so callers must pick the one matching the diagrams they handle.
	 */
	public IComponentDiagramPoints getUMLComponentDiagramPoints();
	
	public IComponentDiagramPoints getComponentDiagramPoints();
	
	public IComponentDiagramPoints getEMFComponentDiagramPoints();
	
	public IControllerFactoryPoints getControllerFactoryPoints();
	
	public IAnnotationFactory getAnnotationFactory();
	
	public IUseCaseDiagramPoints getUseCaseDiagramPoints();
	
	public IActivityDiagramPoints getActivityDiagramPoints();
	
	public ISequenceDiagramPoints getSequenceDiagramPoints();
	
	public ICollaborationDiagramPoints getCollaborationDiagramPoints();

	public IReverseEngine getReverseEngine();
		
	public IObjectDiagramPoints getObjectDiagramPoints();
}
