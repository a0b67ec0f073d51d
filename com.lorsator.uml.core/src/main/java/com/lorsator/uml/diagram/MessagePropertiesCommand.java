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
        savedName = messageModel.getAction();
        savedInitialValue = messageModel.getSignature();
        savedType = messageModel.getSequenceNumber();
        savedLowerBound = messageModel.getCondition();
        savedUpperBound = messageModel.getIteration();
        savedDescription = messageModel.getReturn();
        
        // elementName is parsed as an attribute spec, which reads the message text
        // "sequence [condition] *[iteration] : return := action(argument)": the type is the
        // sequence number, the bounds are the condition and the iteration, the name is the
        // return and the initial value is the call.
        AttributeSpec attributeSpec = AttributeSpec.parse(elementName);
        messageModel.setSignature(attributeSpec.getInitialValue());
        messageModel.setSequenceNumber(attributeSpec.getType());
        messageModel.setCondition(attributeSpec.getLowerBound());
        messageModel.setIteration(attributeSpec.getUpperBound());
        messageModel.setReturn(attributeSpec.getName());  
        
        messageModel.updateLabel();
    }

    @Override
    public void undo() {
        // Restores all six saved fields, then refreshes the label so the diagram shows them.
        messageModel.setAction(savedName);
        messageModel.setSignature(savedInitialValue);
        messageModel.setSequenceNumber(savedType);
        messageModel.setCondition(savedLowerBound);
        messageModel.setIteration(savedUpperBound);
        messageModel.setReturn(savedDescription);
        messageModel.updateLabel();
    }

}
