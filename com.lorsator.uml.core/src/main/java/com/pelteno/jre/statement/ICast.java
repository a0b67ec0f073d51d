package com.pelteno.jre.statement;

/** The class has information of cast if exists
 */
public interface ICast extends IValueConversion
{
}
