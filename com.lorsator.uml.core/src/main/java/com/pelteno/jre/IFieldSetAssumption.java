/*
 * Types the entries of IAssumptions.getSetFields, adding nothing to IAssumptionElement.
 */
package com.pelteno.jre;

public interface IFieldSetAssumption extends IAssumptionElement
{
}
