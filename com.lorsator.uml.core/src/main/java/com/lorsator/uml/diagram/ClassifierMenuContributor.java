/*
 * Contributes one context-menu entry whose action opens the class-diagram method dialog for the
 * selected classifier. Running the action calls createUmlMethod, which reads the first selected
 * model and shows the dialog. On OK it raises a static flag, which validateContributor reports,
 * and it may relabel compartments. The flag is shared by every instance, and in this code only
 * setContextMenuEnabled changes it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;

public class ClassifierMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {

    public SelectionDependentContextProvider provider;

    /**
     * Static, so one OK in any instance makes validateContributor return true for all instances
     * until setContextMenuEnabled(false) is called.
     */
    private static boolean contextMenuEnabled = false;

    public ClassifierMenuContributor(SelectionDependentContextProvider provider, String name, ImageDescriptor imageDescr, boolean umlMode) {
        ((BasicContextMenuProvider) provider).super();
        this.provider = provider;
        setAction(new NewJavaUmlMethodAction(name, imageDescr, umlMode));
    }

    protected class NewJavaUmlMethodAction extends Action {

        private boolean newMethod;

        public NewJavaUmlMethodAction(String name, ImageDescriptor image, boolean newMethod) {
            super(name, image);
            this.newMethod = newMethod;
        }

        public void run()  {
            createUmlMethod(newMethod);
        }
    }

    public void createUmlMethod(boolean newMethod) {
        // Requires a non-empty selection whose first model is a ClassifierEditModel; any other
        // selection throws here.
        ClassifierEditModel editModel = (ClassifierEditModel) provider.getSelectedOrChildren().get(0).getModel();
        // open the dialog
		int result = PointsFactory.getClassDiagramPoints().createMethodDialogWithOption(UMLPlugin.getShell(), editModel, null, true, newMethod).getIndex();
		if (result == Dialog.OK) {
			//Context menu enabled
			setContextMenuEnabled(true);
			//show all compartments when not inside a class diagram
		    if (!(editModel.getContainer() instanceof ClassDiagramEditModel)) {
				editModel.setCompartmentLabel(UMLResources.getMessage(1374));
		    }
		}
    }

    /*
    * Whether the dialog was confirmed.
    */
    public static boolean validateContributor() {
    	return contextMenuEnabled;
    }

    public static void setContextMenuEnabled(boolean contextMenuEnabled) {
		ClassifierMenuContributor.contextMenuEnabled = contextMenuEnabled;
	}

}
