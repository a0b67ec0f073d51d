/*
 * Controller for a wire between an interface node and a part or port, which also decides drops
 * through InterfaceDialogHelper. When a locked wire is cleared on a composite structure diagram
 * with a port at one end, it builds a UML Usage from a class at the port to the interface and
 * stores both under the part's type. In any other case it only moves the interface node beside the
 * other end. uniqueName produces numbered default names for new classes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Usage;

public class WireConnectionEditModel extends WireEditModelController implements LayoutOptions {

	/**
	 * The class chosen or created by the last port branch of clear2; it becomes the usage's
	 * client.
	 */
	public org.eclipse.uml2.uml.Class umlClass;
	
	public WireConnectionEditModel(WireEditModel edit, String id, IProject project, IDomainFactory factory) {
		super(edit, id, project, factory);
	}
		
	public WireConnectionEditModel(WireEditModel edit, Element element, IProject project, IDomainFactory factory) {
		super(edit, element, project, factory);
	}

	/**
	 * Binds this required-interface wire to the UML dependency behind it. A null dependency leaves
	 * the current element in place.
	 */
	public void setDependency(Dependency dependency) {
		setUmlElement(dependency);
	}
		
	@Override
	public void clear2() {		
		WireEditModel wire = (WireEditModel)getEditModel();		
		// Unlocked wires are left as they are.
		if (!wire.isLocked())
			return;
		
		GraphicalEditModel source = wire.getSource();
		GraphicalEditModel target = wire.getTarget();
		
		GraphicalEditModel partContainer = null;
		GraphicalEditModel requiredInterface = null;
		
		// Whichever end is an interface node becomes the required interface and the other end the
		// part container; if both ends are interfaces, the target wins because it is checked last.
		if (EditmodelPackage.eINSTANCE.getInterfaceEditModel().isInstance(source)) {
			partContainer = target;
			requiredInterface = source;
		}
		if (EditmodelPackage.eINSTANCE.getInterfaceEditModel().isInstance(target)) {
			partContainer = source;
			requiredInterface = target;
		}
		
		if (partContainer.getContainer() instanceof CompositeStructureDiagramEditModel && partContainer instanceof PortEditModel) {
			InterfaceEditModel interfaceEM = (InterfaceEditModel)requiredInterface;		
			// The interface node moves to the port's anchor for its kind.
			interfaceEM.setLocation(((NodeEditModel2)partContainer).getPortAnchor(interfaceEM.getKind()));
			Port port = (Port)((PortEditModel)partContainer).getRepresentedElement();
			// The port's owner diagram element represents the part property; when its type is a
			// Class, that class owns the new class and its nearest package receives the usage.
			Property attr = (Property)((OwnedAttributeEditModel)partContainer.getOwnerDiagram()).getRepresentedElement(); //part
			org.eclipse.uml2.uml.Class owner = null;
			if (attr.getType() instanceof org.eclipse.uml2.uml.Class)
				owner = (org.eclipse.uml2.uml.Class)attr.getType();		
			Interface interf = (Interface)((InterfaceEditModel)requiredInterface).getRepresentedElement();
			Usage usage = UMLFactory.eINSTANCE.createUsage();
			usage.getSuppliers().add(interf);
			// For status "port" a new class is created, named uniquely among the owner's elements
			// and shown on the port as "<Class> name"; for "port with class" the port's type is
			// reused.
			if (partContainer.getStatus().equals("port")) { //$NON-NLS-1$
				umlClass = UMLFactory.eINSTANCE.createClass();
				// Passes the implementation class of umlClass, so only owned elements of that same
				// Java class count toward the number.
				String newClassName = owner != null ? uniqueName(umlClass.getClass(), owner, "Class") : "Class";
				umlClass.setName(newClassName);

				((PortEditModel)partContainer).setLabel("<Class> " + newClassName);
			}
			else if (partContainer.getStatus().equals("port with class")) { //$NON-NLS-1$
				umlClass = (org.eclipse.uml2.uml.Class)port.getType();
			}			
			
			usage.getClients().add(umlClass);
			// Without a class-typed part, the usage and the class are created but attached to no
			// container.
			if (owner != null)
				owner.getNearestPackage().getPackagedElements().add(usage);
			
			if (owner != null)
				owner.getNestedClassifiers().add(umlClass);
			
			// The second diagram element, when it is a label, gets the port title plus the class
			// name after "> "; for example, title "p" and label "<Class> Class2" give "p :
			// Class2".
			if (!partContainer.getDiagramElements().isEmpty() && partContainer.getDiagramElements().size() >= 2) {	
				Object o = partContainer.getDiagramElements().get(1);
				if (o instanceof LabelObjectEditModel) {					
					LabelObjectEditModel label = (LabelObjectEditModel)o;
					int index = ((PortEditModel)partContainer).getLabel().indexOf("> ");
					if (index != -1) 
						label.setTitle(partContainer.getTitle() + " : " + ((PortEditModel)partContainer).getLabel().substring(index + 2));
					else
						label.setTitle(partContainer.getTitle());
				}	
			}

		}
		else {	
			Rectangle rInterf = requiredInterface.getClientArea();
			Rectangle rPort = partContainer.getClientArea();
		
			// Clamps the interface's y into the port's vertical span, then places it 30 pixels
			// left of the port. Example: port at x 200, y 50, height 40, and an interface 20 by 20
			// at y 80; its bottom of 100 exceeds 90, so y becomes 70 and x becomes 200 - 20 - 30 =
			// 150.
			if (rInterf.y < rPort.y)
			 	rInterf.y = rPort.y;
			if (rInterf.bottom() > rPort.bottom())
				rInterf.y = rPort.bottom() - rInterf.height;
			rInterf.x = rPort.x - rInterf.width - 30;
			requiredInterface.moveTo(rInterf.x, rInterf.y);
		}
	}	
	

	/**
	 * Scans owner's elements at all levels. Returns prefix when no name of a metaclass instance
	 * starts with it; otherwise returns prefix plus one more than the largest number after it. The
	 * bare prefix counts as 0 and non-numeric suffixes are skipped. Example: "Class", "Class3" and
	 * "ClassX" give "Class4"; "Class" alone gives "Class1".
	 */
	public String uniqueName(Class metaclass, Element owner, String prefix) {
		int lastIndex = -1;
		for (Iterator iter = owner.allOwnedElements().iterator(); iter.hasNext();) {
			Element element = (Element)iter.next();			
			if (metaclass.isInstance(element)){
				String name = ((NamedElement)element).getName();
				if (name != null){
					if (name.startsWith(prefix)) {
						String number = name.substring(prefix.length());
						if (number.length() == 0)
							lastIndex = Math.max(lastIndex, 0);
						else {
							try {
								lastIndex = Math.max(lastIndex, Integer.parseInt(number));
							} 
							catch (Exception e) {
							}
						}							
					}
				}						 
			}
		}
		return lastIndex == -1 ? prefix : prefix + (++lastIndex);
	}
	
	
	@Override
	public boolean canDrop(GraphicalEditModel source) {
		// Only schema edit models can be dropped; the decision is left to InterfaceDialogHelper,
		// with this wire's edit model passed as a required interface.
		if (!(source instanceof SchemaEditModel))
			return false;
		
		SchemaEditModel em2 = (SchemaEditModel)source;
        return InterfaceDialogHelper.requireInterface(this, (RequiredInterfaceEditModel)editModel, em2);

	}
	
}
