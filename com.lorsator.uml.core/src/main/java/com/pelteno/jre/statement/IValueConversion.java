package com.pelteno.jre.statement;

/** The class has information of value conversion is done if exists
 * for example cast, auto  boxing and unboxing ...
 */
public interface IValueConversion extends IValue {
    /**
     * The value being converted. ICast is one kind of conversion.
     */
    IValue getValue();
}
