/*
 * Builds the deployment diagram editor's tool bar, where each tool item is paired with a GEF tool
 * that runs while the item is selected. The constructor passes a domain factory from
 * DomainFactoryRegister to UMLDiagramEditor, and getFigureFactory and getTitleNature give that
 * superclass its edit part factory and title text. createToolBar reads three display preferences
 * and always creates the selection and zoom items. Creation and connection items are added only
 * when the diagram is editable. The item-to-tool pairs are then handed to the editor's
 * ToolBarEditDomain, and that domain is also given to the last drop-down listener created.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.diagram.EditPartFactoryProvider;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.builders.ArtifactEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentGeneralizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentImplementEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.Vector;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.Tool;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Every tool item is built the same way: its image and text are set only when the matching
 * preference is on, while its tooltip and hot image are always set.
 */
public class DeploymentDiagramEditor extends UMLDiagramEditor {
	/**
	 * Reassigned once for each drop-down item, so after an editable build it holds the dependency
	 * drop-down's listener and not the node drop-down's. It stays null if the tool bar has only
	 * been built for a read-only diagram.
	 */
	private DeploymentDiagramDropToolbar listener;
	
	/**
	 * The two string arguments select which registered domain factory the superclass works with.
	 */
	public DeploymentDiagramEditor() {
		super(DomainFactoryRegister.get(
			"uml2-1.0",
			"i"
		));
	}
	
	/**
	 * Returns a new provider on every call rather than a shared instance.
	 */
	@Override
	public EditPartFactory getFigureFactory() {
		return new EditPartFactoryProvider();
	}

	/**
	 * The title text comes from the numbered resource table, not from a literal.
	 */
	@Override
	public String getTitleNature() {
		return UMLResources.getString(843);
	}
	
	/**
	 * Builds the tool bar under parent and, as a side effect, replaces the edit domain's tool item
	 * actions with the ones built here.
	 */
	@Override
	public ToolBar createToolBar(Composite parent) {
		// Each entry is a ToolItemAction that ties one SWT item to its tool, and the edit domain
		// receives the entries in the order they are added.
		Vector toolItems = new Vector();
		
		// The three preferences are read once for each build, so a change only shows in tool bars
		// built after it.
		boolean showImages = UMLPreferences.useImage();
		boolean showText = UMLPreferences.useText();
		boolean useFlatLook = UMLPreferences.useFlat();
		
		// Horizontal is always set, and FLAT is OR-ed in only when the flat preference is on.
		int styleBits = SWT.HORIZONTAL;
		if (useFlatLook)
			  styleBits |= SWT.FLAT;		
		ToolBar toolBar = new ToolBar(parent, styleBits);		
		
		// The leading separator comes before the selection item.
		new ToolItem(toolBar, SWT.SEPARATOR);	
		ToolItem item1 = new ToolItem(toolBar, SWT.RADIO);
		if (showImages)	item1.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionIcon));
		if (showText) item1.setText(UMLResources.getString(3));
		item1.setToolTipText(UMLResources.getString(4));
		// The hot image is set even when showImages is false, so an item showing only text still
		// gets an image when hovered.
		item1.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
		
		// The selection tool is always added first, so it is the first ToolItemAction the edit
		// domain receives.
		Tool selectionTool = new LorsatorSelectionTool();		
		toolItems.addElement(new ToolItemAction(item1, selectionTool));

		
		ToolItem item2 = new ToolItem(toolBar, SWT.RADIO);
		if (showImages)	item2.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomIcon));
		if (showText) item2.setText(UMLResources.getString(776));
		item2.setToolTipText(UMLResources.getString(777));
		item2.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
		
		// The zoom tool is given this editor so that it can act on this editor's diagram.
		Tool lifelineTool = new LorsatorZoomTool(this);		
		toolItems.addElement(new ToolItemAction(item2, lifelineTool));
		
		// A read-only diagram gets only the selection and zoom items, and none of the creation or
		// connection tools below.
		if (isDiagramEditable()) {
			new ToolItem(toolBar, SWT.SEPARATOR);				
			
			
			// A DROP_DOWN item has an arrow part. Its main part still activates the node tool,
			// while the arrow is handled by the listener attached below.
			ToolItem item3 = new ToolItem(toolBar, SWT.DROP_DOWN);
			if (showImages)	item3.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlNodeIcon));
			if (showText) item3.setText(UMLResources.getString(838));
			item3.setToolTipText(UMLResources.getString(839));
			item3.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.umlNodeIcon));
			
			// SimpleFactory builds a new instance of the given builder class for each creation
			// request, so no model object is shared between two creations.
			Tool classTool = new LorsatorCreationTool(new SimpleFactory(NodeEditModelBuilder.class));
			
			// The four entries added below are node, stereotyped node, device and execution
			// environment. Each pairs a label looked up by key with its own icon.
			listener = new DeploymentDiagramDropToolbar(item3);
			listener.add(UMLResources.getStringByKey("DeploymentDiagram.toolBar.nodeButton.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.umlNodeIcon));
	
			listener.add(UMLResources.getStringByKey("DeploymentDiagram.toolbar.stereotypedNodeMenu.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.umlStereotypedNodeIcon));
			
			listener.add(UMLResources.getStringByKey("DeploymentDiagram.toolbar.deviceMenu.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.umlDeviceIcon));
			
			listener.add(UMLResources.getStringByKey("DeploymentDiagram.toolbar.executionEnvironmentMenu.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.umlExecutionEnvironmentIcon));		
			
			// The listener is attached only after all entries have been added.
			item3.addSelectionListener(listener);
					
			// The drop-down item still joins the action list, so selecting its main part activates
			// the node creation tool like any radio item.
			toolItems.addElement(new ToolItemAction(item3, classTool));

		

			ToolItem item5 = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	item5.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));
			if (showText) item5.setText(UMLResources.getString(599));
			item5.setToolTipText(UMLResources.getString(600));
			item5.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationOnIcon));
			
			// Connection tools such as this one use LorsatorConnectionCreationTool, while
			// node-like elements use the plain GEF CreationTool or LorsatorCreationTool.
			Tool messageTool = new LorsatorConnectionCreationTool(new SimpleFactory(ComponentAssociationEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item5, messageTool));						

			ToolItem item6 = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	item6.setImage(SystemResourcesManager.getImage(SystemResourcesManager.componentIcon));
			if (showText) item6.setText(UMLResources.getString(791));
			item6.setToolTipText(UMLResources.getString(792));
			item6.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.componentOnIcon));
			
			// Components, interfaces, artifacts, notes, resource links and labels are all created
			// with the unmodified GEF CreationTool.
			Tool componentTool = new CreationTool(new SimpleFactory(ComponentEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item6, componentTool));

			ToolItem item7 = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	item7.setImage(SystemResourcesManager.getImage(SystemResourcesManager.inheritanceAlt2Icon));
			if (showText) item7.setText(UMLResources.getString(797));
			item7.setToolTipText(UMLResources.getString(798));
			item7.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.inheritanceAlt2OnIcon));
			
			Tool generalizationTool = new LorsatorConnectionCreationTool(new SimpleFactory(ComponentGeneralizationEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item7, generalizationTool));

			ToolItem item8 = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	item8.setImage(SystemResourcesManager.getImage(SystemResourcesManager.componentInterfaceIcon));
			if (showText) item8.setText(UMLResources.getString(793));
			item8.setToolTipText(UMLResources.getString(794));
			item8.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.componentInterfaceOnIcon));
			
			Tool interfaceTool = new CreationTool(new SimpleFactory(ComponentInterfaceEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item8, interfaceTool));

			// This item uses the same icon for its image and its hot image, and its tool creates
			// elements through ArtifactEditModelBuilder.
			ToolItem systemItem = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	systemItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.systemAlt2OnIcon));
			if (showText) systemItem.setText(UMLResources.getString(795));
			systemItem.setToolTipText(UMLResources.getString(796));
			systemItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.systemAlt2OnIcon));
	
			Tool subsystemTool = new CreationTool(new SimpleFactory(ArtifactEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(systemItem, subsystemTool));

			ToolItem item9 = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	item9.setImage(SystemResourcesManager.getImage(SystemResourcesManager.realizationIcon));
			if (showText) item9.setText(UMLResources.getString(804));
			item9.setToolTipText(UMLResources.getString(805));
			item9.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.realizationIcon));
			
			Tool bindingTool = new LorsatorConnectionCreationTool(new SimpleFactory(ComponentImplementEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item9, bindingTool));

			
			// The dependency drop-down uses one connection tool for its main part, while its arrow
			// offers thirteen entries, from plain dependency through usage.
			ToolItem item10 = new ToolItem(toolBar,	SWT.DROP_DOWN);
			if (showImages)	item10.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt3OnIcon));
			if (showText) item10.setText(UMLResources.getString(799));
			item10.setToolTipText(UMLResources.getString(800));
			item10.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt3OnIcon));
			
			// Assigning a new listener replaces the node drop-down's listener in the field. The
			// node listener stays attached to item3, but it is not the one given the edit domain
			// below.
			listener = new DeploymentDiagramDropToolbar(item10);
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.dependency.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencyOnIcon));

			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.abstraction.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.binding.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.call.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.create.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.deployment.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.implementation.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.instantiate.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.manifestation.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.permission.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.responsibility.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.send.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			listener.add(UMLResources.getStringByKey("ClassDiagram.toolBar.usage.label"),
			SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			
			// As with the node drop-down, all entries are added before the listener is attached.
			item10.addSelectionListener(listener);

			// DependencyEditModelBuilder is the only builder behind this item, whatever its menu
			// offers.
			Tool dependencyTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item10, dependencyTool));

			ToolItem item12 = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	item12.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
			if (showText) item12.setText(UMLResources.getString(17));
			item12.setToolTipText(UMLResources.getString(18));
			item12.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));
			
			Tool indicationTool = new LorsatorConnectionCreationTool(new SimpleFactory(IndicationEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item12, indicationTool));		

			
			
			// Notes, resource links and labels come last, in that order.
			ToolItem item20 = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	item20.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));
			if (showText) item20.setText(UMLResources.getString(19));
			item20.setToolTipText(UMLResources.getString(20));
			item20.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));
			
			Tool textboxTool = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item20, textboxTool));	
			
			ToolItem item21 = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	item21.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
			if (showText) item21.setText(UMLResources.getString(293));
			item21.setToolTipText(UMLResources.getString(294));
			item21.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));
			
			Tool toolLink = new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(item21, toolLink));
			
			ToolItem labelItem = new ToolItem(toolBar, SWT.RADIO);
			if (showImages)	labelItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
			if (showText) labelItem.setText(UMLResources.getString(1041));
			labelItem.setToolTipText(UMLResources.getString(1042));
			labelItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));
			
			Tool labelTool = new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));		
			toolItems.addElement(new ToolItemAction(labelItem, labelTool));
		}
		
		// The cast requires the editor's edit domain to be a ToolBarEditDomain. Any other domain
		// type throws ClassCastException here, before the tool bar is returned.
		ToolBarEditDomain editDomain = (ToolBarEditDomain)getEditDomain();
		
		// The whole list is set in one call after every item exists, so the domain never sees a
		// partial list.
		editDomain.setToolItemActions(toolItems);
		
		// Only the listener currently in the field is given the edit domain: the dependency
		// drop-down's after an editable build, and none when the field is still null.
		if (listener != null) {
			listener.setToolBarEditDomain((ToolBarEditDomain)getEditDomain());
		}
		// The caller receives the bar with all items already created under parent.
		return toolBar;
	}				
}
