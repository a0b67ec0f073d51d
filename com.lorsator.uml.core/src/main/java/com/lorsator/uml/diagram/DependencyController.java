/*
 * Adds dependency entries to the context menu of a wire in a diagram editor. buildContextMenu lets
 * the parent build the menu first, then inserts a points action after "group-tools". Through
 * addDependencyMenu it then adds a remove action when one is offered. Both actions read the wire
 * model through the static editModelOf when they run, do their work and then call refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.controllers.IDependancyController;
import com.lorsator.uml.ui.editors.controllers.WireController;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.command.RemoveUserDefinedDependencyCommand;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.pelteno.license.HiddenLicenseManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.PackageableElement;

public class DependencyController extends WireController implements IDependancyController {

    @Override
	public void buildContextMenu(IMenuManager mm) {
        super.buildContextMenu(mm);
        Action action = createPointsAction();
        if (action != null) {
                if (getWireModel().getSource() instanceof SchemaEditModel) {
                SchemaEditModel schema = (SchemaEditModel) getWireModel().getSource();
                if (schema.getModelElement() instanceof IJavaElement && schema.getRepresentedElement() instanceof PackageableElement) {
                IJavaElement actionable = (IJavaElement)schema.getModelElement();
                PackageableElement element = (PackageableElement) schema.getRepresentedElement();
                Dependency dependency = element.getClientDependency(getWireModel().getTitle());
                }
                }
                // The points action is placed after the "group-tools" entry whatever the wire's
                // source is.
                mm.insertAfter("group-tools", action);
        }
        addDependencyMenu(mm);
    }

    /**
     * When run, the action shows the dependency through the points factory only if license feature
     * 25 is enabled for the kernel context. refresh runs in either case. Label and tooltip come
     * from message keys 1362 and 1363.
     */
    public Action createPointsAction() {
        Action result = new Action(UMLResources.getMessage(1362),null) {
            @Override
			public void run() {
                if (HiddenLicenseManager.isFeatureEnable(KernelBridge.licenseContext, 25, true)){
                PointsFactory.getControllerFactoryPoints().showDependency((DependencyEditModel) editModelOf(DependencyController.this));
                }
                refresh();
            }
        };
        result.setToolTipText(UMLResources.getMessage(1363));
        return result;
    }
    
    /**
     * Returns null unless the wire's source is a schema model, the represented dependency is both
     * locked and managed in the project, and the source's delegate is grouped. In that case it
     * returns an action that removes the dependency.
     */
    public Action createRemoveDependencyAction() {
        DependencyEditModel editModel = (DependencyEditModel)getWireModel();
        GraphicalEditModel source = editModel.getSource();
        if (!(source instanceof SchemaEditModel)) return null;
        // The casts assume that a schema source has a UML2 delegate and that the wire represents a
        // Dependency. Otherwise a ClassCastException is thrown while the menu is built.
        UML2DelegateModel delegate = (UML2DelegateModel) ((SchemaEditModel) source).getDelegate();
        Dependency dep = (Dependency) editModel.getRepresentedElement();
        IProject project = editModel.getProject();
        
        if (UMLModelCore.isElementLocked(project, dep) && delegate.isGrouped() && UMLModelCore.isElementManaged(project, dep)) {
        
            Action result = new Action(UMLResources.getMessage(1270), null) {
            @Override
			public void run() {
                    // The models are read again when the action runs, so the command targets the
                    // state at the time the entry is chosen.
                    DependencyEditModel editModel = (DependencyEditModel) editModelOf(DependencyController.this);
                    SchemaEditModel schemaModel = (SchemaEditModel) editModel.getSource();
                    UML2DelegateModel delegate = (UML2DelegateModel) schemaModel.getDelegate();
                    Dependency dep = (Dependency) editModel.getRepresentedElement();
                    RemoveUserDefinedDependencyCommand cmd = new RemoveUserDefinedDependencyCommand(delegate, dep);
                    // The removal goes through executeCommand as a command, and refresh then
                    // updates the controller.
                    executeCommand(cmd);
                    refresh();            
                }
            };
            result.setToolTipText(UMLResources.getMessage(1271));
            return result;
        }
        return null;
    }

    /**
     * Adds the remove entry after "group-tools" when createRemoveDependencyAction offers one.
     */
    public void addDependencyMenu(IMenuManager mm) {
        Action action = createRemoveDependencyAction();
        if (action != null) {
            mm.insertAfter("group-tools", action);
        }
    }

    /**
     * Returns the given controller's wire model. The anonymous actions call it with
     * DependencyController.this.
     */
    public static WireEditModel editModelOf(DependencyController that) {
        return that.getWireModel();
    }

}
