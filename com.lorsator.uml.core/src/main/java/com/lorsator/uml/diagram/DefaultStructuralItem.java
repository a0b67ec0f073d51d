/*
 * Adds nothing to ChangeBoundsFeedbackPolicy and only offers that behaviour under another class
 * name.
 */
package com.lorsator.uml.diagram;

public class DefaultStructuralItem extends ChangeBoundsFeedbackPolicy {
}
