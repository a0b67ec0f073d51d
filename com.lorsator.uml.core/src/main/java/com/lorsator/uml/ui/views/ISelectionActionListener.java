/*
 * Callback that receives each SelectionActionEvent the font and colors view fires.
 */
package com.lorsator.uml.ui.views;

import com.lorsator.uml.ui.views.listeners.SelectionActionEvent;

public interface ISelectionActionListener
{
    void onSelectionAction(SelectionActionEvent event);
}
