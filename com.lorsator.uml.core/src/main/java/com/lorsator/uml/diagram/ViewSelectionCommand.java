package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.actions.DeleteAction;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.BasicNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassifierViewSelectionInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Delete command for edit models. When a member (attribute or operation) of a
 * classifier is deleted, it is also removed from the corresponding table of the
 * classifier's view selection info.
 */

public class ViewSelectionCommand extends ModelDeleteCommand implements FlagHolder {

	/**
	 * Per-classifier view selection infos, keyed by classifier edit model. execute replaces this
	 * with the map from LorsatorSelectionAction whenever that is non-null.
	 */
	private HashMap<ClassifierEditModel, ClassifierViewSelectionInfo> selectionInfos = new HashMap<ClassifierEditModel, ClassifierViewSelectionInfo>();

	public void setActive(boolean flag) {
		wasModified = flag;
	}

	/**
	 * @see FlagHolder#isActive()
	 */
	public boolean isActive() {
		return wasModified;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	@Override
	public boolean canExecute() {
		// When the flag is off the command is always executable. When it is on, only a
		// SchemaEditModel is restricted, to the root schema.
		if (!wasModified) {
			return true;
		} else if (model instanceof BasicNoteEditModel) {
			return true;
		} else if (model instanceof SchemaEditModel) {
			return ((SchemaEditModel) model).isRoot();
		} else {
			return true;
		}
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	@Override
	public boolean canUndo() {
		// With the flag on, undo of a schema also requires it to be editable; otherwise the base
		// rule decides.
		if (wasModified) {
			if (model instanceof SchemaEditModel) {
				return ((SchemaEditModel) model).isEditable();
			}
		}
		return super.canUndo();
	}

	@Override
	public void execute() {
		IProgressMonitor monitor= UMLPlugin.NullProgressMonitor;
		HashMap map= new HashMap();
		Collection list;
		// The connection list is kept so it can be walked again for import and run.
		Iterator i= (list= model.getConnections()).iterator();
		// export the model and its connections first; stop if any export fails
		if (wasModified) {
			// The model is exported first, then each connection. The first failure returns before
			// any import or super.execute, so nothing is deleted.
			Toggle result= model.exportTo(monitor); 
			if (!result.isEnabled())
				return;
			map.put(model, result);
			while (i.hasNext()) {
				WireEditModel conn;
				if (!(result= (conn= (WireEditModel) i.next()).exportTo(monitor)).isEnabled())
					return;
				map.put(conn, result);
			}
		}
		if (wasModified) {
			// Import follows the same order; a failure returns before any command runs and before
			// deletion.
			if (!model.importFrom((Toggle) map.get(model), monitor))
				return;
			i= list.iterator();
			while (i.hasNext()) {
				WireEditModel conn= (WireEditModel) i.next();
				if (!conn.importFrom((Toggle) map.get(conn), monitor)) {
					return;
				}
			}
			i= list.iterator();
			// The connections' commands run before the model's own.
			while (i.hasNext())
				((WireEditModel) i.next()).runCommand(monitor);
			model.runCommand(monitor);
		}
		// The deletion itself runs only after every step above has succeeded, or directly when the
		// flag is off.
		super.execute();
		
		if (model instanceof MemberEditModel && ((MemberEditModel)model).getParent() instanceof CompartmentEditModel) {
			
			if (LorsatorSelectionAction.getSelectionInfos() != null) {
				this.selectionInfos = LorsatorSelectionAction.getSelectionInfos();
			}
			// The member's parent is a compartment, whose parent is taken as the
			// owning classifier. It must be a ClassifierEditModel or the cast fails.
			ClassifierEditModel selectionAnchorRC = (ClassifierEditModel)((MemberEditModel)model).getParent().getParent();

			ClassifierViewSelectionInfo selectionInfo;
			if (!this.selectionInfos.containsKey(selectionAnchorRC)) {
				// A classifier with no stored info gets a fresh one.
				selectionInfo = new ClassifierViewSelectionInfo(selectionAnchorRC, true);
			}
			else {
				selectionInfo = this.selectionInfos.get(selectionAnchorRC);               
            }

			NamedElement member = (NamedElement)((MemberEditModel)model).getRepresentedElement();
			ClassifierViewSelectionInfo.TableContent table;
			if (model instanceof AttributeEditModel) {
				table = selectionInfo.getAttributeTable();
			}
			else {
				table = selectionInfo.getOperationTable();
			}
			table.removeSelected(member);
			if (this.selectionInfos.containsKey(selectionAnchorRC)) {
				this.selectionInfos.remove(selectionAnchorRC);
			}
			this.selectionInfos.put(selectionAnchorRC, selectionInfo);
			// Stored preferences are saved and applied for every classifier only when exactly one
			// element is selected for deletion.
			if (DeleteAction.getSelectionCount() == 1) {
				Iterator j = this.selectionInfos.keySet().iterator();
				while (j.hasNext()) {
					ClassifierViewSelectionInfo sInfo = this.selectionInfos.get(j.next());
					sInfo.savePreferences();
					sInfo.applyPreferences(false);
				}
			}
		}
	}

	/**
	 * @see ModelDeleteCommand#undo()
	 */
	@Override
	public void undo() {
		// With the flag on, the model is validated before the base undo restores it.
		if (wasModified)
			model.validate((IProgressMonitor) null);
		super.undo();
	}
	
	/**
	 * 
	 * @see ModelDeleteCommand#collectChildWires(GraphicalEditModel)
	 */
	@Override
	public void collectChildWires(GraphicalEditModel model) {
		super.collectChildWires(model);
	}
}
