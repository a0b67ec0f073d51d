package com.pelteno.jre.statement;

public interface IMethodCall extends IVariable{
	/** indicate the arguments that are used in the call 
     * @return the <code>IValue[]</code> indicate the arguments
     */
    public IValue[] getArguments();
	/** indicate the owner of the method
     * @return the <code>IValue</code> indicate the owner of the method
     */
	public IValue getReceiver();
	/**
	 * Separate from getName inherited from IVariable. INew extends this interface, so every INew
	 * also has arguments and a receiver.
	 */
	public String getDisplayName();
    /** returns method signature 
     * @return the <code>String</code> method signature
     */
    String getMethodSignature();
}
