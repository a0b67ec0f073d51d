package com.pelteno.jre;

/**
 * Common view of assumptions that name a called class and method.
 */
public interface IAssumptionCalledElement extends IObject {

	/**
	 * Returns the className.
	 * @return java.lang.String
	 */
	public String getClassName();
	/**
	 * Returns the calledMethod.
	 * @return java.lang.String
	 */
	public String getCalledMethod();
    /**
     * Returns the callAccount.
     * @return int
     */
    public int getCallAccount();

}
