/*
 * Adds nothing; all behaviour comes unchanged from CentralBufferEditPartBase.
 */
package com.lorsator.uml.diagram;

public class DefaultContainerEditPart extends CentralBufferEditPartBase {
    
}
