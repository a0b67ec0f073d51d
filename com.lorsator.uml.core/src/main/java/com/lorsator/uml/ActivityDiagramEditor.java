/*
 * Builds the activity-diagram editor on top of UMLDiagramEditor. The constructor hands the
 * superclass a domain factory, getFigureFactory supplies the edit-part factory, and createToolBar
 * builds the palette. createToolBar creates SWT tool items in display order and pairs each
 * selectable item with a GEF tool in a Vector of ToolItemAction entries, which it then installs on
 * the editor's ToolBarEditDomain. Element buttons use a CreationTool, and link buttons use a
 * LorsatorConnectionCreationTool; both are built over a SimpleFactory that names an edit-model
 * builder class. The same call also stores the first diagram child's item name and the project in
 * static fields shared by every instance.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.diagram.EditModelFactoryRegistry;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.AcceptEventEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ActivityEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CentralBufferEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DecisionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.EndEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.FlowFinalEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ForkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.HistoryEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.JoinEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.MergeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectFlowEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartitionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SignalInEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SignalOutEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StartEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StructuredActivityEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.TransitionEditModelBuilder;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class ActivityDiagramEditor extends UMLDiagramEditor
{
    /**
     * Drop-down menu labels are looked up once, when the editor instance is constructed, so later
     * resource changes are not seen by an existing editor.
     */
    private String CENTRAL_BUFFER_MENU  = UMLResources.getString("DiagramEditor.toolBar.object.CentralBuffer");
	
    private String ACTIVITY_PARAM_MENU  = UMLResources.getString("DiagramEditor.toolBar.object.ActivityParameter");
	
    private String INPUTPIN_MENU     = UMLResources.getString("DiagramEditor.toolBar.object.InputPin");
    
    private String OUTPUTPIN_MENU     = UMLResources.getString("DiagramEditor.toolBar.object.OutputPin");
    
	private String VALUEPIN_MENU     = UMLResources.getString("DiagramEditor.toolBar.object.ValuePin");
    
    private String DATASTORE_MENU    = UMLResources.getString("DiagramEditor.toolBar.object.DataStore");
	
	/**
	 * Stays null until createToolBar runs its editable branch on this instance, which is why the
	 * domain hand-off near the end checks it for null.
	 */
	private ActivityDiagramDropdownToolbar listener;
	
	/**
	 * Static, so one value is shared by all editor instances; it starts as the empty string and is
	 * overwritten only when a toolbar is built for a diagram that has children.
	 */
	public static String diag = "";
	/**
	 * Static and shared like diag: the editor that most recently built its toolbar decides the
	 * value every other reader sees.
	 */
	public static IProject project=null;
    
	/**
   	 * Constructor
   	 */
	public ActivityDiagramEditor()
    {
      // The domain factory must be resolved here because the superclass constructor receives it;
      // the two arguments are passed through to the register lookup unchanged.
      super(DomainFactoryRegister.get("uml2-1.0", "f"));
    }

	/**
	 * Returns a Factory implementation from which new EditParts may be created
	 */
	public EditPartFactory getFigureFactory()
	{
		// A new registry is created on every call rather than cached, so callers should not expect
		// to get the same instance back twice.
		return new EditModelFactoryRegistry();
	}

	public String getTitleNature()
	{
		// Resolved through the numbered message table on each call, so the title follows the
		// currently loaded resources.
		return UMLResources.getMessage(760);
	}

	/**
	 * Creates a Tool bar
	 */
	public ToolBar createToolBar(Composite parent)
    {
      // Filled in exactly the order the tool items are created, with separators left out, so entry
      // positions follow the visible order of selectable buttons.
      Vector actions = new Vector();
      // The three display preferences are read once per toolbar build; changing them affects only
      // toolbars created afterwards.
      boolean withImage = UMLPreferences.useImage();
      boolean withText = UMLPreferences.useText();
      boolean flat = UMLPreferences.useFlat();
      
      // With the flat preference on, the style becomes SWT.HORIZONTAL | SWT.FLAT; otherwise it
      // stays horizontal only.
      int style = SWT.HORIZONTAL;
      if (flat) style |= SWT.FLAT;
      ToolBar toolBar = new ToolBar(parent, style);
      
      // Separator
      new ToolItem(toolBar, SWT.SEPARATOR);
      
      // Create the Select button
      ToolItem toolItem1 = new ToolItem(toolBar, SWT.RADIO);
      if (withImage) toolItem1.setImage(SystemResourcesManager.getImage(SystemResourcesManager.SELECT_ICON));
      if (withText) toolItem1.setText(UMLResources.getMessage(3));
      // Tooltips are set whatever withText says, so a button that shows only an image, or nothing,
      // can still be identified.
      toolItem1.setToolTipText(UMLResources.getMessage(4));
      toolItem1.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.SELECT_HOT_ICON));
      // Selection and zoom are added before the editability check, so even a read-only diagram
      // always gets these two actions.
      LorsatorSelectionTool selection = new LorsatorSelectionTool();
      actions.addElement(new ToolItemAction(toolItem1, selection));
      
      // Create the Zoom button
      ToolItem toolItem2 = new ToolItem(toolBar, SWT.RADIO);
      if (withImage) toolItem2.setImage(SystemResourcesManager.getImage(SystemResourcesManager.ZOOM_ICON));
      if (withText) toolItem2.setText(UMLResources.getMessage(776));
      toolItem2.setToolTipText(UMLResources.getMessage(777));
      toolItem2.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.ZOOM_ICON));
      // The zoom tool is given this editor so it can act on the editor that owns the toolbar.
      LorsatorZoomTool zoom = new LorsatorZoomTool(this);
      actions.addElement(new ToolItemAction(toolItem2, zoom));
      
      // When this is false the toolbar has one separator plus the select and zoom radio items, and
      // the actions vector holds 2 entries. When it is true, 21 more buttons and 5 more separators
      // follow, giving 23 actions and 29 tool items in all.
      if (isDiagramEditable())
      {
        // Separator
        new ToolItem(toolBar, SWT.SEPARATOR);
        
        // Create the Activity button
        ToolItem toolItem3 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem3.setImage(SystemResourcesManager.getImage(SystemResourcesManager.ACTIVITY_ICON));
        if (withText) toolItem3.setText(UMLResources.getMessage(741));
        toolItem3.setToolTipText(UMLResources.getMessage(742));
        toolItem3.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.ACTIVITY_ICON));
        // SimpleFactory is given the builder class rather than an instance, so GEF creates a fresh
        // builder object for each creation request instead of sharing one.
        CreationTool activity = new CreationTool(new SimpleFactory(ActivityEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem3, activity));
        
        // Structured Activity button
        ToolItem toolItem19 = new ToolItem(toolBar, SWT.RADIO);
		if (withImage)
		{
			toolItem19.setImage(SystemResourcesManager.getImage(SystemResourcesManager.STRUCTURED_ACTIVITY_ICON));
		}
		if (withText)
		{
     		toolItem19.setText(UMLResources.getString("ActivityDiagram.toolbar.STATEButton.label"));
		}
		toolItem19.setToolTipText(UMLResources.getString("ActivityDiagram.toolbar.stateButton.tooltip"));
		toolItem19.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.STRUCTURED_ACTIVITY_ICON));
		// The local named state holds the structured-activity creation tool; it is labelled and
		// tooltipped from the ActivityDiagram resource keys above.
		CreationTool state = new CreationTool(new SimpleFactory(StructuredActivityEditModelBuilder.class));
		actions.addElement(new ToolItemAction(toolItem19, state));
        
		// Create the Central Buffer drop-down button
        ToolItem toolItem13 = new ToolItem(toolBar, SWT.DROP_DOWN);
        if (withImage) toolItem13.setImage(SystemResourcesManager.getImage(SystemResourcesManager.CENTRAL_BUFFER_ICON));
        if (withText) toolItem13.setText(UMLResources.getMessage(745));
        toolItem13.setToolTipText(UMLResources.getMessage(746));
        toolItem13.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.CENTRAL_BUFFER_ICON));
        
        // The listener is tied to this tool item and kept in the field so the edit domain can be
        // given to it after the actions are installed.
        listener = new ActivityDiagramDropdownToolbar(toolItem13);
        // Entries are added with a null second argument; their order here is the order the menu
        // shows them.
        listener.add(CENTRAL_BUFFER_MENU, null);
		listener.add(DATASTORE_MENU, null);
		listener.add(ACTIVITY_PARAM_MENU, null);
		// The separator splits the three object entries above from the three pin entries below.
		listener.addSeparator();
		listener.add(INPUTPIN_MENU, null);
		listener.add(OUTPUTPIN_MENU, null);
		listener.add(VALUEPIN_MENU, null);
		
		// The listener is registered on the drop-down item in addition to the ToolItemAction added
		// next, so the item both opens the menu and maps to the central buffer creation tool.
		toolItem13.addSelectionListener(listener);

		// The central buffer tool is the action bound to the drop-down item itself, independent of
		// which menu entry the listener handles.
		CreationTool centralBufferEditModel = new CreationTool(new SimpleFactory(CentralBufferEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem13, centralBufferEditModel));
         
        // Create the History button
        ToolItem toolItem9 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem9.setImage(SystemResourcesManager.getImage(SystemResourcesManager.HISTORY_ICON));
        if (withText) toolItem9.setText(UMLResources.getMessage(694));
        toolItem9.setToolTipText(UMLResources.getMessage(695));
        toolItem9.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.HISTORY_ICON));
        CreationTool historyEditModel = new CreationTool(new SimpleFactory(HistoryEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem9, historyEditModel));
        
        // Separator
        new ToolItem(toolBar, SWT.SEPARATOR);
        
        //merge tool
        ToolItem toolItem14 = new ToolItem(toolBar, SWT.RADIO);
		if (withImage)
		{
			toolItem14.setImage(SystemResourcesManager.getImage(SystemResourcesManager.MERGE_ICON));
		}
		if (withText)
		{
			toolItem14.setText(UMLResources.getMessage(743));
		}
		toolItem14.setToolTipText(UMLResources.getString("ActivityDiagram.toolbar.mergebutton.tooltip"));
		toolItem14.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.MERGE_ICON));
		CreationTool merge = new CreationTool(new SimpleFactory(MergeEditModelBuilder.class));
		actions.addElement(new ToolItemAction(toolItem14, merge));
		
        //Decision tool
        ToolItem toolItem5 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem5.setImage(SystemResourcesManager.getImage(SystemResourcesManager.DECISION_ICON));
        if (withText) toolItem5.setText(UMLResources.getMessage(743));
        toolItem5.setToolTipText(UMLResources.getMessage(744));
        toolItem5.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.DECISION_ICON));
        // Merge and decision both take their button text from message 743, and only their tooltips
        // come from different sources.
        CreationTool decisionEditModel = new CreationTool(new SimpleFactory(DecisionEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem5, decisionEditModel));
        
        // Create the Start button
        ToolItem toolItem6 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem6.setImage(SystemResourcesManager.getImage(SystemResourcesManager.START_ICON));
        if (withText) toolItem6.setText(UMLResources.getMessage(688));
        toolItem6.setToolTipText(UMLResources.getMessage(689));
        toolItem6.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.START_ICON));
        CreationTool startInEditModel = new CreationTool(new SimpleFactory(StartEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem6, startInEditModel));
        
        // Create the end button
        ToolItem toolItem7 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem7.setImage(SystemResourcesManager.getImage(SystemResourcesManager.END_ICON));
        if (withText) toolItem7.setText(UMLResources.getMessage(690));
        toolItem7.setToolTipText(UMLResources.getMessage(691));
        toolItem7.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.END_ICON));
        CreationTool endInEditModel = new CreationTool(new SimpleFactory(EndEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem7, endInEditModel));
        
        // Create the Flow Final button
        ToolItem toolItem23 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem23.setImage(SystemResourcesManager.getImage(SystemResourcesManager.FLOW_FINAL_ICON));
        if (withText) toolItem23.setText(UMLResources.getString("StateDiagram.toolbar.FlowFinalButton.label"));
        toolItem23.setToolTipText(UMLResources.getString("StateDiagram.toolbar.FlowFinal.tooltip"));
        toolItem23.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.FLOW_FINAL_ICON));
        CreationTool flowFinal = new CreationTool(new SimpleFactory(FlowFinalEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem23, flowFinal));
        
        // Separator
        new ToolItem(toolBar, SWT.SEPARATOR);
        
        // Create the join button
        ToolItem toolItem15 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem15.setImage(SystemResourcesManager.getImage(SystemResourcesManager.JOIN_ICON));
        if (withText) toolItem15.setText(UMLResources.getString("StateDiagram.toolbar.JOINButton.label"));
        toolItem15.setToolTipText(UMLResources.getString("StateDiagram.toolbar.JOINButton.tooltip"));
        toolItem15.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.JOIN_ICON));
        CreationTool join = new CreationTool(new SimpleFactory(JoinEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem15, join));
        
        // Create the fork button
        ToolItem toolItem16 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem16.setImage(SystemResourcesManager.getImage(SystemResourcesManager.FORK_ICON));
        if (withText) toolItem16.setText(UMLResources.getString("StateDiagram.toolbar.FORKButton.label"));
        toolItem16.setToolTipText(UMLResources.getString("StateDiagram.toolbar.FORKButton.tooltip"));
        toolItem16.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.FORK_ICON));
        CreationTool fork = new CreationTool(new SimpleFactory(ForkEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem16, fork));
        
        // Create the Transition button
        ToolItem toolItem8 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem8.setImage(SystemResourcesManager.getImage(SystemResourcesManager.TRANSITION_ICON));
        if (withText) toolItem8.setText(UMLResources.getMessage(698));
        toolItem8.setToolTipText(UMLResources.getMessage(699));
        toolItem8.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.TRANSITION_ICON));
        // Transition, object flow and indication are the buttons built with
        // LorsatorConnectionCreationTool, which is given the factory for the link's edit model.
        SimpleFactory transitionEditModel = new SimpleFactory(TransitionEditModelBuilder.class);
        // The connection tool takes the SimpleFactory directly, unlike CreationTool call sites
        // that wrap it inline.
        LorsatorConnectionCreationTool transition = new LorsatorConnectionCreationTool(transitionEditModel);
        actions.addElement(new ToolItemAction(toolItem8, transition));
        
        // Create the ObjectFlow button
        ToolItem toolItem20 = new ToolItem(toolBar, SWT.RADIO);
		if (withImage)
		{
			toolItem20.setImage(SystemResourcesManager.getImage(SystemResourcesManager.OBJECT_FLOW_ICON));
		}
		if (withText)
		{
			toolItem20.setText(UMLResources.getMessage(747));
		}
		toolItem20.setToolTipText(UMLResources.getMessage(748));
		toolItem20.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.OBJECT_FLOW_ICON));
		SimpleFactory objectflow_EditModel = new SimpleFactory(ObjectFlowEditModelBuilder.class);
		// Object flow is created with the same connection tool type as transition, differing only
		// in the builder class its factory produces.
		LorsatorConnectionCreationTool objectflow = new LorsatorConnectionCreationTool(objectflow_EditModel);
		actions.addElement(new ToolItemAction(toolItem20, objectflow));
        
        // Separator
        new ToolItem(toolBar, SWT.SEPARATOR);
        
        // Create the SignalIn button
        ToolItem toolItem10 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem10.setImage(SystemResourcesManager.getImage(SystemResourcesManager.SIGNAL_IN_ICON));
        if (withText) toolItem10.setText(UMLResources.getMessage(749));
        toolItem10.setToolTipText(UMLResources.getMessage(750));
        toolItem10.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.SIGNAL_IN_ICON));
        CreationTool signalInEditModel = new CreationTool(new SimpleFactory(SignalInEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem10, signalInEditModel));
		
        // Create the SignalOut button
        ToolItem toolItem11 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem11.setImage(SystemResourcesManager.getImage(SystemResourcesManager.SIGNAL_OUT_ICON));
        if (withText) toolItem11.setText(UMLResources.getMessage(751));
        toolItem11.setToolTipText(UMLResources.getMessage(752));
        toolItem11.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.SIGNAL_OUT_ICON));
        CreationTool signalOutEditModel = new CreationTool(new SimpleFactory(SignalOutEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem11, signalOutEditModel));
        
         // ACCEPT EVENT creation button
        ToolItem toolItem31 = new ToolItem(toolBar, SWT.RADIO);
		if (withImage)
		{
			toolItem31.setImage(SystemResourcesManager.getImage(SystemResourcesManager.ACCEPT_EVENT_ICON));
		}
	    if (withText)
		{
			toolItem31.setText(UMLResources.getString("ActivityDiagram.toolbar.acceptEvent.label"));
		}
	    toolItem31.setToolTipText(UMLResources.getString("ActivityDiagram.toolbar.acceptEvent.tooltip"));
	    toolItem31.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.ACCEPT_EVENT_ICON));
	    // Accept event follows the plain CreationTool pattern; its label and tooltip come from
	    // ActivityDiagram resource keys rather than numbered messages.
	    CreationTool AcceptEvent = new CreationTool(new SimpleFactory(AcceptEventEditModelBuilder.class));
		actions.addElement(new ToolItemAction(toolItem31,AcceptEvent));
        
        // Create the Partition button
        ToolItem toolItem12 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem12.setImage(SystemResourcesManager.getImage(SystemResourcesManager.PARTITION_ICON));
        if (withText) toolItem12.setText(UMLResources.getMessage(753));
        toolItem12.setToolTipText(UMLResources.getMessage(754));
        toolItem12.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.PARTITION_ICON));
        CreationTool partitionEditModel = new CreationTool(new SimpleFactory(PartitionEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem12, partitionEditModel));
        
        // Separator
        new ToolItem(toolBar, SWT.SEPARATOR);
        
        // Create the Indication button
        ToolItem toolItem17 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem17.setImage(SystemResourcesManager.getImage(SystemResourcesManager.INDICATION_ICON));
        if (withText) toolItem17.setText(UMLResources.getMessage(17));
        toolItem17.setToolTipText(UMLResources.getMessage(18));
        toolItem17.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.INDICATION_ICON));
        SimpleFactory indicationEditModel = new SimpleFactory(IndicationEditModelBuilder.class);
      	// Indication is the last of the three buttons that use the connection creation tool.
      	LorsatorConnectionCreationTool indication = new LorsatorConnectionCreationTool(indicationEditModel);
        actions.addElement(new ToolItemAction(toolItem17, indication));
        
        // Create the Notepad button
        ToolItem toolItem18 = new ToolItem(toolBar, SWT.RADIO);
        if (withImage) toolItem18.setImage(SystemResourcesManager.getImage(SystemResourcesManager.NOTEPAD_ICON));
        if (withText) toolItem18.setText(UMLResources.getMessage(19));
        toolItem18.setToolTipText(UMLResources.getMessage(20));
        toolItem18.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.NOTEPAD_ICON));
        CreationTool notepadEditModel = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));
        actions.addElement(new ToolItemAction(toolItem18, notepadEditModel));
        
        // Button for resource links
        
		ToolItem toolItem21 = new ToolItem(toolBar, SWT.RADIO);
		if (withImage)
		{
			toolItem21.setImage(SystemResourcesManager.getImage(SystemResourcesManager.RESOURCE_LINK_ICON));
		}
		if (withText)
		{
			toolItem21.setText(UMLResources.getMessage(293));
		}
		toolItem21.setToolTipText(UMLResources.getMessage(294));
		toolItem21.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.RESOURCE_LINK_ICON));
		
		// Resource links are created with a plain CreationTool rather than the connection tool
		// used for transitions and object flows.
		CreationTool resourceLinkEditModel = 
				new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));
    	 
    	actions.addElement(new ToolItemAction(toolItem21, resourceLinkEditModel));
    	
    	// button for label 
        
		ToolItem toolItem22 = new ToolItem(toolBar, SWT.RADIO);
		if (withImage)
		{
			toolItem22.setImage(SystemResourcesManager.getImage(SystemResourcesManager.LABEL_ICON));
		}
		if (withText)
		{
			toolItem22.setText(UMLResources.getMessage(1041));
		}
		toolItem22.setToolTipText(UMLResources.getMessage(1042));
		toolItem22.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.LABEL_ICON));
		
		// The label button is the last item in the editable branch, so its action is the final
		// entry in the actions vector.
		CreationTool labelObjectEditModel = 
				new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));
    	 
    	actions.addElement(new ToolItemAction(toolItem22, labelObjectEditModel));
        
      }

      // Adds listeners	 
      ((ToolBarEditDomain)getEditDomain()).setToolItemActions(actions);
	  
      // Both this cast and the one on the preceding line require getEditDomain to return a
      // ToolBarEditDomain; any other domain type throws ClassCastException here.
      ToolBarEditDomain domain = (ToolBarEditDomain)getEditDomain();
      // The listener is non-null only if the editable branch has built the drop-down on this
      // instance. In that case it receives the same domain that now owns the action list.
      if (listener != null)
      {
		listener.setToolBarEditDomain(domain);
      }
      // diag is updated only for a non-empty diagram; with no children the static keeps whatever
      // an earlier build stored, or the empty string.
      if(getDiagram().getChildren().size()>0){
    	  
    	  // Only child 0 is read, and it must be an ActivityActivityEditModel, or the cast throws
    	  // ClassCastException before the toolbar is returned.
    	  diag = ((ActivityActivityEditModel)(getDiagram().getChildren().get(0))).getItemName();
      }
      // Copies the inherited fProject into the shared static, so it reflects this editor until
      // another instance builds its toolbar.
      project=fProject;
      // The toolbar is returned only after the actions, the drop-down domain and both statics are
      // set, so callers get a fully wired widget.
      return toolBar;
    }
   
}
