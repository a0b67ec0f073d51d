package com.lorsator.uml.uml2.ui.editors.delegation;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.diagram.AssociationEndDelegate;
import com.lorsator.uml.diagram.WireDelegateModel;
import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.diagram.Toggleable;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.standard.WorkbenchHelper;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.geometry.RectangleHelper;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Delegate linking an association edit model to its UML2 association. 
 */
public class UML2DelegateAssociation 
    extends WireDelegateModel
	implements Toggleable {
	
	
	/**
	 * This flag is static, so it is shared by every delegate instance rather than kept per
	 * association.
	 */
	public static boolean associationCreated = false;
	
	public static boolean getAssociationCreated() {
		return associationCreated;
	}
	public static void setAssociationCreated(boolean newAssociationCreated) {
		associationCreated = newAssociationCreated;
	}
	
	
	private boolean umlMode = false;
  
	/**
	 * Creates the delegate for the Eclipse model of association title
	 * 	 
	 * @param editModel  edit model of the association label
	 * @param associationName   name of the association
	 */
	public UML2DelegateAssociation(AssociationEditModel editModel, String associationName, 
			IProject project, IDomainFactory editModelFactory) {
		super(editModel, associationName, project, editModelFactory);
	}
	
	/**
	 * Creates the delegate for the Eclipse model of an association
	 * 	 
	 * @param editModel  edit model of the association
	 * @param assoc   model associated with this association
	 */
	public UML2DelegateAssociation(AssociationEditModel editModel, Association assoc, IProject project,
			IDomainFactory editModelFactory) {
		super(editModel, assoc, project, editModelFactory);
	}
    
	/**
	 * Creates the delegate for the Eclipse model of an association end
	 * 	 
	 * @param editModel     edit model of the proeprty graphics
	 * @param property      model associated with this figure
	 */
	public UML2DelegateAssociation(AssociationEditModel editModel, Property property, 
			IProject project, IDomainFactory editModelFactory) {
		super(editModel, property, project, editModelFactory);
	}
    
	/////////////////////////////////////////////////////////////////////////
	//                Toggleable implementations
	/////////////////////////////////////////////////////////////////////////
    
	/**
	 * Returns false only when both ends are Java types and neither of
	 * them is editable.
	 * 
	 * @return false if both Java model elements are not editable
	 */
	@Override
	public boolean isLoaded() {
		// Both wire ends must be SchemaEditModel instances whose model elements are Java types, or
		// the casts fail.
		AssociationEditModel assEdit = (AssociationEditModel)editModel;
	    SchemaEditModel source = (SchemaEditModel)assEdit.getSource();
	    SchemaEditModel target = (SchemaEditModel)assEdit.getTarget();
	    
	    IType sourceClass = (IType)source.getModelElement();
	    IType targetClass = (IType)target.getModelElement();

	    // If either end has no Java type, the association counts as loaded.
	    if (sourceClass == null || targetClass == null) {
	    	return true;
	    } else if (!JavaModelHelper.isEditable((IJavaElement)sourceClass)
				&& !JavaModelHelper.isEditable((IJavaElement)targetClass)) {
				return false;
	    } else {
	    	return true;	    			
	    }
	}
    
	/**
	 * {@inheritDoc}
	 * 
	 * Reimplemented to attach the association end edit models to the
	 * UML2 properties.
	 */
	@Override
	public void setActiveEditModel(GraphicalEditModel parent) {
		super.setActiveEditModel(parent);
		
		AssociationEditModel associationModel = (AssociationEditModel)editModel;
               
		IEditModelFactory factory = associationModel.getDomainFactory().getEditModelFactory();
		
        NamedElement modelElement = (NamedElement)getContext();
        
	    if (modelElement instanceof Property) {
	    	
	        // this is a part of the association - the property
	        
	        AssociationEndEditModel targetEnd = (AssociationEndEditModel)associationModel
	        	.getTargetEnd(); 
	        // An existing target end keeps its delegate. A new one gets a delegate bound to this
	        // property, and then the end is re-attached and renamed on every call.
	        if (targetEnd == null) {
	        	targetEnd = factory.createAssociationEndEditModel();
	        	associationModel.setTargetEnd(targetEnd);
	        	targetEnd.attachDelegate(
	        			new AssociationEndDelegate(
	        					targetEnd, 
	        					(Property)modelElement, 
	        					getProject(),
	        					getDomainFactory()),
	        			associationModel);
	        }
	        targetEnd.addChild2(parent);
	        targetEnd.setTitle(modelElement.getName());
	
	        // do not display association title
            associationModel.setTitle(null);
	    
	    } else if (modelElement instanceof Association){
	        
	        // link the association to the diagram board
	        linkToDiagram(associationModel);

	        associationModel.setLabelText(modelElement.getName());
	        associationModel.replaceStereotypes(null, getStereotypes());
	
	        // without a source edit model the ends are not set
	        SchemaEditModel sourceEm = ((SchemaEditModel)associationModel.getSource());
	        if (sourceEm == null) {
	        	return;
	        }
	        
	        Association association = (Association)modelElement;
	        List connections = HelperFactory.association.getConnections(association);  
	        // Only binary associations can be shown as a wire with two ends. Any other count fails
	        // before either end is touched.
	        if (connections.size() != 2) {
	        	throw new IllegalArgumentException("Not binary association " + connections.size());
	        }
	        Property p1 = (Property)connections.get(0);
	        Property p2 = (Property)connections.get(1);
	        Property pSource = null;
	        Property pTarget = null;
	        // Ends are matched to the source by identity of the type. If p1's type is not the
	        // source's represented element, p2 is taken as the source without checking it. For an
	        // association from a type to itself, p1 is always the source.
	        if (p1.getType() == sourceEm.getRepresentedElement()) {
	        	pSource = p1;
	        	pTarget = p2;
	        } else {
	            pSource = p2;
	            pTarget = p1;
	        }
	        	
			        
	        // create source
	        AssociationEndEditModel sourceEnd =
	        	(AssociationEndEditModel)associationModel.getSourceEnd();  
	        if (sourceEnd == null) {
	        	sourceEnd = factory.createAssociationEndEditModel();
	        }
	        // Unlike the property case above, both ends get a fresh delegate on every call, even
	        // when the end edit model already existed.
	        associationModel.setSourceEnd(sourceEnd);
	        sourceEnd.attachDelegate(new AssociationEndDelegate(
					sourceEnd, 
					pSource, 
					getProject(),
					getDomainFactory()),
					associationModel);
	        sourceEnd.addChild2(parent);

	        // set target
	        AssociationEndEditModel targetEnd =
	        	(AssociationEndEditModel)associationModel.getTargetEnd();  
	        if (targetEnd == null) {
	        	targetEnd = factory.createAssociationEndEditModel();
	        }
	        associationModel.setTargetEnd(targetEnd);
	        targetEnd.attachDelegate(new AssociationEndDelegate(
					targetEnd, 
					pTarget, 
					getProject(),
					getDomainFactory()),
					associationModel);
	        targetEnd.addChild2(parent);
	    }
	}
    
	/**
	 * The diagram is linked only when the source is a class, not an interface, placed directly in a
	 * class diagram. Otherwise the association keeps its current link.
	 */
	private void linkToDiagram(AssociationEditModel associationEm) {
        // link to the diagram
        GraphicalEditModel source = associationEm.getSource(); 
        if (source instanceof ClassEditModel) {
        	ClassEditModel classEm = (ClassEditModel)source;
        	if (classEm.eContainer() instanceof ClassDiagramEditModel) {
                ClassDiagramEditModel diagram = (ClassDiagramEditModel)classEm.eContainer();
        	    associationEm.setOwner(diagram);	
        	}
        }	
	}
    
	/**
	 * Connects the wire between the two classifiers and attaches its ends
	 * to the properties of the association.
	 * 
	 * @param p      model of the property
	 * @param sEm    source end of this connection
	 * @param tEm    target end of this connection
	 */
 	public void layoutConnection(Property p, ClassifierEditModel sEm, ClassifierEditModel tEm) {

        // The edit model must be a WireEditModel, and p must belong to an association, because the
        // ends are looked up through it.
        WireEditModel wireEm = (WireEditModel)editModel;
        IEditModelFactory factory = wireEm.getDomainFactory().getEditModelFactory();
        
        Point offset = new Point(0, 0);
        
        // find both association ends
        Association association = p.getAssociation();
        
        List connections = HelperFactory.association.getConnections(association);  
        Object[] dependentArray = connections.toArray();
        if (dependentArray.length != 2) {
        	throw new IllegalArgumentException("Not binary association");
        }
        Property pSource = null;
        Property pTarget = null;
        
        // Same orientation rule as in setActiveEditModel. When the first end's type is not sEm's
        // element, the second end becomes the source.
        if (((Property)dependentArray[0]).getType() == sEm.getRepresentedElement()) {
        	pSource = (Property)dependentArray[0];
        	pTarget = (Property)dependentArray[1];
        } else {
            pSource = (Property)dependentArray[1];
            pTarget = (Property)dependentArray[0];
        }
        	
        
   		AssociationEndEditModel aSource = factory.createAssociationEndEditModel();  
		aSource.attachDelegate(new AssociationEndDelegate(
				aSource, 
				pSource, 
				getProject(), 
				getDomainFactory()),
				wireEm);
        aSource.addChild2(wireEm);
        
		AssociationEndEditModel aTarget = factory.createAssociationEndEditModel();  
		aTarget.attachDelegate(new AssociationEndDelegate(
				aTarget, 
				pTarget, 
				getProject(),
				getDomainFactory()),
				wireEm);
		aTarget.addChild2(wireEm);

	    // set wire dependent ends
        if (sEm == tEm) {
        	
        	// notify class that size is changed
        	sEm.notifySizeChanged();
        	
        	// wire is drawn on the same diagram element
        	AnchorType atype = AnchorType.FIXED_AT_EDGE_LITERAL;
	        aSource.setAnchorType(atype);
	        // On a self-loop both ends are fixed at the same edge with different offsets, (0, 10)
	        // and (10, 0), so they do not sit on one point.
	        aSource.setOffset(0, 10);
	        aTarget.setAnchorType(atype);
	        aTarget.setOffset(10, 0);
        
	        // use the router from the preferences
	        wireEm.setRouterType(
	        		UMLPreferences.getRouterAssociation());
        }
        else {
        
	        Rectangle sBounds = sEm.getClientArea();
	        Rectangle tBounds = tEm.getClientArea();
	        
	        // The target's top-left corner is used here, not its center.
	        Point center = tBounds.getLocation();
	        Point intersectionPoint = RectangleHelper.getIntersect(sBounds, center);
	        // make it relative to the source bounds
	        intersectionPoint.translate(sBounds.getLocation().negate()); 
	        aSource.setLocation(intersectionPoint);
	        
	        // The target end is anchored at the target's origin (0, 0).
	        aTarget.setLocation(offset);
        }

        // finish the job
        wireEm.setTargetEnd(aTarget);
        wireEm.setSourceEnd(aSource);
        wireEm.setSource(sEm);
        wireEm.setTargetFor(tEm);
        wireEm.connect();
		wireEm.disconnect();      
    }

 	/**
	 * Connects the wire between the two classifiers and names the target
	 * end after the property.
	 * 
	 * @param p      model of the property
	 * @param sEm    source end of this connection
	 * @param tEm    target end of this connection
	 */
 	public void layoutNamedConnection(Property p, ClassifierEditModel sEm, ClassifierEditModel tEm) {

        WireEditModel wireEm = (WireEditModel)editModel;
        IEditModelFactory factory = wireEm.getDomainFactory().getEditModelFactory();
        
        Point offset = new Point(0, 0);
        
   		// Unlike layoutConnection, these ends get no delegates. Only the target end is named,
   		// after the property.
   		AssociationEndEditModel aSource = factory.createAssociationEndEditModel();  
		AssociationEndEditModel aTarget = factory.createAssociationEndEditModel();  

	    // set wire dependent ends
        if (sEm == tEm) {
        	
        	// notify class that size is changed
        	sEm.notifySizeChanged();
        	
        	// wire is drawn on the same diagram element
        	AnchorType atype = AnchorType.FIXED_AT_EDGE_LITERAL;
	        aSource.setAnchorType(atype);
	        aSource.setOffset(0, 10);
	        aTarget.setAnchorType(atype);
	        aTarget.setOffset(10, 0);
        
	        // use the router from the preferences
	        wireEm.setRouterType(
	        		UMLPreferences.getRouterAssociation());
        }
        else {
        
	        Rectangle sBounds = sEm.getClientArea();
	        Rectangle tBounds = tEm.getClientArea();
	        
	        Point center = tBounds.getLocation();
	        Point intersectionPoint = RectangleHelper.getIntersect(sBounds, center);
	        // make it relative to the source bounds
	        intersectionPoint.translate(sBounds.getLocation().negate()); 
	        aSource.setLocation(intersectionPoint);
	        
	        aTarget.setLocation(offset);
        }
        
        aTarget.setTitle(p.getName());

        // finish the job
        wireEm.setTargetEnd(aTarget);
        wireEm.setSourceEnd(aSource);
        wireEm.setSource(sEm);
        wireEm.setTargetFor(tEm);
        wireEm.connect();
        wireEm.disconnect();      
    }

 	

 
	
	/**
	 * {@inheritDoc}
	 * 
	 * Overriden to create the UML2 association between the source and
	 * target classifiers and to open the properties dialog.
	 * 
	 * @return true if the association was created
	 * 
	 */
	@Override
	public boolean canDrop(GraphicalEditModel parent) {
	    
		if (!(parent instanceof SchemaEditModel)) {
			return false;
		}
		
		SchemaEditModel schemaModel = (SchemaEditModel)parent;
		
		AssociationEditModel associationModel = (AssociationEditModel)editModel;
		associationModel.setRouterType(
        		UMLPreferences.getRouterAssociation());
		
		// get project
		IProject p = schemaModel.getProject();
		
		GraphicalEditModel sEm = associationModel.getSource();
		GraphicalEditModel tEm = associationModel.getTarget();
			    
	    ClassifierEditModel sourceClass = null;
	    ClassifierEditModel targetClass = null;

    	// Only class and interface edit models are accepted as ends. Anything else leaves the
    	// classifier null and rejects the drop.
    	if (sEm instanceof ClassEditModel || sEm instanceof InterfaceEditModel) {
    		sourceClass = (ClassifierEditModel)sEm;
    	} 
    	if (tEm instanceof ClassEditModel || tEm instanceof InterfaceEditModel) {
    		targetClass = (ClassifierEditModel)tEm;
    	} 
    	
    	// ensure source && target
    	if (p == null || sourceClass == null || targetClass == null) {
    		return false;
    	}
		
    	// at least one of the classifiers must be visible
    	if (!sourceClass.isVisible2() && !targetClass.isVisible2()) {
    		return false;
    	}
    	
    	// generate name of the association ends
        String sourceIdentfier;
        String targetIdentfier;
        
        // && binds tighter than ||, so UML mode is on when either classifier's status is "UML". In
        // that mode the classifier titles become the end names and nothing is generated.
        if (sourceClass.getStatus() != null && sourceClass.getStatus().equals("UML") || targetClass.getStatus() != null && targetClass.getStatus().equals("UML")) {
        	umlMode = true;
        	
        	sourceIdentfier = sourceClass.getTitle();
        	targetIdentfier = targetClass.getTitle();
        } else {
        	sourceIdentfier = generateEndName(p, sourceClass, targetClass);
        	targetIdentfier = generateEndName(p, targetClass, sourceClass);
        }

        // if two names are same, we will have to differentiate them somehow
        if (sourceIdentfier.equals(targetIdentfier)) {
        	
           // try to find out if the last character is digit
           int digitPosition = -1;
           int firstDigit = sourceIdentfier.length() - 1;
           // An empty name gives -1 here, so charAt is never called on it.
           if (firstDigit >= 0) {
               char character = sourceIdentfier.charAt(firstDigit);
               if (Character.isDigit(character)) {
                   digitPosition = firstDigit;           	
               }
           }
           
           // With no trailing digit the suffixes 1 and 2 are appended, so "order"/"order" becomes
           // "order1"/"order2". An empty name skips the digit check and becomes "1"/"2".
           if (digitPosition == -1 ) {
        	   sourceIdentfier += "1";
        	   targetIdentfier += "2";          
           }
           else {
               String prefix = sourceIdentfier.substring(0, digitPosition); 
               int value = Integer.parseInt(sourceIdentfier.substring(digitPosition));
               // The post-increment keeps the parsed number for the source and adds one for the
               // target. Only the last character counts as the digit, so "item3"/"item3" becomes
               // "item3"/"item4", and "item12" is split as "item1" + 2, giving "item12"/"item13".
               sourceIdentfier = prefix + value++;
               targetIdentfier = prefix + value++;
           }
         }
         
    	 Property property = null;
         String type = associationModel.getStatus();
         
         // "Association" and "Default" create the association without aggregation or
         // multiplicities. Every other recognised status goes through createProperty with explicit
         // bounds.
         if (type.equals("Association") || type.equals("Default")) {
        	 // Auto-build is off while the association is created and is turned back on in
        	 // finally, even if creation throws.
        	 try {
     			UMLModelCore.setAutoBuild(p, false);  
     			property = UMLModelCore.createAssociationProperty(
            				 p,
            				 (Type)sourceClass.getRepresentedElement(),
            				 sourceIdentfier,
            				 true,
            				 null,
            				 (Type)targetClass.getRepresentedElement(),
            				 targetIdentfier,
            				 true);
            	
                  property.getAggregation();

    			 
        	 } finally {
       			UMLModelCore.setAutoBuild(p, true);
        	 }
         } else {
	         if (type.equals("Directed")) {
		           // The four numbers are source lower, source upper, target lower and target
		           // upper. -1 is the UML2 unlimited bound, so here the source is 0..1 and the
		           // target 1..1.
		           property = createProperty(p, sourceClass, targetClass, sourceIdentfier, targetIdentfier,
				    AggregationKind.NONE_LITERAL, // sourceType
				    AggregationKind.NONE_LITERAL, // targetAggregation
				    0, 1, 
				    1, 1);
	         } else if (type.equals("Aggregation")) {
	            // Aggregation, composition and one-to-many give the source 0..* and the target
	            // 1..1. The two aggregation kinds differ only in the target's aggregation.
	            property = createProperty(p, sourceClass, targetClass, sourceIdentfier, targetIdentfier,
				    AggregationKind.NONE_LITERAL, // sourceType
				    AggregationKind.SHARED_LITERAL, // targetAggregation
				    0, -1, 
				    1, 1);
	         } else if (type.equals("Composition")) {
	            property = createProperty(p, sourceClass, targetClass, sourceIdentfier, targetIdentfier,
				    AggregationKind.NONE_LITERAL, // sourceType
				    AggregationKind.COMPOSITE_LITERAL, // targetAggregation
				    0, -1, 
				    1, 1);
	         } else if (type.equals("OneToOneUnidirectional") || type.equals("OneToOneBidirectional")) {
	            property = createProperty(p, sourceClass, targetClass, sourceIdentfier, targetIdentfier,
				    AggregationKind.NONE_LITERAL, // sourceType
				    AggregationKind.NONE_LITERAL, // targetAggregation
				    1, 1, 
				    1, 1);
	         } else if (type.equals("OneToManyUnidirectional") || type.equals("OneToManyBidirectional")) {
	            property = createProperty(p, sourceClass, targetClass, sourceIdentfier, targetIdentfier,
				    AggregationKind.NONE_LITERAL, // sourceType
				    AggregationKind.NONE_LITERAL, // targetAggregation
				    0, -1, 
				    1, 1);
		     } else if (type.equals("ManyToOneUnidirectional") || type.equals("ManyToOneBidirectional")) {
		    	// Many-to-one mirrors one-to-many: the source is 1..1 and the target 0..*.
		    	property = createProperty(p, sourceClass, targetClass, sourceIdentfier, targetIdentfier,
				    AggregationKind.NONE_LITERAL, // sourceType
				    AggregationKind.NONE_LITERAL, // targetAggregation
				    1, 1, 
				    0, -1);
		      
		     } else if (type.equals("ManyToManyUnidirectional") || type.equals("ManyToManyBidirectional")) {
		        property = createProperty(p, sourceClass, targetClass, sourceIdentfier, targetIdentfier,
				    AggregationKind.NONE_LITERAL, // sourceType
				    AggregationKind.NONE_LITERAL, // targetAggregation
				    0, -1, 
				    0, -1);
		     }
        }
        
        Association association = property.getAssociation();
        // A new delegate bound to the created association is attached to the edit model. The
        // umlMode chosen here is handed to it so that its buildResult takes the UML path.
        Toggleable toggleable =
        	new UML2DelegateAssociation(associationModel, 
        			association, p, 
        			getDomainFactory());	
        associationModel.attachDelegate(toggleable, parent);
        
        if (umlMode) {
        	toggleable.setUmlMode(umlMode);
        }
	        
        // no need to display a name
        association.setName("");


        	
        // set up source edit model
        AssociationEndEditModel sourceEnd =
        	(AssociationEndEditModel)associationModel.getSourceEnd();  
        sourceEnd.setTitle(sourceIdentfier);
        
        // Directed and unidirectional kinds never make the source end navigable. For the others it
        // depends on target visibility and on the project reference check between the two
        // classifiers' projects.
        if (type.equals("Directed") || type.equals("OneToOneUnidirectional") || type.equals("OneToManyUnidirectional")
        	|| type.equals("ManyToOneUnidirectional") || type.equals("ManyToManyUnidirectional") ) {
        	
        	sourceEnd.setNavigable(false);
        } else {
            boolean ref = WorkbenchHelper.referencesProject(
            		targetClass.getProject(), 
                    sourceClass.getProject());
        
        	sourceEnd.setNavigable(targetClass.isVisible2() && ref);
        }
        sourceEnd.setAggregationKind(AggregationType.NONE);
        
        // The code generation flags of the diagram holding the target default to 0 when the target is not
        // directly inside a class diagram. Bit 1 of it turns one-to-one and directed ends into
        // compositions: index 3 gives 3 & 1 = 1 and a composition, while index 2 gives none.
        int index = 0;      
        if (tEm.eContainer() instanceof ClassDiagramEditModel) {
        	ClassDiagramEditModel diagram = (ClassDiagramEditModel)tEm.eContainer();
            index = diagram.getPSMCodeGenerationPreferences();
        }
        // set up target end edit model
        AssociationEndEditModel targetEnd =
        	(AssociationEndEditModel)associationModel.getTargetEnd();  
        targetEnd.setTitle(targetIdentfier);
        
        boolean ref = WorkbenchHelper.referencesProject(
                sourceClass.getProject(), 
                targetClass.getProject());
        
    	// The target end's navigability needs the source classifier to be visible and the reverse
    	// project reference check.
    	targetEnd.setNavigable(sourceClass.isVisible2() && ref);
        
        if (type.equals("Aggregation")) {
    		targetEnd.setAggregationKind(AggregationType.AGGREGATION);
        } else if (type.equals("Composition")) {
        	targetEnd.setAggregationKind(AggregationType.COMPOSITION);
        } else if (hasFlag(index, 1) && (
            	type.equals("OneToOneUnidirectional") || type.equals("OneToOneBidirectional") || type.equals("Directed") ) ) {
        	
        	targetEnd.setAggregationKind(AggregationType.COMPOSITION);
        } else {
        	targetEnd.setAggregationKind(AggregationType.NONE);	
        }
              
        // finally, open the properties dialog
        IModelElementPropertiesDialog propertyPage =
            PointsFactory.getClassDiagramPoints().createAssociationDialog(UMLPlugin.getShell(), associationModel, true);
        propertyPage.setEditModel(associationModel);
        
        // For a plain "Association" the result follows the dialog: only index 0 reports the drop
        // as accepted. All other kinds always return true after a refresh.
        if (type.equals("Association")) {
        	if (propertyPage.getIndex() == 0) {            	
	        	return true;
	        } else {
	        	return false;
	        }	
        } else {
        	// refresh
            propertyPage.refresh();

        	return true;
        }
 	}
    
    
   private Property createProperty(IProject p, ClassifierEditModel sourceClass, ClassifierEditModel targetClass, String sourceIdentfier, String targetIdentfier,AggregationKind sourceType, AggregationKind targetAggregation, int sourceLower, int sourceUpper, int targetLower, int targetUpper) {
	   Property property;
    	try {
   			// Auto-build is restored in finally, so a failed creation does not leave it disabled.
   			UMLModelCore.setAutoBuild(p, false);
    		 property = UMLModelCore.createAssociationEnd(
    				 p,
				    (Type)sourceClass.getRepresentedElement(), 
				    true, sourceType, sourceIdentfier, sourceLower, sourceUpper, null,
				    (Type)targetClass.getRepresentedElement(), true, targetAggregation, targetIdentfier, targetLower, targetUpper);
    		 // The shared flag is set only after createAssociationEnd returns. It is never reset
    		 // in this class.
    		 associationCreated = true;
    	 } finally {
      		UMLModelCore.setAutoBuild(p, true);
      	 }
    	 
    	 return property;
    }
 
	@Override
	public Toggle buildResult(IProgressMonitor monitor) {
	    
		// a single association end is removed from the model
		Element modelElement = (Element)editModel.getRepresentedElement();
	    // A single association end is removed on its own, and the association it belongs to is
	    // left in place.
	    if (modelElement instanceof Property) {
	    	UMLModelCore.removeElement(getProject(), modelElement);
	    	
	    	return Toggle.ENABLED;
	    } else if (modelElement instanceof Association) {
	    	
	        Association association = (Association)modelElement;
	        
	        // UML mode applies when this delegate's flag is set or when either end's status is
	        // "UML". In that mode the ends and the association are destroyed directly, without
	        // refreshing the Java side.
	        if (umlMode || (((AssociationEditModel)editModel).getSource() != null && ((AssociationEditModel)editModel).getSource().getStatus() != null && ((AssociationEditModel)editModel).getSource().getStatus().equals("UML")) || (((AssociationEditModel)editModel).getTarget() != null && ((AssociationEditModel)editModel).getTarget().getStatus() != null && ((AssociationEditModel)editModel).getTarget().getStatus().equals("UML"))) {
	        	
	        	// UML mode: destroy the ends and the association directly
	            List connections = HelperFactory.association.getConnections(association);
	            // With anything but two ends nothing is destroyed, and the method falls through to
	            // DISABLED.
	            if (connections.size() == 2) {
	            	Property pSource = (Property)connections.get(0);
	                Property pTarget = (Property)connections.get(1); 
	                
	                pSource.destroy();
	                pTarget.destroy();
                    association.destroy();
                    return Toggle.ENABLED;
                }
	        } else {
	        
	        // if property can not be found, we should not delete
	        // association.
	    	if (association == null) {
	    		return Toggle.ENABLED;
	    	}
            List connections = HelperFactory.association.getConnections(association);
            if (connections.size() == 2) {
            	Property pSource = (Property)connections.get(0);
                Property pTarget = (Property)connections.get(1);       
                // Outside UML mode both ends are refreshed, target first, before the import
                // dependencies are removed.
                UMLModelCore.deleteProperty(getProject(), pTarget, monitor);
                UMLModelCore.deleteProperty(getProject(), pSource, monitor);
                
                // remove the import dependencies of both classifiers
                Classifier sourceClass = (Classifier)pSource.eContainer();
                Classifier targetClass = (Classifier)pTarget.eContainer();
                                
			    List dependencies = sourceClass.getClientDependencies();  
			    List removedDependencies = new ArrayList();	
			    List tDependencies = targetClass.getClientDependencies();  
			    List tRemovedDependencies = new ArrayList();
			    
			    // Every client dependency to which "Lorsator::Import" is applied is collected
			    // first. Only then is each one removed, so the list is not iterated while model
			    // elements are being removed.
			    for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
                    	Dependency dependency = (Dependency)iter.next();
                    	Stereotype stereotype = dependency.getAppliedStereotype("Lorsator::Import");
                    	if (stereotype != null) {
                    		removedDependencies.add(dependency);
                    	}
                    }
			    for (Iterator iter = removedDependencies.iterator(); iter.hasNext();) {
				    Dependency classifierDependency = (Dependency)iter.next();
				    
				    // REMOVE ONE BY ONE
				    UMLModelCore.removeElement(getProject(), classifierDependency);
			    }
			    
			    
			    
			    
				    for (Iterator iter = tDependencies.iterator(); iter.hasNext();) {
	                    	Dependency dependency = (Dependency)iter.next();
	                    	Stereotype stereotype = dependency.getAppliedStereotype("Lorsator::Import");
	                    	if (stereotype != null) {
	                    		tRemovedDependencies.add(dependency);
	                    	}
	                    }
				    for (Iterator iter = tRemovedDependencies.iterator(); iter.hasNext();) {
					    Dependency classifierTDependency = (Dependency)iter.next();
					    
					    // REMOVE ONE BY ONE
					    UMLModelCore.removeElement(getProject(), classifierTDependency);
				    }
				
                return Toggle.ENABLED;
            }
	        }
		}
	    return Toggle.DISABLED;	    
	}
    
	/**
	 * The name must not be empty, because charAt(0) throws on an empty string. Only the first
	 * character changes: "Order" becomes "order".
	 */
	public String decapitalize(String name) {
	    char char0 = name.charAt(0);
	    char lower = Character.toLowerCase(char0);
		return lower + name.substring(1);
	}
	
	
	public String generateEndName(IProject p, ClassifierEditModel sourceClass, ClassifierEditModel end) {      
		// sourceClass will be startName
      String start = (sourceClass.getTitle());//start information
      
      // The names of the source classifier's existing properties are passed along with the source
      // title and the other end's Java type.
      Property[] properties = UMLModelCore.getProperties(p, (Type)(Classifier)sourceClass.getRepresentedElement());
      
      String y[] = new String[properties.length];
      
      for (int i=0; i<properties.length; i++) {
          y[i] = properties[i].getName();
      }
      return PointsFactory.getJavaCodeManager().getEndName(
	   (IType)end.getModelElement(), //ending information
	   start, y);
   }
   
	/**
	 * True only when every bit of flag is set in value, so a flag of 0 is always true.
	 */
	private boolean hasFlag(int value, int flag) {
		if ((value & flag) == flag) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * canDrop also sets this flag on the dropping delegate, and buildResult reads it to pick the
	 * UML removal path.
	 */
	public void setUmlMode(boolean umlMode) {
		this.umlMode = umlMode;
	}
}
