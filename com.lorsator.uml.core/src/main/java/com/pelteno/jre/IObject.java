package com.pelteno.jre;

/**
 * The base interface of all java reverse elements.
 */
public interface IObject {

}
