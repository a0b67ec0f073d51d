/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.lorsator.uml.markers;

public class Deprecate {

}
