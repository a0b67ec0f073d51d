/*
 * Turns a chosen dependency toolbar label into an active GEF connection-creation tool and, for the
 * abstraction label, pops up a stereotype sub-menu whose actions restyle a wire. setActiveMenu
 * filters the label, and setDependenciesMenu records it in the static currentMenu and installs a
 * LorsatorConnectionCreationTool whose SimpleFactory produces the matching builder class. Both
 * createSubMenu variants get the editor and viewer from the static edit domain and show a context
 * menu on the viewer's control. setToolBarEditDomain must run before any of these paths, because
 * each one dereferences that shared domain. The sub-menu actions work on the public wireEditModel,
 * which callers must assign before an action runs.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyAbstractionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyBindingEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyCallEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyCreateEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyDeploymentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyImplementationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyInstanciateEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyManifestationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyPermissionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyResponsibilityEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencySendEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyUsageEditModelBuilder;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Drop down toolbar listener that activates the dependency connection tools
 * and shows the abstraction stereotype sub menu.
 */
public class UseCaseDiagramDropToolbar extends DropdownSelectionListener {

    /**
     * Labels are resolved from UMLResources once per instance, when it is constructed. All later
     * matching compares these resolved strings without regard to case, so the localized text is
     * the key, not a fixed identifier.
     */
    private String STEREOTYPED_COMPO_MENU = UMLResources.getString("CompoDiag.toolBar.stereotypeComponent.label");
    private String COMPONENT_INSTANCE_MENU = UMLResources.getString("CompoDiag.toolBar.componentInstance.label");
    private String CLASS_COMPONENT_MENU = UMLResources.getString("CompoDiag.toolBar.classComponent.label");
    private String PACKAGE_COMPONENT_MENU = UMLResources.getString("CompoDiag.toolBar.packageComponent.label");

    private String ABSTRACTION_MENU = UMLResources.getString("ClassDiagram.toolBar.abstraction.label");
    private String USAGE_MENU = UMLResources.getString("ClassDiagram.toolBar.usage.label");
    private String CALL_MENU = UMLResources.getString("ClassDiagram.toolBar.call.label");
    private String CREATE_MENU = UMLResources.getString("ClassDiagram.toolBar.create.label");
    private String RESPONSIBILITY_MENU = UMLResources.getString("ClassDiagram.toolBar.responsibility.label");
    private String BINDING_MENU = UMLResources.getString("ClassDiagram.toolBar.binding.label");
    private String INSTANTIATE_MENU = UMLResources.getString("ClassDiagram.toolBar.instantiate.label");
    private String DEPLOYMENT_MENU = UMLResources.getString("ClassDiagram.toolBar.deployment.label");
    private String IMPLEMENTATION_MENU = UMLResources.getString("ClassDiagram.toolBar.implementation.label");
    private String MANIFESTATION_MENU = UMLResources.getString("ClassDiagram.toolBar.manifestation.label");
    private String PERMISSION_MENU = UMLResources.getString("ClassDiagram.toolBar.permission.label");
    private String SEND_MENU = UMLResources.getString("ClassDiagram.toolBar.send.label");
    private String INTERFACE_REALIZATION_MENU = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");
    private String COMPONENT_REALIZATION_MENU = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");
    
    /**
     * These four fields are static, so every instance shares them. Calling the setter or selecting
     * a dependency through one listener changes the state that all the others read.
     */
    private static GraphicalViewer viewer;
    private static UseCaseDiagramEditor diagramEditor;
    private static ToolBarEditDomain toolBarEditDomain;
    private static String currentMenu;

    /**
     * This is the wire that the abstraction sub-menu actions restyle. Each action reads the field
     * when it runs, not when it is created, so it must be assigned before a menu item is clicked.
     */
    public WireEditModel wireEditModel;
    private ComponentDiagramEditModel mDiagramEditModel;
    private ComponentEditModel mEditModel;

    private Point mMouseLocation;
    private static final int DIMENSION_X = 140;
    private static final int DIMENSION_Y = 100;

    public UseCaseDiagramDropToolbar(ToolItem toolItem) {
        super(toolItem);
    }

    public UseCaseDiagramDropToolbar() {
        super();
    }
    
    @Override
    public void setActiveMenu(String menu) {
        // The twelve class-diagram dependency labels are accepted here; any other label, including
        // the component and realization labels, is ignored and leaves the active tool unchanged. A
        // null menu would throw, because equalsIgnoreCase is called on it.
        Boolean isDependencyMenu = (menu.equalsIgnoreCase(BINDING_MENU) || menu.equalsIgnoreCase(USAGE_MENU)
                || menu.equalsIgnoreCase(ABSTRACTION_MENU) || menu.equalsIgnoreCase(CALL_MENU)
                || menu.equalsIgnoreCase(CREATE_MENU) || menu.equalsIgnoreCase(DEPLOYMENT_MENU)
                || menu.equalsIgnoreCase(IMPLEMENTATION_MENU) || menu.equalsIgnoreCase(RESPONSIBILITY_MENU)
                || menu.equalsIgnoreCase(MANIFESTATION_MENU) || menu.equalsIgnoreCase(PERMISSION_MENU)
                || menu.equalsIgnoreCase(SEND_MENU) || menu.equalsIgnoreCase(INSTANTIATE_MENU));

        if (isDependencyMenu) {
            setDependenciesMenu(menu);
        }

    }

    /**
     * Because the branches are tested in order, USAGE first and BINDING last, a label that
     * resolves to the same text as an earlier entry would always pick the earlier builder. For
     * example, if the usage and call labels were equal ignoring case, the usage tool would be
     * installed.
     */
    private void setDependenciesMenu(String currentMenu) {
        // The parameter hides the static field, so the qualified name is what stores the label for
        // the no-argument createSubMenu. The label is saved even if no branch below matches.
        this.currentMenu = currentMenu;
        if (currentMenu.equalsIgnoreCase(USAGE_MENU)) {
        // The SimpleFactory returns an instance of the given builder class as the new connection
        // model. The tool replaces the domain's current tool, so the next drag between two parts
        // creates a dependency of this kind.
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyUsageEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } 
        else if (currentMenu.equalsIgnoreCase(ABSTRACTION_MENU)) {
            LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                    DependencyAbstractionEditModelBuilder.class));
            
            toolBarEditDomain.setActiveTool(wire);
        }
        else if (currentMenu.equalsIgnoreCase(CALL_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyCallEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } 
        else if (currentMenu.equalsIgnoreCase(CREATE_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyCreateEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } 
        else if (currentMenu.equalsIgnoreCase(DEPLOYMENT_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyDeploymentEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } 
        else if (currentMenu.equalsIgnoreCase(IMPLEMENTATION_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyImplementationEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } 
        else if (currentMenu.equalsIgnoreCase(MANIFESTATION_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyManifestationEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } else if (currentMenu.equalsIgnoreCase(PERMISSION_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyPermissionEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } else if (currentMenu.equalsIgnoreCase(RESPONSIBILITY_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyResponsibilityEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } else if (currentMenu.equalsIgnoreCase(SEND_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencySendEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } else if (currentMenu.equalsIgnoreCase(INSTANTIATE_MENU)) {
        LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                DependencyInstanciateEditModelBuilder.class));

        toolBarEditDomain.setActiveTool(wire);
        } else if (currentMenu.equalsIgnoreCase(BINDING_MENU)) {
            LorsatorConnectionCreationTool wire = new LorsatorConnectionCreationTool(new SimpleFactory(
                    DependencyBindingEditModelBuilder.class));

            toolBarEditDomain.setActiveTool(wire);
        }
        
    }

    @Override
    public void createSubMenu(String menu) {
        // The cast assumes the edit domain's editor part is a UseCaseDiagramEditor; any other
        // editor raises ClassCastException. The editor and viewer are cached in static fields even
        // when no menu is shown.
        diagramEditor = (UseCaseDiagramEditor) toolBarEditDomain.getEditorPart();
        viewer = diagramEditor.getGraphicalViewer();
        MenuManager _globalClasses = null;
        // Calling equalsIgnoreCase on the constant means a null menu simply shows nothing instead
        // of throwing.
        if (ABSTRACTION_MENU.equalsIgnoreCase(menu)) {
            _globalClasses = new MenuManager(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"),
                    "AbstractionSubMenus");
            abstractiondSubMenu(_globalClasses);
            // The context menu is attached to the viewer's control and made visible at once, so it
            // appears without a right-click.
            _globalClasses.createContextMenu(viewer.getControl()).setVisible(true);
        }
    }

    /**
     * Uses the label that setDependenciesMenu stored last rather than a parameter. Before any
     * dependency has been chosen, currentMenu is null, the check fails and the method returns
     * early.
     */
    public void createSubMenu() {
        diagramEditor = (UseCaseDiagramEditor) toolBarEditDomain.getEditorPart();
        viewer = diagramEditor.getGraphicalViewer();
        MenuManager _globalClasses = null;

        if (ABSTRACTION_MENU.equalsIgnoreCase(currentMenu)) {
            _globalClasses = new MenuManager(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"),
                    "AbstractionSubMenus");
            abstractiondSubMenu(_globalClasses);
        } else {
            return;
        }
        

        // Reached only in the abstraction case, so _globalClasses is never null here.
        _globalClasses.createContextMenu(viewer.getControl()).setVisible(true);
    }

    

    /**
     * Adds four stereotype actions in a fixed order: abstraction, derive, refine and trace. Each
     * one writes a Meta:: stereotype into the wire's comment, sets the label text to a single
     * space and then calls updateWires so the change is redrawn.
     */
    private void abstractiondSubMenu(MenuManager _globalClasses) {
    	_globalClasses.add(
                new Action(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), SystemResourcesManager.dependencStereotypIcon) {
                    public void run() {
                        wireEditModel.setComment("Meta::Abstraction");
                        wireEditModel.setLabelText(" ");
                        wireEditModel.updateWires();
                    }
                });
        
        _globalClasses.add(
                new Action(UMLResources.getString("CompoDiag.toolBar.derive.label"), SystemResourcesManager.dependencStereotypIcon) {
                    public void run() {
                        wireEditModel.setComment("Meta::derive");
                        wireEditModel.setLabelText(" ");
                        // Only the derive action also clears the title; the other three leave any
                        // existing title in place.
                        wireEditModel.setTitle("");
                        wireEditModel.updateWires();
                    }
                });
        _globalClasses.add(
                new Action(UMLResources.getString("CompoDiag.toolBar.Refine.label"), SystemResourcesManager.dependencStereotypIcon) {
                    public void run() {
                        wireEditModel.setComment("Meta::Refine");
                        wireEditModel.setLabelText(" ");
                        wireEditModel.updateWires();

                    }
                });

        _globalClasses.add(
                new Action(UMLResources.getString("CompoDiag.toolBar.Trace.label"), SystemResourcesManager.dependencStereotypIcon) {
                    public void run() {
                        wireEditModel.setComment("Meta::Trace");
                        wireEditModel.setLabelText(" ");
                        wireEditModel.updateWires();
                    }
                });
        
    }

    

    /**
     * This writes the static domain, so the last call from any instance wins for all of them. It
     * must run before setActiveMenu picks a dependency or createSubMenu is called, because both
     * use toolBarEditDomain without a null check.
     */
    public void setToolBarEditDomain(ToolBarEditDomain toolBarEditDomain) {
        this.toolBarEditDomain = toolBarEditDomain;
    }

    


}
