/*
 * Keeps a state-start edit model tied to an initial pseudostate in a state machine region. The
 * constructor for an existing pseudostate binds it at once. Otherwise isCompatible creates and
 * names one when the diagram has a region, and loadModel looks it up by the item name when nothing
 * is bound yet. savedElement holds the bound element and changed records whether one exists; both
 * fields are inherited.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

/**
 * Binds a state-start edit model to a UML Pseudostate of kind INITIAL. isCompatible creates one in
 * the diagram's region, and loadModel finds it again by name. An initial state has no properties to
 * edit, so no dialog is shown.
 */
public class InitialStateEditor 
	extends AbstractStateEditModel
	implements ItemPropertyMarker {

	/**
	 * Handle to edit model.
	 */
	private StateStartEditModel startModel;

	/**
	 * Ctor to create new model
	 */
	public InitialStateEditor(StateStartEditModel editModel, String resourcePath, IProject project, IDomainFactory factory) {
		super(editModel, resourcePath, project, factory);
		startModel = editModel;
	}

	/**
	 * Ctor for a pseudostate already in the model
	 */
	public InitialStateEditor(StateStartEditModel editModel, Pseudostate initialState, IProject project, IDomainFactory factory) {
		super(editModel, initialState, project, factory);
		startModel = editModel;
		// changed is set to true because an element is bound, the same rule that loadModel applies
		// when savedElement is not null.
		savedElement = initialState;
		changed = true;
	}

	/**
	 * Adds a new initial pseudostate to the diagram's region. Without a region only the edit model
	 * is kept, as for the other pseudostates.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel diagram) {
		StateItemEditModel stateItemModel = getStateItemEditModel();
		Region region = getStateRegion(diagram);

		// changed follows whether a region was found, so a diagram without a region gets no UML
		// element.
		changed = region != null;
		if (changed) {
			savedElement = UMLFactory.eINSTANCE.createPseudostate();
			((Pseudostate)savedElement).setKind(PseudostateKind.INITIAL_LITERAL);
			((Pseudostate)savedElement).setName(stateItemModel.getItemName());
			// Adding the vertex to the region's subvertices makes the region its owner in the UML
			// model.
			region.getSubvertices().add((Vertex)savedElement);
			ensureEAnnotations();
			setUmlElement(savedElement);
		}
		// The cache is cleared and true is returned in both cases, so the drop goes ahead with or
		// without a region.
		stateItemModel.clearCache();
		return true;
	}

	/**
	 * Returns the first initial pseudostate in the region whose name equals initialName, or null.
	 * A null region or name gives null.
	 */
	private Pseudostate findInitialState(String initialName, Region region) {
		if (region == null || initialName == null) {
			return null;
		}
		// Only INITIAL pseudostates count. For example, in a region holding a state named Start
		// and an initial pseudostate named Start, the pseudostate is returned.
		Iterator iter = region.getSubvertices().iterator();
		while (iter.hasNext()) {
			Vertex vertex = (Vertex) iter.next();
			if (vertex instanceof Pseudostate
					&& ((Pseudostate)vertex).getKind().equals(PseudostateKind.INITIAL_LITERAL)
					&& initialName.equals(vertex.getName())) {
				return (Pseudostate)vertex;
			}
		}
		return null;
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		// An element already bound is reused; otherwise it is looked up by the edit model's item
		// name in the region of the diagram that follows it.
		if (savedElement == null) {
			// The region searched belongs to the start model's parent diagram, and the key is the
			// model's item name.
			setSavedElement(findInitialState(startModel.getItemName(), getStateRegion(startModel.getParent())));
			setUmlElement(savedElement);
		}
		// changed is recomputed on every load, even when an element was already bound.
		changed = savedElement != null;
	}

	@Override
	public Element getUmlElement() {
		return savedElement;
	}
}
