/*
 * A preference page that edits two locations: a cartridges path through a PathSelector and a
 * configuration file through a FileSelector. createContents builds both widgets and then fills
 * them from the shared AndroMDASettings. performOk writes both values back before the default OK
 * handling runs.
 */
package com.lorsator.uml.andromda;

import com.lorsator.uml.jee.JEE_Activator;
import com.lorsator.uml.jee.settings.interfaces.AndroMDASettings;
import com.lorsator.uml.wtp.ui.JEE_UI_Activator;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class LocationsPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {

	private FileSelector fileSelector;
	private PathSelector pathSelector;

	/** The Eclipse id of this page */
	public static final String pageId = "com.lorsator.andromda.ui.internal.settings.preferences.AndroMDALocationsPreferencePage";

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createContents(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		pathSelector = new PathSelector(composite, SWT.NONE);
		pathSelector.setLayoutData(new GridData(SWT.FILL,
				SWT.CENTER, true, false));

		fileSelector = new FileSelector(composite, SWT.NONE);
		fileSelector.setLayoutData(new GridData(SWT.FILL,
				SWT.CENTER, true, false));

		// Must run after both selectors exist, since it writes into them.
		loadSettings();

		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		setPreferenceStore(JEE_UI_Activator.getInstance().getPreferenceStore());
	}

	private void loadSettings() {
		AndroMDASettings settings = JEE_Activator.getAndroMDASettings();

		String path = settings.getCartridgesLocation(null);
		// If setPath fails, the error is printed and the page still loads the configuration file
		// below.
		try {
			pathSelector.setPath(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		String file = settings.getConfigurationLocation(null);
		fileSelector.setFile(file);

	}

	/**
	 * Both locations are written on every OK, whether or not they changed.
	 */
	@Override
	public boolean performOk() {
		AndroMDASettings settings = JEE_Activator.getAndroMDASettings();

		settings.setCartridgesLocation(pathSelector.getPath());
		settings.setConfigurationLocation(fileSelector.getFile());

		return super.performOk();
	}

}
