/*
 * Adds an "Auto size" entry to a diagram context menu, reusing the resize logic of the same-size
 * action. When run, the action takes the selected parts, or their children, from the context menu
 * provider. It gathers one resize command per part into a single compound command. The provider
 * then executes that compound command.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Event;

public class AutoSizeMenuContributor extends BasicMenuContributor {

	public AutoSizeMenuContributor(SelectionDependentContextMenuProvider provider,
			String actionName, ImageDescriptor imageDescriptor) {
		super( new AutoSizeAction(provider, actionName, imageDescriptor) );
	}
	
	protected static class AutoSizeAction extends SameSizeMenuContributor.SameSizeAction {

		/**
		 * Edit model classes treated as resizable: classes, interfaces, enumerations, states,
		 * activities, structured activities and use cases.
		 */
		private static final Class[] RESIZABLE_TYPES = {ClassEditModel.class, InterfaceEditModel.class,
				EnumerationEditModel.class, StateEditModel.class, ActivityActivityEditModel.class,
				StructuredActivityEditModel.class, UseCaseEditModel.class};

		public AutoSizeAction(SelectionDependentContextMenuProvider provider, String actionName,
				ImageDescriptor imageDescriptor) {
			super(provider, actionName, imageDescriptor, true, true);
		}

		public String getId() {
			return "classifier.auto.height&width";
		}
		
		public void runWithEvent(Event event) {
			// Putting every resize into one CompoundCommand lets the provider execute the whole
			// auto-size as a single command.
			CompoundCommand ccmd = new CompoundCommand("Auto size");
			addResizeCommands(contextMenuProvider2.getSelectedOrChildren(), ccmd );
			contextMenuProvider2.executeCommand(ccmd);
		}

	}  
}
