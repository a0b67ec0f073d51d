/*
 * Diagram contract exposing four raw Maps: stereotypes, tag definitions, metaclasses and profile
 * applications.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Map;

public interface ProfileDiagramEditModel extends DiagramEditModel {

	public Map getStereotypes();

	public Map getTagDefinitions();

	public Map getMetaclasses();

	public Map getProfileApplications();
}
