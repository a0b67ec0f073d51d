package com.lorsator.uml.diagram;

/**
 * Wire label of state diagrams other than a transition label. Adds nothing to WireLabelEditPart;
 * a separate type only.
 */
public class StateWireLabelEditPart extends WireLabelEditPart {
}
