/*
 * Handles interface connection wires whose connections hold a provider half and a required half.
 * canDrop accepts only schema targets. For class, enumeration or component sources it calls
 * connectToSchema, which asks the user through InterfaceDialogHelper, places the interface between
 * the two halves via linkInterfaces and attaches schema delegates. For interface sources it
 * instead compares the two interfaces, by Java type when both exist, otherwise by UML element.
 * clear2 undoes the provider/required pairing for class-like sources.
 */
package com.lorsator.uml.diagram;

import java.util.Iterator;

import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.layouts.LayoutConfiguration;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;

/**
 * Edit policy for interface connection wires. this.model is always cast to
 * InterfaceConnectionWires.
 */
public class InterfaceWireEditPolicy extends ElementWireEditModel {

	/**
	 * Both constructors hand their arguments unchanged to ElementWireEditModel. One starts from a
	 * type string, the other from an existing UML element.
	 */
	public InterfaceWireEditPolicy(WireEditModel wire, String type, IProject project, IDomainFactory modelFactory){
		super(wire, type,project,modelFactory);
	}

	public InterfaceWireEditPolicy(WireEditModel wire, Element element, IProject project, IDomainFactory modelFactory) {
		super(wire, element, project, modelFactory);		
	}

	/**
	 * This method never refuses a connection; the real checks happen at drop time in canDrop.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		return true;
	}

	/**
	 * when remove from a  class-like model, we have to take care of provider/requiered pair.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void clear2(){
		InterfaceConnectionWires connectionWires = (InterfaceConnectionWires)this.model; 
		GraphicalEditModel source = connectionWires.getSource();

		// Only class, enumeration and component sources are processed here.
		if (source instanceof ClassEditModel 
				|| source instanceof EnumerationEditModel
				|| source instanceof ComponentEditModel ){
			// when remove from a class-like model, we have to take care of provider/requiered pair.
			InterfaceProviderEditModel providerEditModel = null;
			RequiredInterfaceEditModel requiredEditModel = null;
			// Scans all connections. If several of one kind exist, the last one found is used.
			// Both a provider and a required model must be present, otherwise nothing is undone.
			Iterator iter = connectionWires.getConnections().iterator();
			while(iter.hasNext()){
				Object obj = iter.next();
				if (obj instanceof InterfaceProviderEditModel){
					providerEditModel  =(InterfaceProviderEditModel)obj;
				}else if(obj instanceof RequiredInterfaceEditModel){
					requiredEditModel = (RequiredInterfaceEditModel)obj;
				}
			}
			if (providerEditModel == null || requiredEditModel == null)
				return;
			// Hides the provider's ends and shows the required wire's ends again. It then clears
			// the required wire's parent wire so that the wire stands alone.
			providerEditModel.hideEnds();
			requiredEditModel.showEnds();
			requiredEditModel.setParentWire(null);
			InterfaceEditModel interfaceEditModel = providerEditModel.getInterface();
			// Only an interface of kind ORPHAN is removed, from the source's parent container. Any
			// other kind stays on the diagram.
			if (interfaceEditModel.getKind() == InterfaceKind.ORPHAN){
				source.getParent().removeChild(interfaceEditModel);
			}
			return;
		}

		if (source instanceof InterfaceEditModel ){

		}

	}

	@Override
	public boolean canDrop(GraphicalEditModel target) {

		// A target that is not a SchemaEditModel is rejected before the wire model is read.
		if (!(target instanceof SchemaEditModel))
			return false;
		SchemaEditModel schemaTarget = (SchemaEditModel)target;

		InterfaceConnectionWires connectionWires = (InterfaceConnectionWires)this.model; 
		GraphicalEditModel source = connectionWires.getSource();

		if (!(source instanceof ClassEditModel) 
				&& !(source instanceof EnumerationEditModel) && !(source instanceof ComponentEditModel)){
			if (source instanceof InterfaceEditModel){
				InterfaceEditModel sourceIfModel = (InterfaceEditModel)connectionWires.getSource();
				InterfaceEditModel targetIfModel = (InterfaceEditModel)connectionWires.getTarget();
				// Both interface models' elements are cast to IType. When both exist, the drop is
				// allowed for the same type or when either type is a subtype of the other, for
				// example a sub-interface dropped against its parent interface.
				IType sourceJavaElement = (IType)sourceIfModel.getModelElement();
				IType targetJavaElement = (IType)targetIfModel.getModelElement();
				if (sourceJavaElement != null && targetJavaElement != null){
					if (sourceJavaElement.equals(targetJavaElement))
						return true;
					try {
						if(JavaModelHelper.isSubtypeOf(targetJavaElement, sourceJavaElement)){
							return true;
						}
						if(JavaModelHelper.isSubtypeOf(sourceJavaElement, targetJavaElement)){
							return true;
						}
					} catch (JavaModelException e) {
						// the hierarchy cannot be read: the types do not match
					}

					// Reached for unrelated types, and also when reading the type hierarchy throws
					// a JavaModelException.
					return false;
				}else{
					// Runs when at least one Java type is null. The UML Interface elements are
					// then compared with equals.
					Interface sourceInterface = (Interface)sourceIfModel.getUmlElement();
					Interface targetInterface = (Interface)targetIfModel.getUmlElement();
					return sourceInterface.equals(targetInterface);
				}
			}
			return false;
		}

		// This is not a pure check: connectToSchema may prompt the user and changes the edit
		// models before it returns true.
		return connectToSchema(schemaTarget);
	}



	/**
	 * Returns false without linking when the provider or the required model is missing, or when
	 * provideInterface reports a cancel. Otherwise it links the interface between both halves,
	 * adds a dependency or a delegate depending on the required type found, attaches a delegate to
	 * the required wire, and returns true.
	 */
	@SuppressWarnings("unchecked")
	public boolean connectToSchema(SchemaEditModel schemaTarget){

		InterfaceConnectionWires connectionWires = (InterfaceConnectionWires)this.model; 
		InterfaceProviderEditModel providerEditModel = null;
		RequiredInterfaceEditModel requiredEditModel = null;
		InterfaceEditModel ifModel = null;
		Iterator iter = connectionWires.getConnections().iterator();

		while(iter.hasNext()){
			Object obj = iter.next();
			if (obj instanceof InterfaceProviderEditModel){
				providerEditModel  =(InterfaceProviderEditModel)obj;
			}else if(obj instanceof RequiredInterfaceEditModel){
				requiredEditModel = (RequiredInterfaceEditModel)obj;
			}
		}
		if (providerEditModel == null || requiredEditModel == null)
			return false;

		// The delegate factory and the project come from the target schema, so every delegate
		// created below belongs to the schema that received the drop.
		IDelegateModelFactory delegate = schemaTarget.getDomainFactory().getDelegateModelFactory();
		IProject project = schemaTarget.getProject();

		// The cast expects the factory to return a PortInterfaceWire for a provider model. The
		// wire is created before the dialog step and passed into it.
		PortInterfaceWire wire = (PortInterfaceWire)delegate.createSchemaDelegate(providerEditModel, 
				null, project);

		boolean isCancel = !InterfaceDialogHelper.provideInterface(wire, providerEditModel, schemaTarget);
		if (isCancel)
			return false;  // user cancelled
		// The provider's target is read only after provideInterface succeeded, and is then treated
		// as the interface model to place.
		ifModel = (InterfaceEditModel)providerEditModel.getTarget();
		linkInterfaces(providerEditModel, requiredEditModel,ifModel);

		InterfaceDialogHelper.RequiredInterfaceContent rc = null; 
		IType requiredElement = null;
		Dependency dependency = null;
		IType providedElement = null;

		// For a classifier target, a required type matching the provided Java type is looked up.
		// When none matches, a UML dependency from the classifier to the interface is added.
		if (connectionWires.getTarget() instanceof ClassifierEditModel){
			ClassifierEditModel cEditModel = (ClassifierEditModel)connectionWires.getTarget();
			rc = InterfaceDialogHelper.createClassifierRequiredContent(cEditModel);		

			providedElement = (IType)ifModel.getModelElement();
			requiredElement = rc.findMatchingType(providedElement);
			if (requiredElement == null){
				InterfaceDialogHelper.addDependency((Classifier)cEditModel.getUmlElement(), (Classifier)ifModel.getUmlElement());
			}

		}else if (connectionWires.getTarget() instanceof ComponentEditModel){
			// For a component target, requiredElement stays null, so only the provided Java type
			// is recorded and no interface delegate is set below.
			ComponentEditModel cEditModel = (ComponentEditModel)connectionWires.getTarget();
			InterfaceDialogHelper.createComponentRequiredContent(cEditModel);
			providedElement = (IType)ifModel.getModelElement();
			
		}else{
			dependency = rc != null ? rc.getDependency(requiredElement) : null;
		}
		
		ifModel.setKind(InterfaceKind.CONNECTION);
		
		// An interface delegate keyed by the required type is set only when a match was found and
		// differs from the provided type. If findMatchingType returns the provided type itself, no
		// delegate is set.
		if (requiredElement != null && !requiredElement.equals(providedElement)){
			ifModel.setDelegate(delegate.createSchemaDelegate(ifModel, PointsFactory.getUMLModelServicePoints().javaElementKey(requiredElement), project));
		}

		//ignore requiered element. just link as an interfce
		WireConnectionEditModel requiredDelegate = (WireConnectionEditModel)delegate.createSchemaDelegate(requiredEditModel, 
				null, project);
		// The required wire always gets a new schema delegate, whose dependency is null when none
		// was determined above.
		requiredDelegate.setDependency(dependency);
		requiredEditModel.attachDelegate(requiredDelegate, schemaTarget);
		return true;
	}

	/**
	 * Makes the interface the target of the provider wire and the source of the required wire,
	 * each with a fixed-at-edge anchor. It then places the interface at the midpoint of the two
	 * auto anchors, relative to the source's container.
	 */
	private void linkInterfaces(InterfaceProviderEditModel providerModel, RequiredInterfaceEditModel requiredModel, InterfaceEditModel ifModel) {
		SchemaEditModel sourceSchema= null, targetSchema=null;

		ifModel.setKind(InterfaceKind.CONNECTION);
		providerModel.setTargetFor(ifModel);
		WireEndEditModel wireend = ifModel.getDomainFactory().getEditModelFactory().createWireEnd(providerModel);
		wireend.setAnchorType(AnchorType.get(AnchorType.FIXED_AT_EDGE));
		providerModel.setTargetEnd(wireend);

		requiredModel.setSource(ifModel);
		wireend = ifModel.getDomainFactory().getEditModelFactory().createWireEnd(requiredModel);
		wireend.setAnchorType(AnchorType.get(AnchorType.FIXED_AT_EDGE));
		requiredModel.setSourceEnd(wireend);


		// Precondition: both ends are classifiers, or both are components. Otherwise both schemas
		// stay null and the getClientArea calls below throw a NullPointerException.
		if (providerModel.getSource() instanceof ClassifierEditModel && requiredModel.getTarget() instanceof ClassifierEditModel){
			sourceSchema=(ClassifierEditModel)providerModel.getSource();
			targetSchema=(ClassifierEditModel)requiredModel.getTarget();
		}
		if (providerModel.getSource() instanceof ComponentEditModel && requiredModel.getTarget() instanceof ComponentEditModel){
			sourceSchema=(ComponentEditModel)providerModel.getSource();
			targetSchema=(ComponentEditModel)requiredModel.getTarget();
		}

		Rectangle sourceClientArea = sourceSchema.getClientArea();
		GraphicalEditModel sourceContainer = sourceSchema.getParent();
		Rectangle containerRectangle = sourceContainer.getClientArea(); 			
		// The container's client area is clipped by the container's own parent, when there is one,
		// before its origin is used as the offset at the end.
		if (sourceContainer.getParent() != null){
			sourceContainer.getParent().clipTo(containerRectangle);
		}

		Rectangle targetClientArea = targetSchema.getClientArea();
		// Each client area is clipped by its own parent before the anchors are computed.
		sourceSchema.getParent().clipTo(sourceClientArea);
		targetSchema.getParent().clipTo(targetClientArea);

		// Index 0 is the source anchor and index 1 the target anchor. Each is an offset that is
		// added to its rectangle's top-left corner below.
		Point[] retVal = RectangleHelper.findAutoAnchors(sourceClientArea, targetClientArea, providerModel.getRouterType(), LayoutConfiguration.BORDER_MARGIN);			

		Point center = sourceClientArea.getTopLeft().translate(retVal[0]);
		Point targetCenter = targetClientArea.getTopLeft().translate(retVal[1]);

		// Takes the midpoint of the two anchors. For example, source (100, 40) plus target (300,
		// 120) gives (400, 160), which halves to (200, 80); with the container at (50, 20) the
		// interface lands at (150, 60).
		center = center.translate(targetCenter);
		center = center.scale(0.5);
		center = center.translate(-containerRectangle.x, -containerRectangle.y);

		ifModel.setLocation(center);
	}
}
