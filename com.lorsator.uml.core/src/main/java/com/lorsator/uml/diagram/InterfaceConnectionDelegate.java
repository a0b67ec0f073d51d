/*
 * Adds no behaviour to WireDelegateModel. It passes the edit model, name, project and factory to
 * the superclass, and its constructor accepts only an interface connection edit model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Delegate of the connection drawn between two interface symbols. The connection exists on the
 * diagram only and makes no UML element of its own, so it behaves as any wire delegate: it joins
 * two distinct models and accepts every drop.
 */
public class InterfaceConnectionDelegate extends WireDelegateModel implements ConnectorModel {

	public InterfaceConnectionDelegate(InterfaceConnectionEditModel model, String name, IProject project, IDomainFactory domainFactory) {
		super(model, name, project, domainFactory);
	}
}
