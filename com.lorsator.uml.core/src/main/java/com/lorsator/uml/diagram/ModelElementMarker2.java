/*
 * Interface extending ElementModel without declaring any members of its own.
 */
package com.lorsator.uml.diagram;

public interface ModelElementMarker2 extends ElementModel{

}
