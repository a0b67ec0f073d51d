package com.lorsator.uml.util;

import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

/**
 * A set of constants used to search for resources in the Eclipse environment.
 */
public class PlatformConstants {

	public static final String EXPORT_WIZARD_IMAGE="IMG_ETOOL_EXPORT_WIZ";
	public static final String PRINT_EDIT_IMAGE="IMG_ETOOL_PRINT_EDIT";
	public static final String PRINT_EDIT_DISABLED_IMAGE="IMG_ETOOL_PRINT_EDIT_DISABLED";
	public static final String IMPORT_WIZARD_IMAGE="IMG_ETOOL_IMPORT_WIZ";
	
	public static final String NEW_WIZARDS_CATEGORY = "newWizards";
	/**
	 * Read from the IDE plug-in's message bundle when this class is initialized, unlike the
	 * literal constants above.
	 */
	public static final String NEW_FOLDER_ERROR = IDEWorkbenchMessages.NewFolderDialog_internalError;
}
