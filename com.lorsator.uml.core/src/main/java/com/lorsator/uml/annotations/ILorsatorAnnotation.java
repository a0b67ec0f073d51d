/*
 * Empty marker interface, declaring no methods, constants or supertypes.
 */
package com.lorsator.uml.annotations;

public interface ILorsatorAnnotation { }
