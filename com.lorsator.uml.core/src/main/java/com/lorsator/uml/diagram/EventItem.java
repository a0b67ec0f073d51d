/*
 * Event delegate that passes its edit model, context (a transient id string or a UML Event),
 * project and domain factory unchanged to UML2DelegateModel, adding only the
 * ExtendedDelegateModel3 type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EventEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Event;

/**
 * Wraps event delegate.
 */
public class EventItem extends UML2DelegateModel implements
		ExtendedDelegateModel3 {

	public EventItem(EventEditModel editModel, String context,
			IProject parentProject, IDomainFactory domainFactory) {
		super(editModel, context, parentProject, domainFactory);

	}

	public EventItem(EventEditModel editModel, Event context,
			IProject parentProject, IDomainFactory domainFactory) {
		super(editModel, context, parentProject, domainFactory);

	}
}
