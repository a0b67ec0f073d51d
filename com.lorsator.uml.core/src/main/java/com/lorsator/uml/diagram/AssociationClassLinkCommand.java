/*
 * Keeps the UML model in step with an indication link drawn between diagram elements. Before an
 * association class link is dropped, canDrop gives the association class an owned end for each end
 * of the association it links to. When the link's target is a constraint figure, buildResult first
 * destroys the rule of that name owned by the source's namespace element, then runs the inherited
 * build.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Type;

public class AssociationClassLinkCommand extends WireDelegateModel implements EditModelCommand, CompartmentMenuMarker {

	public AssociationClassLinkCommand(IndicationEditModel model, String label, IProject resource, IDomainFactory domainFactory)
	{
		super(model, label, resource, domainFactory);
	}	
	
	public AssociationClassLinkCommand(IndicationEditModel model, NamedElement element, IProject resource, IDomainFactory domainFactory)
	{
		super(model, element, resource, domainFactory);
	}	

	@Override
	public boolean canDrop(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel model)
    {
    	// A null model also fails this test. That makes it the only case that refuses the drop;
    	// every other path returns true.
    	if(!(model instanceof GraphicalEditModel))     	    
    		return false;
    	if (editModel.getStatus() != null && editModel.getStatus().equals("association class link")) {
    		// make sure the association class owns an end for each end of the linked association
    		IndicationEditModel si = (IndicationEditModel)this.editModel;
    		GraphicalEditModel sg = si.getSource();
    		GraphicalEditModel tg = si.getTarget();
    		if (sg instanceof ClassEditModel && sg.getStatus() != null && sg.getStatus().contains("association class")) { 
    			if (tg instanceof UseCaseAssociationEditModel) {
    				ItemEditModel ci = (ItemEditModel)((UseCaseAssociationEditModel)tg).getSource();
    				ItemEditModel ti = (ItemEditModel)((UseCaseAssociationEditModel)tg).getTarget();
    				AssociationClass ac = (AssociationClass)((SchemaEditModel)sg).getRepresentedElement();
    				// The UML element behind each association end comes from the item's delegate
    				// when it has one, and from the represented element otherwise. Both must be
    				// UML Types for the casts below.
    				Element c = ci.getDelegate().getUmlElement() != null ? 
    						ci.getDelegate().getUmlElement() : 
    						(Element)ci.getRepresentedElement();
    				Element t = ti.getDelegate().getUmlElement() != null ? 
    						ti.getDelegate().getUmlElement() :
    						(Element)ti.getRepresentedElement();
    				// Ends are looked up by the item's title and type, so repeating the drop adds
    				// no second end. An item whose title has changed gets a new end beside the old
    				// one.
    				if (ac.getOwnedEnd(ci.getTitle(), (Type)c) == null)
    					ac.createOwnedEnd(ci.getTitle(), (Type)c);
    				if (ac.getOwnedEnd(ti.getTitle(), (Type)t) == null)
    					ac.createOwnedEnd(ti.getTitle(), (Type)t);
    			}
    		}
    		return true;	
    	} else
    		return true;		    	
    }
	
	@Override
	public Toggle buildResult(IProgressMonitor monitor) {
		IndicationEditModel im = (IndicationEditModel)getEditModel();
		GraphicalEditModel em = im.getTarget();
		if (em instanceof ConstraintEditModel) {
			ConstraintEditModel ce = (ConstraintEditModel)em;
			GraphicalEditModel ce2 = im.getSource();
			if (ce2 instanceof SchemaEditModel) {
				Element e = (Element)((SchemaEditModel)ce2).getRepresentedElement();
				if (e instanceof Namespace) {
					// The rule is found by matching its name against the constraint figure's text.
					// When no rule has that name, nothing is destroyed.
					Constraint c = ((Namespace)e).getOwnedRule(ce.getText()); 
					if (c!= null)
						c.destroy();	
				}
			}
		}
		// The inherited build runs whether or not a rule was removed.
		return super.buildResult(monitor);
	}

}
