/*
 * Hosts a MethodImplementationEditor for a method body inside a properties tab. create casts the
 * data holder's builder to IMethodBuilder, then createContent places a red error label above the
 * editor, both spanning the two grid columns, and hands the editor the builder. enableFields makes
 * the editor editable unless the tab is read-only. save copies the editor's body into the builder,
 * and getCurrentState wraps that same body for state comparison.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.jdt.javaeditor.MethodImplementationEditor;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DataHolderUtils;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Tab for editing the body of a method.
 */

public class MethodImplementationTabItem extends AbstractExtensionTabItem implements ExtensionTabItem,TrackableState {

	private IMethodBuilder fBuilder;
	private MethodImplementationEditor fEditor;
	private String tabLabel = Messages.getString(95);

	public String getId() {
		return tabLabel;
	}

	public String getWarningMsg() {
		return null;
	}

	public TabItem create(ModelDataHolder model, TabFolder tabFolder, final ExtensionTabItemNotifier notifier,boolean readOnly) {
		setReadOnly(readOnly);
		// Must be assigned before createContent, which passes it to the editor; the cast assumes
		// the holder carries a method builder.
		fBuilder = (IMethodBuilder) DataHolderUtils.getModelBuilder(model);
		Composite mainPanel = new Composite(tabFolder, SWT.NONE);
		GridLayout mainPanelLayout = new GridLayout();
		mainPanelLayout.numColumns = 2;
		mainPanelLayout.marginHeight = 5;
		mainPanelLayout.marginWidth = 5;
		mainPanel.setLayout(mainPanelLayout);
		mainPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

		TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
		tabItem.setText(tabLabel);
		tabItem.setControl(mainPanel);
		tabItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.jcuObjIcon));

		createContent(mainPanel,DataHolderUtils.getEditModel(model),notifier);
		enableFields();
		return tabItem;
	}

	public void read() {}

	public void save() {
		fBuilder.setBody(fEditor.getBody());
	}
	
	@Override
	public void checkPerformCompletion() {
		// A read-only builder or tab clears the error status rather than running the base check.
		if(fBuilder.isReadOnly() || isReadOnly())
			setErrorStatus(null);
		else
			super.checkPerformCompletion();
	}

	private void createContent(Composite parent, Object editModel, final ExtensionTabItemNotifier notifier) {
		// Red label spanning both columns above the editor; the editor receives it at
		// construction.
		final Label errorMessageLabel= new Label(parent, SWT.NONE);
		GridData gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan= 2;
		errorMessageLabel.setLayoutData(gd);
		errorMessageLabel.setForeground(ColorConstants.red);
		fEditor = new MethodImplementationEditor(parent, errorMessageLabel);
		Control editorControl= fEditor.getControl();
		gd= new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan= 2;
		editorControl.setLayoutData(gd);
		// The editor gets the builder only after its control is laid out, so the tab's widgets
		// exist before it is connected to the model.
		fEditor.setBuilder(fBuilder);
	}

	private void enableFields() {
		fEditor.setEditable(!isReadOnly());
	}

	public DataHolder getCurrentState() {
		// Holds only the editor's current body text, the same value save writes.
		DataHolder dh = new DataHolder();
		dh.add(fEditor.getBody());
		return dh;
	}
}
