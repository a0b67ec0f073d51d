/*
 * Adds a tab of three checkboxes to the diagram properties dialog that choose which wire kinds a
 * class diagram shows. The constructor takes the ClassDiagramOptions from the edit model.
 * createTab sets the checkboxes from options.getWireOptions(), and every selection change folds
 * them into the flags bit mask. createCommand then joins the base diagram command and a
 * ClassDiagramOptionsCommand carrying flags in one compound command.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.ClassDiagramOptionsCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCompoundCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class ClassDiagramPropertiesDialog extends DiagramPropertiesDialog implements SelectionListener {
	/**
	 * The cast in the constructor needs diagramEModel to be a ClassDiagramEditModel.
	 */
	private ClassDiagramOptions options;
	/**
	 * Bit 1 comes from operationsButton, bit 2 from attributesButton and bit 4 from
	 * dependenciesButton, as set in updateFlags.
	 */
	private int flags;
	private Button attributesButton;
	private Button operationsButton;
	private Button dependenciesButton;

	public ClassDiagramPropertiesDialog(Shell shell, DiagramEditModel diagramEModel, GraphicalViewer viewer) {
		super(shell, diagramEModel, viewer);
		options = ((ClassDiagramEditModel) diagramEModel).getOptions();
	}
    
    @Override
    public void createTabs(TabFolder tabFolder){
        // The base tabs are built first, so this tab comes after them.
        super.createTabs(tabFolder);
        createTab(tabFolder);
    }
    
    private void createTab(TabFolder tabFolder){
        Composite container = new Composite(tabFolder, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        container.setLayout(layout);
        
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        container.setLayoutData(data);

        TabItem classTab = new TabItem(tabFolder, SWT.NONE);
        classTab.setText(UMLResources.getString(331));
        classTab.setControl(container);
		
        // The three checkboxes start from the options' current wire bits, read through the
        // WireShowOption helpers.
        int currentFlags = options.getWireOptions();

        attributesButton = new Button(container, SWT.CHECK);
        attributesButton.setSelection(WireShowOption.supportsAssociation(currentFlags));
        attributesButton.setText(UMLResources.getString(642));
        attributesButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        operationsButton = new Button(container, SWT.CHECK);
        operationsButton.setSelection(WireShowOption.supportsInheritance(currentFlags));
        operationsButton.setText(UMLResources.getString(643));
        operationsButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		dependenciesButton = new Button(container, SWT.CHECK);
        dependenciesButton.setSelection(WireShowOption.supportsAssociation(currentFlags));
        dependenciesButton.setText(UMLResources.getString(641));
        dependenciesButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        dependenciesButton.setSelection(WireShowOption.supportsDependance(currentFlags));
        // If neither reverse-capture dependency preference is on, the dependencies box is
        // unchecked and disabled, so bit 4 cannot be set.
        if (!UMLPreferences.isReverseCaptureClassDependency() && !UMLPreferences.isReverseCapturePackageDependency()) {
            dependenciesButton.setSelection(false);
            dependenciesButton.setEnabled(false);
        }
        
        attributesButton.addSelectionListener(this);
        operationsButton.addSelectionListener(this);
		dependenciesButton.addSelectionListener(this);
        // Computes flags once from the initial states, so createCommand carries the current
        // settings even if no box is clicked.
        updateFlags();
    }
    
    public void widgetSelected(SelectionEvent e) {
        updateFlags();
    }
    
    public void widgetDefaultSelected(SelectionEvent e) {
        updateFlags();
    }
    
    private void updateFlags(){
		// Rebuilt from zero on each call rather than toggled; for example, with attributes and
		// dependencies checked, flags = 2 | 4 = 6.
		flags = 0;
		if (attributesButton.getSelection())
			flags |= 2;
		if (operationsButton.getSelection())
			flags |= 1;
		if (dependenciesButton.getSelection())
			flags |= 4;
    }
    
    @Override
    public Command createCommand(){
        // The compound takes the base command's label and holds both commands, so diagram and
        // wire-option changes are issued together.
        Command diagramCmd = super.createCommand();
        ClassDiagramOptionsCommand cmd = new ClassDiagramOptionsCommand(options);
        // flags is read here; if createTab never ran it is still 0.
        cmd.setNewValue(flags);
		LorsatorCompoundCommand cc = new LorsatorCompoundCommand();
		cc.setLabel(diagramCmd.getLabel());
		cc.add(diagramCmd);
		cc.add(cmd);
        return cc;
    }
}
