/*
 * Links one frame compartment edit model to its UML element; UML2DelegateFrame creates one for
 * each operand it builds or reuses. It adds no behavior of its own: the secondary label is null
 * and close does nothing, so compartments open no edit dialog.
 */
package com.lorsator.uml.uml2.ui.editors.delegation.sequence;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.NamedSequenceItem;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class UML2DelegateFrameCompartment extends UML2DelegateModel implements NamedSequenceItem {
	
	public UML2DelegateFrameCompartment(FrameCompartmentEditModel compartment, String name, IProject p, IDomainFactory factory) {
		super(compartment, name, p, factory);
	}
	
	public UML2DelegateFrameCompartment(FrameCompartmentEditModel compartment, Element e, IProject p, IDomainFactory factory) {
		super(compartment, e, p, factory);
	}
	
	public String getLabel2() {
		return null;
	}
	
	@Override
	public void close() {}	

}
