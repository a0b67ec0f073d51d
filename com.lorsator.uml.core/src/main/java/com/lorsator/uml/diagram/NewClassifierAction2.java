/*
 * Adds a creation menu entry that makes an interface at the cursor. A label of exactly "Java
 * Interface" selects the Java interface tool icon and, when run, opens a classifier dialog whose
 * result is added to the diagram. Any other label uses the UML interface icon and creates an
 * interface element directly through createElementAt.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Namespace;

/**
 * Creates new interfaces from the creation menu.
 */
public class NewClassifierAction2 extends NewElementMenuContributor {
	
	private SelectionDependentContextProvider provider;
	
	public NewClassifierAction2(SelectionDependentContextProvider menuProvider, String label) {
		super(menuProvider);
		this.provider = menuProvider;
		
		ImageDescriptor descriptor;
		if(label.equals("Java Interface")){
			descriptor = SystemResourcesManager.newInterfaceToolImage;
		} else {
			descriptor = SystemResourcesManager.umlInterfaceIcon;
		}
		
		setAction(new Action(label, descriptor) {
			
			/**
			 * @see org.eclipse.jface.action.IAction#run()
			 */
			public void run() {
            	// The cursor position is read each time the action runs, not when the menu is
            	// built.
            	final Point location = DragState.cursorLocation;
            	
            	if(label.equals("Java Interface")){
            		createClassifier(location);
    			} else {
    				createElementAt(location, "interface");
    			}
			}
		});
	}
	
	public void createClassifier(Point point){
		// The point is treated as display coordinates and converted to the viewer control's
		// coordinates before the dialog opens, so later cursor movement does not change where the
		// element lands.
		final Point controlPoint = getViewer().getControl().toControl(point);
    	
		// The root part's model must be a DiagramEditModel whose model element is an
		// IPackageFragment, which seeds the dialog's initial selection.
		DiagramEditModel parentModel = (DiagramEditModel) provider.getRootDiagramPart().getModel();
		
		final NewClassifierDialog dialog = NewClassifierDialog.newInterfaceDialog( 
				UMLPlugin.getShell(),
				DiagramResourceUtil.getSelectionFor(parentModel, (IPackageFragment) parentModel.getModelElement()),
				parentModel.getProject(),
				(Namespace) parentModel.getRepresentedElement());
		dialog.create();
		if (dialog.open() == Window.OK) {
			// Adding the element is queued on the display thread to run after the dialog has
			// closed; a cancelled dialog adds nothing.
			Display.getDefault().asyncExec(new Runnable(){
					public void run(){
						addElementFromDialog(dialog, controlPoint);
					}
			});
		}
	}
}
