/*
 * Types the entries of IAssumptions.getSetNullFields, adding nothing to IAssumptionElement.
 */
package com.pelteno.jre;

public interface IFieldSetNullAssumption extends IAssumptionElement
{
}
