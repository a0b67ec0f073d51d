/*
 * Wizard page for choosing whether the generated project has a web tier, which web technology it
 * uses, and the options that go with it. Widgets live in static fields so that other pages and
 * static helpers can read and toggle them. createControl must therefore run before any static
 * method is called, and each run overwrites the fields, so only the latest page's widgets are
 * reachable. Radio listeners chain enabling: the no-web and web pair switches the technology group
 * through setWebTierEnabled. The jsfButton listener enables the version and view-type combos, and
 * enables the seam checkbox only for model type "ejb3".
 */
package com.lorsator.uml.andromda;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class ServerOptionsPage extends WizardPage {

    private Group webTierGroup;

    private Group seamGroup;

    /**
     * Static and shared by every instance and by the static helpers; null until createControl has
     * run.
     */
    private static Combo viewTypeCombo;
    private static Combo jbossVersionCombo;

    /**
     * noWebButton and webButton are sibling radios in one composite, so SWT keeps only one of them
     * selected; strutsButton and jsfButton pair up the same way inside webTierGroup.
     */
    private static Button noWebButton;
    private static Button webButton;
    private static Button jsfButton;
    private static Button strutsButton;
    private static Button seamButton;

    private GridData layoutData;

    private Label viewTypeLabel;

    public ServerOptionsPage(String pageName,String title,ImageDescriptor titleImage) {
        super(pageName,title,null);
    }
    
    public void createControl(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gl_composite = new GridLayout();
        composite.setLayout(gl_composite);

        setControl(composite);
        
        noWebButton = new Button(composite, SWT.RADIO);
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalSpan = 2;
        noWebButton.setLayoutData(layoutData);
        noWebButton.setText("   I don't want to have a Web Interface");
        // No-web starts selected, which matches the disabled web tier set at the end of
        // createControl.
        noWebButton.setSelection(true);
        noWebButton.addSelectionListener(new SelectionAdapter() {
		  public void widgetSelected(SelectionEvent e) {
              // Choosing no web resets the technology to strutsButton and clears and disables the
              // seam checkbox, so JSF-only choices are not read back later.
              setWebTierEnabled(false);
              getStrutsButton().setSelection(true);
              getJsfButton().setSelection(false);
              
              getViewTypeCombo().setEnabled(false);

              getSeamButton().setEnabled(false);
              getSeamButton().setSelection(false);
		  }
        });

        webButton = new Button(composite, SWT.RADIO);
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalSpan = 2;
        noWebButton.setLayoutData(layoutData);
        webButton.setText("   I want to have a Web Interface");
        webButton.addSelectionListener(new SelectionAdapter() {
  		  public void widgetSelected(SelectionEvent e) {
  		      // Only the two technology radios are re-enabled; the combos stay disabled until
  		      // jsfButton's listener turns them on.
  		      setWebTierEnabled(true);
  		  }
          });

        webTierGroup = new Group(composite, SWT.NONE);
        webTierGroup.setText("   Web Tier Technology");
        webTierGroup.setForeground(new Color(Display.getDefault(),52,102,251));
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalSpan = 2;
        webTierGroup.setLayoutData(layoutData);
        GridLayout webTierLayout = new GridLayout(2,false);
        webTierGroup.setLayout(webTierLayout);

        strutsButton = new Button(webTierGroup, SWT.RADIO | SWT.LEFT);
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalSpan = 2;
        strutsButton.setLayoutData(layoutData);
        strutsButton.setText(" Struts");
        // strutsButton is the default technology, so the combos that depend on jsfButton start
        // disabled.
        strutsButton.setSelection(true);
        strutsButton.addSelectionListener(new SelectionAdapter() {
  		  public void widgetSelected(SelectionEvent e) {
        	  viewTypeCombo.setEnabled(false);
  		  }
          });

        jsfButton = new Button(webTierGroup, SWT.RADIO | SWT.LEFT);
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        jsfButton.setText(" JSF");
        jsfButton.addSelectionListener(new SelectionAdapter() {
    		  public void widgetSelected(SelectionEvent e) {
                  // SWT radio buttons fire widgetSelected both when they gain and when they lose
                  // selection, so reading getSelection makes the combos follow the current state
                  // either way.
                  viewTypeCombo.setEnabled(jsfButton.getSelection());
                  jbossVersionCombo.setEnabled(jsfButton.getSelection());
                  
      			// Only the exact string "ejb3" enables the seam checkbox; any other model type
      			// keeps it disabled.
      			if (JeeModelWizardPage.getModelType().equals("ejb3")) {
                      seamButton.setEnabled(jsfButton.getSelection());
      			} else {
                      seamButton.setEnabled(false);
                  }
    		  }
        });
        
        jbossVersionCombo = new Combo(webTierGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        // getJbossVersion parses the leading characters of these texts, so rewording or reordering
        // the items changes the version it returns.
        String[] items = { "1.1 (JBoss4.0)", "1.2 (JBoss4.2)", "2 (Alpha release no server available)" };
        jbossVersionCombo.setItems(items);
        jbossVersionCombo.select(1);
        jbossVersionCombo.setEnabled(false);
        
        viewTypeLabel = new Label(webTierGroup, SWT.NONE);
        viewTypeLabel.setText("View type for JSF:");
        
        // This combo is created with SWT.NONE rather than READ_ONLY, so it is editable and
        // getViewType can return text the user typed.
        viewTypeCombo = new Combo(webTierGroup, SWT.NONE);
        viewTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        String[] viewTypes = new String[]{"jsp", "facelets"};
        viewTypeCombo.setItems(viewTypes);
        viewTypeCombo.select(0);
        viewTypeCombo.setEnabled(false);
        
        seamGroup = new Group(composite, SWT.NONE);
        seamGroup.setText("   JBoss Seam");
        seamGroup.setForeground(new Color(Display.getDefault(),52,102,251));
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalSpan = 2;
        seamGroup.setLayoutData(layoutData);
        GridLayout seamLayout = new GridLayout(1,false);
        seamGroup.setLayout(seamLayout);

        seamButton = new Button(seamGroup, SWT.CHECK);
        seamButton.setText("Enable JBoss Seam");
        seamButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        seamButton.setEnabled(false);

        // Called only after every widget exists, because it touches the static radios and combos.
        setWebTierEnabled(false);
        
        // Every control has a default, so the page counts as complete from the start.
        setPageComplete(true);
    }
    
    /**
     * Disabling also disables both combos, while enabling leaves them to jsfButton's listener; the
     * radios' selection is never changed here.
     */
    public static void setWebTierEnabled(boolean b) {
        jsfButton.setEnabled(b);
        strutsButton.setEnabled(b);
        
        if(!b) {
            viewTypeCombo.setEnabled(false);
            jbossVersionCombo.setEnabled(false);
        }
    }

    /**
     * True only when the web radio, not the no-web radio, is selected.
     */
    public boolean isWebInterfaceSelected() {
    	return webButton.getSelection();
    }    
    
    public static boolean isStrutsSelected() {
        return strutsButton.getSelection();
    }
    
    /**
     * The checkbox is cleared even when it is being enabled, so the user must tick it again.
     */
    public static void setSeamEnabled(boolean b) {
        seamButton.setEnabled(b);
        seamButton.setSelection(false);
    }
    
    /**
     * Selection is set directly, and SWT fires no selection listeners for setSelection, so the
     * enabled state of the other widgets is not updated here.
     */
    public static void selectStrutsDefault() {
    	noWebButton.setSelection(true);
    	webButton.setSelection(false);

    	strutsButton.setSelection(true);
    	jsfButton.setSelection(false);
    }
    
    public static void setWebButtonEnabled(boolean b) {
    	webButton.setEnabled(b);
    }
    
    public boolean isSeamSelected() {
        return seamButton.getSelection();
    }
    
    public String getViewType() {
        return viewTypeCombo.getText();
    }
    
    /**
     * Takes the version from the start of the selected item's text rather than from a separate
     * value list.
     */
    public String getJbossVersion() {
    	String version;
    	// The first two items start with a three-character version, the last with a single digit
    	if (jbossVersionCombo.getSelectionIndex() == 0 || jbossVersionCombo.getSelectionIndex() == 1) {
    		// For index 0, "1.1 (JBoss4.0)" yields "1.1"; for index 1 the result is "1.2".
    		version = jbossVersionCombo.getItem(jbossVersionCombo.getSelectionIndex()).substring(0, 3);
    	} else {
    		// For index 2 the item starts with "2 (", so the single character "2" is returned.
    		version = jbossVersionCombo.getItem(jbossVersionCombo.getSelectionIndex()).substring(0, 1);
    	}
        return version;
    }
    
    public static Button getStrutsButton() {
        return strutsButton;
    }
    
    public static Button getJsfButton() {
        return jsfButton;
    }
    
    public static Combo getViewTypeCombo() {
        return viewTypeCombo;
    }
    
    public static Button getSeamButton() {
        return seamButton;
    }
    
    public static Combo getJbossVersionCombo() {
        return jbossVersionCombo;
    }
}
