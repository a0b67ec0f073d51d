package com.lorsator.uml.ui.editors.editmodel;

/**
 * Sequence diagram message with reply, synchronous, lost and found flags, a return arrow, its
 * frame compartment, and a statement with its type.
 */
public interface SequenceMessageEditModel extends AbstractMessageEditModel {

    static final int MESSAGE_OFFSET = 15;
    
    public void setReturnArrow(ReturnArrowEditModel returnArrow);

    public ReturnArrowEditModel getReturnArrow();

    public void setReply(boolean withReturn);

    public boolean isReply();
    
    public void setSynchronous(boolean synchron);

    public boolean isSynchronous();

    public void setLost(boolean lost);

    public boolean isLost();
    
    public void setCompartment(FrameCompartmentEditModel compartment);

    public FrameCompartmentEditModel getCompartment();
	
	public void setFound(boolean found);

	public boolean isFound();   
    
    public void setStatementType(StatementType statementType);

    public StatementType getStatementType();
    
    public void setStatement(String statement);

    public String getStatement();

    /**
     * The names of the operations the message can call, sorted.
     */
    public String[] getAvailableMethods();

    /**
     * Passes the message's method and sequence number on to its source end.
     */
    public void resetSelection2();

}
