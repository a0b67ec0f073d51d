/*
 * Types the entries of IAssumptions.getNotSetFields, adding nothing to IAssumptionElement.
 */
package com.pelteno.jre;

public interface IFieldNotSetAssumption extends IAssumptionElement
{
}
