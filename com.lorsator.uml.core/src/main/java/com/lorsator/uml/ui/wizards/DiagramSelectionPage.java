/*
 * An export resource page that lists diagram files. The constructor registers every extension in
 * IDiagramConstants.Extension.ALL_EXTENSIONS as a type name. The overrides for event handling,
 * extra controls and the options group do nothing, so the page shows only what the inherited page
 * builds.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.resources.IDiagramConstants;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

  public class  DiagramSelectionPage extends LorsatorWizardExportResourcesPage {

    public DiagramSelectionPage(String name, IStructuredSelection selection) {
      super(name, selection);
        addTypeNames(IDiagramConstants.Extension.ALL_EXTENSIONS);
    }

    /**
     * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
     */
    public void handleEvent(Event event) {
    }  
    

    /**
     * @see com.lorsator.uml.ui.wizards.LorsatorWizardExportResourcesPage#createExtraControls(Composite)
     */
    @Override
    public void createExtraControls(Composite parent) {  
    }

    /**
     * @see org.eclipse.ui.dialogs.WizardDataTransferPage#createOptionsGroup(Composite)
     */
    @Override
    public void createOptionsGroup(Composite parent) {
    }

}
