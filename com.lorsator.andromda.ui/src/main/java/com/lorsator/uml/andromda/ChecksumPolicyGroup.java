/*
 * A titled group of three check boxes for a checksum policy: fail, ignore and warning. Callers
 * push stored values in through the setters and read them back through the getters. Each box is an
 * independent SWT.CHECK button, so any combination can be selected, including none or all three.
 */
package com.lorsator.uml.andromda;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ChecksumPolicyGroup extends Composite {
  
    
    private Button failButton;
    private Button ignoreButton;
    private Button warningButton;
   

    public ChecksumPolicyGroup(Composite parent, int style) {
        super(parent, style);
        GridLayout gridLayout = new GridLayout();
        setLayout(gridLayout);
        
        // The buttons are children of this inner Group, not of the composite itself, so the
        // group's border and title frame all three.
        Group checksumPolicyGroup = new Group(this, SWT.NONE);
        checksumPolicyGroup.setText("GLOBAL CHECKSUM POLICY: ");
        checksumPolicyGroup.setLayout(new GridLayout());
        // Fills the available width but takes no extra vertical space.
        checksumPolicyGroup.setLayoutData(new GridData(SWT.FILL, GridData.VERTICAL_ALIGN_BEGINNING, true, false));
        
        failButton = new Button(checksumPolicyGroup, SWT.CHECK);
        failButton.setText("fail");
        failButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        ignoreButton = new Button(checksumPolicyGroup, SWT.CHECK);
        ignoreButton.setText("ignore");
        ignoreButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        warningButton= new Button(checksumPolicyGroup, SWT.CHECK);
        warningButton.setText("warring");
        warningButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    
    /**
     * Also sets each button's own enabled flag, so the buttons' getEnabled calls match the group's
     * state.
     */
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        failButton.setEnabled(enable);
        ignoreButton.setEnabled(enable);
        warningButton.setEnabled(enable);
   }

    
    /**
     * These setters and getters only touch the widget state. They keep no copy of the value and
     * attach no listeners.
     */
    public void setFailSelected(boolean selected) {
        failButton.setSelection(selected);  
    }
    
    public boolean isFailSelected() {
        return failButton.getSelection();
    }
    
    public void setIgnoreSelected(boolean selected) {
        ignoreButton.setSelection(selected);
      
    }
    
    public boolean isIgnoreSelected() {
        return ignoreButton.getSelection();
    }
    
    public void setWarningSelected(boolean selected) {
        warningButton.setSelection(selected);
      
    }
    
    public boolean isWarningSelected() {
        return warningButton.getSelection();
    }
    

}
