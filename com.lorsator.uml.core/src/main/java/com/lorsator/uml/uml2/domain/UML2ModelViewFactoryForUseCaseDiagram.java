/*
 * Turns UML2 model elements into the edit models shown on a use case diagram. It also supplies the
 * drag-and-drop reparent action. createEditModel first maps the given element to its counterpart
 * in the project's model resource by ID. When no counterpart exists, it attaches the element under
 * its owner there. It then picks one branch by the element's metamodel type, asks the edit model
 * factory for the matching model, copies a few values in and attaches a delegate binding model,
 * element, project and domain factory. Use cases also get text fields read from their info
 * annotation.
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
import com.lorsator.uml.diagram.EnumerationDelegate;
import com.lorsator.uml.diagram.FieldMemberElement;
import com.lorsator.uml.diagram.PackageEditCommand;
import com.lorsator.uml.diagram.InterfaceClassifierDelegate;
import com.lorsator.uml.diagram.ArtifactCreateCommand;
import com.lorsator.uml.diagram.GeneralizationController;
import com.lorsator.uml.diagram.NodeCreator;
import com.lorsator.uml.diagram.ExtendsController;
import com.lorsator.uml.diagram.CreateActorCommand;
import com.lorsator.uml.diagram.IncludesDelegate;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceImpl;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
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
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UML2ModelViewFactoryForUseCaseDiagram implements IModelViewFactory {

    /**
     * Supplies the edit model factory in createEditModel and is handed to every delegate built
     * there, so all delegates share this one instance.
     */
    private IDomainFactory domainFactory;

    public UML2ModelViewFactoryForUseCaseDiagram(IDomainFactory domainFactory) {
        this.domainFactory = domainFactory;
    }

    @Override
    public void initializeLoading(IProject project, DiagramEditModel dia) {
    }

    @Override
    public IDnDReparentAction createDnDReparentAction(IProject project, GraphicalEditModel source, GraphicalEditModel element, String name, Point location, Dimension size, GraphicalEditModel focus) {
        if (element instanceof AttributeEditModel) {
            return UMLModelCore.createReparentAction(project, 97, source, element, name, location, size, focus);
        } else if (element instanceof ClassifierEditModel) {
            // classifiers are not reparented by drag and drop in this diagram
            return null;
        } else {
            return null;
        }
    }
    
    @Override
    public SchemaEditModel createEditModel(IProject project, Object object, GraphicalEditModel focus) {

        // Precondition: object must be a UML2 Element. Anything else, including null, fails here
        // before any resource is touched.
        if (!(object instanceof Element)) {
            throw new IllegalArgumentException("model not Element type");
        }

        IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();

        // Target resource for the ID lookup below; the cast assumes the project model is held in a
        // UMLResource.
        UMLResource res = (UMLResource) UMLModelCore.getModelManager(project).getProjectModel().eResource();

        // The element's own resource must be a UML2LorsatorResourceImpl, because the ID used for
        // the lookup comes from it.
        UML2LorsatorResourceImpl res2 = (UML2LorsatorResourceImpl)((Element)object).eResource();

        SchemaEditModel schemaEditModel = null;
        Element node= null;
        Element element = (Element)object;

        // Starts true and is recomputed only for classifiers and packages; only the Package branch
        // reads it.
        boolean isHidden = true;
        
        // An element with a UML annotation is never hidden; otherwise hasNoUmlAnnotation decides
        // from the namespace.
        if ((object instanceof Classifier || object instanceof org.eclipse.uml2.uml.Package)) {
            if (((Element)object).getEAnnotation("UML") != null) {
                isHidden = false;
            } else {
                isHidden = UMLModelHelper.hasNoUmlAnnotation((Namespace)object);
            }
        }
        // look the element up in the project's model resource; on failure the given object is used
        try{
        	// The element's ID in its own resource is used as the key in the project resource. A
        	// miss returns null and leads to the attach step below, while a thrown exception is
        	// swallowed.
        	object = res.getEObject(res2.getID((EObject)object));
        }catch(Exception e){	
        }
         
        if(object == null){
            // not yet in the model: attach it to its owner there
            Element parent = (Element)res.getEObject(res2.getID(element.getOwner()));
            if(parent != null){
                // Only Package and Component owners receive the element, and the cast requires it
                // to be packageable. Adding to a containment list moves it out of its current
                // container. With any other owner, or none found, it stays where it is but is
                // still used as node.
                if (parent instanceof org.eclipse.uml2.uml.Package) {        
                    ((org.eclipse.uml2.uml.Package)parent).getPackagedElements().add((PackageableElement)element);
                    
                } else if (parent instanceof Component) {
                    ((Component)parent).getPackagedElements().add((PackageableElement)element);
                    
                }
            }
            node = element;
        }
        else{
        	node = (Element)object;
        }
              
        // Order matters where UML2 types extend one another: Component and Node are subtypes of
        // Class in the UML2 metamodel. They must be tested before the Class branch, or they would
        // get class edit models.
        if (node instanceof Enumeration) {

            EnumerationEditModel model = editModelFactory.createEnumerationEditModel();

            EnumerationDelegate delegate = new EnumerationDelegate(model, (Enumeration)node, project, domainFactory);

            model.attachDelegate(delegate, focus);
            schemaEditModel = model;
        } else if (node instanceof EnumerationLiteral) {
            EnumerationLiteralEditModel model = editModelFactory.createEnumerationLiteralEditModel();

            FieldMemberElement delegate = new FieldMemberElement(model, (EnumerationLiteral)node, project, domainFactory);

            model.attachDelegate(delegate, focus);

            schemaEditModel = model;
        } else if (node instanceof Component) {
            // Meta::Component is applied only to a component with no stereotypes, and only when it
            // is applicable. After that, both branches build the same component model.
            if(node.getAppliedStereotypes().size()==0){	
                Element stereo = node.getApplicableStereotype("Meta::Component");
             
                if(stereo != null){
                	node.applyStereotype((Stereotype)stereo);
                }
                ComponentEditModel model = editModelFactory.createComponentEditModel();
                model.setItemName(((NamedElement)node).getName());

                model.attachDelegate(new ComponentCreationCommand(model, (Component)node, project, domainFactory), focus);

                schemaEditModel = model;
            }else{
            	
                ComponentEditModel model = editModelFactory.createComponentEditModel();
                model.setItemName(((NamedElement)node).getName());

                model.attachDelegate(new ComponentCreationCommand(model, (Component)node, project, domainFactory), focus);
                
                schemaEditModel = model;
            }
        } else if (node instanceof Node) {

            NodeEditModel model = editModelFactory.createNodeEditModel();
            model.setItemName(((NamedElement)node).getName());

            model.attachDelegate(new NodeCreator(model, (Node)node, project, domainFactory), focus);

            schemaEditModel = model;
        } else if (node instanceof Artifact) {
            ArtifactEditModel model = editModelFactory.createArtifactEditModel();
            model.setItemName(((NamedElement)node).getName());
            
            model.attachDelegate(new ArtifactCreateCommand(model, (Artifact)node, project, domainFactory), focus);

            schemaEditModel = model;
        } else if (node instanceof org.eclipse.uml2.uml.Class) {
            ClassEditModel model = editModelFactory.createClassEditModel();

            UML2DelegateClass delegate = new UML2DelegateClass(model, (org.eclipse.uml2.uml.Class)node, project, domainFactory);

            model.attachDelegate(delegate, focus);

            schemaEditModel = model;
            // Class and Interface models are marked visible at once. No other kind is.
            model.setVisible(true);
        } else if (node instanceof Interface) {
            InterfaceEditModel model = editModelFactory.createInterfaceEditModel(InterfaceKind.CLASSIFIER);

            InterfaceClassifierDelegate delegate = new InterfaceClassifierDelegate(model, (Interface)node, project, domainFactory);

            model.attachDelegate(delegate, focus);

            schemaEditModel = model;
            model.setVisible(true);
        } else if (node instanceof Property) {
            Property property = (Property)node;

                // The helper's tests run in the order attribute, association end, qualifier, and
                // the first that holds picks the model. A property passing none leaves
                // schemaEditModel null.
                if (HelperFactory.property.isAttribute(property)) {
                    AttributeEditModel model = editModelFactory.createAttributeEditModel();

                    AttributeEditDelegate delegate = new AttributeEditDelegate(model, (Property)node, project, domainFactory);

                    model.attachDelegate(delegate, focus);
                    schemaEditModel = model;
                } else if (HelperFactory.property.isAssociationEnd(property)) {
                    AssociationEndEditModel model = editModelFactory.createAssociationEndEditModel();

                    AssociationEndDelegate delegate = new AssociationEndDelegate(model, property, project, domainFactory);
                    model.attachDelegate(delegate, focus);
                    schemaEditModel = model;
                } else if (HelperFactory.property.isQualifier(property)) {
                    QualifierAttributeEditModel model = editModelFactory.createQualifierAttributeEditModel();
 
                    model.attachDelegate(new PropertyQualifierEditModel(model, (Property)node, project,domainFactory), focus);  
                    schemaEditModel = model;
                   
                }

        } else if (node instanceof Operation) {            
            MethodEditModel model = editModelFactory.createMethodEditModel();

            model.attachDelegate(new OperationEditModel(model, (Operation)node, project, domainFactory), focus);
            schemaEditModel = model;

        } else if (node instanceof org.eclipse.uml2.uml.Package) {

            PackageEditModel model = editModelFactory.createPackageEditModel();
            // Status UML is set only when isHidden ended false: the package has a UML annotation,
            // or hasNoUmlAnnotation returned false.
            if (!isHidden) {
                model.setStatus("UML");
            }
            PackageEditCommand delegate = new PackageEditCommand(model, (org.eclipse.uml2.uml.Package)node, project, domainFactory);

            model.attachDelegate(delegate, focus);

            schemaEditModel = model;
        } else if (node instanceof Association) {
            AssociationEditModel model = editModelFactory.createAssociationEditModel();

            UML2DelegateAssociation delegate = new UML2DelegateAssociation(model, (Association)node, project, domainFactory);
            model.attachDelegate(delegate, focus);

            schemaEditModel = model;
        } else if (node instanceof Generalization) {
            GeneralizationEditModel model = editModelFactory.createGeneralizationEditModel();

            model.attachDelegate(new GeneralizationController(model, (Generalization)node, project, domainFactory), focus);

            schemaEditModel = model;
        } else if (node instanceof Include) {
            IncludesEditModel model = editModelFactory.createIncludesEditModel();

            model.attachDelegate(new IncludesDelegate(model, (Include)node, project, domainFactory), focus);

            schemaEditModel = model;
        } else if (node instanceof Extend) {
            ExtendsEditModel model = editModelFactory.createExtendsEditModel();

            model.attachDelegate(new ExtendsController(model, (Extend)node, project, domainFactory), focus);

            schemaEditModel = model;
        } else if (node instanceof UseCase) {
            
        	UseCaseEditModel model = editModelFactory.createUseCaseEditModel();
        	
            model.setItemName(((NamedElement)node).getName());
	        // Text fields come from the details of the annotation with source info. Each key is
	        // copied only when present, and without the annotation none of these setters run.
	        if (node.getEAnnotation("info")!=null) {
	        	Map<String,String> infoFields = node.getEAnnotation("info").getDetails().map();
	        	
	        	// Keys map to setters with different names, for example Rank to setAuthor and
	        	// Scope to setPriority, so match on the key strings when changing this.
	        	if (infoFields.get("Pre-Condition") != null)
	        		model.setDescription(infoFields.get("Pre-Condition").toString());
	        	if (infoFields.get("Post-Condition") != null)
	        		model.setPostcondition(infoFields.get("Post-Condition").toString());
	        	if (infoFields.get("Priority") != null)
	        		model.setStatus2(infoFields.get("Priority").toString());
	        	if (infoFields.get("Rank") != null)
	        		model.setAuthor(infoFields.get("Rank").toString());
	        	if (infoFields.get("Scope") != null)
	        		model.setPriority(infoFields.get("Scope").toString());
	        	if (infoFields.get("Complexity") != null)
	        		model.setNote3(infoFields.get("Complexity").toString());
	        	if (infoFields.get("Application") != null)
	        		model.setFlow(infoFields.get("Application").toString());
	        	if (infoFields.get("NormalFlow") != null)
	        		model.setPrecondition(infoFields.get("NormalFlow").toString());
	        	// Alternative flows are read from AlternativeFlow0, AlternativeFlow1 and so on,
	        	// stopping at the first missing index. With keys 0, 1 and 3, only the first two
	        	// are kept. add(j, ...) appends, since j equals the list size on each pass.
	        	int j = 0;
	        	ArrayList<String> alternativeFlows = new ArrayList<String>();
	        	while (infoFields.get("AlternativeFlow"+j)!=null) {
	        		alternativeFlows.add(j,infoFields.get("AlternativeFlow"+j).toString());
	        		j++;
	        	}
	        	// The list is passed even when empty, for example when AlternativeFlow0 is absent.
	        	model.setExtensionPoints(alternativeFlows);
        	}
            // Only the first extension point, owned trigger and owned comment are copied, into
            // trigger, version and status. These steps run whether or not the info annotation
            // exists.
            if (!((UseCase)node).getExtensionPoints().isEmpty())
            	model.setTrigger(((UseCase)node).getExtensionPoints().get(0).getName());
            if (!((UseCase)node).getOwnedTriggers().isEmpty())
            	model.setVersion(((UseCase)node).getOwnedTriggers().get(0).getName());
            if (!((UseCase)node).getOwnedComments().isEmpty())
            	model.setStatus(((UseCase)node).getOwnedComments().get(0).getBody());
            
       		model.attachDelegate(new UseCaseElement(model, (Classifier)node, project, domainFactory), focus);

		    schemaEditModel = model;
            
        } else if (node instanceof Actor) {
            UseCaseActorEditModel model = editModelFactory.createUseCaseActorEditModel();
            model.setItemName(((NamedElement)node).getName());
            model.attachDelegate(new CreateActorCommand(model, (Actor)node, project, domainFactory), focus);

            schemaEditModel = model;
        }

        // Null when the resolved element matches no branch, for example a Comment, or a Property
        // that none of the three helper tests accept.
        return schemaEditModel;
    }

}
