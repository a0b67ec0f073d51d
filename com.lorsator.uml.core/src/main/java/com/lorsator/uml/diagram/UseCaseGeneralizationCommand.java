/*
 * Creates or reuses a UML Generalization between the elements behind the source and target of a
 * use-case generalization edit model. canDrop resolves the model manager and searches the project
 * model for a generalization whose general and specific names match the target and the source. If
 * none matches, it falls back to a new one, points it at the two classifiers and registers it with
 * setElement. loadElement takes the existing element or repeats the name search, and
 * destroyElement acts only on an existing element. The valid flag records whether a source element
 * or a generalization was found.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Command for creating UML Generalization
 */

public class UseCaseGeneralizationCommand extends AbstractElementCommand implements DiagramElementView {

	private UseCaseGeneralizationEditModel editModel12;
	private Generalization generalization;
	private IUMLModelManager modelManager;
	private boolean valid;

	public UseCaseGeneralizationCommand(UseCaseGeneralizationEditModel editModel, String label, IProject contextResource, IDomainFactory diagramView) {
		super(editModel, label, contextResource, diagramView);
		this.editModel12 = editModel;
		// The manager is resolved here once from the project, and canDrop resolves it again only
		// if it is still null.
		if (modelManager == null)
			modelManager = UMLModelCore.getModelManager(getProject());
		
	}

	public UseCaseGeneralizationCommand(UseCaseGeneralizationEditModel editModel, Generalization generalization, IProject contextResource, IDomainFactory diagramView) {
		super(editModel, generalization, contextResource, diagramView);
	}

	@Override
	public boolean canDrop(GraphicalEditModel model) {
		// The source counts as usable if either its represented element or its delegate's UML
		// element is set.
		valid = ((SchemaEditModel)editModel12.getSource()).getRepresentedElement() != null ||
			((SchemaEditModel)editModel12.getSource()).getDelegate().getUmlElement() != null;

		if (valid) {
			if (modelManager == null)
				modelManager = UMLModelCore.getModelManager(getProject());
			
			// The new instance is kept only if the search below finds no match, because
			// findExistingGeneralization returns this field as its fallback.
			generalization = UMLFactory.eINSTANCE.createGeneralization();   
			setGeneralization(findExistingGeneralization(editModel12.getSource(), editModel12.getTarget()));
			
			SchemaEditModel ms = (SchemaEditModel)((UseCaseGeneralizationEditModel)editModel).getTarget();
			// For each end the represented element is preferred, and the delegate's UML element is
			// used otherwise. The result must be a Classifier or the cast fails.
			generalization.setGeneral((Classifier)((ms.getRepresentedElement() != null) ?
				ms.getRepresentedElement() :
				ms.getDelegate().getUmlElement()));

			ms = (SchemaEditModel)((UseCaseGeneralizationEditModel)editModel).getSource();
			generalization.setSpecific((Classifier)((ms.getRepresentedElement() != null) ?
				ms.getRepresentedElement() :
				ms.getDelegate().getUmlElement()));

			setElement(generalization);

		}
		// The result is true whether or not the source was usable. When it was not, no
		// generalization is built or registered.
		return true;
	}
	
	@Override
	public Element getUmlElement() {
		return generalization;
	}

	public void setGeneralization(Generalization aGeneralization) {
		generalization = aGeneralization;
	}
    
    private Generalization findExistingGeneralization(GraphicalEditModel sm, GraphicalEditModel tm) {
		// The search covers every element the project model owns directly or indirectly, through
		// allOwnedElements.
		Model mainModel = modelManager.getProjectModel();
		NamedElement target = (NamedElement)((SchemaEditModel)tm).getDelegate().getUmlElement();
		NamedElement source = (NamedElement)((SchemaEditModel)sm).getDelegate().getUmlElement();
		if (target != null && source != null) {
			Iterator it = mainModel.allOwnedElements().iterator();
			while(it.hasNext()) {
				Element e = (Element)it.next();
				// Matching is by name only. With source "Customer" and target "Person", the first
				// generalization whose specific is named Customer and whose general is named
				// Person is returned, even if it links other elements that carry the same names.
				if (e instanceof Generalization &&
					((Generalization)e).getGeneral() != null && ((Generalization)e).getSpecific() != null &&
					target.getName() != null && target.getName().equals(((Generalization)e).getGeneral().getName()) && 
					source.getName() != null && source.getName().equals(((Generalization)e).getSpecific().getName())) {
					return (Generalization)e;
				}
			}
		}
		// When nothing matches, or either delegate has no UML element, the current field value is
		// returned, and it may be null.
		return generalization;
    }

	@Override
	public void loadElement() {
        if (getExistingElement() != null) {
            setGeneralization((Generalization)getExistingElement());
        } else {
            setGeneralization(findExistingGeneralization(editModel12.getSource(), editModel12.getTarget()));
    		setElement(generalization);
        }
        // valid ends true only when an existing element or a search result is present.
        valid = generalization != null;
	}
	
	@Override
	public void destroyElement() {
		// Nothing happens when there is no existing element.
		if (getExistingElement() != null) {
			((Element)getExistingElement()).destroy();
		}
	}	
	
}
