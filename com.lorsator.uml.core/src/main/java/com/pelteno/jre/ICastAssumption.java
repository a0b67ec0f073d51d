/*
 * Types the entries of IAssumptions.getCasts, adding no members to IAssumptionCalledElement.
 */
package com.pelteno.jre;

public interface ICastAssumption extends IAssumptionCalledElement {
}
