package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SingleCheckBoxDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

/**
 * Handling of DeepHistory and ShallowHistory UML stuff.
 *
 */
public class HistoryPseudostateHandler
	extends AbstractStateEditModel
	implements SequenceDiagramPart {

	///////////////////////////////////////////////////////////////////////
	// instance data
	///////////////////////////////////////////////////////////////////////

	/**
	 * The history edit model.
	 */
	private HistoryEditModel editModel3;
	

	///////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////

	/**
	 * Ctor from an element id.
	 */
	public HistoryPseudostateHandler(HistoryEditModel shape3, String modelElementID, IProject project, IDomainFactory domainFactory) {

		super(shape3, modelElementID, project, domainFactory);
		
		// editModel3 is assigned only by this constructor. findHistoryPseudostate and the else
		// branch of loadModel read it.
		this.editModel3 = shape3;
	}

	/**
	 * Ctor from an existing pseudostate.
	 */
	public HistoryPseudostateHandler(HistoryEditModel shape3, Pseudostate pseudostate, IProject project, IDomainFactory domainFactory) {

		super(shape3, pseudostate, project, domainFactory);
	}
	
	///////////////////////////////////////////////////////////////////////
	// SequenceDiagramPart methods
	///////////////////////////////////////////////////////////////////////

	/**
	 * Asks for the history kind and, when the state has a region,
	 * creates the matching pseudostate in it.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel stateEditModel) {
		
		// This opens a modal dialog. It clears changed when there is no region, and sets changed
		// and replaces element only when the user confirms.
		final IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String dialogTitle = UMLResources.getString(707);
		String dialogMessage = UMLResources.getString(708);
		String alertMessage = UMLResources.getString(712); 
		
		// The check box is editable only when the model is not read-only.
		final SingleCheckBoxDialog dialog = new SingleCheckBoxDialog(
			workbench.getActiveWorkbenchWindow().getShell(), dialogTitle, 
			dialogMessage, alertMessage, !isReadOnly());
		
		final HistoryEditModel shape3 = (HistoryEditModel) getEditModel();
		dialog.setChecked(shape3.isRecording());

		final Region region = getStateRegion(stateEditModel);
		
		if (region == null) {
			changed = false;
		}

		if(dialog.open() == Window.OK) {
			
			shape3.setRecording(dialog.isChecked());
			
			if(region != null) {
				changed = true;
				// A new pseudostate replaces element only when a region exists and the dialog
				// returns OK.
				element = UMLFactory.eINSTANCE.createPseudostate();
				// A checked box gives deep history and an unchecked one gives shallow history.
				if(shape3.isRecording()) {
					((Pseudostate) element).setKind(PseudostateKind.DEEP_HISTORY_LITERAL);
				} else {
					((Pseudostate) element).setKind(PseudostateKind.SHALLOW_HISTORY_LITERAL);
				}
				((Pseudostate) element).setName(shape3.getItemName());
				region.getSubvertices().add((Vertex) element);
				setUmlElement(element);
			}
			return true;
		}

		return false;
	}

	/**
	 * Updates the label when the dialog was confirmed.
	 */
	@Override
	public void close() {

		// The state shape is taken to be the parent of the history shape.
		final GraphicalEditModel stateEditModel = getEditModel().getParent();
		
		if(isCompatible(stateEditModel)) {
			
			getEditModel().updateLabel();
		}
	}

	///////////////////////////////////////////////////////////////////////
	// Operations
	///////////////////////////////////////////////////////////////////////
	
	/**
	 * Finds the first history state.
	 * 
	 * @param stateEditModel the state shape, may be null
	 * @return the pseudo state
	 */
	public Pseudostate findHistoryPseudostate(String umlElementID, GraphicalEditModel stateEditModel) {
		
		// The region may be null. The catch turns the resulting exception, and any other, into a
		// null return.
		Region region = getStateRegion(stateEditModel);
		
		try {
			
			// The first subvertex whose kind matches the recording flag is returned: deep when
			// recording, shallow otherwise.
			for (Iterator i = region.getSubvertices().iterator(); i.hasNext();) {
				
				Vertex vertex = (Vertex) i.next();
				if (vertex instanceof Pseudostate) {
					
      				if(editModel3.isRecording()) {
      					      					
      					if (((Pseudostate)vertex).getKind().equals(PseudostateKind.DEEP_HISTORY_LITERAL)) {
							return (Pseudostate) vertex;
						}
      				} else {
      					
      					
      					if (((Pseudostate)vertex).getKind().equals(PseudostateKind.SHALLOW_HISTORY_LITERAL)) {
							return (Pseudostate) vertex;
						}
      				}
				}
			}
			
		} catch (Exception e) {
		};
		
		return null;
	}
	
	///////////////////////////////////////////////////////////////////////
	// Accessors
	///////////////////////////////////////////////////////////////////////

	@Override
	public Element getUmlElement() {
		
		return element;
	}

	/**
	 * Uses the context element when there is one, otherwise looks up
	 * the history pseudostate in the state's region.
	 */
	@Override
	public void loadModel(IProgressMonitor monitor) {
		
		// A context element, when present, takes precedence over the region lookup.
		if(getContext() != null) {
			
			setSavedElement((Element) getContext());
		} else {
			setSavedElement(findHistoryPseudostate(editModel3.getItemName(), editModel3.getParent()));
			setUmlElement(getUmlElement());
		}
		// changed reflects whether an element is set after loading.
		changed = element != null;
	}

}
