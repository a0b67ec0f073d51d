/*
 * Shows a Javadoc tag editor as a dialog tab. setBinding must come before create, which passes the
 * binding to the editor. create builds the tab, stores the model holder and routes editor state
 * changes into the tab status and the notifier. read parses the holder's Javadoc and records
 * whether that worked, and save writes the editor content back only after a successful parse. Both
 * need create to have run, and dispose drops the editor and composite they rely on.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.JavaModelDataHolder;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.AbstractExtensionTabItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class JavadocTabItem2 extends AbstractExtensionTabItem implements ExtensionTabItem {
    public String tabId = Messages.getMessage(54);
    private Composite composite;
    private DocletConfigManager binding;
    private Image icon = SystemResourcesManager.getImage(SystemResourcesManager.JAVADOC_IMAGE);
    private JavaModelDataHolder modelHolder;
    private String stereotype;
    private JavadocTagEditor javadocEditor;
    /**
     * Result of the last read; false until read runs, and it blocks save while false.
     */
    private boolean javadocValid;
    private int style;

    public JavadocTabItem2(String stereotype, int style) {
        this.stereotype = stereotype;
        this.style = style;
    }

    /**
     * Returns the stereotype associated with this tab.
     */
    @Override
    public String getAssociatedStereotype() {
        return stereotype;
    }

    public void setBinding(DocletConfigManager binding) {
        this.binding = binding;
    }

    public String getId() {
        return tabId;
    }

    @Override
    public void beforeCompletion() {
    }

    public TabItem create(ModelDataHolder holder, TabFolder folder,
                          final ExtensionTabItemNotifier notifier, boolean readOnly) {
        // The holder must be a JavaModelDataHolder, since read and save use its Javadoc accessors.
        modelHolder = (JavaModelDataHolder)holder;
        setReadOnly(readOnly);
        // create main container
        composite = new Composite(folder, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Three columns with a 5-pixel margin on every side hold the editor's controls.
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
        composite.setLayoutData(data);

        // create tab item
        TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(tabId);
        item.setControl(composite);
        item.setImage(icon);

        // create new editor
        javadocEditor = JavadocTagEditor.createForTarget(binding, composite, style, false);
        javadocEditor.setStateListener(new JavadocTagEditor.StateListener() {
            private static final int VALID = 1;
            private static final int WARNING = 2;
            private static final int ERROR = 3;

            // Remembers the last state the listener reported so onOk notifies only on recovery.
            // ERROR then OK notifies, while OK then OK does not.
            private int state = VALID;

            // Errors and parse warnings notify every time, even when the state is unchanged.
            public void onMessage(String erroMessage) {
                showError(JavadocTabItem2.this, Messages.getMessage(493, erroMessage));
                state = ERROR;
                notifier.hasChanged(JavadocTabItem2.this);
            }

            public void onParseError() {
                showWarning(JavadocTabItem2.this,
                            Messages.getMessage(185));
                state = WARNING;
                notifier.hasChanged(JavadocTabItem2.this);
            }

            public void onOk() {
                showOk(JavadocTabItem2.this);
                if (state != VALID) {
                    // we were in WARNING or ERROR state
                    notifier.hasChanged(JavadocTabItem2.this);
                }
                state = VALID;
            }
        });
        return item;
    }

    @Override
    public void dispose() {
        // Only the references are dropped; read or save afterwards would fail until create runs
        // again.
        composite = null;
        javadocEditor = null;
    }

    public void read() {
        javadocValid = javadocEditor.parse(modelHolder.getJavaDoc());
    }

    public void save() {
        // After a failed parse the holder keeps its existing Javadoc and the editor content is not
        // written.
        if (!javadocValid) {
            return;
        }
        modelHolder.setJavaDoc(javadocEditor.getContent());
    }

    /**
     * The static helpers let the anonymous listener set the tab's status through the outer
     * instance.
     */
    public static void showError(JavadocTabItem2 tab, String message) {
        tab.setErrorStatus(message);
    }

    public static void showWarning(JavadocTabItem2 tab, String message) {
        tab.setWarningStatus(message);
    }

    public static void showOk(JavadocTabItem2 tab) {
        tab.setOKStatus();
    }

}
