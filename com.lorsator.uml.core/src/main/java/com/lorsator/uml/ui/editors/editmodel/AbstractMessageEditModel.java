/*
 * Extends the wire edit model with the data a sequence-diagram message carries: its arguments,
 * name, signature and UML Operation, a sequence number, a display name, a synchronization type,
 * and its frame compartment.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.uml2.uml.Operation;

/**
 * AbstractMessageEditModel class. Base edit model for messages on sequence diagrams.
 * 
 */
public interface AbstractMessageEditModel extends WireEditModel {

    public String[] getArguments();

    public void setSignature(String name);

    public String getMessageName();

    public void setOperation(Operation action);

    public Operation getOperation();

    public void setSequenceNumber(String sequenceNumber);

    public String getSequenceNumber();

    public String getDisplayName();

    public void setSynchronizationType(SynchronizationType type);

    public SynchronizationType getSynchronizationType();

    public FrameCompartmentEditModel getCompartment();
}
