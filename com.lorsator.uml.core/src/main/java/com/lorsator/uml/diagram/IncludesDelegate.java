/*
 * Ties an include link on a use case diagram to a UML Include. canDrop makes the Include from the
 * use cases of the link's two ends the first time it runs, and marks the edit model CREATED so
 * that later calls change nothing. dispose binds the delegate again, either to the context element
 * or to an Include found by the names of the two ends in the project model. flush destroys the
 * context element. The include field is shared by all of these and is what getUmlElement returns.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UseCase;

/**
 * Controller for an include relationship between two use case edit models. It builds, looks up and
 * destroys the UML Include behind the link.
 */
public class IncludesDelegate
extends AbstractDomainController
implements EditModelMarker3 {

	/**
	 * Gives the project model that findInclude walks.
	 */
	private IUMLModelManager modelManager;

	/**
	 * The Include this delegate stands for; null until canDrop makes one or dispose binds one.
	 */
	private Include include;

	/**
	 * Typed as IncludesEditModel so that dispose can read the link's source and target.
	 */
	private IncludesEditModel editModel;

	/**
	 * Only this constructor sets modelManager and editModel. findInclude needs modelManager, and
	 * dispose needs editModel when there is no context.
	 */
	public IncludesDelegate(IncludesEditModel model, String name, IProject project, IDomainFactory domainFactory) {
		super(model, name, project, domainFactory);
		modelManager = UMLModelCore.getModelManager(getProject());
		editModel = model;
	}

	public IncludesDelegate(IncludesEditModel model, Include include, IProject project, IDomainFactory domainFactory) {
		super(model, include, project, domainFactory);
	}

	/**
	 * A model already in CREATED state is accepted as it is. Otherwise the model becomes CREATED
	 * and, when the source edit model has a UML use case, a UML Include is made from the source
	 * (the including case) to the target (the addition).
	 */
	@Override
	public boolean canDrop(GraphicalEditModel model) {
		IncludesEditModel source = (IncludesEditModel) this.model;
		// Returning early keeps a second drop from making a second Include for the same link.
		if (source.getState().equals(EditModelState.CREATED)) {
			return true;
		}
		// The state is set before any UML work, so a source with no use case is not tried again
		// either: the next call returns at the check above.
		source.setState(EditModelState.CREATED);
		// Both ends are cast to use case edit models whose delegates hold UseCase elements; any
		// other model throws ClassCastException here.
		UseCase from = (UseCase) ((UseCaseEditModel)source.getSource()).getDelegate().getUmlElement();
		if (from != null) {
			UseCase to = (UseCase) ((UseCaseEditModel)source.getTarget()).getDelegate().getUmlElement();
			// The source is the including case and the target the addition, so a link drawn from A
			// to B records that A includes B.
			include = UMLFactory.eINSTANCE.createInclude();
			include.setIncludingCase(from);
			include.setAddition(to);
			// setUmlElement runs only when an Include was made; with no source use case the
			// include field keeps its earlier value.
			setUmlElement((Element) include);
		}
		// The label is refreshed whether or not an Include was made.
		source.updateLabel();
		return true;
	}

	/**
	 * Matches by the names of addition and including case, not by identity, so the first Include
	 * with matching names wins. If nothing matches, it returns the current include.
	 */
	private Include findInclude(GraphicalEditModel source, GraphicalEditModel target) {
		Model umlModel = modelManager.getProjectModel();
		NamedElement dst = (NamedElement) ((UseCaseItemEditModel)target).getDelegate().getUmlElement();
		NamedElement src = (NamedElement) ((UseCaseItemEditModel)source).getDelegate().getUmlElement();
		// allOwnedElements walks everything the model owns at any depth, so the search grows with
		// the size of the model.
		for (Iterator i = umlModel.allOwnedElements().iterator(); i.hasNext();) {
			Element element = (Element) i.next();
			// Example: for source Login and target Authenticate, the first Include whose including
			// case is named Login and whose addition is named Authenticate is returned, even when
			// other elements carry the same names.
			if (element instanceof Include &&
					((Include)element).getAddition().getName().equals(dst.getName()) &&
					((Include)element).getIncludingCase().getName().equals(src.getName())) {
				return (Include)element;
			}
		}
		// With no match the search changes nothing and dispose rebinds the current include.
		return include;
	}

	@Override
	public Element getUmlElement() {
		return include;
	}

	/**
	 * The include comes from the context when present, otherwise from a search by source and
	 * target.
	 */
	@Override
	public void dispose() {
		// A context, when present, wins over the search and is stored without calling
		// setUmlElement.
		if (getContext() != null) {
			include = (Include)getContext();
		} else {
			include = findInclude(editModel.getSource(), editModel.getTarget());
			setUmlElement((Element) include);
		}
	}

	/**
	 * Destroys the context Include. It does nothing when there is no context.
	 */
	@Override
	public void flush() {
		if (getContext() != null) {
			((Element)getContext()).destroy();
		}
	}
}
