/*
 * Empty marker interface that declares no methods of its own.
 */
package com.lorsator.uml.diagram;

public interface EditPartMarker2 {

}
