/*
 * Shows the model element's description in a multi-line text tab and writes edits back through the
 * model builder. create takes the builder from the data holder before createContent, which fills
 * the text area from the builder's description. A modify listener then copies the text into
 * javadoc and notifies the dialog whenever it differs from that description, and save passes
 * javadoc to setDescription. getCurrentState wraps the live text so the dialog can compare states.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DataHolderUtils;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class JavadocTabItem extends AbstractExtensionTabItem implements ExtensionTabItem,TrackableState {

    public String hiddenComments;
    public StyledText textArea;
    public String javadoc;
    /**
     * Set in create before the text area is built, since createContent and the listener read its
     * description.
     */
    private IModelBuilder fBuilder;
    private String tabLabel = Messages.getString(94);

    public String getId() {
        return tabLabel;
    }
    
    public String getWarningMsg() {
        return null;
    }
    
    public TabItem create(ModelDataHolder model, TabFolder tabFolder, final ExtensionTabItemNotifier notifier,boolean readOnly) {
        setReadOnly(readOnly);
        fBuilder = DataHolderUtils.getModelBuilder(model);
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
        tabItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.JAVADOC_IMAGE));

        createContent(mainPanel,notifier);

        enableFields();
        return tabItem;
    }

    public void read() {
        String currentDoc = fBuilder.getDescription();
        if(textArea.getText().equals(currentDoc))
          textArea.setText(currentDoc);
    }

    public void save() {
        // Writes javadoc, which the listener sets only while the text differs from the builder's
        // description; it stays null until the first such edit.
        fBuilder.setDescription(javadoc);
    }
    
    @Override
    public void checkPerformCompletion() {
    	// A read-only builder or tab clears the error status instead of running the base
    	// completion check, so no error is reported for content the user cannot change.
    	if(fBuilder.isReadOnly() || isReadOnly())
    		setErrorStatus(null);
    	else
    		super.checkPerformCompletion();
    }

    private void createContent(Composite parent, final ExtensionTabItemNotifier notifier) {
        textArea = new StyledText(parent, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 100;
        textArea.setLayoutData(gd);
        // Uses the font JFace has registered under the JDT editor text font key, so the
        // description is shown in the Java editor's font.
        Font font = JFaceResources.getFont("org.eclipse.jdt.ui.editors.textfont");
        textArea.setFont(font);
        textArea.setText(fBuilder.getDescription());
        // notify the dialog and keep the edited text when it differs from the model
        textArea.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // Edits that return the text to the builder's description neither notify the
                // dialog nor update javadoc.
                if(!JavadocTabItem.this.textArea.getText().equals(JavadocTabItem.this.fBuilder.getDescription())) {
                	notifier.hasChanged(JavadocTabItem.this);
                    javadoc = JavadocTabItem.this.textArea.getText();
                }
            }
        });
    }

    private void enableFields() {
        textArea.setEnabled(!isReadOnly());
    }

	public DataHolder getCurrentState() {
		// Snapshot holding only the current text, for TrackableState comparisons.
		DataHolder dh = new DataHolder();
		dh.add(textArea.getText());
		return dh;
	}
}
