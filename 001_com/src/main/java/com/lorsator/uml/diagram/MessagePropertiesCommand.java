package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;

public class MessagePropertiesCommand extends RenameElementCommand {

    private CollaborationMessageEditModel messageModel;

    private String savedName;

    private String savedLowerBound;

    private String savedUpperBound;

    private String savedInitialValue;

    private String savedDescription;

    private String savedType;

    public MessagePropertiesCommand(CollaborationMessageEditModel propertiesModel) {
        this.messageModel = propertiesModel;
    }

    @Override
    public void execute() {

        // Every field that undo restores is saved before any of them is overwritten.
        savedName = messageModel.getName();
        savedInitialValue = messageModel.getInitialValue();
        savedType = messageModel.getType();
        savedLowerBound = messageModel.getLowerBound();
        savedUpperBound = messageModel.getUpperBound();
        savedDescription = messageModel.getDescription();
        
        // elementName is parsed as an attribute spec. The parsed name is stored as the
        // description.
        AttributeSpec attributeSpec = AttributeSpec.parse(elementName);
        messageModel.setInitialValue(attributeSpec.getInitialValue());
        messageModel.setType(attributeSpec.getType());
        messageModel.setLowerBound(attributeSpec.getLowerBound());
        messageModel.setUpperBound(attributeSpec.getUpperBound());
        messageModel.setDescription(attributeSpec.getName());  
        
        messageModel.updateLabel();
    }

    @Override
    public void undo() {
        // Restores all six saved fields, then refreshes the label so the diagram shows them.
        messageModel.setName(savedName);
        messageModel.setInitialValue(savedInitialValue);
        messageModel.setType(savedType);
        messageModel.setLowerBound(savedLowerBound);
        messageModel.setUpperBound(savedUpperBound);
        messageModel.setDescription(savedDescription);
        messageModel.updateLabel();
    }

}
