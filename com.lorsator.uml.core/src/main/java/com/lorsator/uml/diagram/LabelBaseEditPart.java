/*
 * Adds no members to CentralBufferEditPartBase.
 */
package com.lorsator.uml.diagram;

public class LabelBaseEditPart extends CentralBufferEditPartBase
{
}
