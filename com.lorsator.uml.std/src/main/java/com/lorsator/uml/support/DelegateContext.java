/*
 * Abstract holder of a diagram's editing state: the diagram edit model given at construction, plus
 * an optional interaction and instance edit model. Subclasses decide how graphical models are
 * created and how an attribute edit is applied to them.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;

import java.util.Map;

import org.eclipse.uml2.uml.Interaction;

public abstract class DelegateContext {

	/**
	 * The <code>EditModel</code> of the currently edited Diagram.
	 */
	public DiagramEditModel diagramEditModel = null;

	public Interaction interaction;
	
	public InstanceEditModel instanceEditModel;
	


	/**
	 *  Constructeur.
	 *
	 * @param emetteur the emetteur 
	 */
	public DelegateContext( DiagramEditModel emetteur) {
		super();
		diagramEditModel = emetteur;
	}

	
	public void setInstanceEditModel(InstanceEditModel instance) {
		this.instanceEditModel = instance;
	}

	public InstanceEditModel getInstanceEditModel() {
		return instanceEditModel;
	}
	
	public abstract void applyEdit(GraphicalEditModel atEditModel,
			String attributeName);
	
	/**
	 * Two overloads: one takes a prefix and a default constraint, the other a prefix, a metaclass
	 * name and extra attributes.
	 */
	public abstract GraphicalEditModel createGraphicalModel( String prefix, String defaultConstrain);
	public abstract GraphicalEditModel createGraphicalModel( String prefix, String metaClassName, Map extraAttribute);
}
