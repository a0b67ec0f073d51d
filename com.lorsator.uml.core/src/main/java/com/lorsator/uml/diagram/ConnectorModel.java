/*
 * Declares a connector model that adds nothing beyond NamedEditModel's contract.
 */
package com.lorsator.uml.diagram;

public interface ConnectorModel extends NamedEditModel {

}
