/*
 * Print command for the editor. It is enabled only when LorsatorPrinter lists at least one printer
 * and the editor has displayed elements. run delegates the actual printing to the editor's print
 * method. init sets the standard print id and workbench print images and leaves the action
 * disabled.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorPrinter;
import com.lorsator.uml.standard.LorsatorSelectionAction;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Action to print the editor contents
 * 
 */
public final class PrintAction extends LorsatorSelectionAction {

	public PrintAction(IEditorPart part) {
		super(part);
	}

	public PrintAction(IEditorPart editor, String name) {
		super(editor);
		setText(name);
	}
	
	/** ID of the print action */
	public static final String PRINT_ID = ActionFactory.PRINT.getId();

	/**
	 * Runs the action	
	 */
	public void run() {
		getEditor().print();
	}
	
	@Override
	public boolean calculateEnabled() {
	   	// Both conditions must hold. An empty printer list (length 0) or an editor with no
	   	// displayed elements gives false. For example, two printers and no displayed elements
	   	// still disables the action.
	   	if ((!(LorsatorPrinter.getPrinterList().length > 0)) || (!getEditor().hasDisplayedElements())) {
            return false;
        }
	    
		return true;
	}

	/**
	 * Initialize the action	
	 */
	@Override
	public void init() {
		super.init();
		setText(UMLResources.getString(429));
		setToolTipText(UMLResources.getString(430));
		// PRINT_ID is the workbench's standard print action id.
		setId(PRINT_ID);
		// The same print image is used for the hover and normal states, with a separate image for
		// the disabled state.
		setHoverImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ETOOL_PRINT_EDIT));
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ETOOL_PRINT_EDIT));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ETOOL_PRINT_EDIT_DISABLED));
		// It starts disabled, whatever printers or elements exist when init runs.
		setEnabled(false);
	}
}
