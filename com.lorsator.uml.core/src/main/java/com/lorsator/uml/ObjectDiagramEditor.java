/*
 * Builds the object-diagram editor: the constructor hands the superclass a domain factory taken
 * from the register, getFigureFactory supplies the edit-part factory, and createToolBar builds the
 * SWT palette. createToolBar creates each button, styles it from the image, text and flat
 * preferences, and pairs it with a GEF tool in a ToolItemAction. The pairs are gathered in
 * creation order in a Vector that is handed to the ToolBarEditDomain. Drop-down buttons also get
 * an ObjectDiagramDropToolbar menu listener. Creation tools are added only when isDiagramEditable
 * is true, and createToolBar needs getEditDomain to return a ToolBarEditDomain.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.diagram.EditModelFactories;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyDeploymentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceNodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceUseCaseEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.Vector;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class ObjectDiagramEditor extends UMLDiagramEditor {

	/**
	 * Holds the drop-down listener built most recently by createToolBar; each drop-down group
	 * overwrites it, so after an editable build it is the use-case listener.
	 */
	private ObjectDiagramDropToolbar listener;

	/**
	 * The register lookup result is passed straight to the UMLDiagramEditor constructor, so the
	 * domain factory is fixed for the editor's lifetime.
	 */
	public ObjectDiagramEditor() {
		super(
			DomainFactoryRegister.get("uml2-1.0", "g")
		);
	}

	/**
	 * A new factory instance is returned on every call rather than a shared one.
	 */
	@Override
	public EditPartFactory getFigureFactory() {
		return new EditModelFactories();
	}

	/**
	 * The title comes from a numeric key in the UML resource bundle.
	 */
	@Override
	public String getTitleNature() {
		return UMLResources.getString(469);
	}

	/**
	 * Each ToolItemAction links one SWT item to one GEF tool, and the Vector keeps toolbar order.
	 * An editable diagram yields 14 actions (selection, zoom, 4 radio creators, 4 drop-downs,
	 * indication, notepad, resource link, label) plus 3 separators; a read-only one yields 2
	 * actions and 1 separator.
	 */
	@Override
	public ToolBar createToolBar(Composite parentComposite) {

		// Separators are never added here, so the Vector's indexes line up with the actionable
		// buttons rather than with the raw SWT item indexes.
		Vector toolItemActions = new Vector();

		// ########################################
		// Init toolbar selector
		// ########################################

		boolean useImage = UMLPreferences.useImage();
		boolean useText = UMLPreferences.useText();
		boolean useFlat = UMLPreferences.useFlat();

		// With the flat preference on, the style becomes SWT.HORIZONTAL | SWT.FLAT; otherwise it
		// stays plain horizontal.
		int style = SWT.HORIZONTAL;
		if(useFlat)
			style |= SWT.FLAT;
		ToolBar toolBar = new ToolBar(parentComposite, style);

		// The single item variable is reused for every button, since each one is kept inside its
		// ToolItemAction once built.
		ToolItem item = null;

		// ########################################
		// Selection
		// ########################################

		item = new ToolItem(toolBar, SWT.SEPARATOR);
		// The separator created just before is never referenced again; item is immediately
		// reassigned to the selection radio button.
		item = new ToolItem(toolBar, SWT.RADIO);
		if(useImage)
			item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionIcon));
		if(useText)
			item.setText(UMLResources.getString(3));
		item.setToolTipText(UMLResources.getString(4));
		// The hot image is set whatever the image preference says, so with both image and text off
		// a button shows only its hover image and tooltip.
		item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));

		// Selection comes first in the Vector, ahead of zoom and the creation tools.
		LorsatorSelectionTool lorsatorSelectionTool = new LorsatorSelectionTool();

		//add tool to toolItemActions collection
		toolItemActions.addElement(new ToolItemAction(item, lorsatorSelectionTool));

		// ########################################
		// Zoom
		// ########################################

		item = new ToolItem(toolBar, SWT.RADIO);
		if(useImage)
			item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomIcon));
		if(useText)
			item.setText(UMLResources.getString(776));
		item.setToolTipText(UMLResources.getString(777));
		item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));

		// The zoom tool is given this editor, unlike the other tools, which are built from
		// factories alone.
		LorsatorZoomTool lorsatorZoomTool = new LorsatorZoomTool(this);

		//add tool to toolItemActions collection
		toolItemActions.addElement(new ToolItemAction(item, lorsatorZoomTool));

		// ########################################
		// Diagram related entries
		// ########################################

		if (isDiagramEditable()) {

			// ########################################
			// Instance
			// ########################################

			item = new ToolItem(toolBar, SWT.SEPARATOR);
			// Radio buttons in the same toolbar run are mutually exclusive in SWT, so choosing one
			// creation tool deselects the previous one.
			item = new ToolItem(toolBar, SWT.RADIO);
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.instanceIcon));
			if(useText)
				item.setText(UMLResources.getString(462));
			item.setToolTipText(UMLResources.getString(463));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.instanceOnIcon));

			// SimpleFactory builds a new instance of the given builder class for each creation
			// request, so every drop adds a separate object instance.
			CreationTool instanceTool = new CreationTool(
				new SimpleFactory(ObjectInstanceEditModelBuilder.class)
			);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, instanceTool));

			// ########################################
			// Communication
			// ########################################

			item = new ToolItem(toolBar, SWT.RADIO);
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));
			if(useText)
				item.setText(UMLResources.getString(466));
			item.setToolTipText(UMLResources.getString(467));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationOnIcon));

			// Connection tools take a source and a target, so links, dependencies and indications
			// use LorsatorConnectionCreationTool rather than a plain creation tool.
			SimpleFactory communicationFactory = new SimpleFactory(ObjectLinkEditModelBuilder.class);
			LorsatorConnectionCreationTool communicationTool = new LorsatorConnectionCreationTool(
				communicationFactory
			);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, communicationTool));

			// ########################################
			// Dependency
			// ########################################

			item = new ToolItem(toolBar, SWT.RADIO);
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyIcon));
			if(useText)
				item.setText(UMLResources.getString(15));
			item.setToolTipText(UMLResources.getString(16));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyOnIcon));

			// The factory and tool variables are reused below; reassigning them does not change
			// the ToolItemAction already added, which keeps its own references.
			SimpleFactory factory = new SimpleFactory(DependencyEditModelBuilder.class);
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(
				factory
			);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, tool));

			// ########################################
			// Deployment Dependency
			// ########################################

			item = new ToolItem(toolBar, SWT.RADIO);
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
			if(useText)
				item.setText(UMLResources.getString("ClassDiagram.toolBar.deployment.label"));
			item.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.deployment.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));

			// The deployment dependency button uses one icon for both plain and hot images and one
			// string for both label and tooltip.
			factory = new SimpleFactory(DependencyDeploymentEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(
				factory
			);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, tool));

			// ########################################
			// Class
			// ########################################

			item = new ToolItem(toolBar, SWT.SEPARATOR);
			// SWT.DROP_DOWN adds an arrow to the button, which is what the selection listener
			// below reacts to in order to show the variant menu.
			item = new ToolItem(toolBar, SWT.DROP_DOWN);
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon));
			if(useText)
				item.setText(UMLResources.getString("ObjectDiagram.toolbar.classInstanceMenu.label"));
			item.setToolTipText(UMLResources.getString("ObjectDiagram.toolbar.classInstanceMenu.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon));

			// A single builder class backs the whole group; the menu entries added below are label
			// and image pairs only.
			factory = new SimpleFactory(ObjectInstanceClassEditModelBuilder.class);

			// A fresh listener is built for each drop-down, wrapping this item; the field keeps
			// only the newest one.
			listener = new ObjectDiagramDropToolbar(item);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.classInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.stereotypedClassInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlStereotypedClassIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.signalInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlSignalIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.enumerationInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlEnumerationIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.dataTypeInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlDataTypeIcon)
			);
			// The listener is attached only after all menu entries are added, so the menu is
			// complete before the first click can reach it.
			item.addSelectionListener(listener);

			// Drop-down items use LorsatorCreationTool, while the plain radio items use the GEF
			// CreationTool.
			LorsatorCreationTool instanceCreationTool = new LorsatorCreationTool(factory);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, instanceCreationTool));

			// ########################################
			// Node
			// ########################################

			item = new ToolItem(toolBar, SWT.DROP_DOWN);
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlNodeIcon));
			if(useText)
				item.setText(UMLResources.getString("ObjectDiagram.toolbar.nodeInstanceMenu.label"));
			item.setToolTipText(UMLResources.getString("ObjectDiagram.toolbar.nodeInstanceMenu.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.umlNodeIcon));

			factory = new SimpleFactory(ObjectInstanceNodeEditModelBuilder.class);

			// The node group offers 7 variants, from node and artifact to device and execution
			// environment, all under one button.
			listener = new ObjectDiagramDropToolbar(item);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.nodeInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlNodeIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.stereotypedNodeInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlStereotypedNodeIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.artifactInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlArtifactIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.stereotypedArtifactInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlStereotypedArtifactIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.deploymentSpecificationInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlDeploymentSpecificationIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.deviceInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlDeviceIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.executionEnvironmentInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlExecutionEnvironmentIcon)
			);
			item.addSelectionListener(listener);

			// instanceCreationTool is rebuilt for each group so that every drop-down owns its own
			// tool bound to its own builder factory.
			instanceCreationTool = new LorsatorCreationTool(factory);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, instanceCreationTool));

			// ########################################
			// Component
			// ########################################

			item = new ToolItem(toolBar, SWT.DROP_DOWN);
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlComponentIcon));
			if(useText)
				item.setText(UMLResources.getString("ObjectDiagram.toolbar.componentInstanceMenu.label"));
			item.setToolTipText(UMLResources.getString("ObjectDiagram.toolbar.componentInstanceMenu.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.umlComponentIcon));

			factory = new SimpleFactory(ObjectInstanceComponentEditModelBuilder.class);

			listener = new ObjectDiagramDropToolbar(item);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.componentInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlComponentIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.stereotypedComponentInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlStereotypedComponentIcon)
			);
			item.addSelectionListener(listener);

			instanceCreationTool = new LorsatorCreationTool(factory);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, instanceCreationTool));

			// ########################################
			// Use Case
			// ########################################

			item = new ToolItem(toolBar, SWT.DROP_DOWN);
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlUseCaseIcon));
			if(useText)
				item.setText(UMLResources.getString("ObjectDiagram.toolbar.useCaseInstanceMenu.label"));
			item.setToolTipText(UMLResources.getString("ObjectDiagram.toolbar.useCaseInstanceMenu.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.umlUseCaseIcon));

			factory = new SimpleFactory(ObjectInstanceUseCaseEditModelBuilder.class);

			listener = new ObjectDiagramDropToolbar(item);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.useCaseInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlUseCaseIcon)
			);
			listener.add(
				UMLResources.getString("ObjectDiagram.toolbar.actorInstanceMenu.label"),
				SystemResourcesManager.getImage(SystemResourcesManager.umlActorIcon)
			);
			item.addSelectionListener(listener);

			instanceCreationTool = new LorsatorCreationTool(factory);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, instanceCreationTool));

			// ########################################
			// Indication
			// ########################################

			item = new ToolItem(toolBar, SWT.RADIO);
			// The indication button returns to a plain radio item and a connection tool after the
			// four drop-down groups.
			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
			if(useText)
				item.setText(UMLResources.getString(17));
			item.setToolTipText(UMLResources.getString(18));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));

			factory = new SimpleFactory(IndicationEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(
				factory
			);

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, tool));

			// ########################################
			// Notepad
			// ########################################

			item = new ToolItem(toolBar, SWT.RADIO);

			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));
			if(useText)
				item.setText(UMLResources.getString(19));
			item.setToolTipText(UMLResources.getString(20));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));

			// Notepad, resource link and label buttons use the plain GEF CreationTool with their
			// own builder factories.
			CreationTool notepadTool = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, notepadTool));

			// ########################################
			// Resource Link
			// ########################################

			item = new ToolItem(toolBar, SWT.RADIO);

			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
			if(useText)
				item.setText(UMLResources.getString(293));
			item.setToolTipText(UMLResources.getString(294));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));

			// Unlike the neighbouring buttons, resource link shows an off icon normally and an on
			// icon on hover.
			CreationTool resourceLinkTool = new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));

			toolItemActions.addElement(new ToolItemAction(item, resourceLinkTool));

			// ########################################
			// LabelObject
			// ########################################

			item = new ToolItem(toolBar, SWT.RADIO);

			if(useImage)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
			if(useText)
				item.setText(UMLResources.getString(1041));
			item.setToolTipText(UMLResources.getString(1042));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));

			CreationTool labelTool = new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));

			//add tool to toolItemActions collection
			toolItemActions.addElement(new ToolItemAction(item, labelTool));
		}

		((ToolBarEditDomain)getEditDomain()).setToolItemActions(toolItemActions);

		// Both casts throw ClassCastException unless the editor's edit domain is a
		// ToolBarEditDomain.
		ToolBarEditDomain etd = (ToolBarEditDomain)getEditDomain();

		// Being static, this field is shared by every ObjectDiagramDropToolbar instance, including
		// listeners attached in earlier calls.
		ObjectDiagramDropToolbar.toolBarEditDomain = etd;

		// The field stays null only if no drop-down group has been built yet, either now or in an
		// earlier call on this editor.
		if(listener != null)
			listener.setToolBarEditDomain(etd);

		// The caller owns placing the returned toolbar in its layout; the tools are already
		// registered with the edit domain at this point.
		return toolBar;
	}

}
