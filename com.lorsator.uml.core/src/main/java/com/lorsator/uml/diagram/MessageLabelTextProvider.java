package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;

/**
 * Label edit part showing a message label's title, or its message text when the title is empty.
 */
public class MessageLabelTextProvider extends ResettableLabelEditPart 
{
    @Override
    public String getText() 
    {
        // The model must be a MessageLabelEditModel, otherwise the cast throws.
        MessageLabelEditModel model = (MessageLabelEditModel) getModel();
        String value = model.getTitle();
        
        // A null or empty title falls back to the message text.
        if (value == null || value.length() == 0) 
        {
            value = model.getMessageText();
        }        
        return value;
    }
}
