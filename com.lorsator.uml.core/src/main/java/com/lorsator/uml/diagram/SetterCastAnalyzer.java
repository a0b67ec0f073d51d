package com.lorsator.uml.diagram;

/**
 * Checks a method that calls a setter: the value passed to the setter is the top of the stack at
 * the call, so the local it was loaded from is followed by the {@link ContainerAccessAnalyzer} to
 * find the types put into it.
 * 
 * @see MethodAnalyzer
 */
public class SetterCastAnalyzer extends MethodAnalyzer {

	/** Analyzer singleton, apart from the one of MethodAnalyzer since both keep their state in fields. */
	public static SetterCastAnalyzer INSTANCE = new SetterCastAnalyzer();
}
