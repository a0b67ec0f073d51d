/*
 * Declares an interface that adds no members to DelegateModelBase.
 */
package com.lorsator.uml.diagram;

public interface DiagramContainer extends DelegateModelBase
{
}
