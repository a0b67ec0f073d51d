/*
 * Turns a label chosen from the activity diagram's object dropdown into an active creation tool.
 * Each menu label is loaded from UMLResources when an instance is made. setActiveMenu checks a
 * label against these labels, ignoring case. For a known label, setOperationMenu builds a
 * SimpleFactory for the matching edit-model builder class and installs a creation tool in the
 * shared ToolBarEditDomain. That domain is a static field set through an instance method, so every
 * instance uses the last one given, and it must be set before a menu is chosen.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.builders.ActivityParameterWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CentralBufferEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DataStoreEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PinWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.OutputPinWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ValuePinWireEditModelBuilder;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.widgets.ToolItem;

public class ActivityDiagramDropdownToolbar extends DropdownSelectionListener{
	private String CENTRAL_BUFFER_MENU = UMLResources.getString("DiagramEditor.toolBar.object.CentralBuffer");
	private String ACTIVITY_PARAM_MENU = UMLResources.getString("DiagramEditor.toolBar.object.ActivityParameter");
	private String INPUTPIN_MENU = UMLResources.getString("DiagramEditor.toolBar.object.InputPin");
	private String OUTPUTPIN_MENU = UMLResources.getString("DiagramEditor.toolBar.object.OutputPin");
	private String VALUEPIN_MENU = UMLResources.getString("DiagramEditor.toolBar.object.ValuePin");
	private String DATASTORE_MENU = UMLResources.getString("DiagramEditor.toolBar.object.DataStore");
	
	private static GraphicalViewer viewer;
	/**
	 * Static, so the value is shared by all instances rather than held per toolbar.
	 */
	private static ToolBarEditDomain toolBarEditDomain;
    
	public ActivityDiagramDropdownToolbar(ToolItem dropdown){
		super(dropdown);
	}
	
	/**
	 * Calls the superclass's no-argument constructor, so no dropdown item is given.
	 */
	public ActivityDiagramDropdownToolbar(){
		
	}
	
	public void setActiveMenu(String actMenu){
		// Matching ignores case; a label outside the six known ones changes no tool, and actMenu
		// must not be null.
		Boolean isFound = actMenu.equalsIgnoreCase(this.CENTRAL_BUFFER_MENU) || 
						actMenu.equalsIgnoreCase(this.INPUTPIN_MENU) ||
						actMenu.equalsIgnoreCase(this.OUTPUTPIN_MENU)||
						actMenu.equalsIgnoreCase(this.ACTIVITY_PARAM_MENU)||
						actMenu.equalsIgnoreCase(this.DATASTORE_MENU) ||
						actMenu.equalsIgnoreCase(this.VALUEPIN_MENU);
		if(isFound){					
			setOperationMenu(actMenu);
		}
	}
	
	private void setOperationMenu(String actMenu){
		// The checks are independent ifs, not else-if, so if two resource labels were equal
		// ignoring case, each matching branch would run and the last one's tool would stay active.
		if (actMenu.equalsIgnoreCase(this.CENTRAL_BUFFER_MENU)) {
			SimpleFactory creationFactory = new SimpleFactory(CentralBufferEditModelBuilder.class); 
			CreationTool activeTool = new CreationTool(creationFactory);
			toolBarEditDomain.setActiveTool(activeTool);  
		}
		if (actMenu.equalsIgnoreCase(this.OUTPUTPIN_MENU)) {
			// Output, input and value pins each use their own builder with LorsatorCreationTool.
			// Central buffer and data store use the plain CreationTool.
			SimpleFactory creationFactory = new SimpleFactory(OutputPinWireEditModelBuilder.class); 
			LorsatorCreationTool activeTool = new LorsatorCreationTool(creationFactory);
			toolBarEditDomain.setActiveTool(activeTool);  
		}
		if (actMenu.equalsIgnoreCase(this.INPUTPIN_MENU)) {
    		SimpleFactory creationFactory = new SimpleFactory(PinWireEditModelBuilder.class); 
    		LorsatorCreationTool activeTool = new LorsatorCreationTool(creationFactory);
    		toolBarEditDomain.setActiveTool(activeTool);
		}
		if (actMenu.equalsIgnoreCase(this.VALUEPIN_MENU)) {
			SimpleFactory creationFactory = new SimpleFactory(ValuePinWireEditModelBuilder.class); 
			LorsatorCreationTool activeTool = new LorsatorCreationTool(creationFactory);
			toolBarEditDomain.setActiveTool(activeTool);
		}
		if (actMenu.equalsIgnoreCase(this.DATASTORE_MENU)) {
    		SimpleFactory creationFactory = new SimpleFactory(DataStoreEditModelBuilder.class); 
    		CreationTool activeTool = new CreationTool(creationFactory);
    		toolBarEditDomain.setActiveTool(activeTool);  
		}
		if (actMenu.equalsIgnoreCase(this.ACTIVITY_PARAM_MENU)) {
			// Each call makes a fresh factory and tool; the factory creates instances of the given
			// builder class when the tool creates an object.
			SimpleFactory creationFactory = new SimpleFactory(ActivityParameterWireEditModelBuilder.class); 
			LorsatorCreationTool activeTool = new LorsatorCreationTool(creationFactory);
			toolBarEditDomain.setActiveTool(activeTool);  
		}
	}
		
	/**
	 * Writes the static field, so this domain becomes the target for every instance's later menu
	 * selections.
	 */
	public void setToolBarEditDomain(ToolBarEditDomain myToolBarEditDomain) {
		this.toolBarEditDomain = myToolBarEditDomain;
	}	
}
