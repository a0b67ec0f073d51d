/*
 * Builds the board tab of a preference page and gives static read access to the same board keys.
 * createContents lays out the grid checkboxes, an indented row with the origin and spacing groups,
 * the ruler checkbox and unit combo, and then the snap checkbox, registering each field editor
 * with addEditor. The static getters read UMLPlugin's preference store directly, so diagram code
 * can query current values without the page. Their defaults come from
 * CorePreferencesInitializer.setBoardDefaults, and the key strings here must match those exactly.
 */
package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class DiagramBoardTabFieldEditor extends TabFieldEditor implements GeneralPreferenceConstants {

	/**
	 * Passes a null image descriptor to the superclass.
	 */
	public DiagramBoardTabFieldEditor(PreferencePage preferencePage, String preferenceTitle, int nbColums) {
		super(preferencePage, preferenceTitle, null, nbColums);
	}

	public DiagramBoardTabFieldEditor(PreferencePage preferencePage, String preferenceTitle,
			ImageDescriptor descriptor, int nbColums) {
		super(preferencePage, preferenceTitle, descriptor, nbColums);
	}

	/**
	 * Each getter fetches the store again on every call and returns the stored value, or the
	 * registered default when the user has stored none.
	 */
	public static boolean isGridEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.board.gridEnabled");
	}

	public static boolean isGridShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.board.gridShow");
	}

	public static int getGridOriginX() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.diagram.board.grid.origin.x");
	}

	public static int getGridOriginY() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.diagram.board.grid.origin.y");
	}

	public static int getGridSpacingHeight() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.diagram.board.grid.spacing.height");
	}

	/**
	 * This key keeps the spelling "wdith" used by the initializer and by the spacing field editor
	 * below, and all three must stay identical.
	 */
	public static int getGridSpacingWidth() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.diagram.board.grid.spacing.wdith");
	}

	public static String getRulerUnit() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.diagram.board.ruler.unit");
	}

	public static boolean isRulerVisible() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.board.ruler.visibility");
	}

	public static boolean isSnapEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.board.snapEnabled");
	}

	/**
	 * The calls run in the order shown on the tab: grid fields, then ruler fields, then the snap
	 * checkbox, all stacked in a one-column composite that fills the width.
	 */
	@Override
	public void createContents() {
		Composite parent = getContainer();
		parent.setLayout(new GridLayout());
		final Composite contents = new Composite(parent, SWT.NONE);
		final GridLayout contentsLayout = new GridLayout();
		contentsLayout.numColumns = 1;
		contents.setLayout(contentsLayout);
		contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addGridFields(contents);
		addRulerFields(contents);
		addEditor(new BooleanFieldEditor("UMLPreference.diagram.board.snapEnabled", UMLResources.getMessage(1091),
				contents));
	}

	/**
	 * Both checkboxes go straight into gridComposite. The origin and spacing groups go into
	 * parent1, whose two columns place them side by side and whose margin width of 20 indents them
	 * under the checkboxes.
	 */
	private void addGridFields(Composite gridComposite) {
		addEditor(new BooleanFieldEditor("UMLPreference.diagram.board.gridShow",
				UMLResources.getString("Ruler.grid.show.label"), gridComposite));
		addEditor(new BooleanFieldEditor("UMLPreference.diagram.board.gridEnabled", UMLResources.getMessage(1082),
				gridComposite));
		final Composite parent1 = new Composite(gridComposite, SWT.NONE);
		final GridData ld = new GridData(GridData.FILL_HORIZONTAL);
		parent1.setLayoutData(ld);
		final GridLayout parent1Layout = new GridLayout();
		parent1Layout.marginWidth = 20;
		parent1Layout.numColumns = 2;
		parent1.setLayout(parent1Layout);
		final Group gridOriginGroup = new Group(parent1, SWT.NONE);
		gridOriginGroup.setText(UMLResources.getMessage(1083));
		gridOriginGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final GridLayout gridOriginGroupLayout = new GridLayout();
		// Two columns in each group keep each label on the same row as its integer field.
		gridOriginGroupLayout.numColumns = 2;
		gridOriginGroup.setLayout(gridOriginGroupLayout);
		addEditor(new IntegerTextFieldEditor("UMLPreference.diagram.board.grid.origin.x",
				UMLResources.getMessage(1084), gridOriginGroup));
		addEditor(new IntegerTextFieldEditor("UMLPreference.diagram.board.grid.origin.y",
				UMLResources.getMessage(1085), gridOriginGroup));
		final Group gridSpacingGroup = new Group(parent1, SWT.NONE);
		gridSpacingGroup.setText(UMLResources.getMessage(1086));
		gridSpacingGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final GridLayout gridSpacingGroupLayout = new GridLayout();
		gridSpacingGroupLayout.numColumns = 2;
		gridSpacingGroup.setLayout(gridSpacingGroupLayout);
		addEditor(new IntegerTextFieldEditor("UMLPreference.diagram.board.grid.spacing.wdith", UMLResources
				.getMessage(1087), gridSpacingGroup));
		addEditor(new IntegerTextFieldEditor("UMLPreference.diagram.board.grid.spacing.height", UMLResources
				.getMessage(1088), gridSpacingGroup));
	}

	/**
	 * The ruler visibility checkbox goes into rulerComposite, and the unit combo goes into an
	 * indented composite with three columns.
	 */
	private void addRulerFields(Composite rulerComposite) {
		addEditor(new BooleanFieldEditor("UMLPreference.diagram.board.ruler.visibility", UMLResources.getMessage(1089),
				rulerComposite));
		final Composite parent2 = new Composite(rulerComposite, SWT.NONE);
		final GridData ld = new GridData(GridData.FILL_HORIZONTAL);
		parent2.setLayoutData(ld);
		final GridLayout parent2Layout = new GridLayout();
		parent2Layout.marginWidth = 20;
		parent2Layout.numColumns = 3;
		parent2.setLayout(parent2Layout);

		// Both entries of each pair are the unit's name, the same form that setBoardDefaults
		// stores for the CM default.
		final String[][] unites = new String[][] { { RulerUnit.INCH.getName(), RulerUnit.INCH.getName() },
				{ RulerUnit.CM.getName(), RulerUnit.CM.getName() },
				{ RulerUnit.PIXEL.getName(), RulerUnit.PIXEL.getName() } };
		final ComboFieldEditor unitField = new ComboFieldEditor("UMLPreference.diagram.board.ruler.unit", UMLResources
				.getMessage(1090), unites, parent2);
		// The combo is laid into parent2's three columns here, before addEditor registers it.
		unitField.doFillIntoGrid(parent2, parent2Layout.numColumns);
		addEditor(unitField);
	}
}
