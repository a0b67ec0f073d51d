/*
 * Marker interface that adds nothing beyond ExtendedDelegateModel3.
 */
package com.lorsator.uml.diagram;

public interface ModelExtension extends ExtendedDelegateModel3 {
} // ModelExtension
