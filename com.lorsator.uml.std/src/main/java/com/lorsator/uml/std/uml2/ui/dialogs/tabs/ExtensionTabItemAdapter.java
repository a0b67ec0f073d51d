/*
 * Gives extension tabs empty read and save methods that subclasses override as needed.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.std.external.profile.ExtensionTabItem;

public abstract class ExtensionTabItemAdapter extends AbstractExtensionTabItem implements ExtensionTabItem
{

    public void read()
    {
    }

    public void save()
    {
    }

}
