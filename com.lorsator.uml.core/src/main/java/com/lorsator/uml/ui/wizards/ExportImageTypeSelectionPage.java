/*
 * A wizard page with one check box per entry in DiagramImageExporter.exporters that reports which
 * exporters the user checked. createControl creates the boxes in array order, so button i always
 * matches exporter i. getSelectedActions relies on that match to map checked boxes back to
 * ExportImageAction objects. Checking or unchecking a box updates page completion, which needs at
 * least one checked box. createControl must run before isPageComplete or getSelectedActions,
 * because typeButtons is created there.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.ui.diagrams.export.DiagramImageExporter;
import com.lorsator.uml.ui.diagrams.export.ExportImageAction;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ExportImageTypeSelectionPage extends WizardPage {

	public Button[] typeButtons;

	/**
	 * @param pageName
	 */
	public ExportImageTypeSelectionPage(String pageName) {
		super(pageName);
	}

	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public ExportImageTypeSelectionPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	@Override
	public boolean isPageComplete() {
		// Returns at the first checked box; with no boxes, or none checked, the page is
		// incomplete.
		for (int i = 0; i < typeButtons.length; i++) {
			if (typeButtons[i].getSelection()) return true;
		}
		return false;
	}

	public ExportImageAction[] getSelectedActions() {
		Collection collection = new ArrayList();
		for (int i = 0; i < typeButtons.length; i++) {
			if (typeButtons[i].getSelection()) {
				// The index maps directly to an exporter. For example, with boxes 0 and 2 checked,
				// the result is exporters[0] followed by exporters[2].
				collection.add(DiagramImageExporter.exporters[i]);
			}
		}
		ExportImageAction[] actions = new ExportImageAction[collection.size()];
		collection.toArray(actions);
		return actions;
	}

	public void createControl(Composite parent) {

		Composite typesGroup = new Composite(parent, SWT.NONE);
		typesGroup.setLayout(new GridLayout());
		typesGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		Group group = new Group(typesGroup, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		SelectionListener selectionListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
	            // Both selection callbacks push the recomputed state to the wizard, so its buttons
	            // follow the check boxes.
	            setPageComplete(isPageComplete());
			}
			public void widgetDefaultSelected(SelectionEvent event) {
	            setPageComplete(isPageComplete());
			}
		};

		typeButtons = new Button[DiagramImageExporter.exporters.length];
		for (int i = 0; i < typeButtons.length; i++) {
	        typeButtons[i] = new Button(group, SWT.CHECK);
	        typeButtons[i].setText(DiagramImageExporter.exporters[i].getFilterName()); 
	        typeButtons[i].addSelectionListener(selectionListener);
	        // Exporters that report themselves unavailable get disabled boxes, which the user
	        // cannot check.
	        typeButtons[i].setEnabled(DiagramImageExporter.exporters[i].isAvailable()); 
        }
        
		setControl(typesGroup);
	}

}
