/*
 * Hides the selected parts from the diagram. run first removes, from each hideable part's UML
 * element, the annotation whose source is the text returned by EditorSelected.getSelectedText. It
 * then executes a compound command made from each part's response to a GEF "delete" request, with
 * wire relinking or flag holders turned off. calculateEnabled enables the action when a Z-type
 * frame heads the selection, and otherwise only on an editable diagram where every part passes
 * isHideable and the command can execute.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.model.IModelObject;
import com.lorsator.uml.diagram.ActionMenuEditPart;
import com.lorsator.uml.diagram.FlagHolder;
import com.lorsator.uml.diagram.CollaborationUseEditPart;
import com.lorsator.uml.diagram.FrameEditPart;
import com.lorsator.uml.diagram.SequenceRemoveCommand;
import com.lorsator.uml.diagram.GeneralizationConnectionEditPart;
import com.lorsator.uml.diagram.CentralBufferEditPartBase;
import com.lorsator.uml.diagram.CollaborationEditPart;
import com.lorsator.uml.diagram.ComponentActorEditPart;
import com.lorsator.uml.diagram.OwnedAttributeEditPart;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.CollaborationInstanceEditPart;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.util.EditorSelected;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IEditorPart;
import org.eclipse.uml2.uml.Element;

/**
 * Action that hides the selected edit parts of a diagram.
 * @see com.lorsator.uml.standard.LorsatorSelectionAction
 */
public final class HideAction extends LorsatorSelectionAction {
	
	/**
	 * This action creates a 'delete' request and sends it to the editparts. If a part handles the
	 * request, it will return a command to remove itself from the diagram.
	 *
	 * @param  part  the IEditorPart on which this action operates.
	 */
	public HideAction(IEditorPart part) {
		super(part);
	}	
	
    /**
     * Creates a hide action with the string text as the label used in the context and edit menus.
     *
     * @param part the workbench part on which this action operates.
     * @param text the name of the action used in the menu items.
     */
    public HideAction(IEditorPart part, String text) {
        super(part);
        setText(text);
    }

	/** Holds the unique string ID of this hide action */
	public final static String HIDE_ID = "item-hide";
	
	/**
	 * Public and static so the same hide command can be built from any list; it gives null for an
	 * empty list or when the first entry is not an EditPart.
	 */
	public static Command buildHideCommand(List objects) {

		if (objects.isEmpty())
			return null;
		if (!(objects.get(0) instanceof EditPart))
			return null;

		GroupRequest deleteRequest = new GroupRequest("delete");
		
		CompoundCommand deleteCommand = new CompoundCommand(UMLResources.getString(487));
		Command cmd;
		for (int i = 0; i < objects.size(); i++) {
			EditPart object = (EditPart)objects.get(i);
			cmd = object.getCommand(deleteRequest);

			// Sequence remove commands get wire relinking turned off, and other FlagHolder
			// commands are set inactive, the opposite of DeleteAction.run, which sets them active.
			if (cmd instanceof SequenceRemoveCommand) {
				((SequenceRemoveCommand)cmd).setRelinkWires(false);
			} else
				if (cmd instanceof FlagHolder) {
					((FlagHolder)cmd).setActive(false);
				}

			// Parts that return no command are left out of the compound.
			if (cmd != null)
				deleteCommand.add(cmd);
		}
		return deleteCommand;
	}

	
	public void run() {
		// Starts the shared LorsatorSelectionAction cache afresh for this hide.
		LorsatorSelectionAction.cache = new HashMap();
		EAnnotation eAnnotation ;
		SchemaEditModel cm ;
		Element ne;
		
		Iterator itr = getSelectedObjects().iterator();
		while (itr.hasNext()) {
			EditPart ep = (EditPart) itr.next();
			if (isHideable(ep)) {
				cm = ((SchemaEditModel) ep.getModel());
				// The represented element is used when present; otherwise the element comes from
				// the delegate, which must then exist.
				ne = (Element) (cm.getRepresentedElement() != null ? cm
						.getRepresentedElement() : cm.getDelegate()
						.getUmlElement());
				// Only the annotation whose source matches the current EditorSelected text is
				// removed.
				eAnnotation = ne.getEAnnotation(EditorSelected.getSelectedText());											
				
				if (eAnnotation != null) {
					ne.getEAnnotations().remove(eAnnotation);
				}
					
				// Keep at least one annotation on the element
				if (ne.getEAnnotations().isEmpty()) {
					ne.createEAnnotation("java") ;
				}									
			}								
		} 						
		
		// The command covers the whole selection, including parts that isHideable skipped above.
		execute(buildHideCommand(getSelectedObjects()));		
	}	
	
	@Override
	public boolean calculateEnabled() {
		List selection = getSelectedObjects();
		// A selection that starts with a Z-type frame enables the action even on a non-editable
		// diagram, without building the command.
		if (selection.size() != 0 && (selection.get(0) instanceof FrameEditPart) && ((FrameEditModel) ((FrameEditPart) selection
				.get(0)).getModel()).getFrameType().equals(FrameType.Z))
			return true;
		if (getEditor().isDiagramEditable() && allHideable(getSelectedObjects())) {

			Command cmd = buildHideCommand(getSelectedObjects());
			if (cmd == null)
				return false;
			return cmd.canExecute();
		} else
			return false;

	}

	/**
	 * Initializes this action's text and images.
	 */
	@Override
	public void init() {
		super.init();
		setText(UMLResources.getString(490));
		setToolTipText(UMLResources.getString(491) );
		setId(HIDE_ID);		

		setImageDescriptor(SystemResourcesManager.hidePopupMenuIcon);			
		setEnabled(false);
	}

	private boolean allHideable(List objects) {
		for (Iterator it = objects.iterator(); it.hasNext();) {
			Object object = it.next();
			if (!isHideable(object)) {
				return false;
			}
		}
		return true;
	}	
	
	/**
	 * Checks run in order. Schema-model nodes need a represented element. Central buffers, action
	 * menus and component actors need a delegate UML element or a represented element, and
	 * otherwise fall through to the later checks. Owned attributes and collaboration parts need a
	 * represented element, and generalization wires always qualify. Anything else must be an
	 * IModelObject with a non-null model object.
	 */
	private boolean isHideable(Object objectharo) {
		if (objectharo instanceof AbstractNodeEditPart && ((AbstractNodeEditPart)objectharo).getModel() instanceof SchemaEditModel) {
			
			if (((SchemaEditModel)((AbstractNodeEditPart)objectharo).getModel()).getRepresentedElement() != null) {
				return true ;
			} else {
				return false ;
			}			
		} else if (objectharo instanceof CentralBufferEditPartBase
				|| objectharo instanceof ActionMenuEditPart
				|| objectharo instanceof ComponentActorEditPart) {
			SchemaEditModel dlegate, repr;
			repr = ((SchemaEditModel) ((AbstractNodeEditPart) objectharo)
					.getModel());
			dlegate = repr;
			if (dlegate.getDelegate().getUmlElement() != null
					|| repr.getRepresentedElement() != null) {
				return true;
			}
		}
		if (objectharo instanceof OwnedAttributeEditPart || objectharo instanceof CollaborationUseEditPart
				|| objectharo instanceof CollaborationEditPart
				|| objectharo instanceof CollaborationInstanceEditPart) {			
			if (((SchemaEditModel)((AbstractNodeEditPart)objectharo).getModel()).getRepresentedElement() != null) {
				return true ;
			} else {
				return false ;
			}			
		} else if (objectharo instanceof GeneralizationConnectionEditPart ) {
			return true ;
		} else {
			if (!(objectharo instanceof IModelObject)) {
				return false;
			}

			if (((IModelObject)objectharo).getModelObject() != null) {
				return true;
			} else {
				return false;
			}
		}
	}
}
