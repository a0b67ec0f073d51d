/*
 * Deletes the selected diagram edit parts after the user confirms. run scans the selection to find
 * whether a package was selected and whether any wire, attribute, method or classifier is not
 * marked as UML. It then puts the targets of composite-structure interface wires in front of the
 * selection, releases the parts' edit models, and executes one compound command built from each
 * part's answer to a GEF "delete" GroupRequest. calculateEnabled builds the same command with its
 * flag holders switched off, requires every part to pass isDeletable, and picks the menu label
 * from the editor type and the selection. A list given through setSelection replaces the editor
 * selection and skips the dialog.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.ActivityDiagramEditor;
import com.lorsator.uml.AllModelElementsDiagramEditor;
import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.CollaborationDiagramEditor;
import com.lorsator.uml.ComponentDiagramEditor;
import com.lorsator.uml.CompositeStructureDiagramEditor;
import com.lorsator.uml.DeploymentDiagramEditor;
import com.lorsator.uml.ObjectDiagramEditor;
import com.lorsator.uml.SequenceDiagramEditor;
import com.lorsator.uml.StateDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UseCaseDiagramEditor;
import com.lorsator.uml.model.IModelObject;
import com.lorsator.uml.diagram.FlagHolder;
import com.lorsator.uml.diagram.ActivityDiagramEditPart;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.SchemaModelObject;
import com.lorsator.uml.diagram.BaseEditPart;
import com.lorsator.uml.diagram.GeneralizationConnectionEditPart;
import com.lorsator.uml.diagram.MethodEditPart;
import com.lorsator.uml.diagram.WireLabelEditPart;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.diagram.ResettableLabelEditPart;
import com.lorsator.uml.diagram.DirectEditableEditPart;
import com.lorsator.uml.diagram.NodeEditPart2;
import com.lorsator.uml.diagram.PackageEditPart;
import com.lorsator.uml.diagram.InterfaceWireEditPart;
import com.lorsator.uml.diagram.AttributeEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.editors.dialogs.DeletionConfirmationAskedDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Action that deletes the selected edit parts of a diagram.
 * @see com.lorsator.uml.standard.LorsatorSelectionAction
 */
public final class DeleteAction extends LorsatorSelectionAction  {	

	/**
	 * Static, so every DeleteAction shares it; it is set to the size of the list last handled by
	 * run or calculateEnabled and is read through getSelectionCount.
	 */
	private static int selectionCount;

	/**
	 * Set only by setSelection; once true, run uses selectedObjects as given and shows no
	 * confirmation dialog, for the rest of this action's life.
	 */
	private boolean externalSelection = false ;

	/** The edit parts this action works on. */	
    public List selectedObjects;

	public DeleteAction(IEditorPart part) {
		super(part);        
    }

    /**
     * Creates a delete action with the string text as the label used in the context and edit menus.
     *
     * @param part the workbench part on which this action operates.
     * @param text the name of the action used in the menu items.
     */
    public DeleteAction(IEditorPart part, String text) {
        super(part);
        setText(text);
    }

	/**
      * The unique string ID (of type ActionFactory DELETE) of this delete action
      */
	public final static String DELETE_ID = ActionFactory.DELETE.getId();
	
	@Override
	public void run() {
		// Each deletion starts with a new, empty cache in the shared LorsatorSelectionAction field.
		LorsatorSelectionAction.cache = new HashMap();
		// rootSelected becomes true when a PackageEditPart is met; nonUmlClassifierSelected, once
		// true, stops later non-UML checks and picks the non-UML confirmation text.
		boolean rootSelected = false, nonUmlClassifierSelected = false;
		ClassifierEditPart cep;

		if (!externalSelection)
			selectedObjects = getSelectedObjects();

		if (selectedObjects != null) {
			for (Iterator<?> it = selectedObjects.iterator(); it.hasNext(); ) {
				Object thisObject = it.next();			

				if (thisObject instanceof WireEditPart) {

					WireEditPart wep = (WireEditPart)thisObject;
					WireEditModel wCon = (WireEditModel)wep.getModel();
					// Only editable wires between two classifiers are checked; the target is
					// tested first, and the source only when the target counted as UML or binary.
					if (wCon.isEditable() && wep.getTarget() instanceof ClassifierEditPart && wep.getSource() instanceof ClassifierEditPart && !nonUmlClassifierSelected) {
						cep  = (ClassifierEditPart)wep.getTarget() ;
						nonUmlClassifierSelected = isNonUmlSource(cep);
						if (!nonUmlClassifierSelected) {
							cep  = (ClassifierEditPart)wep.getSource() ;
							nonUmlClassifierSelected = isNonUmlSource(cep);
						}
					} 
				} 

				if (thisObject instanceof AttributeEditPart) {
					AttributeEditPart aep = (AttributeEditPart) thisObject ;
					
					if (!nonUmlClassifierSelected) {
						nonUmlClassifierSelected = isUnannotated(aep);
					}				
				} else if (thisObject instanceof MethodEditPart) {
					MethodEditPart mep = (MethodEditPart) thisObject ;			
					
					if (!nonUmlClassifierSelected) {
						nonUmlClassifierSelected = isUnannotated(mep);
					}				
				} else if (thisObject instanceof ClassifierEditPart) {
					
					if (!nonUmlClassifierSelected) {
						// Same test as isNonUmlSource: a status other than "UML" in any case,
						// including null, marks the classifier non-UML unless its Java element is
						// a BinaryType.
						IJavaElement j = ((SchemaModelObject)thisObject).getJavaElement() ;
						ClassifierEditModel cm = (ClassifierEditModel) (((ClassifierEditPart)thisObject).getModel());

						if (cm.getStatus() == null || 
							!cm.getStatus().equalsIgnoreCase("UML") 
							) {		
						if (!(j instanceof BinaryType /* Binary */)) {
								nonUmlClassifierSelected = true;
							}
						}
					}
				} 
				// The first PackageEditPart ends the scan, so parts after it are not checked for
				// non-UML content.
				if (thisObject instanceof PackageEditPart) {
					rootSelected = true ;
					break ;
				} else if (thisObject instanceof ActivityDiagramEditPart) {
	                    // An ActivityDiagramEditPart or NodeEditPart2 met before any package makes
	                    // run return without asking or deleting anything.
	                    return ;
	            } else if (thisObject instanceof NodeEditPart2) {
					return ;
				}
			}
		}

		String message = "" ;
		if (!externalSelection) {
			if (nonUmlClassifierSelected) {
				message = UMLResources.getString(492);
			} else {
				message = UMLResources.getMessage("DeleteCommand.message.uml.label");
			}
		
			// A false answer from askDeletion aborts; rootSelected tells the dialog whether a
			// package was in the selection.
			if (!DeletionConfirmationAskedDialog.askDeletion(UMLPlugin.getShell(), 
					UMLResources.getString(422), 
					message, 
					  rootSelected)) {
				return;
			}
		}
				
		// Deletion goes ahead only when the dialog was not cancelled.
		if (!DeletionConfirmationAskedDialog.wasCancelled()) {
        	// Each selected part whose model is an InterfaceProviderEditModel inside a
        	// CompositeStructureDiagramEditModel adds its wire target, and these targets go before
        	// the original selection; for example [w, c] with w qualifying becomes [target(w), w,
        	// c], so selectionCount becomes 3.
        	List tmpSelectedObjects = new ArrayList();
        	for (GraphicalEditPart eachordinaryEditpart : (List<GraphicalEditPart>) selectedObjects) {
        		if (!(eachordinaryEditpart.getModel() instanceof InterfaceProviderEditModel)
        				|| ! (((GraphicalEditModel) eachordinaryEditpart
        				.getModel()).getContainer() instanceof CompositeStructureDiagramEditModel))
        			continue;
        		WireEditPart aWireEditPart = (WireEditPart) eachordinaryEditpart;
        		tmpSelectedObjects.add(aWireEditPart.getTarget());
        	}
        	tmpSelectedObjects.addAll(selectedObjects);        	
        	selectedObjects = tmpSelectedObjects;			
			selectionCount = this.selectedObjects.size() ;
	
			// releaseModels runs before buildDeleteCommand, so the parts produce their delete
			// commands after their delegates were disposed or their models activated.
			releaseModels(selectedObjects) ;
	
			// True switches every FlagHolder command on, unlike calculateEnabled, which builds the
			// command with false.
			Command cmd = buildDeleteCommand(selectedObjects, true);
	
			execute(cmd);
		}
	}

	/**
	 * For schema models, disposes the delegate when there is one and otherwise calls onActivate; a
	 * DirectEditableEditPart is handed to its WireLabelEditModel's setLayout.
	 */
	private void releaseModels(List selectedObjects) {
		try {
			Iterator itr = selectedObjects.iterator();
	
			AbstractEditPart editPart;
			while (itr.hasNext()) {
				editPart = (AbstractEditPart)itr.next();
				if (editPart.getModel() instanceof SchemaEditModel) {
					if (((SchemaEditModel)editPart.getModel()).getDelegate() != null) {
						((SchemaEditModel)editPart.getModel()).getDelegate().dispose();
					} else {
						((SchemaEditModel)editPart.getModel()).onActivate();
					}
				} else if (editPart instanceof DirectEditableEditPart) {
					((WireLabelEditModel) editPart.getModel()).setLayout((DirectEditableEditPart)editPart);
				}
			}
		} catch(Exception ex) {
			// The whole loop sits in one try, so an exception skips the remaining parts; it is
			// printed and run still builds and executes the command.
			ex.printStackTrace() ;
		}
	}

	/**
	 * 
	 * @see com.lorsator.uml.standard.LorsatorSelectionAction#calculateEnabled()
	 */
	@Override
	public boolean calculateEnabled() {
		boolean textSet = false;

		// Enabled only on an editable diagram where every selected part passes isDeletable and a
		// non-null delete command comes back.
		if (getEditor().isDiagramEditable() && allDeletable(getSelectedObjects())) {
			// Built with false so FlagHolder commands stay inactive during this check; null comes
			// back for an empty selection or one whose first entry is not an EditPart.
			Command cmd = buildDeleteCommand(getSelectedObjects(), false);
			if (cmd == null)
				return false;
			ClassifierEditPart cep ;
			boolean enable = false, nonUmlClassifierSelected = false, isCompositeStructure = false ;
			selectionCount = getSelectedObjects().size() ;

			// enable is reassigned for each part, so the result follows the last part that assigns
			// it; a non-editable wire that is not an InterfaceWireEditPart leaves it unchanged.
			for (int i = 0; i < getSelectedObjects().size(); i++) {

				GraphicalEditPart ep = (GraphicalEditPart)getSelectedObjects().get(i);
				if (ep instanceof WireEditPart) {

					WireEditPart wep = (WireEditPart)getSelectedObjects().get(i);
					WireEditModel wCon = (WireEditModel)wep.getModel();
					// Interface wires enable the action even when not editable, and they make the
					// label Hide in the listed diagram editors.
					if (wep instanceof InterfaceWireEditPart) {
						enable = true;
						isCompositeStructure = true;
					}
					if (wCon.isEditable()) {
						if (!nonUmlClassifierSelected && wep.getTarget() instanceof ClassifierEditPart && wep.getSource() instanceof ClassifierEditPart) {
							cep  = (ClassifierEditPart)wep.getTarget() ;
							nonUmlClassifierSelected = isNonUmlSource(cep) ;
							if (!nonUmlClassifierSelected) {
								cep  = (ClassifierEditPart)wep.getSource() ;
								nonUmlClassifierSelected = isNonUmlSource(cep) ;
							}
						} 
						enable = true;
					}						
				} else if (ep instanceof ResettableLabelEditPart) {
					// Among resettable labels, only wire labels whose comment equals
					// "StateTransitionEffect" in any case enable the action; every other
					// resettable label disables it.
					if (ep instanceof WireLabelEditPart) {
						WireLabelEditModel layout = (WireLabelEditModel) ((WireLabelEditPart) ep)
								.getModel();
						if (layout.getComment() != null
								&& layout.getComment().equalsIgnoreCase(
										"StateTransitionEffect")) {
							enable = true;
						} else {
							enable = false;
						}
					} else {
						enable = false;
					}
				} else if (ep instanceof AttributeEditPart) {
					AttributeEditPart aep = (AttributeEditPart) ep ;
					
					if (!nonUmlClassifierSelected) {
						nonUmlClassifierSelected = isUnannotated(aep);
					}					
					enable = true ;
				} else if (ep instanceof MethodEditPart) {
					MethodEditPart mep = (MethodEditPart) ep ;
					
					if (!nonUmlClassifierSelected) {
						nonUmlClassifierSelected = isUnannotated(mep);
					}					
					enable = true ;
				} else if (ep instanceof ClassifierEditPart) {
					if (!nonUmlClassifierSelected) {
						nonUmlClassifierSelected = isNonUmlSource((ClassifierEditPart)ep);
					}
					enable = true ;
				} else {
					enable = true ;					        						
				}
			}			
			// Class diagrams get one of two labels, depending on whether a non-UML element was
			// found; the listed editors get Hide for interface wires and Delete otherwise, and any
			// other editor falls back to Hide.
			if (getEditor() instanceof ClassDiagramEditor) {
				String key = "";
				if (!nonUmlClassifierSelected) {
					key = UMLResources.getMessage("DeleteAction.DeleteBoth.uml");					
				} else
					key = UMLResources.getMessage("DeleteAction.DeleteBoth");

				setText(key);
				textSet = true;
			} else if (getEditor() instanceof UseCaseDiagramEditor
					|| getEditor() instanceof StateDiagramEditor
					|| getEditor() instanceof ComponentDiagramEditor
					|| getEditor() instanceof DeploymentDiagramEditor
					|| getEditor() instanceof ActivityDiagramEditor
					|| getEditor() instanceof SequenceDiagramEditor
					|| getEditor() instanceof CompositeStructureDiagramEditor
					|| getEditor() instanceof ObjectDiagramEditor
					|| getEditor() instanceof CollaborationDiagramEditor
					|| getEditor() instanceof AllModelElementsDiagramEditor) {
				if (isCompositeStructure) {
					setText(UMLResources
							.getMessage("DiagramEditor.menu.Hide"));
					textSet = true;
				} else {
					setText(UMLResources
							.getMessage("DiagramEditor.menu.Delete"));
					textSet = true;
				}
			}

			if (!textSet) {
				setText(UMLResources.getMessage("DiagramEditor.menu.Hide"));				
			}
			
			// The non-short-circuit & calls canExecute even when enable is false; a
			// CompoundCommand with no children cannot execute, so a selection whose parts give no
			// delete command stays disabled.
			return cmd.canExecute() & enable;
		} else
			return false;
	}

	/**
	 * Initializes this action's text and images.
	 */
	@Override
	public void init() {
		super.init();
		setText(UMLResources.getString(44));
		setToolTipText(UMLResources.getString(45));
		// Gives the action the id of the workbench's standard Delete action, with the workbench
		// delete icons below.
		setId(DELETE_ID);

		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		setEnabled(false);
	}

	/**
	 * Walks nested CompoundCommands depth-first and sets b on each FlagHolder leaf; other leaf
	 * commands are left as they are.
	 */
	private void setFlagRecursive(Command command, boolean b) {
		if (command instanceof CompoundCommand) {
			List commands = ((CompoundCommand) command).getCommands();
			for (Iterator it = commands.iterator(); it.hasNext();) {
				Command c = (Command) it.next();
				setFlagRecursive(c, b);
			}
		} else if (command instanceof FlagHolder) {
			((FlagHolder) command).setActive(b);
		}
	}

    private static boolean allRemovalUndoable(List objects) {
        for (Iterator it = objects.iterator(); it.hasNext();) {
        	Object object = it.next();
        	if (! isRemovalUndoable(object)) {
				return false;
			}
        }
		return true;
    }

	private static boolean isRemovalUndoable(Object object) {
		if (!(object instanceof IModelObject)) {
			return true;
		}
		return ((IModelObject)object).isModelRemovalUndoable();
	}    
    
	private static boolean allDeletable(List objects) {
		for (Iterator it = objects.iterator(); it.hasNext();) {
			Object object = it.next();
			if (!isDeletable(object)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Parts that are not SchemaModelObject, InterfaceEditPart2 parts, and parts whose Java element
	 * is null or not a member are deletable; for a member, a resolved source element must pass
	 * isSourceElement, while a binary or unresolvable one counts as deletable.
	 */
	private static boolean isDeletable(Object object) {
		boolean isDeletable = true;
		if (object instanceof SchemaModelObject) {
			if (object instanceof InterfaceEditPart2)
				return true;
			SchemaModelObject sp = (SchemaModelObject) object;
			IJavaElement j = sp.getJavaElement();
			if (j == null || !(j instanceof IMember)) {
				isDeletable = true;
			} else {
				if (!j.exists()) {
					// A member that no longer exists is looked up again, which may give null.
					j = JavaModelHelper.resolveMember((IMember)j);
				}				
				if (j == null || j instanceof BinaryType /* Binary */) {
					isDeletable = true;
				} else {
					isDeletable = JavaModelHelper.isSourceElement((IMember)j);
				}
			}
		}
		return isDeletable ;
	}
	
	/**
	 * Build a single command that can delete many objects.
	 *
	 * @param objects   the contents of the selection
	 * @param selected  the flag passed on to every flag holding command
	 * @return  the resulting Command
	 */
	private Command buildDeleteCommand(List objects, boolean selected) {
	
		// An empty list, or one whose first entry is not an EditPart, gives null; later entries
		// are cast to EditPart without a check.
		if (objects.isEmpty())
			return null;
		if (!(objects.get(0) instanceof EditPart))
			return null;

		// One request is shared by all parts; parts that return null are skipped, so the compound
		// command can end up with no children.
		GroupRequest deleteRequest = new GroupRequest("delete");
		
		CompoundCommand deleteCommand = new CompoundCommand();
		for (int i = 0; i < objects.size(); i++) {
			EditPart object = (EditPart)objects.get(i);
			Command c = object.getCommand(deleteRequest);

			if (c != null) {
				setFlagRecursive(c, selected);
				deleteCommand.add(c);
			}
		}
        
		return deleteCommand;
	}

	private static boolean anyHasModelObject(List objects) {
		for (Iterator it = objects.iterator(); it.hasNext();) {
			Object object = it.next();
			if (hasModelObject(object)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasModelObject(Object object) {
		
		if (object instanceof GeneralizationConnectionEditPart)
			return true ;
		else if (!(object instanceof IModelObject)) {
			return false;
		}
		if (((IModelObject)object).getModelObject() != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Stores the list for run to use instead of the editor selection and sets externalSelection.
	 */
	public void setSelection(List selection) {
		selectedObjects = selection;
		externalSelection = true ;
	}
	
	public static int getSelectionCount() {
		return selectionCount;
	}
	
	@Override
	public List getSelectedObjects() {
		return super.getSelectedObjects();
	}
	
	/**
	 * True when the classifier's status is null or not "UML" in any case and its Java element is
	 * not a BinaryType; for example status "uml" gives false, and a null status on a source type
	 * gives true.
	 */
	private boolean isNonUmlSource(ClassifierEditPart cep) {								
		boolean result = false;
		IJavaElement j = ((SchemaModelObject)cep).getJavaElement() ;
		
		ClassifierEditModel cm = (ClassifierEditModel) cep.getModel();
		if (cm.getStatus() == null || 
			!cm.getStatus().equalsIgnoreCase("UML") 
			) {
		if (!(j instanceof BinaryType /* Binary */)) {
				result = true;
			}
		}						
		
		return result;
	}
	
	/**
	 * True only when the part's model object, cast to NamedElement, is non-null and has no
	 * annotation with source "UML"; a null model object gives false.
	 */
	private boolean isUnannotated(BaseEditPart ep) {						
		boolean result = false;
		
		NamedElement ne = (NamedElement) ep.getModelObject();
		if (ne != null) {
			EAnnotation annotation = ne.getEAnnotation("UML");
			if (annotation == null)  result = true;
		}
		
		return result;
	}	
}
