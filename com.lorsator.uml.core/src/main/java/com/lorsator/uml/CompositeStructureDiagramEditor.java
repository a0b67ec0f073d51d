/*
 * Hosts the composite structure diagram editor. init wires up the command stack, the part
 * listeners and the action registry, then opens the Properties view. createToolBar builds an SWT
 * toolbar and pairs its items with GEF creation, connection, selection and zoom tools, then hands
 * that mapping to the ToolBarEditDomain. partListener keeps the diagram in step with the model:
 * each time this editor is activated, the attribute children of the first box are matched against
 * the UML class's attributes, adding edit models for new properties and removing those whose
 * property is gone. dispose detaches that listener.
 */
package com.lorsator.uml;

import com.lorsator.uml.actions.ViewSelectorAction;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.EditModelFactories2;
import com.lorsator.uml.diagram.PartEditModel;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.CommandStackHelper;
import com.lorsator.uml.ui.diagrams.PartServiceListener;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationUseTaggedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CompositeStructureInterfaceProviderEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ConnectorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PortWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleBindingEditModelBuilder;
import com.lorsator.uml.ui.refactor.RefactorMenuManager;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;

public class CompositeStructureDiagramEditor extends UMLDiagramEditor {

	/**
	 * Drop-down handler for a drop-down item built in createToolBar. It is reassigned for each
	 * drop-down, so after an editable build it holds the last one; only the editable branch
	 * assigns it.
	 */
	private CompositeStructureDiagramDropToolbar listener;
	/**
	 * Toolbar label text looked up from UMLResources when the editor is constructed, like the
	 * field below.
	 */
	private String STEREOTYPED_COMPO_MENU = UMLResources.getString("CompoDiag.toolBar.stereotypeComponent.label");
    private String COMPONENT_INSTANCE_MENU = UMLResources.getString("CompoDiag.toolBar.componentInstance.label");
    
	public CompositeStructureDiagramEditor() {
		// The editor is bound to the domain factory registered under this key pair;
		// synchronizeMembers fetches the same pair when it builds part edit models.
		super(DomainFactoryRegister.get("uml2-1.0", "m"));
	}

	/**
	 * Initialize this diagram and show the Properties view.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Any exception thrown during setup, except a PartInitException from showView, ends in the
		// outer catch and marks the diagram as not openable instead of failing init.
		try {
			// Site and input are set before the command stack, page and action registry are
			// touched; initializeActionRegistry reads getSite().
			setSite(site);
			setInput(input);
			// The editor listens to its own command stack, and CommandStackHelper is given this
			// diagram together with that stack.
			getCommandStack().addCommandStackListener(this);
			CommandStackHelper.register(getDiagram(), getCommandStack());
			IWorkbenchPartSite site2 = site;
			site2.getPage().addPartListener(PartServiceListener.getPartService());
			// partListener is what triggers member synchronization when this editor is activated;
			// dispose removes it again.
			site2.getPage().addPartListener(partListener);
			initializeActionRegistry();
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage page = window.getActivePage();
			try {
				// Without an active page no Properties view is opened, and no error is raised.
				if (page != null) {
					page.showView("org.eclipse.ui.views.PropertySheet");
				}
			} catch (PartInitException pie) {
				// if there is an error returning from showView, there is no
				// harm done
			}
		}

		catch (Exception e) {
			setDiagramOpenable(false);
		}
	}

	/**
	 * Create the toolbar of this diagram
	 */
	@Override
	public ToolBar createToolBar(Composite leftToolBarPartSash1) {
		// Holds one ToolItemAction per tool-bearing item, in toolbar order; separators get none.
		// The vector goes to the ToolBarEditDomain once every item exists.
		Vector toolItemActions = new Vector();
		boolean image = UMLPreferences.useImage();
		boolean text = UMLPreferences.useText();
		boolean flat = UMLPreferences.useFlat();

		// FLAT is added to the horizontal style only when the preference asks for it.
		int style = SWT.HORIZONTAL;
		if (flat) 
			style |= SWT.FLAT;
		final ToolBar returnToolBar = new ToolBar(leftToolBarPartSash1, style);
		// Leading separator; it is not paired with any tool.
		ToolItem item = new ToolItem(returnToolBar, SWT.SEPARATOR);
		////////////////
		// Pointer
		// /////////////////
		item = new ToolItem(returnToolBar, SWT.RADIO);
		// Image and text depend on preferences, but the tooltip and hot image are set on every
		// item regardless of them.
		if (image) 
			item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
		if (text) 
			item.setText(UMLResources.getLabel(3));
		item.setToolTipText(UMLResources.getLabel(4));
		item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
		// Pointer and zoom are added whether or not the diagram is editable. Every item after the
		// editability check exists only for editable diagrams, so read-only diagrams get just
		// these two.
		LorsatorSelectionTool toolEntry = new LorsatorSelectionTool();
		toolItemActions.addElement(new ToolItemAction(item, toolEntry));
		////////////////
		// Zoom
		// /////////////////
		item = new ToolItem(returnToolBar, SWT.RADIO);
		if (image) 
			item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
		if (text) 
			item.setText(UMLResources.getLabel(776));
		item.setToolTipText(UMLResources.getLabel(777));
		item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
		// The zoom tool is handed this editor.
		LorsatorZoomTool zoomTool = new LorsatorZoomTool(this);
		toolItemActions.addElement(new ToolItemAction(item, zoomTool));
		if (isDiagramEditable()) {
			////////////////
			// Separator
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.SEPARATOR);
			////////////////
			// Part Menu
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.DROP_DOWN);
			if (image)
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
			if (text)
				item.setText(UMLResources.getString("CompositeStructureDiagram.toolBar.partMenu.label"));
			item.setToolTipText(UMLResources.getString("CompositeStructureDiagram.toolBar.partMenu.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
			// SimpleFactory instantiates the given class, so each creation request yields a fresh
			// PartEditModelBuilder.
			Class editmodelClass = PartEditModelBuilder.class;
			SimpleFactory factory = new SimpleFactory(editmodelClass);
			// The drop-down listener offers two entries, part and role, under this item, and both
			// use the same icon.
			listener = new CompositeStructureDiagramDropToolbar(item);
			listener.add(UMLResources.getString("CompositeStructureDiagram.toolBar.partMenu.label"), SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
			listener.add(UMLResources.getString("CompositeStructureDiagram.toolBar.roleMenu.label"), SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
			item.addSelectionListener(listener);
			
			// The drop-down item is also paired with a creation tool, like the radio items, so
			// choosing it activates part creation.
			LorsatorCreationTool toolEntry2 = new LorsatorCreationTool(factory);
			toolItemActions.addElement(new ToolItemAction(item, toolEntry2));
			
			////////////////
			// Port
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.RADIO);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
			if (text) 
				item.setText("Port");
			item.setToolTipText("Port");
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
			editmodelClass = PortWireEditModelBuilder.class;
			factory = new SimpleFactory(editmodelClass);
			LorsatorCreationTool toolEntry5 = new LorsatorCreationTool(factory);
			toolItemActions.addElement(new ToolItemAction(item, toolEntry5));
			
			////////////////
			// Interfaces
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.DROP_DOWN);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderIcon));
			if (text) 
				item.setText(UMLResources.getString("CompositeStructureDiagram.toolBar.providedInterface.label"));
			item.setToolTipText(UMLResources.getString("CompositeStructureDiagram.toolBar.providedInterface.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderOnIcon));
			editmodelClass = CompositeStructureInterfaceProviderEditModelBuilder.class;
			factory = new SimpleFactory(editmodelClass);
			// listener is reassigned here; from now on it refers to the interfaces drop-down with
			// its provided and required entries.
			listener = new CompositeStructureDiagramDropToolbar(item);
			listener.add(UMLResources.getString("CompositeStructureDiagram.toolBar.providedInterface.label"), SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderOnIcon));
			listener.add(UMLResources.getString("CompositeStructureDiagram.toolBar.requiredInterface.label"), SystemResourcesManager.getImage(SystemResourcesManager.requiredInterfaceOnIcon));
			item.addSelectionListener(listener);
			
			LorsatorCreationTool toolEntry3 = new LorsatorCreationTool(factory);
			toolItemActions.addElement(new ToolItemAction(item, toolEntry3));

			////////////////
			// Connector
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.RADIO);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));
			if (text) 
				item.setText(UMLResources.getString("CompositeStructureDiagram.toolBar.connector.label"));
			item.setToolTipText(UMLResources.getString("CompositeStructureDiagram.toolBar.connector.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationOnIcon));
			editmodelClass = ConnectorEditModelBuilder.class;
			factory = new SimpleFactory(editmodelClass);
			// Connectors and role bindings are drawn between two elements, so they use the
			// connection creation tool rather than LorsatorCreationTool.
			LorsatorConnectionCreationTool toolEntry4 = new LorsatorConnectionCreationTool(factory);
			toolItemActions.addElement(new ToolItemAction(item, toolEntry4));
			
			////////////////
			// Collaboration use
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.RADIO);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.collaborationIcon));
			if (text) 
				item.setText(UMLResources.getString("CompositeStructureDiagram.toolBar.collaborativeUse.label"));
			item.setToolTipText(UMLResources.getString("CompositeStructureDiagram.toolBar.collaborativeUse.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.collaborationOnIcon));
			editmodelClass = CollaborationUseTaggedEditModelBuilder.class;
			factory = new SimpleFactory(editmodelClass);
			LorsatorCreationTool toolEntry6 = new LorsatorCreationTool(factory);
			toolItemActions.addElement(new ToolItemAction(item, toolEntry6));
			
			////////////////
			// Collaboration
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.RADIO);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.usecaseIcon));
			if (text) 
				item.setText(UMLResources.getString("CompositeStructureDiagram.toolBar.collaboration.model.name"));
			item.setToolTipText(UMLResources.getString("CompositeStructureDiagram.toolBar.collaboration.model.name"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.usecaseOnIcon));
			editmodelClass = CollaborationEditModelBuilder.class;
			factory = new SimpleFactory(editmodelClass);
			LorsatorCreationTool toolEntry7 = new LorsatorCreationTool(factory);
			toolItemActions.addElement(new ToolItemAction(item, toolEntry7));
			
			////////////////////
			// Role binding
			///////////////////////
			item = new ToolItem(returnToolBar, SWT.RADIO);
			// Role binding reuses the indication icons and, like connectors, links two elements,
			// so it also gets the connection creation tool.
			if (image)
			item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
			if (text) 
				item.setText(UMLResources.getString("CompositeStructureDiagram.toolBar.connectionOfRole.label"));
			item.setToolTipText(UMLResources.getString("CompositeStructureDiagram.toolBar.connectionOfRole.label"));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));
			editmodelClass = RoleBindingEditModelBuilder.class;
			factory = new SimpleFactory(editmodelClass);
			LorsatorConnectionCreationTool toolEntry8 = new LorsatorConnectionCreationTool(factory);
			toolItemActions.addElement(new ToolItemAction(item, toolEntry8));
			
			////////////////
			// Separator
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.SEPARATOR);
			
			////////////////
			// notepad
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.RADIO);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));
			if (text) 
				item.setText(UMLResources.getLabel(19));
			item.setToolTipText(UMLResources.getLabel(20));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));
			// Note, link and label items use the plain GEF CreationTool, not the Lorsator tools.
			CreationTool noteTool = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));
			toolItemActions.add(new ToolItemAction(item, noteTool));
			////////////////
			// Indication
			///////////////////////
			editmodelClass = IndicationEditModelBuilder.class;
			// The indication factory is built before its item; indications are drawn with the
			// connection creation tool.
			SimpleFactory creationFactory4 = new SimpleFactory(editmodelClass);
			item = new ToolItem(returnToolBar, SWT.RADIO);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
			if (text) 
				item.setText(UMLResources.getLabel(17));
			item.setToolTipText(UMLResources.getLabel(18));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));
			
			LorsatorConnectionCreationTool creationTool4 = new LorsatorConnectionCreationTool(creationFactory4);
			toolItemActions.add(new ToolItemAction(item, creationTool4));
			////////////////
			// url and resource link
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.RADIO);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
			if (text) 
				item.setText(UMLResources.getLabel(293));
			item.setToolTipText(UMLResources.getLabel(294));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));
			CreationTool linkTool = new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));
			toolItemActions.add(new ToolItemAction(item, linkTool));
			
			////////////////
			// label
			// /////////////////
			item = new ToolItem(returnToolBar, SWT.RADIO);
			if (image) 
				item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
			if (text) 
				item.setText(UMLResources.getLabel(1041));
			item.setToolTipText(UMLResources.getLabel(1042));
			item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));
			CreationTool labelTool = new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));
			toolItemActions.add(new ToolItemAction(item, labelTool));
			}
		
		((ToolBarEditDomain) getEditDomain()).setToolItemActions(toolItemActions);
		ToolBarEditDomain ted = (ToolBarEditDomain) getEditDomain();
		// Only the drop-down currently held by listener is handed the edit domain; the null check
		// covers a toolbar built for a read-only diagram.
		if (listener != null) 
			listener.setToolBarEditDomain(ted);
		return returnToolBar;
	}

	/**
	 * Returns the edit part factory of this diagram editor
	 */
	@Override
	public EditPartFactory getFigureFactory() {
		// A new factory object is returned on each call.
		return new EditModelFactories2();
	}

	@Override
	public String getTitleNature() {
		return UMLResources.getString("UMLCompositeStructureDiagramNewWizardPage.title");
	}

	@Override
	public void initializeActionRegistry() {
		// Runs from init after setSite, because RefactorMenuManager below is handed getSite().
		super.initializeActionRegistry();
		ViewSelectorAction action = new ViewSelectorAction(this);
		getActionRegistry().registerAction(action);
		// The action's id is added to the selection actions as well as to the registry, so it
		// joins the actions the editor treats as selection-dependent.
		getSelectionActions().add(action.getId());
		
		RefactorMenuManager.registerActions(getSite(), getActionRegistry(), getSelectionActions());
	}

	@Override
	public void dispose() {
		// Removes the listener added in init before the superclass tears down, so later
		// activations no longer reach synchronizeMembers.
		getSite().getPage().removePartListener(partListener);
		super.dispose();
	}

    /**
     * Only activation matters. Activating this editor triggers member synchronization. Activating
     * a Property Sheet whose current page is this editor's propertySheetPage points the action bar
     * contributor back at this editor. The other callbacks are empty but required by
     * IPartListener.
     */
    public IPartListener partListener = new IPartListener() {

        public void partActivated(IWorkbenchPart part) {

            if (part == CompositeStructureDiagramEditor.this) {
                synchronizeMembers(part);
            }

            else {
                if (part instanceof PropertySheet) {
                    if (((PropertySheet) part).getCurrentPage() == propertySheetPage) {
                        getActionBarContributor().setActiveEditor(CompositeStructureDiagramEditor.this);
                    }
                }
            }
        }
        private void synchronizeMembers(IWorkbenchPart part) {
            // Assumes fDiagram is a composite structure diagram model whose first child, if any,
            // is a box for a UML Class; any other child kind would fail the casts.
            CompositeStructureDiagramEditModel diagram = ((CompositeStructureDiagramEditModel) ((CompositeStructureDiagramEditor) part).fDiagram);
            // An empty diagram is left untouched.
            if (diagram.getChildren().size()>0) {

                ClassEditModel box = ((ClassEditModel)diagram.getChildren().get(0));
                
                org.eclipse.uml2.uml.Class clazz =((org.eclipse.uml2.uml.Class)box.getRepresentedElement());
                // list gets one entry per box child, in child order: the represented element for
                // attribute children and the child itself for anything else. The removal loop
                // relies on this index alignment with the box children.
                ArrayList list = new ArrayList();
                // xStartX starts at 30 and becomes the largest attribute centre x seen.
                // xTitleWidth is the title length times 10 of the last attribute child. For
                // example, one attribute centred at x 200 and titled part gives 200 and 40, so the
                // first new part lands at x 240.
                int xStartX=30, xTitleWidth=0;
                for (int i=0; i<box.getChildren().size(); i++) {
                    if (box.getChildren().get(i) instanceof OwnedAttributeEditModel) {
                        list.add(((SchemaEditModel)box.getChildren().get(i)).getRepresentedElement());
                        xStartX = Math.max(((SchemaEditModel)box.getChildren().get(i)).getCenter2().x, xStartX);
                        xTitleWidth= ((SchemaEditModel)box.getChildren().get(i)).getTitle().length()*10;

                    } else {
                        list.add(box.getChildren().get(i));
                    }
                }
                // Same factory key pair as the constructor uses.
                IDomainFactory factory = DomainFactoryRegister.get("uml2-1.0", "m");

                // Each class attribute that is not yet in list and is a Property gets a new locked
                // attribute edit model with fixed defaults.
                for (int i=0; i<clazz.getAllAttributes().size(); i++) {
                    Element element = (Element) clazz.getAllAttributes().get(i);
                    if (!list.contains(element) && element instanceof Property){
                        OwnedAttributeEditModel model = EditmodelFactory.INSTANCE.createOwnedAttribute();
                        PartEditModel partEditModel = new PartEditModel(model, (Property)element, box.getProject(), factory);
                        // New parts step right along y 60: each is placed at xStartX plus the
                        // previous width, and then the width becomes the new name's length times
                        // 20. Starting from an empty box, engine goes to x 30 and wheel to x 150.
                        model.moveTo(xStartX+xTitleWidth, 60);
                        model.setDelegate(partEditModel);
                        model.setItemName(((Property)element).getName());
                        model.setQualifiers("None");
                        model.setMultiplicity("1");
                        model.setStatus("Simple Part");
                        xStartX = xStartX+xTitleWidth;
                        xTitleWidth =((Property)element).getName().length()*20;
                        // The type name is set only when the property has a type; an untyped
                        // property keeps whatever name the new model has.
                        if (((Property)element).getType()!=null)
                        	 model.setName(((Property)element).getType().getName());
                        model.setLocked(true);
                        box.addChild(model);
                        // Appending keeps list in step with the box children and stops a repeated
                        // attribute from getting a second model.
                        list.add(element);
                    }
                }
                // Walking backwards means a removal leaves the indexes still to be visited
                // unchanged. A child is removed when its property is no longer among the class's
                // attributes.
                for (int i=list.size()-1; i>=0; i--) {
                    if (list.get(i) instanceof Property) {
                        Property property = (Property) list.get(i);
                        if (!clazz.getAllAttributes().contains(property) && property instanceof Property) 
                            box.removeChild((GraphicalEditModel) box.getChildren().get(i));
                    }
                }
            }
        }

        public void partBroughtToTop(IWorkbenchPart part) {
        }

        public void partClosed(IWorkbenchPart part) {
        }

        public void partDeactivated(IWorkbenchPart part) {
        }

        public void partOpened(IWorkbenchPart part) {
        }
    };
}
