/*
 * Abstract wire delegate for generalization-like links. Its two constructors only forward to
 * WireDelegateModel: one takes a name for a link still to be created, the other takes an existing
 * Generalization. It adds no state or behaviour of its own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Generalization;

/**
 * Base of the delegates that make a generalization-like relationship (generalization or
 * realization) for a wire between two classifiers. The element handling is that of any link
 * element; subclasses decide in canDrop which relationship a wire creates.
 */
public abstract class GeneralizationConnectionPolicy extends WireDelegateModel {

	/**
	 * Constructor for a wire whose relationship is still to be created.
	 */
	public GeneralizationConnectionPolicy(WireEditModel model, String name, IProject project, IDomainFactory factory) {
		super(model, name, project, factory);
	}

	/**
	 * Constructor for a wire showing an existing generalization.
	 */
	public GeneralizationConnectionPolicy(WireEditModel model, Generalization element, IProject project, IDomainFactory factory) {
		super(model, element, project, factory);
	}
}
