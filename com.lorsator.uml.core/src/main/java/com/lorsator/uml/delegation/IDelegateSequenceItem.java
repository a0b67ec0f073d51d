/*
 * Declares a marker subtype of IDelegateModel that adds no members of its own.
 */
package com.lorsator.uml.delegation;

public interface IDelegateSequenceItem extends IDelegateModel {
}
