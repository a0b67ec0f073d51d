/*
 * Supplies the UML edition's service objects to the plug-in through the
 * IEclipseUMLEditionExtension interface. Most getters create their implementation on the first
 * call and cache it in a static field, so every instance of this class hands out the same object
 * after that. The reverse engine and model managers are instead built anew on each call. The
 * annotation factory and project descriptions come from static members of other classes. The Java
 * change listener can also be created without an instance, through the static
 * ensureJavaChangedListener.
 */
package com.lorsator.uml.std;

import com.lorsator.uml.IEclipseUMLEditionExtension;
import com.lorsator.uml.support.ActivityDiagramDialogs;
import com.lorsator.uml.support.AnnotationFactory;
import com.lorsator.uml.support.CollaborationCommandProvider;
import com.lorsator.uml.support.ComponentDiagramPoints;
import com.lorsator.uml.support.ComponentDiagramPointsImpl;
import com.lorsator.uml.support.ComponentPropertiesDialogFactory;
import com.lorsator.uml.support.CompositeStructureDialogFactory;
import com.lorsator.uml.support.DependencyControllerPoints;
import com.lorsator.uml.support.DiagramDialogFactory;
import com.lorsator.uml.support.JavaPropertyManager;
import com.lorsator.uml.support.ModelBuilderFactory;
import com.lorsator.uml.support.ObjectDiagramPointsImpl;
import com.lorsator.uml.support.ReverseEngineFactory;
import com.lorsator.uml.support.SequenceDiagramPointsImpl;
import com.lorsator.uml.support.StateDiagramDialogFactory;
import com.lorsator.uml.support.UMLProjectModelManager;
import com.lorsator.uml.support.UMLProjectProperties;
import com.lorsator.uml.support.UmlJavaKeyConverter;
import com.lorsator.uml.support.UmlLogger;
import com.lorsator.uml.support.UseCaseDialogFactory;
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
import com.lorsator.uml.util.message.ILogger;
import com.pelteno.java.annotations.IAnnotationFactory;

import org.eclipse.core.resources.IProject;

public class EclipseUML2StdEdition implements IEclipseUMLEditionExtension {
	
	/**
	 * Each static field below starts null and is filled by its getter on first use. Because the
	 * fields are static, the cached objects are shared by all instances and outlive any one of
	 * them.
	 */
	private static ILogger logger = null;
	private static ISequenceDiagramPoints sequenceDiagramPoints = null;
	private static ICollaborationDiagramPoints collaborationDiagramPoints = null;
	private static IClassDiagramPoints classDiagramPoints = null;
	/**
	 * There are three separate component diagram caches: this one (ComponentDiagramPointsImpl),
	 * the EMF one (ComponentPropertiesDialogFactory) and the plain one (ComponentDiagramPoints).
	 * Each getter fills only its own field.
	 */
	private static IComponentDiagramPoints umlComponentDiagramPoints = null;
	private static ICompositeStructureDiagramPoints umlCompositeStructureDiagramPoints = null;
	private static IComponentDiagramPoints emfComponentDiagramPoints = null;
	private static IControllerFactoryPoints controllerFactoryPoints = null;
	private static IUMLModelServicePoints umlModelServicePoints = null; 
	private static IJavaCodeManager javaCodeManager = null;	
	private static IModelBuilderFactory modelBuilderFactory = null;
	/**
	 * Has no initializer but starts null like the other static references. It is filled by
	 * ensureJavaChangedListener rather than inside its getter.
	 */
	private static IJavaResourceChangeListener javaChangedListener;
	private static IUseCaseDiagramPoints useCaseDiagramPoints = null;
	private static IActivityDiagramPoints activityDiagramPoints = null;
	private static IStateDiagramPoints stateDiagramPoints = null;
	private static IComponentDiagramPoints componentDiagramPoints = null;
	private static IObjectDiagramPoints objectDiagramPoints = null;

	/**
	 * Returns the instance field of AnnotationFactory; nothing is cached in this class.
	 */
	public IAnnotationFactory getAnnotationFactory() {
		return AnnotationFactory.instance;
	}
	
	/**
	 * Lazy getter: the first call stores a new DiagramDialogFactory and later calls return that
	 * same object. The getters below follow this pattern with their own fields.
	 */
	public IClassDiagramPoints getClassdiagramPoints() {
		if(classDiagramPoints == null) 
			classDiagramPoints = new DiagramDialogFactory();
		return classDiagramPoints;
	}
	
	
	public ICollaborationDiagramPoints getCollaborationDiagramPoints() {
		if(collaborationDiagramPoints == null)
			collaborationDiagramPoints = new CollaborationCommandProvider();
		return collaborationDiagramPoints;
	}
	
	
	public IControllerFactoryPoints getControllerFactoryPoints() {
		if(controllerFactoryPoints == null)
			controllerFactoryPoints = new DependencyControllerPoints();
		return controllerFactoryPoints;
	}
	
	
	public IComponentDiagramPoints getEMFComponentDiagramPoints() {
		if(emfComponentDiagramPoints == null) 
			emfComponentDiagramPoints = new ComponentPropertiesDialogFactory();
		return emfComponentDiagramPoints;
	}
	
	
	/**
	 * Creation goes through the static ensureJavaChangedListener, so this getter and static
	 * callers end up with one and the same listener.
	 */
	public IJavaResourceChangeListener getJavaChangedListener() {
		ensureJavaChangedListener();
		return javaChangedListener;
	}
	
	public IJavaCodeManager getJavaCodeManager() {
		if(javaCodeManager == null)
			javaCodeManager = new JavaPropertyManager();
 		return javaCodeManager;
	}
	
	public ILogger getLogger() {
		if(logger == null)
			logger = new UmlLogger();
		return logger;
	}
	
	public IModelBuilderFactory getModelBuilderFactory() {
		if(modelBuilderFactory == null)
			modelBuilderFactory = new ModelBuilderFactory();
		return modelBuilderFactory;
	}
	
	/**
	 * Not cached: each call asks UMLProjectProperties for the description of the given project.
	 */
	public ProjectDescription getProjectDescription(IProject project) {
		return UMLProjectProperties.getProjectDescription(project);
	}
	
	public ISequenceDiagramPoints getSequenceDiagramPoints() {
		if(sequenceDiagramPoints == null)
			sequenceDiagramPoints = new SequenceDiagramPointsImpl();
		return sequenceDiagramPoints;
	}
	
	
	public IComponentDiagramPoints getUMLComponentDiagramPoints() {
		if(umlComponentDiagramPoints == null)
			umlComponentDiagramPoints = new ComponentDiagramPointsImpl();
		return umlComponentDiagramPoints;
	}
	
	
	public ICompositeStructureDiagramPoints getUMLCompositeStructureDiagramPoints() {
		if(umlCompositeStructureDiagramPoints == null)
			umlCompositeStructureDiagramPoints = new CompositeStructureDialogFactory();
		return umlCompositeStructureDiagramPoints;
	}
	
	
	public IUseCaseDiagramPoints getUseCaseDiagramPoints() {
		if(useCaseDiagramPoints == null)
			useCaseDiagramPoints = new UseCaseDialogFactory();
		return useCaseDiagramPoints;
	}
	
	
	public IActivityDiagramPoints getActivityDiagramPoints() {
		if(activityDiagramPoints == null)
			activityDiagramPoints = new ActivityDiagramDialogs();
		return activityDiagramPoints;
	}

	
	public IObjectDiagramPoints getObjectDiagramPoints() {
		if(objectDiagramPoints == null)
			objectDiagramPoints = new ObjectDiagramPointsImpl();
		return objectDiagramPoints;
	}
	
	
	public IStateDiagramPoints getStateDiagramPoints() {
		if(stateDiagramPoints == null)
			stateDiagramPoints = new StateDiagramDialogFactory();
		return stateDiagramPoints;
	}
	
	
	/**
	 * The model service points are served by a UmlJavaKeyConverter, cached like the others.
	 */
	public IUMLModelServicePoints getUMLModelServicePoints() {
		if(umlModelServicePoints == null)
			umlModelServicePoints = new UmlJavaKeyConverter();
        return umlModelServicePoints;
	}
	
	/**
	 * Builds a new manager bound to the given project on every call, so two calls never return the
	 * same object.
	 */
	public IUMLModelManager newUMLModelManager(IProject project) {
		return new UMLProjectModelManager(project);
	}
	
	/**
	 * Static so that code without an edition instance can make sure the listener exists. It
	 * creates a JavaResourceChangeListener only while the field is null, so repeated calls keep
	 * the first one.
	 */
	public static void ensureJavaChangedListener() {
		if(javaChangedListener == null)
			javaChangedListener = new JavaResourceChangeListener();
	}

	@Override
	public IReverseEngine getReverseEngine() {
		return new ReverseEngineFactory();
	}
	
	@Override
	public IComponentDiagramPoints getComponentDiagramPoints() {
		if(componentDiagramPoints == null)
			componentDiagramPoints = new ComponentDiagramPoints();
		return componentDiagramPoints;
	}


}
