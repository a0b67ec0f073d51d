/*
 * Defines the editor for use case diagrams. It hands a domain factory to its base editor, supplies
 * an edit-part factory, a title string and a toolbar, and extends the action registry.
 * createToolBar builds SWT tool items in display order, pairs each one with a GEF tool in a
 * ToolItemAction, and passes the collected list to the ToolBarEditDomain, so the tools a user can
 * pick all come from this one method. A diagram that is not editable gets only selection and zoom.
 * The editable branch also builds shape, relationship and annotation tools, plus a drop-down of
 * dependency stereotypes whose listener is kept in a field and linked to the edit domain at the
 * end.
 */
package com.lorsator.uml;

import com.lorsator.uml.actions.ViewSelectorAction;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.diagram.EditModelFactoryRegistry2;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ExtendsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IncludesEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PackageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SystemEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseActorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseGeneralizationEditModelBuilder;
import com.lorsator.uml.ui.refactor.RefactorMenuManager;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.Vector;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class UseCaseDiagramEditor extends UMLDiagramEditor {
	
	/**
	 * Drop-down handler for the dependency stereotype item. It is set only when createToolBar
	 * takes the editable branch and is otherwise left null, which the null check at the end of
	 * createToolBar relies on.
	 */
	private UseCaseDiagramDropToolbar listener;

	public UseCaseDiagramEditor() {
		// Passes the base editor the domain factory registered under this key pair; changing
		// either string selects a different registration.
		super(DomainFactoryRegister.get("uml2-1.0", "c"));
	}

	public EditPartFactory getFigureFactory() {
		// A new registry instance is returned on each call rather than a shared one.
		return new EditModelFactoryRegistry2();
	}

	public String getTitleNature() {
		// The title nature is a localized string fetched from UMLResources by numeric key.
		return UMLResources.getString(575);
	}

	/**
	 * Builds the toolbar for parent and registers its tools with the edit domain. Every item
	 * follows the same pattern: create the item, set image and text only if the matching
	 * preference is on, always set the tooltip, then wrap the item and its tool in a
	 * ToolItemAction appended to toolItemActions, so the vector order matches the toolbar order.
	 */
	public ToolBar createToolBar(Composite parent) {
		ToolItem toolItem;
		CreationTool creationTool;
		// Preferences are read once per call, so a preference change only shows in toolbars built
		// afterwards.
		boolean useImage = UMLPreferences.useImage(); 
		boolean useText = UMLPreferences.useText();
		boolean useFlat = UMLPreferences.useFlat();
		boolean eclipseStyle = UMLPreferences.isEclipseStyle();
		
		// SWT.NULL is zero, so with useFlat false the style is HORIZONTAL alone; FLAT is added
		// only when the flat preference is set.
		int style = SWT.NULL | SWT.HORIZONTAL;
		if (useFlat) {
			style = style | SWT.FLAT;
		}
		
		// Raw Vector of ToolItemAction objects in the same order as the tool items; separators are
		// never added to it.
		Vector toolItemActions = new Vector();
		ToolBar toolBar = new ToolBar(parent, style);
		// Leading separator, which gets no ToolItemAction.
		new ToolItem(toolBar, SWT.SEPARATOR);
		
		//ToolItem selection
		{
			// The selection tool is built in every case, editable or not.
			toolItem = new ToolItem(toolBar, SWT.RADIO);
			if (useImage)
				toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionIcon));
			if (useText)
				toolItem.setText(UMLResources.getString(3));
			toolItem.setToolTipText(UMLResources.getString(4));
			// The hot image is set even when useImage is false, so an item shown as text only
			// still carries a hover image.
			toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
			LorsatorSelectionTool sTool = new LorsatorSelectionTool();
			toolItemActions.addElement(new ToolItemAction(toolItem, sTool));
		}
		
		//ToolItem zoom
		{
			toolItem = new ToolItem(toolBar, SWT.RADIO);
			if (useImage)
				toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomIcon));
			if (useText)
				toolItem.setText(UMLResources.getString(776));
			toolItem.setToolTipText(UMLResources.getString(777));
			toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
			// The zoom tool receives this editor, unlike the selection tool, which is built
			// without arguments.
			LorsatorZoomTool sTool = new LorsatorZoomTool(this);
			toolItemActions.addElement(new ToolItemAction(toolItem, sTool));
		}

		// Everything below adds creation tools; a read-only diagram gets only selection and zoom,
		// and listener stays null.
		if (isDiagramEditable()) {
			new ToolItem(toolBar, SWT.SEPARATOR);
			
			//ToolItem actor
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.actorIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(591));
				toolItem.setToolTipText(UMLResources.getString(592));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.actorOnIcon));
				// SimpleFactory instantiates the builder class for each creation request, so each
				// drop yields a fresh actor model.
				creationTool = new CreationTool(new SimpleFactory(UseCaseActorEditModelBuilder.class));
				toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));
			}
			
			//ToolItem use case
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.usecaseIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(589));
				toolItem.setToolTipText(UMLResources.getString(590));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.usecaseOnIcon));
				creationTool = new CreationTool(new SimpleFactory(UseCaseEditModelBuilder.class));
				toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));
			}
			
			//ToolItem system
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.systemIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(601));
				toolItem.setToolTipText(UMLResources.getString(602));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.systemOnIcon));
				creationTool = new CreationTool(new SimpleFactory(SystemEditModelBuilder.class));
				toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));
			}
			
			//ToolItem generalization
			{
				// Relationships use LorsatorConnectionCreationTool, while shapes (actor, use case,
				// system, note, link, label) use a plain CreationTool.
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.inheritanceAltIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(593));
				toolItem.setToolTipText(UMLResources.getString(594));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.inheritanceAltOnIcon));	
				SimpleFactory factory = new SimpleFactory(UseCaseGeneralizationEditModelBuilder.class);				
				// Generalization, include, extends and association differ only in icon, string
				// keys and builder class; a new relationship means copying one of these blocks and
				// appending its action at the matching toolbar position.
				LorsatorConnectionCreationTool cTool = new LorsatorConnectionCreationTool(factory);
				toolItemActions.addElement(new ToolItemAction(toolItem, cTool));
			}
			
			//ToolItem include
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAltIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(595));
				toolItem.setToolTipText(UMLResources.getString(596));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAltOnIcon));				
				SimpleFactory factory = new SimpleFactory(IncludesEditModelBuilder.class);				
				LorsatorConnectionCreationTool cTool = new LorsatorConnectionCreationTool(factory);
				toolItemActions.addElement(new ToolItemAction(toolItem, cTool));
			}
			
			//ToolItem extends
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt2Icon));
				if (useText)
					toolItem.setText(UMLResources.getString(597));
				toolItem.setToolTipText(UMLResources.getString(598));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt2OnIcon));
				SimpleFactory factory = new SimpleFactory(ExtendsEditModelBuilder.class);				
				LorsatorConnectionCreationTool cTool = new LorsatorConnectionCreationTool(factory);
				toolItemActions.addElement(new ToolItemAction(toolItem, cTool));
			}

			//ToolItem association
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(599));
				toolItem.setToolTipText(UMLResources.getString(600));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationOnIcon));
				SimpleFactory factory = new SimpleFactory(UseCaseAssociationEditModelBuilder.class);				
				LorsatorConnectionCreationTool cTool = new LorsatorConnectionCreationTool(factory);
				toolItemActions.addElement(new ToolItemAction(toolItem, cTool));
			}
			
			//Dependency stereotype
			{
				// DROP_DOWN rather than RADIO: the item shows an arrow for the stereotype menu,
				// yet it is still paired with a connection tool below.
				toolItem = new ToolItem(toolBar, SWT.DROP_DOWN);
				if (useImage) 
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt3OnIcon));
				if (useText) 
					toolItem.setText(UMLResources.getString(799));
				toolItem.setToolTipText(UMLResources.getString(800));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt3OnIcon));
				// Created on each call and kept in the field so the edit domain can be attached
				// after all actions are collected.
				listener = new UseCaseDiagramDropToolbar(toolItem);
				// Thirteen entries are added: plain dependency with its own icon, then twelve
				// stereotypes sharing one stereotype icon, with labels taken from ClassDiagram
				// keys.
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.dependency.label"),SystemResourcesManager.getImage(SystemResourcesManager.dependencyOnIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.abstraction.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.binding.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.call.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.create.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.deployment.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.implementation.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.instantiate.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.manifestation.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.permission.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.responsibility.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.send.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
				listener.add(UMLResources.getLabel("ClassDiagram.toolBar.usage.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));

				// Registered after all entries are added, so the menu is complete before any
				// selection event reaches the listener.
				toolItem.addSelectionListener(listener);
				SimpleFactory factory = new SimpleFactory(DependencyEditModelBuilder.class);				
				LorsatorConnectionCreationTool cTool = new LorsatorConnectionCreationTool(factory);
				// The drop-down item as a whole maps to one connection tool built on
				// DependencyEditModelBuilder.
				toolItemActions.addElement(new ToolItemAction(toolItem, cTool));
				
			}

			new ToolItem(toolBar, SWT.SEPARATOR);
			
			//ToolItem package
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage) {
					if (eclipseStyle) {
						// With the Eclipse style the JDT new-package image is used and no hot
						// image is set, unlike every other item; with images off, neither is set.
						toolItem.setImage(SystemResourcesManager.getImage(JavaPluginImages.DESC_TOOL_NEWPACKAGE));
					}
					else {
						toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.packageIcon));
						toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.packageOnIcon));
					}
				}
				if (useText)
					toolItem.setText(UMLResources.getString(5));
				toolItem.setToolTipText(UMLResources.getString(6));
				// The package is the only shape built with LorsatorCreationTool.
				LorsatorCreationTool oTool = new LorsatorCreationTool(new SimpleFactory(PackageEditModelBuilder.class));
				toolItemActions.addElement(new ToolItemAction(toolItem, oTool));
			}
			
			//ToolItem 17 indication
			{
				// Indication is built with a connection tool, even though it sits in the group
				// that follows the package shape.
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(17));
				toolItem.setToolTipText(UMLResources.getString(18));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));				
				SimpleFactory factory = new SimpleFactory(IndicationEditModelBuilder.class);				
				LorsatorConnectionCreationTool cTool = new LorsatorConnectionCreationTool(factory);
				toolItemActions.addElement(new ToolItemAction(toolItem, cTool));
			}
			
			//ToolItem 18 notepad
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));
				
				if (useText)
					toolItem.setText(UMLResources.getString(19));
				toolItem.setToolTipText(UMLResources.getString(20));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));
				creationTool = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));
				toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));
			}
			
			//ToolItem 19 reference to source
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(293));
				toolItem.setToolTipText(UMLResources.getString(294));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));
				creationTool = new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));
				toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));
			}
			
			//ToolItem 20 label
			{
				toolItem = new ToolItem(toolBar, SWT.RADIO);
				if (useImage)
					toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
				if (useText)
					toolItem.setText(UMLResources.getString(1041));
				toolItem.setToolTipText(UMLResources.getString(1042));
				toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));
				creationTool = new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));
				toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));
			}
			
		} //End isDiagramEditable()
		((ToolBarEditDomain)getEditDomain()).setToolItemActions(toolItemActions);
		// Both casts assume getEditDomain returns a ToolBarEditDomain. The actions were handed
		// over just before, and the drop-down listener is linked to the same domain only after
		// that.
		ToolBarEditDomain domain = (ToolBarEditDomain)getEditDomain();
		// Null when the diagram is not editable, since the dependency drop-down was never built.
		if (listener != null)
			listener.setToolBarEditDomain(domain);
		return toolBar;
	}
	
	/**
	 * Calls the base first so the registry exists, then adds the view selector and the refactoring
	 * actions.
	 */
	public void initializeActionRegistry() {
		super.initializeActionRegistry();
		ViewSelectorAction action = new ViewSelectorAction(this);
		getActionRegistry().registerAction(action);
		// Adding the id to the selection actions makes the action update its enabled state when
		// the selection changes.
		getSelectionActions().add(action.getId());
		
		// Refactoring actions are registered last, against the same registry and selection list.
		RefactorMenuManager.registerActions(getSite(), getActionRegistry(), getSelectionActions());

	}

}
