/*
 * Provides the editor for component diagrams. It hands a domain factory to the base diagram
 * editor, supplies the edit-part factory, and builds the tool bar that picks the active editing
 * tool. createToolBar reads the image, text, flat and notation preferences and creates one SWT
 * tool item per tool. It pairs each item with a GEF tool in a ToolItemAction and gives the ordered
 * list of pairs to the edit domain, which must be a ToolBarEditDomain. Two drop-down items also
 * get a ComponentDiagramDropToolbar listener with labelled entries. initializeActionRegistry adds
 * a view selector and the refactoring actions to the base registry.
 */
package com.lorsator.uml;

import com.lorsator.uml.actions.ViewSelectorAction;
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
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentInterfaceConnectionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentInterfaceProviderEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentRealizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentRequiredInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceRealizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PackageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PortWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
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

public class ComponentDiagramEditor extends UMLDiagramEditor
{

   /**
    * Read from the preferences once, when the editor object is built, not again on each tool bar
    * build. createToolBar uses it only to choose the package item's images.
    */
   public boolean eclipseStyle = UMLPreferences.isEclipseStyle();

   /**
    * Holds the drop-down listener that createToolBar created last. It stays null if the diagram is
    * not editable and no editable build has run yet.
    */
   private ComponentDiagramDropToolbar listener;
   
   /**
    * Labels for the component drop-down entries. They are resolved from the resource bundle once
    * per editor instance and passed as entry texts to the listener's add calls.
    */
   private String STEREOTYPED_COMPO_MENU = UMLResources.getString("CompoDiag.toolBar.stereotypeComponent.label");      
   private String COMPONENT_INSTANCE_MENU = UMLResources.getString("CompoDiag.toolBar.componentInstance.label");      
   private String CLASS_COMPONENT_MENU = UMLResources.getString("CompoDiag.toolBar.classComponent.label");      
   private String PACKAGE_COMPONENT_MENU = UMLResources.getString("CompoDiag.toolBar.packageComponent.label");      
   
   public ComponentDiagramEditor()
   {
      // Passes the base editor the domain factory registered under these two keys. This class's
      // field initializers, including eclipseStyle and the menu labels, run only after this super
      // call returns.
      super(DomainFactoryRegister.get("uml2-1.0", "h"));
   }
    
    public EditPartFactory getFigureFactory()
    {
      // Builds a new provider on every call instead of caching one.
      return new EditPartFactoryProvider();
    }
    
    public String getTitleNature() {
        // Title text comes from the resource bundle by message number.
        return UMLResources.getMessage(788);
    }

   public ToolBar createToolBar(Composite parent)
   {
      // Collects item-to-tool pairs in the same order the items are added to the tool bar. The
      // edit domain receives this list at the end of the method.
      Vector toolItemActions = new Vector();

      boolean useImage = UMLPreferences.useImage();
      boolean useText = UMLPreferences.useText();
      boolean useFlat = UMLPreferences.useFlat();
      // Zero leaves the style mask unchanged, so the tool bar is flat only when the preference
      // asks for it. For example, with useFlat false the style is SWT.HORIZONTAL alone.
      int flatStyle = 0;
      if (useFlat)
         flatStyle = SWT.FLAT;
        
        ToolBar toolBar = new ToolBar (parent, SWT.HORIZONTAL | flatStyle);

        ToolItem selectionItem = new ToolItem(toolBar, 2);
        
        // Radio style lets the item show which tool is active. Its ToolItemAction ties it to a new
        // selection tool instance, one per tool bar build.
        selectionItem = new ToolItem(toolBar, SWT.RADIO);
        if (useImage)
            selectionItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
        if (useText)
         selectionItem.setText(UMLResources.getMessage(3));
        selectionItem.setToolTipText(UMLResources.getMessage(4));
      // Every item in this method except the package item sets its hot image whether or not
      // useImage is true.
      selectionItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
        LorsatorSelectionTool selectionTool = new LorsatorSelectionTool();
      toolItemActions.addElement(new ToolItemAction(selectionItem, selectionTool));

        ToolItem zoomItem = new ToolItem(toolBar, SWT.RADIO);
        if (useImage)
         zoomItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
        if (useText)
         zoomItem.setText(UMLResources.getMessage(776));
        zoomItem.setToolTipText(UMLResources.getMessage(777));
      zoomItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
      // The zoom tool gets this editor as an argument. Every other tool here is built only from a
      // factory, or with no arguments.
      LorsatorZoomTool zoomTool = new LorsatorZoomTool(this);
      toolItemActions.addElement(new ToolItemAction(zoomItem, zoomTool));
        
      // Everything in this block is built only for editable diagrams. A read-only diagram's tool
      // bar therefore carries just the selection and zoom items, and those two pairs are the whole
      // list given to the edit domain.
      if (isDiagramEditable())
      {
         ToolItem separatorItem = new ToolItem(toolBar, 2);
         //separator
         
         ToolItem metaComponentItem = new ToolItem(toolBar, SWT.DROP_DOWN);
         if (useImage)
            metaComponentItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
            
         if (useText)
            metaComponentItem.setText(UMLResources.getMessage(791));
         
         metaComponentItem.setToolTipText(UMLResources.getMessage(792));
         metaComponentItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
         
         // Stores the listener in the shared field. The dependency drop-down below assigns the
         // field again, so after an editable build the field refers to the dependency listener.
         listener = new ComponentDiagramDropToolbar(metaComponentItem);         
         listener.add(UMLResources.getString("ComponentDiagram.toolBar.componentMenu.label"), SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
         listener.add(STEREOTYPED_COMPO_MENU, SystemResourcesManager.getImage(SystemResourcesManager.metaComponentStereoIcon));
         listener.add(COMPONENT_INSTANCE_MENU, SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
         listener.add(CLASS_COMPONENT_MENU, SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
         listener.add(PACKAGE_COMPONENT_MENU, SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
         metaComponentItem.addSelectionListener(listener);
         
         // SimpleFactory creates new instances of the given builder class through its no-argument
         // constructor, so every builder class passed to a factory in this method needs one. The
         // creation tool asks its factory for the object to place.
         SimpleFactory metaComponentFactory = new SimpleFactory(ComponentEditModelBuilder.class);        
         CreationTool metaComponentTool = new CreationTool(metaComponentFactory);
         toolItemActions.addElement(new ToolItemAction(metaComponentItem, metaComponentTool));

         ToolItem componentInterfaceItem = new ToolItem(toolBar, SWT.RADIO);
         if (useImage)
            componentInterfaceItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.componentInterfaceOnIcon));
         if (useText)
            componentInterfaceItem.setText(UMLResources.getMessage(793));
         componentInterfaceItem.setToolTipText(UMLResources.getMessage(794));
         componentInterfaceItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.componentInterfaceOnIcon));
         // Component interface nodes use the stock GEF CreationTool, like the component drop-down
         // above.
         CreationTool componentInterfaceTool = new CreationTool(new SimpleFactory(ComponentInterfaceEditModelBuilder.class));
         toolItemActions.addElement(new ToolItemAction(componentInterfaceItem, componentInterfaceTool));

         ToolItem systemItem = new ToolItem(toolBar, SWT.RADIO);

         if (useImage)
            systemItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.systemAlt2OnIcon));
         if (useText)
            systemItem.setText(UMLResources.getMessage(795));
         systemItem.setToolTipText(UMLResources.getMessage(796));
         systemItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.systemAlt2OnIcon));
         // The item takes its text and icon from the system entries, but its tool creates
         // ArtifactEditModelBuilder instances.
         CreationTool systemTool = new CreationTool(new SimpleFactory(ArtifactEditModelBuilder.class));

         toolItemActions.addElement(new ToolItemAction(systemItem, systemTool));        

         // Package
         ToolItem packageItem = new ToolItem(toolBar, SWT.RADIO);
         // With images on, eclipse style shows the JDT new-package image and sets no hot image;
         // otherwise the package icon and its hot variant are used. With images off, this item
         // sets no image of either kind.
         if (useImage)
         {
            if (eclipseStyle)
               packageItem.setImage(SystemResourcesManager.getImage(JavaPluginImages.DESC_TOOL_NEWPACKAGE));
            else			
            {
               packageItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.packageIcon));
               packageItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.packageOnIcon));
            }
         }
         if (useText)
            packageItem.setText(UMLResources.getMessage(5));

         packageItem.setToolTipText(UMLResources.getMessage(6));
         // Package, port and the notation 2.x interface nodes use this package's own creation tool
         // class. Component, component interface, artifact, note, link and label use the stock GEF
         // CreationTool.
         LorsatorCreationTool packageTool = new LorsatorCreationTool(new SimpleFactory(PackageEditModelBuilder.class));
         toolItemActions.addElement(new ToolItemAction(packageItem, packageTool));
         
        //    Port
        ToolItem portItem = new ToolItem(toolBar, SWT.RADIO);
        if (useImage)
            portItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
        if (useText)
            portItem.setText("Port");
        portItem.setToolTipText("Port");
      portItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
      SimpleFactory portFactory = new SimpleFactory(PortWireEditModelBuilder.class);
      LorsatorCreationTool portTool = new LorsatorCreationTool(portFactory);
        toolItemActions.addElement(new ToolItemAction(portItem, portTool));

        // Generalization, realization, interface realization, association, dependency and
        // indication all use the connection creation tool, each with its own builder factory.
        ToolItem generalizationItem = new ToolItem(toolBar, SWT.RADIO);
        if (useImage)
            generalizationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlGeneralizationIcon));
        if (useText)
            generalizationItem.setText(UMLResources.getMessage(797));
      generalizationItem.setToolTipText(UMLResources.getMessage(798));		
      generalizationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.umlGeneralizationIcon));		
      SimpleFactory generalizationFactory = new SimpleFactory(ComponentGeneralizationEditModelBuilder.class);
      LorsatorConnectionCreationTool generalizationTool = new LorsatorConnectionCreationTool(generalizationFactory);
      toolItemActions.addElement(new ToolItemAction(generalizationItem, generalizationTool));
        
        // Realization and interface realization set the same text label key. Only their tooltip,
        // icon and builder class tell them apart.
        ToolItem realizationItem =  new ToolItem(toolBar, SWT.RADIO);
        if (useImage)
         realizationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlRealizationIcon));
        if (useText)
         realizationItem.setText(UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label"));
         realizationItem.setToolTipText(UMLResources.getString("ComponentDiagram.toolBar.realizeButton.toolTipText"));
         realizationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.umlRealizationIcon));          
         SimpleFactory realizationFactory = new SimpleFactory(ComponentRealizationEditModelBuilder.class);
         LorsatorConnectionCreationTool realizationTool = new LorsatorConnectionCreationTool(realizationFactory);
         toolItemActions.addElement(new ToolItemAction(realizationItem, realizationTool));
         
         ToolItem interfaceRealizationItem =  new ToolItem(toolBar, SWT.RADIO);
         if (useImage)
            interfaceRealizationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceRealizationIcon));
         if (useText)
            interfaceRealizationItem.setText(UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label"));
         interfaceRealizationItem.setToolTipText(UMLResources.getString("ComponentDiagram.toolBar.interfaceRealizationButton.toolTipText"));
         interfaceRealizationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceRealizationIcon));          
         SimpleFactory interfaceRealizationFactory = new SimpleFactory(InterfaceRealizationEditModelBuilder.class);
         LorsatorConnectionCreationTool interfaceRealizationTool = new LorsatorConnectionCreationTool(interfaceRealizationFactory);
         toolItemActions.addElement(new ToolItemAction(interfaceRealizationItem, interfaceRealizationTool));               

         // The plain icon is the normal image and the "on" icon is the hover image, the same
         // pattern the indication, note, link and label items follow.
         ToolItem associationItem = new ToolItem(toolBar, SWT.RADIO);
         if (useImage)
            associationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));
         if (useText)
            associationItem.setText(UMLResources.getMessage(599));

         associationItem.setToolTipText(UMLResources.getMessage(600));
         associationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationOnIcon));
         SimpleFactory associationFactory = new SimpleFactory(ComponentAssociationEditModelBuilder.class);
         LorsatorConnectionCreationTool associationTool = new LorsatorConnectionCreationTool(associationFactory);
         toolItemActions.addElement(new ToolItemAction(associationItem, associationTool));        

         /////// Dependencies

         ToolItem dependencyItem = new ToolItem(toolBar, SWT.DROP_DOWN);
         if (useImage)
            dependencyItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt3OnIcon));

         if (useText)
            dependencyItem.setText(UMLResources.getMessage(799));

         dependencyItem.setToolTipText(UMLResources.getMessage(800));
         dependencyItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt3OnIcon));

         // Replaces the component drop-down listener in the field. That listener stays reachable
         // only through the selection listeners of its own tool item.
         listener = new ComponentDiagramDropToolbar(dependencyItem);
         listener.add(UMLResources.getString("ClassDiagram.toolBar.dependency.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencyOnIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.binding.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.call.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.create.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.deployment.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.implementation.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.instantiate.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.manifestation.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.permission.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.responsibility.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.send.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         listener.add(UMLResources.getString("ClassDiagram.toolBar.usage.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon));
         dependencyItem.addSelectionListener(listener);

         // Whatever entry the drop-down shows, the tool bound to this item through its
         // ToolItemAction uses a factory over DependencyEditModelBuilder.
         SimpleFactory dependencyFactory = new SimpleFactory(DependencyEditModelBuilder.class);
         LorsatorConnectionCreationTool dependencyTool = new LorsatorConnectionCreationTool(dependencyFactory);
         toolItemActions.addElement(new ToolItemAction(dependencyItem, dependencyTool));

         ToolItem indicationItem = new ToolItem(toolBar, SWT.RADIO);
         if (useImage)
            indicationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
         if (useText)
            indicationItem.setText(UMLResources.getMessage(17));

         indicationItem.setToolTipText(UMLResources.getMessage(18));
         indicationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));

         SimpleFactory indicationFactory = new SimpleFactory(IndicationEditModelBuilder.class);
         LorsatorConnectionCreationTool indicationTool = new LorsatorConnectionCreationTool(indicationFactory);
         toolItemActions.addElement(new ToolItemAction(indicationItem, indicationTool));

         ToolItem noteItem = new ToolItem(toolBar, SWT.RADIO);
         if (useImage)
            noteItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));
         if (useText)
            noteItem.setText(UMLResources.getMessage(19));

         noteItem.setToolTipText(UMLResources.getMessage(20));
         noteItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));

         // Notes, resource links and labels are placed with the stock GEF CreationTool rather than
         // the connection tool.
         CreationTool noteTool = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));
         toolItemActions.addElement(new ToolItemAction(noteItem, noteTool));
		
         ToolItem linkItem = new ToolItem(toolBar, SWT.RADIO);
         if (useImage)
            linkItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
         if (useText)
            linkItem.setText(UMLResources.getMessage(293));

         linkItem.setToolTipText(UMLResources.getMessage(294));
         linkItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));

         CreationTool linkTool = new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));
         toolItemActions.addElement(new ToolItemAction(linkItem, linkTool));

         ToolItem labelItem = new ToolItem(toolBar, SWT.RADIO);
         if (useImage)
            labelItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
         if (useText)
            labelItem.setText(UMLResources.getMessage(1041));

         labelItem.setToolTipText(UMLResources.getMessage(1042));
         labelItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));

         CreationTool labelTool = new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));
         toolItemActions.addElement(new ToolItemAction(labelItem, labelTool));        

        // Notation 2.x elements
        
        new ToolItem(toolBar, 2);
        // Provided-interface and required-interface nodes, and the connection between them, appear
        // only when this preference is set. The first two use the node creation tool and the
        // connection uses the connection tool.
        if (UMLPreferences.isNotation2X())
        {
            ToolItem interfaceItem = new ToolItem(toolBar, SWT.RADIO);
            if (useImage)
            interfaceItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderIcon));
            if (useText)
             interfaceItem.setText(UMLResources.getMessage(1272));
            interfaceItem.setToolTipText(UMLResources.getMessage(1273));
          interfaceItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderOnIcon));
          SimpleFactory interfaceFactory = new SimpleFactory(ComponentInterfaceProviderEditModelBuilder.class);
          LorsatorCreationTool interfaceTool = new LorsatorCreationTool(interfaceFactory);
          toolItemActions.addElement(new ToolItemAction(interfaceItem, interfaceTool));
            
            ToolItem requiredInterfaceItem = new ToolItem(toolBar, SWT.RADIO);
            if (useImage)
            requiredInterfaceItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.requiredInterfaceIcon));
            if (useText)
            requiredInterfaceItem.setText(UMLResources.getMessage(1274));
            requiredInterfaceItem.setToolTipText(UMLResources.getMessage(1275));
          requiredInterfaceItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.requiredInterfaceOnIcon));
          SimpleFactory requiredInterfaceFactory = new SimpleFactory(ComponentRequiredInterfaceEditModelBuilder.class);
          LorsatorCreationTool requiredInterfaceTool = new LorsatorCreationTool(requiredInterfaceFactory);
          toolItemActions.addElement(new ToolItemAction(requiredInterfaceItem, requiredInterfaceTool));
            
            ToolItem interfaceConnectionItem = new ToolItem(toolBar, SWT.RADIO);
            if (useImage)
            interfaceConnectionItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceConnectionIcon));
            if (useText)
            interfaceConnectionItem.setText(UMLResources.getMessage(1276));
            interfaceConnectionItem.setToolTipText(UMLResources.getMessage(1277));
          interfaceConnectionItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceConnectionOnIcon));
          SimpleFactory interfaceConnectionFactory = new SimpleFactory(ComponentInterfaceConnectionEditModelBuilder.class);
          LorsatorConnectionCreationTool interfaceConnectionTool = new LorsatorConnectionCreationTool(interfaceConnectionFactory);
          toolItemActions.addElement(new ToolItemAction(interfaceConnectionItem, interfaceConnectionTool));
        }            
      }

      // The cast requires the base editor's edit domain to be a ToolBarEditDomain; any other type
      // throws ClassCastException here. The domain receives the full ordered list of pairs built
      // above.
      ToolBarEditDomain editDomain = (ToolBarEditDomain) getEditDomain();
      editDomain.setToolItemActions(toolItemActions);
      
      editDomain = (ToolBarEditDomain) getEditDomain();
      // On a first build of a read-only diagram no drop-down exists and the field is still null,
      // so no listener receives the edit domain.
      if (listener != null)
        listener.setToolBarEditDomain(editDomain);

      return toolBar;
   }


    /**
     * Sets up the action registry.
     */
    public void initializeActionRegistry()
    {
        // The base registry is set up first, so the registry and the selection-action list exist
        // before the entries below are added.
        super.initializeActionRegistry();

        // Add view action
        ViewSelectorAction viewAction = new ViewSelectorAction(this);
        getActionRegistry().registerAction(viewAction);        
        // Adding the id to the selection actions lets the editor update this action when the
        // selection changes, as GEF does for every id in that list.
        getSelectionActions().add(viewAction.getId());

        // Refactoring actions go into the same registry and selection list, with the editor site
        // passed along.
        RefactorMenuManager.registerActions(getSite(), getActionRegistry(), getSelectionActions());
    }   
}
