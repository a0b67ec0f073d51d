/*
 * Extends the package content dialog with check boxes for which wires to show and with a scope and
 * depth choice, all held in an AbstractCollector. The collector is built from the diagram options,
 * or from preferences when only a shell is given. Its current values preset the widgets in
 * createWireGroup and createScopeGroup. The check boxes write their bit mask into the collector as
 * soon as they change, while scope and depth are written only in okPressed. open uses busyOnOpen
 * rather than the options, so the shell-only constructor, which sets no options, opens without
 * blocking and confirms at once.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.swt.IntegerText;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.uml2.domain.UML2OptionsFactoryUtil;
import com.lorsator.uml.uml2.ui.editors.command.AbstractCollector;
import com.lorsator.uml.uml2.ui.editors.command.ClassifierCollector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PackageContentSelectionDialog2 extends PackageContentSelectionDialog
implements SelectionListener {

	private AbstractCollector collector;
	
	private Button classDependencyButton;
	private Button packageDependencyButton;
	private Button containmentButton;
	
	private Combo scopeCombo;
	private IntegerText depthText;	
	/**
	 * Copied from options.isShowLabels() in the model constructor and left false by the shell
	 * constructor.
	 */
	private boolean busyOnOpen;
	
	/**
	 * Labels in combo order; each index constant below must match its label's position in
	 * setItems.
	 */
	private static final String SCOPE_LABEL_ALL = UMLResources.getString(862);
	private static final int SCOPE_INDEX_ALL = 0;
	private static final String SCOPE_LABEL_PARENT = UMLResources.getString(936);
	private static final int SCOPE_INDEX_PARENT = 1;
	private static final String SCOPE_LABEL_OTHER = UMLResources.getString(937);
	private static final int SCOPE_INDEX_OTHER = 2;	
	
	public PackageContentSelectionDialog2(ModuleEditModel m) {
		super(m);		
		this.busyOnOpen = this.options.isShowLabels();
		// Seeded with the diagram's font size, wire options and scope, so the widgets start from
		// the diagram's current settings.
		this.collector = new ClassifierCollector(
			options.getFontSize(), options.getWireOptions(), options.getScope()		
		);
	}

	/**
	 * With no diagram, the collector takes the class diagram defaults of the preferences.
	 */
	public PackageContentSelectionDialog2(Shell parent) {
		super(parent);
		this.collector = UML2OptionsFactoryUtil.createPreferredClassifierCollector();
	}
	
	public AbstractCollector getCollector(){
		return collector;
	}
		
	/*(non-Javadoc)
	 * This is override to make possible to show the waiting box. 
	 */
	@Override
	public int open() {
		empty = isEmpty(input);
		if(busyOnOpen){
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					openShell();
				}
			});
			return getReturnCode();
		}
		else{
			setBlockOnOpen(false);
			openShell();
			okPressed();
			return 0;
		}
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		applyShowOptions();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Only the three check boxes register this listener, so both selection events just re-read
		// the wire mask.
		applyShowOptions();
	}	
	
	public void createOptionGroups(Composite parent){
		createWireGroup(parent);
		createScopeGroup(parent);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);
		// The parent returns its composite, so the option groups are added below the tree, with
		// the wire group first and the scope group second.
		createOptionGroups((Composite)control);
		return control;
	}	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	public void okPressed() {
		// Reads the widgets into the collector before the parent's OK handling; in the
		// non-blocking path of open this runs right after openShell.
		applyShowOptions();
		applyScope();
		super.okPressed();
	}
	
	/**
	 * Writes the depth first. It then maps the combo index to a scope: index 0 gives IN_PACKAGE
	 * and 1 gives IN_PROJECT. Index 2, or -1 when nothing is selected, falls through to ALL.
	 */
	private void applyScope(){
		// Set new depth
		collector.setDepth(depthText.getValue());
		// Set to the new scope
		switch(scopeCombo.getSelectionIndex()){
			case SCOPE_INDEX_ALL:			
				collector.setScope(ShowScope.IN_PACKAGE);
				break;
			case SCOPE_INDEX_PARENT:			
				collector.setScope(ShowScope.IN_PROJECT);
				break;
			case SCOPE_INDEX_OTHER:
			default:
				collector.setScope(ShowScope.ALL);
		}		
	}	
	
	/**
	 * Builds the wire mask from the check boxes: containment is bit 1, class dependency 2 and
	 * package dependency 4. With class and package dependency checked and containment not, the
	 * mask is 2 | 4 = 6. Any other bits the collector held are dropped, and the collector is
	 * written only when the mask differs.
	 */
	private void applyShowOptions(){
		// Get show options
		int wireOption = 0;
		if(classDependencyButton.getSelection()){
			wireOption |= 2;
		}
		if(containmentButton.getSelection()){
			wireOption |= 1;
		}
		if(packageDependencyButton.getSelection()){
			wireOption |= 4;
		}

		if(collector.getWireOption() != wireOption){
			collector.setWireOption(wireOption);
		}
	}	
	
	private void createScopeGroup(Composite parent) {
		// create main composite
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// create layout
		GridLayout groupLayout = new GridLayout();
		// Two columns, so the scope composite and the depth composite sit side by side.
		groupLayout.numColumns = 2;
		groupLayout.marginHeight = 10;
		groupLayout.marginWidth = 10;
		group.setLayout(groupLayout);
		group.setText(UMLResources.getString(1000));
		
		// SCOPE
		Composite scope = new Composite(group, SWT.NONE);
		scope.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout scopeLayout = new GridLayout();
		scopeLayout.numColumns = 2;
		scope.setLayout(scopeLayout);
		
		Label scopeLabel = new Label(scope, SWT.NONE);
		scopeLabel.setText(UMLResources.getString(844));
		
		scopeCombo = new Combo(scope, SWT.READ_ONLY);
		scopeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		scopeCombo.setItems(new String[]{
			SCOPE_LABEL_ALL, SCOPE_LABEL_PARENT, SCOPE_LABEL_OTHER
		});
		// Select the current option in scope
		switch(collector.getScope().getValue()){
			// Scope value 2 selects the first label, which applyScope turns back into IN_PACKAGE,
			// and 3 selects the second, applied as IN_PROJECT. Any other value selects the third,
			// applied as ALL.
			case 2:
				SWTHelper.setComboText(scopeCombo, SCOPE_LABEL_ALL);
				break;
			case 3:
				SWTHelper.setComboText(scopeCombo, SCOPE_LABEL_PARENT);
				break;
			default:
				SWTHelper.setComboText(scopeCombo, SCOPE_LABEL_OTHER);
		}		
		
		// DEPTH
		Composite depth = new Composite(group, SWT.NONE);
		depth.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout depthLayout = new GridLayout();
		depthLayout.numColumns = 2;
		depth.setLayout(depthLayout);
		
		Label depthLabel = new Label(depth, SWT.NONE);
		depthLabel.setText(UMLResources.getString(938));	
				
		depthText = new IntegerText(depth, SWT.NONE);
		depthText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The lowest depth accepted is -1; the collector's current depth is shown as the start
		// value.
		depthText.setMinValue(-1);
		depthText.setValue(this.collector.getDepth());
	}

	/**
	 * This create the group for the wire
	 */
	private void createWireGroup(Composite parent){		
		// create main composite
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// create layout
		int cols = 3;
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = cols;
		groupLayout.marginHeight = 10;
		groupLayout.marginWidth = 10;
		group.setLayout(groupLayout);
		group.setText(UMLResources.getString(331));		
		
		// The check boxes start from the collector's mask, and applyShowOptions at the end writes
		// the boxes back, so the collector matches what is shown before any user change.
		int wireOpts = collector.getWireOption();
		
        classDependencyButton = new Button(group, SWT.CHECK);
        classDependencyButton.setSelection(WireShowOption.supportsAssociation(wireOpts));
        classDependencyButton.setText(UMLResources.getString(642));
        classDependencyButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
               
		containmentButton = new Button(group, SWT.CHECK);
		containmentButton.setSelection(WireShowOption.supportsInheritance(wireOpts));
        containmentButton.setText(UMLResources.getString(643));
        containmentButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        packageDependencyButton = new Button(group, SWT.CHECK);
        // This selection is replaced three lines below by supportsDependance, which decides the
        // initial state.
        packageDependencyButton.setSelection(WireShowOption.supportsAssociation(wireOpts));
        packageDependencyButton.setText(UMLResources.getString(641));
        packageDependencyButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        packageDependencyButton.setSelection(WireShowOption.supportsDependance(wireOpts));
        // Unless either dependency reverse capture preference is on, the package dependency box is
        // cleared and disabled, so bit 4 drops out of the mask.
        if(UMLPreferences.isReverseCaptureClassDependency() ||
        	UMLPreferences.isReverseCapturePackageDependency()){
        	// Do nothing!!!!
        }
        else{
        	packageDependencyButton.setSelection(false);
        	packageDependencyButton.setEnabled(false);
        }
		
		classDependencyButton.addSelectionListener(this);
		containmentButton.addSelectionListener(this);
		packageDependencyButton.addSelectionListener(this);
		applyShowOptions();
	}
}
