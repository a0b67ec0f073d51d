/*
 * Provides a tab with a multi-line styled text for an element's full description. setModifyListner
 * and setDescription take effect only if called before create: create attaches the stored listener
 * and copies the stored text into the widget once. getDescription reads the widget's current text,
 * so it needs create to have run. read and save do nothing, and getCurrentState returns null.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class FullDescriptionTabItem extends AbstractExtensionTabItem implements ExtensionTabItem, TrackableState
{
    private StyledText fFullDescriptionHolder;
    private String description;
    private ModifyListener modifyListener;

    /**
     * Returned by getId; the tab's visible title comes from UMLResources instead.
     */
    public String tabLabel = Messages.getString(121);

    public FullDescriptionTabItem(DialogBase dialog)
    {
    }

    public TabItem create(ModelDataHolder holder, TabFolder parent,
            ExtensionTabItemNotifier notifier, boolean readOnly)
    {
        Composite composite = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(data);

        TabItem tabItem = new TabItem(parent, SWT.NONE);
        tabItem.setText(UMLResources.getString(1069));
        tabItem.setControl(composite);

        fFullDescriptionHolder = new StyledText(composite, SWT.MULTI | SWT.BORDER);
        fFullDescriptionHolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        // SWT rejects a null listener, so setModifyListner must be called before create.
        fFullDescriptionHolder.addModifyListener(modifyListener);
        if (this.description != null)
        {
            fFullDescriptionHolder.setText(description);
        }
        // A read-only tab shows the text but disables editing.
        fFullDescriptionHolder.setEnabled(!readOnly);
        return tabItem;
    }

    public String getId()
    {
        return tabLabel;
    }

    public void read()
    {
    }

    public void save()
    {
    }

    public DataHolder getCurrentState()
    {
        return null;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return fFullDescriptionHolder.getText();
    }

    public void setModifyListner(ModifyListener modifyListener)
    {
        this.modifyListener = modifyListener;
    }
}
