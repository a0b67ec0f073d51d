package com.pelteno.jre;

/**
 * Assumption about an argument passed to a called method.
 */
public interface IArgumentAssumption extends IAssumptionCalledElement {}
