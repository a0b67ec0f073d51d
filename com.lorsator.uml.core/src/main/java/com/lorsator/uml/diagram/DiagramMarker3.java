/*
 * Interface extending DiagramDelegate without declaring any members.
 */
package com.lorsator.uml.diagram;

public interface DiagramMarker3 extends DiagramDelegate{
}
