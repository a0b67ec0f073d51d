/*
 * Builds a multi-line feature summary from a new ProjectSettingsStore and writes it into the info
 * box exposed by ProjectSelectionPage, so constructing the object is the whole action.
 */
package com.lorsator.uml.andromda;

public class ProjectSummary {
	
	public ProjectSummary() {
		ProjectSettingsStore projectParameters = new ProjectSettingsStore();

		// Each getter's value is joined as-is after its label; the tabs and blank lines only pad
		// the message layout.
		ProjectSelectionPage.getInfoBox().setMessage(" Project Features: \n\n"
				+ "- Component Layer: " + projectParameters.getCartridge() + "\t\n\n"
				+ "- Database: " + projectParameters.getDatabase() + "\t\n\n"
				+ "- Web Interface: " + projectParameters.getWeb() + "\t\n\n"
				+ "- JBoss Seam: " + projectParameters.getJbossSeam() + "\t\n\n"
				+ "- Workflow Capability: " + projectParameters.getWorkflow() + "\t\n\n"
				+ "- Web Services: " + projectParameters.getWebServices() + "\t\t\n\n"
				+ "- Jsr181: " + projectParameters.getJsr181() + "\t\t\n\n"
				+ "- Soap Stack: " + projectParameters.getSoapStack() + "\t\n\n"
				+ "- Packaging Type: " + projectParameters.getPackaging() + "\t\t\n\n"
				+ "- Target Application Server: " + projectParameters.getTargetAS() + "\t");
	}
}
