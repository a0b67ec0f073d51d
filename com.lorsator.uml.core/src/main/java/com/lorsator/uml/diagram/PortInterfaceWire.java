/*
 * Controls a locked wire between a port and an interface and updates the model when clear2 runs.
 * It first works out which end of the wire is the interface. Inside a composite structure diagram
 * it anchors the interface to the port and records that a class realizes the interface. Elsewhere
 * it moves the interface beside the port. The realizing class is kept in eml, and uniqueName
 * numbers a new class among the container's elements. canDrop accepts only schema models and
 * leaves the decision to InterfaceDialogHelper.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;

public class PortInterfaceWire extends WireEditModelController implements EditModelExtension{

	/**
	 * The class that realizes the interface, either created in clear2 or taken from the port's
	 * type there.
	 */
	public org.eclipse.uml2.uml.Class eml;
	
	public PortInterfaceWire(WireEditModel wire, String type, IProject p, IDomainFactory df){
		 super(wire, type, p, df);
	}
	
	public PortInterfaceWire(WireEditModel wire, Element elem, IProject p, IDomainFactory df){
		super(wire,elem, p, df);
	}
	
	
	
	@Override
	public void clear2() {
		WireEditModel wem =  (WireEditModel) getEditModel();
		// An unlocked wire is left untouched.
		if ( !wem.isLocked() ) {
			return;
		}
		GraphicalEditModel otherNode = wem.getSource();
	    GraphicalEditModel thisNode = wem.getTarget();
	    GraphicalEditModel portNode = null;
	    GraphicalEditModel interfaceNode = null;
	    if(EditmodelPackage.eINSTANCE.getInterfaceEditModel().isInstance(otherNode) ){
	    	portNode = thisNode;
	    	interfaceNode = otherNode;
	    }
	    // This test runs after the source test, so when both ends are interfaces the target is
	    // taken as the interface.
	    if(EditmodelPackage.eINSTANCE.getInterfaceEditModel().isInstance(thisNode) ){
	    	portNode = otherNode;
	    	interfaceNode = thisNode;
	    }
	    GraphicalEditModel parentNode = portNode.getContainer();
		
	    if(parentNode instanceof CompositeStructureDiagramEditModel){
	    	// attach the interface to the matching anchor of the port
		    InterfaceEditModel interfaceEM = (InterfaceEditModel)interfaceNode;
			interfaceEM.setLocation(((NodeEditModel2)portNode).getPortAnchor(interfaceEM.getKind()));
			// A port that already shows an interface keeps its anchored interface but gets no new
			// realization.
			if(portNode.getStatus().equals("port with interface"))return;
			Port p =  (Port) ((PortEditModel)portNode).getRepresentedElement();
			Property ownedAttribute =  (Property)((OwnedAttributeEditModel)  portNode.getOwnerDiagram()).getRepresentedElement(); 
			// the type of this property is not necessarily a class
			org.eclipse.uml2.uml.Class containerClass= null;
			// Without a Class type, the new class keeps the plain name and is not nested anywhere.
			if(ownedAttribute.getType() instanceof org.eclipse.uml2.uml.Class ){
				containerClass = (org.eclipse.uml2.uml.Class)ownedAttribute.getType();
			}
			Interface interface1 =  (Interface)((InterfaceEditModel)  interfaceNode).getRepresentedElement();
			// The realization names the interface as both supplier and contract; eml becomes its
			// client below.
			InterfaceRealization ir = UMLFactory.eINSTANCE.createInterfaceRealization();
			ir.getSuppliers().add(interface1);
			ir.setContract(interface1);
			if(portNode.getStatus().equals("port") ){
				eml = UMLFactory.eINSTANCE.createClass();
				// Passing eml's runtime class limits the count to elements of that implementation
				// class, so a container holding Class and Class2 yields Class3.
				String scn = containerClass != null ? uniqueName(eml.getClass(), containerClass, "Class") : "Class";
				eml.setName(scn);
				((PortEditModel)portNode).setLabel("<Class> "+scn);

			}
			else if(portNode.getStatus().equals("port with class") ){
				// A port already typed with a class reuses that class as the realizer.
				eml = (org.eclipse.uml2.uml.Class)p.getType();
			}
			ir.getClients().add(eml);
			eml.getInterfaceRealizations().add(ir);
			if(containerClass!= null){
				containerClass.getNestedClassifiers().add(eml);
			}
			if(!portNode.getDiagramElements().isEmpty()){
				for(int i = 0; i < portNode.getDiagramElements().size(); i++){
					Object o = portNode.getDiagramElements().get(i);
					if(o instanceof LabelObjectEditModel){
						LabelObjectEditModel labelModel = (LabelObjectEditModel)o;
						// The title gains the text after "> " in the port label: title p1 with
						// label <Class> Class2 gives p1 : Class2.
						int typeStart = ((PortEditModel)portNode).getLabel().indexOf("> ");
						if(typeStart != -1){
							typeStart += 2;
							labelModel.setTitle(portNode.getTitle() +" : "+((PortEditModel)portNode).getLabel().substring(typeStart));
						}
						else {
							labelModel.setTitle(portNode.getTitle());
						}
					}
				}
			}
			
			
		}else{
			// place the interface to the right of the port, within its vertical extent
		    Rectangle clientArea = interfaceNode.getClientArea();
		    Rectangle parentClientArea = portNode.getClientArea();
		    // Keeps the interface within the port's vertical extent and then puts it 30 units
		    // right of the port. Example: with the port at y 100 and height 40, an interface at y
		    // 130 with height 20 moves to y 120.
		    if(clientArea.y < parentClientArea.y) {
		    	clientArea.y = parentClientArea.y;
		    }
		    if(clientArea.bottom() > parentClientArea.bottom()) {
		    	clientArea.y = parentClientArea.bottom() - clientArea.height; 
		    }
		    clientArea.x = parentClientArea.right() + 30;
		    
		    interfaceNode.moveTo(clientArea.x, clientArea.y);
			
		}
	}
	
	/**
	 * Scans every owned element of element, direct or nested, that is an instance of eClazz. It
	 * takes the largest number following baseName in their names; a bare baseName counts as 0, and
	 * suffixes that are not numbers are skipped.
	 */
	public String uniqueName(Class eClazz, Element element, String baseName){
		int maxId = -1;
		for (Iterator<Element> itor = element.allOwnedElements().iterator(); itor.hasNext();){
				Element o = itor.next();
				if (eClazz.isInstance(o)){
					NamedElement actor = (NamedElement) o;
					String name = actor.getName();
					if (name != null && name.startsWith(baseName)){
						String sval = name.substring(baseName.length());
						if (sval.length() == 0) {
							maxId = Math.max(maxId,0); //so that an initial name becomes name1
						} else{ 
							try {
								maxId = Math.max(maxId, Integer.parseInt(sval));
							}catch (Exception ignored) {
								// ignore - can't be parsed
							}
						}
					}
				}
		}
		// With no match it returns baseName; otherwise it returns one past the largest number, so
		// names Class, Class3 and ClassX give Class4.
		return maxId == -1 ? baseName : baseName + ++maxId;
	}
	

	@Override
	public boolean canDrop(GraphicalEditModel model) {
		if ( ( model instanceof SchemaEditModel) == false ) {
			return false;
		}
		// Only schema models get this far. For them, the host (as an interface provider) and the
		// schema go to InterfaceDialogHelper, whose answer is returned.
		return InterfaceDialogHelper.provideInterface(this, (InterfaceProviderEditModel)editModel, (SchemaEditModel)model) ;
	}
	@Override
	public Element getUmlElement() {
		return null;
	}
}
