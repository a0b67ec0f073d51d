/*
 * Builds diagram edit models for UML2 elements and supplies drag-and-drop reparent actions for
 * them. createEditModel first swaps the given element for the object with the same ID in the
 * project model's UML resource. It then picks an edit model and a delegate by the element's type
 * and attaches the delegate to that model under the given parent. The domain factory given to the
 * constructor is shared state: it supplies the edit model factory and is passed to every delegate.
 * createDnDReparentAction yields an action only for attribute edit models, and initializeLoading
 * does nothing.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.diagram.AttributeEditDelegate;
import com.lorsator.uml.diagram.PropertyQualifierEditModel;
import com.lorsator.uml.diagram.ComponentCreationCommand;
import com.lorsator.uml.diagram.UseCaseElement;
import com.lorsator.uml.diagram.OperationEditModel;
import com.lorsator.uml.diagram.AssociationEndDelegate;
import com.lorsator.uml.diagram.ActivityActivityEditModelImpl;
import com.lorsator.uml.diagram.EnumerationDelegate;
import com.lorsator.uml.diagram.FieldMemberElement;
import com.lorsator.uml.diagram.PackageEditCommand;
import com.lorsator.uml.diagram.InterfaceClassifierDelegate;
import com.lorsator.uml.diagram.ArtifactCreateCommand;
import com.lorsator.uml.diagram.GeneralizationController;
import com.lorsator.uml.diagram.NodeCreator;
import com.lorsator.uml.diagram.ExtendsController;
import com.lorsator.uml.diagram.DeploymentSpecificationDelegate;
import com.lorsator.uml.diagram.CreateActorCommand;
import com.lorsator.uml.diagram.IncludesDelegate;
import com.lorsator.uml.diagram.DataTypeDelegate;
import com.lorsator.uml.diagram.ActivityElementEditModel;
import com.lorsator.uml.diagram.EventItem;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.AnyReceiveEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CallEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChangeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DestructionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceImpl;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;
import com.pelteno.uml2.helpers.HelperFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AnyReceiveEvent;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.CallEvent;
import org.eclipse.uml2.uml.ChangeEvent;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.CreationEvent;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.DeploymentSpecification;
import org.eclipse.uml2.uml.DestructionEvent;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.ExecutionEvent;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.ReceiveOperationEvent;
import org.eclipse.uml2.uml.ReceiveSignalEvent;
import org.eclipse.uml2.uml.SendOperationEvent;
import org.eclipse.uml2.uml.SendSignalEvent;
import org.eclipse.uml2.uml.SignalEvent;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.TimeEvent;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Stateless apart from the domain factory, so one instance can serve any number of diagrams and
 * projects, because every call takes its project as a parameter.
 */
public class UML2ModelViewFactoryForAllModelElementsDiagram  
	implements IModelViewFactory
{
	/**
	 * Set once by the constructor. It supplies the edit model factory in createEditModel and is
	 * handed to each delegate created there.
	 */
	private IDomainFactory _domainFactory;
	
	public UML2ModelViewFactoryForAllModelElementsDiagram(IDomainFactory df) {
		super();
		_domainFactory = df;
	}
	
	/**
	 * Only attribute edit models can be reparented by drag and drop. Classifiers and every other
	 * kind get null, which callers must treat as no action.
	 */
	public IDnDReparentAction createDnDReparentAction(IProject prj, GraphicalEditModel originalParent, GraphicalEditModel editModel, String itemName, Point oldLocation, Dimension oldSize, GraphicalEditModel newParent ) {
		// The project, the old and new parents, the old bounds and the item name are passed
		// through unchanged, together with a fixed kind code.
		if(editModel instanceof AttributeEditModel)
			return UMLModelCore.createReparentAction(prj, 97, originalParent, editModel, itemName, oldLocation, oldSize, newParent );
		else if(editModel instanceof ClassifierEditModel)
		{
			return null;
		}
		else
			return null;
	}
	
	/**
	 * Nothing needs preparing before a diagram loads, so callers may call this in any order
	 * relative to createEditModel.
	 */
	public void initializeLoading(IProject prj, DiagramEditModel diagram) {
	}

	/**
	 * Returns null for element kinds with no matching branch, including a Property that is neither
	 * attribute, association end nor qualifier, so callers must check the result.
	 */
	public SchemaEditModel createEditModel(IProject prj, Object model, GraphicalEditModel parent )
	{
	    // Non-UML input fails fast here, before any project model lookup. A null model also fails
	    // this test and throws.
	    if(!(model instanceof org.eclipse.uml2.uml.Element))
	        throw new IllegalArgumentException("model not Element type");
		
	    // One factory serves every branch below. The Activity branch is the only one that
	    // instantiates its edit model directly instead of using this factory.
	    IEditModelFactory modelFactory = _domainFactory.getEditModelFactory();
		
		// The project model's resource is the target of the ID lookup below, while the element's
		// own resource supplies the ID.
		UMLResource umlResource = (UMLResource)UMLModelCore.getModelManager(prj).getProjectModel().eResource();
		// This cast throws ClassCastException if the element's resource is not a
		// UML2LorsatorResourceImpl.
		UML2LorsatorResourceImpl resource = (UML2LorsatorResourceImpl)((Element)model).eResource();
		// Keeps the given element so the owner fallback and the later type checks can still use it
		// if the lookup below yields null.
		Element source = (Element)model;
		// Only packages read this flag later. For any element that is neither classifier nor
		// package it stays true and is never used.
		boolean noUML = true;
		// The "UML" annotation test applies only to classifiers and packages, both of which are
		// namespaces, so the helper's Namespace cast holds.
		if( model instanceof Classifier || model instanceof org.eclipse.uml2.uml.Package) {
			// A direct "UML" annotation settles the flag without the helper. Otherwise the helper
			// decides, and if it returns false the package is still marked "UML" below.
			if( ((Element)model).getEAnnotation("UML") != null)
				noUML = false;
			else
				noUML = UMLModelHelper.hasNoUmlAnnotation((Namespace)model);
		}
		// The ID comes from the element's own resource and is resolved in the project resource, so
		// a match replaces model with the project model's object for that ID.
		try
		{
			model = umlResource.getEObject(resource.getID((EObject)model));
		}catch(Exception x){
			// lookup failed: keep the given element
		}
		// A null here means the project resource holds nothing under that ID. Model stays null for
		// the rest of the method, so the branches that test model rather than source (Activity,
		// DeploymentSpecification, DataType, Event) cannot match on this path.
		if(model == null) {
			// Resolves the owner by the same ID scheme, so the given element can be hung under the
			// project model's copy of its owner.
			org.eclipse.uml2.uml.Element owner = (org.eclipse.uml2.uml.Element)umlResource.getEObject(resource.getID(source.getOwner()));
			// If the owner is not found either, the element is left where it is and is still
			// turned into an edit model from source.
			if(owner != null) {
				// Only Package and Component owners take the element. The cast requires it to be a
				// PackageableElement; owners of any other kind leave it unattached.
				if(owner instanceof org.eclipse.uml2.uml.Package)
					((org.eclipse.uml2.uml.Package)owner).getPackagedElements().add((PackageableElement)source);
				else if(owner instanceof Component)
					((Component)owner).getPackagedElements().add((PackageableElement)source);
			}
		} else {
			// From here on source is the project model's object, so delegates and stereotype
			// changes work on that object rather than on the given one.
			source = (Element)model;
		}
	    
	    // Enumeration is a DataType in the UML2 metamodel, so it must be tested before the
	    // DataType branch, or enumerations would get a plain data type model.
	    if(source instanceof Enumeration) {
	      EnumerationEditModel enumModel = modelFactory.createEnumerationEditModel();
	      EnumerationDelegate delegate = new EnumerationDelegate(enumModel, (Enumeration) source, prj, _domainFactory);
	      enumModel.attachDelegate(delegate, parent);
	      return enumModel;
	    } // if
	    // Enumeration literals reuse the field member delegate rather than a literal-specific one.
	    if(source instanceof EnumerationLiteral) {
	      EnumerationLiteralEditModel literalModel = modelFactory.createEnumerationLiteralEditModel();
	      FieldMemberElement delegate = new FieldMemberElement(literalModel, (EnumerationLiteral) source, prj, _domainFactory);
	      literalModel.attachDelegate(delegate, parent);
	      return literalModel;
	    } // if
		// Activity is a Class in the UML2 metamodel (through Behavior), so this branch must come
		// before the Class branch. It tests model, which is null when the lookup found nothing.
		if(model instanceof Activity) {
	      ActivityActivityEditModel activityModel = new ActivityActivityEditModelImpl();
	      activityModel.setItemName( ((Activity)model).getName());
	      ActivityElementEditModel delegate = new ActivityElementEditModel(activityModel, (Activity) model, prj, _domainFactory);
	      activityModel.attachDelegate(delegate, parent);
	      return activityModel;
		} // if
		// Component is a Class in the UML2 metamodel, so this branch must come before the Class
		// branch. Both paths below build the same edit model and differ only in the stereotype
		// step.
		if(source instanceof Component) {
	      // Only an element with no stereotypes at all gets the "Meta::Component" stereotype. One
	      // that already has any stereotype keeps its set unchanged.
	      if(source.getAppliedStereotypes().size() == 0) {
	        // The stereotype may not be applicable, for example when no profile providing it is
	        // applied, and then the element is left unstereotyped without error.
	        Stereotype metaComponentStereotype = source.getApplicableStereotype("Meta::Component");
	        if(metaComponentStereotype != null) {
	          source.applyStereotype(metaComponentStereotype);
	        } // if
	        // The name is copied onto the edit model before the delegate is attached, so the model
	        // has a label even before the delegate acts.
	        ComponentEditModel cModel = modelFactory.createComponentEditModel();
	        cModel.setItemName( ((NamedElement)source).getName() );
	        ComponentCreationCommand delegate = new ComponentCreationCommand(cModel, (Component) source, prj, _domainFactory);
	        cModel.attachDelegate(delegate, parent);
	        return cModel;
	      } // if
	      
		 // Reached when the component already has stereotypes. It builds the same model as the
		 // branch above.
		 ComponentEditModel cModel = modelFactory.createComponentEditModel();
		 cModel.setItemName( ((NamedElement)source).getName() );
		 ComponentCreationCommand delegate = new ComponentCreationCommand(cModel, (Component) source, prj, _domainFactory);
		 cModel.attachDelegate(delegate, parent);
		 return cModel;
		} // if
	
		// Node is a Class in the UML2 metamodel, so it must be tested before the Class branch to
		// get a node model.
		if(source instanceof Node) {
		  NodeEditModel cModel = modelFactory.createNodeEditModel();
		  cModel.setItemName(((NamedElement)source).getName());
		  NodeCreator delegate = new NodeCreator(cModel, (Node) source, prj, _domainFactory);
		  cModel.attachDelegate(delegate, parent);
		  return cModel;
		} // if
	
		// DeploymentSpecification is an Artifact in the UML2 metamodel, so it is tested before the
		// Artifact branch. It tests model, which is null when the lookup found nothing.
		if(model instanceof DeploymentSpecification) {
		  DeploymentSpecificationEditModel deploySpecModel = modelFactory.createDeploymentSpecificationEditModel();
		  DeploymentSpecificationDelegate delegate = new DeploymentSpecificationDelegate(deploySpecModel, (DeploymentSpecification) model, prj, _domainFactory);
		  deploySpecModel.attachDelegate(delegate, parent);
		  return deploySpecModel;
		}
	
		// Reached by artifacts that are not deployment specifications, because those returned
		// above.
		if(source instanceof Artifact) {
		  ArtifactEditModel cModel = modelFactory.createArtifactEditModel();
		  cModel.setItemName( ((NamedElement)source).getName());
		  ArtifactCreateCommand delegate = new ArtifactCreateCommand(cModel, (Artifact) source, prj, _domainFactory);
		  cModel.attachDelegate(delegate, parent);
		  return cModel;
		}
	
		// Only classes that are not activities, components or nodes reach this point, because
		// those branches returned earlier.
		if(source instanceof org.eclipse.uml2.uml.Class) {
		  ClassEditModel cModel = modelFactory.createClassEditModel();
		  UML2DelegateClass delegate = new UML2DelegateClass(cModel, (org.eclipse.uml2.uml.Class) source, prj, _domainFactory);
		  cModel.attachDelegate(delegate, parent);
		  // Class and interface models are the only ones made visible explicitly here.
		  cModel.setVisible(true);
		  return cModel;
		}
	
		// Interfaces always get the classifier kind of interface model.
		if(source instanceof Interface) {
		  // The kind is fixed to CLASSIFIER for every interface built here.
		  InterfaceEditModel iModel = modelFactory.createInterfaceEditModel(InterfaceKind.CLASSIFIER);
		  InterfaceClassifierDelegate delegate = new InterfaceClassifierDelegate(iModel, (Interface) source, prj, _domainFactory);
		  iModel.attachDelegate(delegate, parent);
		  iModel.setVisible(true);
		  return iModel;
		} // if
		
		// The three property kinds are tested in order, and the first that matches decides the
		// model. A property matching none falls through to the final null.
		if(source instanceof Property) {
			// This casts source, which is the given element when the lookup found no counterpart.
			Property prop = (Property)source;
			// For example, an owned attribute of a class takes this branch even if it is also an
			// association end, because the attribute test runs first.
			if(HelperFactory.property.isAttribute(prop)) {
					AttributeEditModel aModel = modelFactory.createAttributeEditModel();
					AttributeEditDelegate delegate = new AttributeEditDelegate(aModel, (Property) source, prj, _domainFactory);
					aModel.attachDelegate(delegate, parent);
					return aModel;
			}
			else if(HelperFactory.property.isAssociationEnd(prop)) {
				AssociationEndEditModel aModel = modelFactory.createAssociationEndEditModel();
				AssociationEndDelegate delegate = new AssociationEndDelegate(aModel, prop, prj, _domainFactory);
				aModel.attachDelegate(delegate, parent);
				return aModel;
			}
			else if(HelperFactory.property.isQualifier(prop)) {
				QualifierAttributeEditModel aModel = modelFactory.createQualifierAttributeEditModel();
				PropertyQualifierEditModel delegate = new PropertyQualifierEditModel(aModel, (Property) source, prj, _domainFactory);
				aModel.attachDelegate(delegate, parent);
				return aModel;
			}
		} // if
		// Operations become method edit models.
		if(source instanceof Operation) {
			MethodEditModel mModel = modelFactory.createMethodEditModel();
			OperationEditModel delegate = new OperationEditModel(mModel, (Operation) source, prj, _domainFactory);
			mModel.attachDelegate(delegate, parent);
			return mModel;
		} // if
		
		// For example, a package carrying the "UML" annotation has noUML false, so its model gets
		// status "UML". A package without it is marked only if the helper returned false.
		if(source instanceof org.eclipse.uml2.uml.Package) {
		  PackageEditModel pModel = modelFactory.createPackageEditModel();
		  // The status is set before the delegate is attached.
		  if(!noUML) {
		    pModel.setStatus("UML");
		  } // if
		  PackageEditCommand delegate = new PackageEditCommand(pModel, (org.eclipse.uml2.uml.Package) source, prj, _domainFactory);
		  pModel.attachDelegate(delegate, parent);
		  return pModel;
		} // if
		
	
		// Relationships (association, generalization, include, extend) are built without an item
		// name, leaving labelling to their delegates.
		if(source instanceof Association ) {
		  AssociationEditModel aModel = modelFactory.createAssociationEditModel();
		  UML2DelegateAssociation delegate = new UML2DelegateAssociation(aModel, (Association) source, prj, _domainFactory);
		  aModel.attachDelegate(delegate, parent);
		  return aModel;
		}
	
		// Generalizations get a controller as their delegate.
		if( source instanceof Generalization ) {
		  GeneralizationEditModel gModel = modelFactory.createGeneralizationEditModel();
		  GeneralizationController delegate = new GeneralizationController(gModel, (Generalization) source, prj, _domainFactory);
		  gModel.attachDelegate(delegate, parent);
		  return gModel;
		}
	
		// Include relationships of use cases.
		if(source instanceof Include) {
		  IncludesEditModel iModel = modelFactory.createIncludesEditModel();
		  IncludesDelegate delegate = new IncludesDelegate(iModel, (Include) source, prj, _domainFactory);
		  iModel.attachDelegate(delegate, parent);
		  return iModel;
		} // if
		
		// Extend relationships of use cases.
		if(source instanceof Extend) {
		  ExtendsEditModel xModel = modelFactory.createExtendsEditModel();
		  ExtendsController delegate = new ExtendsController(xModel, (Extend) source, prj, _domainFactory);
		  xModel.attachDelegate(delegate, parent);
		  return xModel;
		} // if
		
		// Use cases are passed to their delegate typed as Classifier rather than UseCase.
		if(source instanceof UseCase) {
		  UseCaseEditModel model1 = modelFactory.createUseCaseEditModel();
		  model1.setItemName( ((NamedElement)source).getName());
		  UseCaseElement delegate = new UseCaseElement(model1, (Classifier) source, prj, _domainFactory);
		  model1.attachDelegate(delegate, parent);
	
		  return model1;
		} // if
		
		// Actors get an actor model whose name is set before the delegate is attached.
		if(source instanceof Actor) {
		  UseCaseActorEditModel model1 = modelFactory.createUseCaseActorEditModel();
		  model1.setItemName( ((NamedElement)source).getName());
		  CreateActorCommand delegate = new CreateActorCommand(model1, (Actor) source, prj, _domainFactory);
		  model1.attachDelegate(delegate, parent);
	
		  return model1;
		} // if
		
	
	
		// Enumerations never reach this point because they returned earlier. It tests model, which
		// is null when the lookup found nothing.
		if(model instanceof DataType) {
		  DataTypeEditModel dataTypeModel = modelFactory.createDataTypeEditModel();
		  DataTypeDelegate delegate = new DataTypeDelegate(dataTypeModel, (DataType) model, prj, _domainFactory);
		  dataTypeModel.attachDelegate(delegate, parent);
		  return dataTypeModel;
		} // if
	
		// Every event kind shares the same EventItem delegate and differs only in its edit model.
		// The first matching instanceof decides, so an event matching more than one test gets the
		// earliest listed model.
		if(model instanceof Event) {
		  if(model instanceof AnyReceiveEvent) {
			AnyReceiveEventEditModel eventModel = modelFactory.createAnyReceiveEventEditModel();
		    // The delegate gets model cast to Event, which is the project model's object, because
		    // source equals model on this path.
		    EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		    eventModel.attachDelegate(delegate, parent);
		    return eventModel;
		  } // if
		  else if(model instanceof CallEvent) {
			CallEventEditModel eventModel = modelFactory.createCallEventEditModel();
	        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
	        eventModel.attachDelegate(delegate, parent);
	        return eventModel;
		  } else if(model instanceof ChangeEvent) {
			ChangeEventEditModel eventModel = modelFactory.createChangeEventEditModel();
	        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
	        eventModel.attachDelegate(delegate, parent);
	        return eventModel;
		  } else if(model instanceof CreationEvent) {
			CreationEventEditModel eventModel = modelFactory.createCreationEventEditModel();
	        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
	        eventModel.attachDelegate(delegate, parent);
	        return eventModel;
		  } else if(model instanceof ExecutionEvent) {
				ExecutionEventEditModel eventModel = modelFactory.createExecutionEventEditModel();
		        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		        eventModel.attachDelegate(delegate, parent);
		        return eventModel;
		  } else if(model instanceof ReceiveOperationEvent) {
				ReceiveOperationEventEditModel eventModel = modelFactory.createReceiveOperationEventEditModel();
		        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		        eventModel.attachDelegate(delegate, parent);
		        return eventModel;
		  } else if(model instanceof ReceiveSignalEvent) {
				ReceiveSignalEventEditModel eventModel = modelFactory.createReceiveSignalEventEditModel();
		        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		        eventModel.attachDelegate(delegate, parent);
		        return eventModel;
		  } else if(model instanceof SendOperationEvent) {
				SendOperationEventEditModel eventModel = modelFactory.createSendOperationEventEditModel();
		        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		        eventModel.attachDelegate(delegate, parent);
		        return eventModel;
		  } else if(model instanceof SendSignalEvent) {
				SendSignalEventEditModel eventModel = modelFactory.createSendSignalEventEditModel();
		        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		        eventModel.attachDelegate(delegate, parent);
		        return eventModel;
		  } else if(model instanceof SignalEvent) {
				SignalEventEditModel eventModel = modelFactory.createSignalEventEditModel();
		        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		        eventModel.attachDelegate(delegate, parent);
		        return eventModel;
		  } else if(model instanceof TimeEvent) {
				TimeEventEditModel eventModel = modelFactory.createTimeEventEditModel();
		        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		        eventModel.attachDelegate(delegate, parent);
		        return eventModel;
		  } else if(model instanceof DestructionEvent) {
				DestructionEventEditModel eventModel = modelFactory.createDestructionEventEditModel();
		        EventItem delegate = new EventItem(eventModel, (Event) model, prj, _domainFactory);
		        eventModel.attachDelegate(delegate, parent);
		        return eventModel;
		  }
		} // if
		// Reached by unhandled element kinds and by the cases described above where no branch
		// applies.
		return null;
	}
}
