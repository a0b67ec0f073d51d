/*
 * Wizard page for workflow and web-service options: a workflow checkbox, a web-services checkbox,
 * and three combos for JSR181 compliance, SOAP stack and Axis version. Controls live in static
 * fields so that other pages can enable, disable and reset them through static methods, all of
 * which require createControl to have run first. Enabling flows downward: the web-services
 * checkbox switches all three combos through setWebServicesOptionsEnabled. setJsr181Enabled
 * further limits the JSR181 combo to model type "ejb3". The JSR181 and SOAP stack listeners then
 * switch the combos below them, and getters return the combos' texts.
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

public class WorkflowOptionsPage extends WizardPage {
	/**
	 * Static so the static helpers and other classes can reach them; null until createControl has
	 * run.
	 */
	private static Button webServicesButton, workflowButton;

	private Group webTierGroup, workflowGroup;
	private Label axisVersionLabel;
	private Label jsr181Label;
	private Label soapStackLabel;
	private static Combo axisVersionCombo;
	private static Combo jsr181Combo;
	private static Combo soapStackCombo;
	private Label workflowLabel;

	public WorkflowOptionsPage(final String pageName, final String title, final ImageDescriptor titleImage) {
		super(pageName, title, null);
	
	}

	public void createControl(final Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl_composite = new GridLayout();
		gl_composite.numColumns = 1;
		composite.setLayout(gl_composite);

		setControl(composite);

		workflowGroup = new Group(composite, SWT.NONE);
		workflowGroup.setText("   Choose A Workflow Capability");
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		workflowGroup.setLayoutData(data);

		GridLayout gl_workflowGroup = new GridLayout();
		// The grid has three columns, but only the checkbox and its label are placed in it.
		gl_workflowGroup.numColumns = 3;
		workflowGroup.setLayout(gl_workflowGroup);

		// The checkbox has no text of its own; workflowLabel beside it carries the caption.
		workflowButton = new Button(workflowGroup, SWT.CHECK);

		workflowLabel = new Label(workflowGroup, SWT.NONE);
		workflowLabel.setText("Enable Workflow Capability");
		workflowLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		webTierGroup = new Group(composite, SWT.NONE);
		webTierGroup.setText("   Web Tier Technology");
		webTierGroup.setForeground(new Color(Display.getDefault(), 52, 102, 255));
		GridData webTierData = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		webTierGroup.setLayoutData(webTierData);
		GridLayout workflowLayout = new GridLayout();
		workflowLayout.numColumns = 2;
		webTierGroup.setLayout(workflowLayout);

		webServicesButton = new Button(webTierGroup, SWT.CHECK);
		GridData spans = new GridData(GridData.FILL_HORIZONTAL);
		spans.horizontalSpan = 2;
		webServicesButton.setLayoutData(spans);
		webServicesButton.setText(" Enable Web Services");
		webServicesButton.setSelection(false);
		// The listener passes the checkbox's new state straight to setWebServicesEnabled.
		webServicesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (webServicesButton.getSelection())
					setWebServicesEnabled(true);
				else
					setWebServicesEnabled(false);
			}
		});

		jsr181Label = new Label(webTierGroup, SWT.NONE);
		jsr181Label.setText("JSR181 Compliant WS: ");

		// These combos use SWT.NONE, so they are editable and their text can be something the user
		// typed rather than one of the items.
		jsr181Combo = new Combo(webTierGroup, SWT.NONE);
		jsr181Combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String[] jsr181Versions = new String[] { "No", "Yes" };
		jsr181Combo.setItems(jsr181Versions);
		jsr181Combo.select(0);
		jsr181Combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Reacts only while web services are on; otherwise the combos stay disabled by
				// setWebServicesOptionsEnabled.
				if (webServicesButton.getSelection()) {
					// "No" re-enables the SOAP stack and Axis version combos and "Yes" disables
					// both; typed text matching neither leaves them as they were.
					if (getJsr181Combo().getText().equals("No")) {
						getSoapStackCombo().setEnabled(true);
						getAxisVersionCombo().setEnabled(true);
					} else if (getJsr181Combo().getText().equals("Yes")) {
						getSoapStackCombo().setEnabled(false);
						getAxisVersionCombo().setEnabled(false);
					}
				}
			}
		});

		soapStackLabel = new Label(webTierGroup, SWT.NONE);
		soapStackLabel.setText("Soap Stack:");

		soapStackCombo = new Combo(webTierGroup, SWT.NONE);
		soapStackCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String[] soapStacks = new String[] { "Axis", "XFire" };
		soapStackCombo.setItems(soapStacks);
		soapStackCombo.select(0);
		soapStackCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Any stack other than "Axis", such as "XFire", disables the Axis version combo.
				if (getSoapStackCombo().getText().equals("Axis")) {
					getAxisVersionCombo().setEnabled(true);
				} else
					getAxisVersionCombo().setEnabled(false);
			}
		});

		axisVersionLabel = new Label(webTierGroup, SWT.NONE);
		axisVersionLabel.setText("Axis Version: ");

		axisVersionCombo = new Combo(webTierGroup, SWT.NONE);
		axisVersionCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String[] axisVersions = new String[] { "1", "2" };
		axisVersionCombo.setItems(axisVersions);
		axisVersionCombo.select(0);
		
		// The page starts with web services off, so all three combos are disabled and JSR181 is
		// reset to "No".
		setWebServicesOptionsEnabled(false);
		setPageComplete(true);
	}

	/**
	 * Enabling turns all three combos on at once, though setJsr181Enabled can still keep JSR181
	 * off; the dependent listeners run only on later user selections.
	 */
	private static void setWebServicesOptionsEnabled(boolean b) {
		setJsr181Enabled(b);
		soapStackCombo.setEnabled(b);
		axisVersionCombo.setEnabled(b);
	}

	/**
	 * For example, model type "EJB3" with b true enables the combo; any other type, or b false,
	 * selects "No" and disables it.
	 */
	public static void setJsr181Enabled(boolean b) {
		if (JeeModelWizardPage.getModelType().equalsIgnoreCase("ejb3") && b)
			jsr181Combo.setEnabled(true);
		else {
			jsr181Combo.select(0);
			jsr181Combo.setEnabled(false);
		}
	}
	
	public boolean isWorkflowSelected() {
		return workflowButton.getSelection();
	}

	public static boolean isWebServicesSelected() {
		return webServicesButton.getSelection();
	}

	/**
	 * Returns the combo's text: the selected listed item, or text the user typed into the editable
	 * combo.
	 */
	public String getJsr181Version() {
		return jsr181Combo.getText();
	}

	public String getSoapStack() {
		return soapStackCombo.getText();
	}

	public String getAxisVersion() {
		return axisVersionCombo.getText();
	}
	
	/**
	 * Enables or disables both checkboxes, resets the stack and Axis combos to their first items
	 * and turns off all web-service combos, without changing either checkbox's selection.
	 */
	public static void setWorkflowEnabled(final boolean b) {
		workflowButton.setEnabled(b);
		webServicesButton.setEnabled(b);
		axisVersionCombo.select(0);
		soapStackCombo.select(0);
		setWebServicesOptionsEnabled(false);
	}
	
	/**
	 * Only the checkboxes are cleared; setSelection fires no listener, so the combos keep their
	 * enabled state.
	 */
	public static void resetSelection() {
		workflowButton.setSelection(false);
		webServicesButton.setSelection(false);
	}
	
	public static Button getWebServicesButton() {
		return webServicesButton;
	}
	
	/**
	 * Public entry point that delegates to the private helper, which other pages cannot call.
	 */
	public static void setWebServicesEnabled(final boolean b) {
		setWebServicesOptionsEnabled(b);

	}
	
	public static Combo getJsr181Combo() {
		return jsr181Combo;
	}
	
	public static Combo getSoapStackCombo() {
		return soapStackCombo;
	}
	
	public static Combo getAxisVersionCombo() {
		return axisVersionCombo;
	}
}
