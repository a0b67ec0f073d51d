package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Preference tab that edits the print settings: scale and paper margins.
 */

public class GeneralPrintTabFieldEditor extends TabFieldEditor implements GeneralPreferenceConstants {

	/**
	 * Default margin of paper
	 */
	public static final float DEFAULT_MARGIN = 0.0F;

	/**
	 * Value used to indicate automatic scale mode
	 */
	public final static float AUTO_SCALE = -1.0F;

	/**
	 * Constructor for GeneralPrintTabFieldEditor.
	 * 
	 * @param parent
	 * @param name
	 * @param numColumns
	 */
	public GeneralPrintTabFieldEditor(PreferencePage parent, String name, int numColumns) {
		// Passes a null image, so the tab is shown without one.
		super(parent, name, null, numColumns);
	}

	/**
	 * Constructor for GeneralPrintTabFieldEditor.
	 * 
	 * @param parent
	 * @param name
	 * @param image
	 * @param numColumns
	 */

	public GeneralPrintTabFieldEditor(PreferencePage parent, String name, ImageDescriptor image, int numColumns) {
		super(parent, name, image, numColumns);
	}

	/**
	 * Sets bottom paper margins in Printer preference store
	 * 
	 * @param margin
	 */
	public static void setBottomMargin(int margin) {
		UMLPlugin.getDefault().getPreferenceStore().setValue(PRINT_MARGIN_BOTTOM, margin);
	}

	/**
	 * Returns bottom margin setting of printer in preference store
	 * 
	 * @return
	 */
	public static int getBottomMargin() {
		// Returns the PRINT_MARGIN_BOTTOM value, or 0 when the key has neither a stored value nor
		// a default.
		return UMLPlugin.getDefault().getPreferenceStore().getInt(PRINT_MARGIN_BOTTOM);
	}

	/**
	 * Sets left paper margins in Printer preference store
	 * 
	 * @param margin
	 */
	public static void setLeftMargin(int margin) {
		UMLPlugin.getDefault().getPreferenceStore().setValue(PRINT_MARGIN_LEFT, margin);
	}

	/**
	 * Returns left margin setting of printer in preference store
	 * 
	 * @return
	 */
	public static int getLeftMargin() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt(PRINT_MARGIN_LEFT);
	}

	/**
	 * Sets right paper margins in Printer preference store
	 * 
	 * @param margin
	 */
	public static void setRightMargin(int margin) {
		UMLPlugin.getDefault().getPreferenceStore().setValue(PRINT_MARGIN_RIGHT, margin);
	}

	/**
	 * Returns right margin setting of printer in preference store
	 * 
	 * @return
	 */
	public static int getRightMargin() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt(PRINT_MARGIN_RIGHT);
	}

	/**
	 * Sets top paper margins in Printer preference store
	 * 
	 * @param margin
	 */
	public static void setTopMargin(int margin) {
		UMLPlugin.getDefault().getPreferenceStore().setValue(PRINT_MARGIN_TOP, margin);
	}

	/**
	 * Returns top margin setting of printer in preference store
	 * 
	 * @return
	 */
	public static int getTopMargin() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt(PRINT_MARGIN_TOP);
	}

	/**
	 * Sets scaling factor in Printer preference store
	 * 
	 * @param scale
	 */
	public static void setScale(float scale) {
		// The store accepts any float. AUTO_SCALE (-1) marks automatic mode rather than a factor,
		// so readers of getScale must test for it before scaling.
		UMLPlugin.getDefault().getPreferenceStore().setValue(PRINT_SCALE, scale);
	}

	/**
	 * Returns scaling factor setting of printer in preference store
	 * 
	 * @return
	 */
	public static float getScale() {
		// Returns 0.0 when the key has neither a stored value nor a default.
		return UMLPlugin.getDefault().getPreferenceStore().getFloat(PRINT_SCALE);
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.ui.preferences.TabFieldEditor#createContents()
	 */
	@Override
	public void createContents() {
		
		Composite composite = getContainer();
		
		FillLayout fillLayout = new FillLayout();
		// With a vertical fill, the single child composite takes the whole tab.
		fillLayout.type = SWT.VERTICAL;
		composite.setLayout(fillLayout);

		Composite middleComposite = new Composite(composite, SWT.NONE);
		GridLayout middleLayout = new GridLayout();
		middleLayout.numColumns = 1;
		middleComposite.setLayout(middleLayout);

		// The scale group is placed above the margins.
		createScaleGroup(middleComposite);
		createMarginGroup(middleComposite);
	}

	/**
	 * Builds one integer editor per margin, each stored under the same PRINT_MARGIN_* key that the
	 * static getters and setters use.
	 */
	public void createMarginGroup(Composite composite) {
		
		Group group = new Group(composite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		group.setText(UMLResources.getString(665));

		GridLayout marginLayout = new GridLayout();
		marginLayout.numColumns = 4;
		group.setLayout(marginLayout);

		IntegerTextFieldEditor topEditor = new IntegerTextFieldEditor(PRINT_MARGIN_TOP, UMLResources.getString(666), group);
		// DEFAULT_INT_VALUE is 0, so negative margins are refused. No upper bound is set.
		topEditor.setMinValue(DEFAULT_INT_VALUE);
		addEditor(topEditor);

		IntegerTextFieldEditor bottomEditor = new IntegerTextFieldEditor(PRINT_MARGIN_BOTTOM, UMLResources.getString(667), group);
		bottomEditor.setMinValue(DEFAULT_INT_VALUE);
		addEditor(bottomEditor);

		IntegerTextFieldEditor leftEditor = new IntegerTextFieldEditor(PRINT_MARGIN_LEFT, UMLResources.getString(668), group);
		leftEditor.setMinValue(DEFAULT_INT_VALUE);
		addEditor(leftEditor);

		IntegerTextFieldEditor rightEditor = new IntegerTextFieldEditor(PRINT_MARGIN_RIGHT, UMLResources.getString(669), group);
		rightEditor.setMinValue(DEFAULT_INT_VALUE);
		addEditor(rightEditor);
	}

	private void createScaleGroup(Composite composite) {
		
		Group group = new Group(composite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		
		GridLayout scaleLayout = new GridLayout();
		scaleLayout.numColumns = 1;
		group.setLayout(scaleLayout);
		group.setText(UMLResources.getString(435));

		Composite scaleComposite = new Composite(group, SWT.NONE);
		GridData pageData = new GridData(GridData.FILL_BOTH);
		scaleComposite.setLayoutData(pageData);

		GridLayout scaleComLayout = new GridLayout();
		scaleComLayout.numColumns = 2;
		scaleComposite.setLayout(scaleComLayout);

		// Edits PRINT_SCALE, the same key that getScale and setScale use.
		FloatTextFieldEditor scaleEditor = new FloatTextFieldEditor(PRINT_SCALE, UMLResources.getString(674), scaleComposite);
		scaleEditor.setMinValue(0.05F);
		scaleEditor.setStepValue(0.05F);
		addEditor(scaleEditor);
	}
}
