package com.lorsator.uml.andromda;

import com.lorsator.uml.jee.project.AndroMDAProjectFactory;
import com.lorsator.uml.wtp.ui.project.wizard.NewJEEProjectWizard;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * Keeps per-project wizard choices (cartridge, packaging, database and so on) in an XML file under
 * the project home. The settings object and its path are static, so all instances share them and
 * the most recently constructed one decides which file is used.
 */
public class ProjectSettingsStore {

	private static IDialogSettings settings = new DialogSettings(
			"androProjectSettings");

	private static String settingsPath;

	public ProjectSettingsStore() {
		String projectHome = "";
		// Uses the directory chosen on the selection page when the factory has no directory or the
		// wizard is not creating a new project.
		if(AndroMDAProjectFactory.getDir()==null || !NewJEEProjectWizard.isNewProject()){
		projectHome = ProjectSelectionPage.getInfoText();
		} else {
		projectHome = AndroMDAProjectFactory.getDir();	
		}
		
		// For example, a projectHome of "/ws/app" on Unix gives
		// "/ws/app/AndroProject_settings.xml".
		settingsPath = projectHome + File.separator + "AndroProject_settings.xml";
		// loadSettings reads from settingsPath, so the path has to be assigned first.
		settings = loadSettings();
	}

	public IDialogSettings loadSettings() {
		try {			
			// Any load failure is swallowed, so a missing or unreadable file leaves the current
			// in-memory values as they are.
			settings.load(settingsPath);
		} catch (Exception e) {
		}

		return settings;
	}

	/**
	 * @param settings The settings to set.
	 */
	public void setSettings(IDialogSettings settings) {
		ProjectSettingsStore.settings = settings;
	}

	/**
	 * @return Returns the cartridge.
	 */
	public String getCartridge() {
		// Every getter returns null for a key that was never put or loaded.
		return settings.get("cartridge");
	}

	/**
	 * @param cartridge The cartridge to set.
	 */
	public void setCartridge(String cartridge) {
		settings.put("cartridge", cartridge);
	}

	/**
	 * @return Returns the packaging.
	 */
	public String getPackaging() {
		return settings.get("packaging");
	}

	/**
	 * @param packaging The packaging to set.
	 */
	public void setPackaging(String packaging) {
		settings.put("packaging", packaging);
	}

	/**
	 * @return Returns the database.
	 */
	public String getDatabase() {
		return settings.get("database");
	}

	/**
	 * @param database The database to set.
	 */
	public void setDatabase(String database) {
		settings.put("database", database);
	}

	/**
	 * @return Returns the web.
	 */
	public String getWeb() {
		return settings.get("web");
	}

	/**
	 * @param web The web to set.
	 */
	public void setWeb(String web) {
		settings.put("web", web);
	}

	/**
	 * @return Returns the workflow.
	 */
	public String getWorkflow() {
		return settings.get("workflow");
	}

	/**
	 * @param workflow The workflow to set.
	 */
	public void setWorkflow(String workflow) {
		settings.put("workflow", workflow);
	}

	/**
	 * @return Returns the webServices.
	 */
	public String getWebServices() {
		return settings.get("webServices");
	}

	/**
	 * @param webServices The webServices to set.
	 */
	public void setWebServices(String webServices) {
		settings.put("webServices", webServices);
	}

	public void setJbossSeam(String JbossSeam) {
		settings.put("jbossSeam", JbossSeam);
	}

	public String getJbossSeam() {
		return settings.get("jbossSeam");
	}

	public String getSoapStack() {
		return settings.get("soapStack");
	}

	public void setSoapStack(String soapStack) {
		settings.put("soapStack", soapStack);
	}

	public void setJsr181(String JSR181) {
		settings.put("jsr181", JSR181);
	}

	public String getJsr181() {
		return settings.get("jsr181");
	}

	public void setTargetAS(String targetAS) {
		settings.put("targetAS", targetAS);
	}

	public String getTargetAS() {
		return settings.get("targetAS");
	}

	public void save() {
		try {
			// Write errors are swallowed, and callers get no sign that the file was not written.
			settings.save(settingsPath);
		} catch (IOException e) {
		}

	}

	/**
	 * @return Returns the settingsPath.
	 */
	public static String getSettingsPath() {
		return settingsPath;
	}

}
