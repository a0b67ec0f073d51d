package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;

/**
 * Item for a robustness controller edit model.
 * 
 */
public class ControllerItem extends RobustnessItemController {

	
	/**
	 * Constructor
	 * 
	 * @param model
	 * @param s
	 * @param p
	 * @param f
	 */
	public ControllerItem(ControllerEditModel model, String s, IProject p, IDomainFactory f) {
		super(model,s,p,f);
	}
	
	public ControllerItem(ControllerEditModel model, Classifier c, IProject p, IDomainFactory f) {
		super(model,c,p,f);
	}
	
	/**
	 * Returns the description
	 * 
	 * @return String
	 */
	@Override
	public String getDescription(boolean empty) {
		// The empty flag picks one of two resource strings from UMLResources.
		if (empty)
			return UMLResources.getString(1110);
		else
			return UMLResources.getString(1117);
	}
	
	/**
	 * Returns the name
	 * 
	 * @return String
	 */
	@Override
	public String getNameLabel(boolean empty) {
		// Same pattern as getDescription: the flag selects which resource string names the item.
		if (empty) 
			return UMLResources.getString(1109);
		else
			return UMLResources.getString(1116);
	}
	
	/**
	 * Always returns null, so callers get no UML element from this item and must handle null.
	 */
	@Override
	public Element getUmlElement(){
		return null;
	}
}
