/*
 * Contributes one checkable context-menu action that shows or hides a diagram compartment, chosen
 * by a ShowHideCompartementRequest.Operation. Each time the menu is built, contribute recomputes
 * the check mark, first from the class diagram's settings mask and then from the selected
 * classifiers' display flags. When run, the inner action builds a compound command of show/hide
 * requests that it sends to the root diagram part. If more than one element is involved, a
 * progress dialog follows the run; the outer checked and progressDialog fields are shared with
 * that action.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.requests.ShowHideCompartementRequest;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.resource.ImageDescriptor;

public class CompartmentMenuContributor extends BasicMenuContributor {
	private SelectionDependentContextMenuProvider menuProvider;
	/**
	 * Model types that addLinkMenu filters the selection by; if none of them remain, it returns
	 * false.
	 */
	private final static Class[] editModelTypes = new Class[]{
		ClassEditModel.class,
		InterfaceEditModel.class,
		EnumerationEditModel.class,
		PackageEditModel.class
	};
	private ShowHideCompartementRequest.Operation operation;
	/**
	 * Set by validateContributor; the action reads it to choose between a hide and a show message.
	 */
	public boolean checked;
	public ProgressMonitorDialog progressDialog = null;

	public CompartmentMenuContributor(SelectionDependentContextMenuProvider menuProvider, ShowHideCompartementRequest.Operation operation) {
		super();
		setAction(new ShowCompartementAction(operation.getLabel(), operation.getImage()));
		this.menuProvider = menuProvider;
		this.operation = operation;
	}

	@Override
	public void contribute(IMenuManager menu) {
		// Recomputed before super.contribute so that the action shows an up-to-date check mark
		// when it is added.
		validateContributor();
		super.contribute(menu);
	}

	public void validateContributor() {
		checked = false;
		DiagramEditModel model = getDiagramEditModel();
		if(model instanceof ClassDiagramEditModel) {
			ClassDiagramPreference classDiagramPreference = ((ClassDiagramEditModel)model).getClassDiagramPreference();
			// Checked only if every bit of the operation's state is in the mask. For example,
			// state 0b0100 with mask 0b0110 gives 0b0100, so it is checked; mask 0b0010 gives 0,
			// so it is not.
			if( (operation.getState() & classDiagramPreference.getSettingsMask() )== operation.getState())
				checked = true;
		}

		// A selection overrides the diagram-wide result above.
		if(menuProvider.getSelectionCount() > 0) {
			List selected = menuProvider.getSelectedOrChildren();
			updateChecked(selected);
		}
		getAction().setChecked(checked);
	}

	private DiagramEditModel getDiagramEditModel() {
		return (DiagramEditModel)menuProvider.getRootDiagramPart().getModel();
	}

	private void updateChecked(List selected) {
		Iterator iter = selected.iterator();
		while(iter.hasNext()) {
			EditPart part = (EditPart)iter.next();
			// A package's children are handled first, and then the package's own model goes
			// through the checks below.
			if(part instanceof PackageEditPart)
				updateChecked(part.getChildren());
			Object model = ((GraphicalEditPart)part).getModel();
			if(model instanceof ClassifierEditModel) {
				ClassifierEditModel classifierEditModel = (ClassifierEditModel)model;
				if( (classifierEditModel instanceof ClassEditModel) || (classifierEditModel instanceof EnumerationEditModel) || (classifierEditModel instanceof InterfaceEditModel) ) {
					if(classifierEditModel instanceof InterfaceEditModel) {
						InterfaceEditModel interfaceEditModel = (InterfaceEditModel) classifierEditModel;
						String interfaceKind = interfaceEditModel.getKind().getName();
						// These interface kinds are skipped and leave checked as it was; the
						// comparison ignores case.
						if( (interfaceKind.equalsIgnoreCase("connection")) || (interfaceKind.equalsIgnoreCase("required")) || (interfaceKind.equalsIgnoreCase("provider")) )
							continue;
						else if(interfaceEditModel.getParent() instanceof ComponentDiagramEditModel)
							checked = true;
					}
					
					ClassDiagramClassifierPreference classifierDiagramPreference = classifierEditModel.getPreference();
					// Each qualifying element overwrites checked, so the last one handled decides
					// the final mark.
					if( (operation.getState() & classifierDiagramPreference.getDisplayFlags() ) == operation.getState())
						checked = true;
					else
						checked = false;
					// Short display forces the mark off, whatever the flags say.
					if(classifierEditModel.isShortShow())
						checked = false;
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor#addLinkMenu(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menu) {
		boolean result = true;
		
		// With nothing selected, the item is always offered, since the operation then targets the
		// whole diagram.
		if(menuProvider.getSelectionCount() == 0)
			return true;
		
		List list = menuProvider.getSelectedOrChildren();
		List filteredList = SelectionDependentContextMenuProvider.filterByClasses(list, editModelTypes);
		if(filteredList.size() > 0)
			result = true;
		else
			result = false;
		return result;
	}
	
	/**
	 * Action that shows or hides compartment
	 */
	protected class ShowCompartementAction extends Action {
		public ShowCompartementAction(String title, ImageDescriptor image) {
			super(title, image);
			// Only the initial mark; validateContributor replaces it on every contribute.
			setChecked(true);
		}

		public void runWithEvent(org.eclipse.swt.widgets.Event event) {
			List list = menuProviderOf(CompartmentMenuContributor.this).getSelectedOrChildren();
			CompoundCommand command = new CompoundCommand("Resize Elements");
			addCompartmentCommands(list, command);
			
			// The dialog exists only after addCompartmentCommands has created one for a list of
			// more than one element.
			if(progressDialog != null && progressDialog.getProgressMonitor() != null) {
				progressDialog.open();
				
				// Checked gives "Hide", otherwise "Show", followed by the action text in lower
				// case; for text "Attributes" this gives "Hide attributes".
				String statusMessage = "";
				if(checked)
					statusMessage = "Hide " + getText().toLowerCase();
				else
					statusMessage = "Show " + getText().toLowerCase();
				
				// Total work is one unit per element in the list.
				progressDialog.getProgressMonitor().beginTask(statusMessage, list.size());
			}
			
			CompartmentMenuContributor.menuProviderOf(CompartmentMenuContributor.this).executeCommand(command);
			
			if(progressDialog != null && progressDialog.getProgressMonitor() != null) {
				// Finished and closed after the command has run.
				progressDialog.getProgressMonitor().done();
				progressDialog.close();
			}
		}
		
		public void addCompartmentCommands(List list, CompoundCommand command) {
			IProgressMonitor progressMonitor = null ;
			// Its monitor is passed into the request so that handling it can report progress.
			if(list.size() > 1) {
				progressDialog = new ProgressMonitorDialog(com.lorsator.uml.UMLPlugin.getShell());
				progressMonitor = progressDialog.getProgressMonitor();
			}
			
			// A single request object is reused for every command built below.
			ShowHideCompartementRequest reqCmpd = 
				new ShowHideCompartementRequest(CompartmentMenuContributor.this.getOperation(), isChecked(), progressMonitor);
			
			EditPart root = menuProviderOf(CompartmentMenuContributor.this).getRootDiagramPart();
			// With no selection, the root itself is the target, so the operation applies to the
			// whole diagram.
			if(menuProviderOf(CompartmentMenuContributor.this).getSelectionCount() == 0) {
				List obj = new ArrayList();
				obj.add(root);
				
				reqCmpd.setEditParts(obj);
				command.add(root.getCommand(reqCmpd));
			}
			
			reqCmpd.setEditParts(list);
			// The root is asked for a command once per list element, each time with the same
			// request carrying the whole list; three selected parts give three added commands.
			for(int i = 0; i < list.size(); i++)
				command.add(root.getCommand(reqCmpd));
		}
	}
	
	public BasicContextMenuProvider getMenuProvider() {return menuProvider;}
	public ShowHideCompartementRequest.Operation getOperation() {return operation;}
	/**
	 * Lets the inner action reach the private menu provider.
	 */
	public static SelectionDependentContextMenuProvider menuProviderOf(CompartmentMenuContributor target) {return target.menuProvider;}
}
