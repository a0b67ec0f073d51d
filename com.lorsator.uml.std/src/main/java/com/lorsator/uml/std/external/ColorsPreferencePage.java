/*
 * Field-editor preference page with two checkboxes, text color and archetype color, stored in the
 * core UML plugin's preference store. createContents builds a group holding both editors, then
 * loads their values and checks their state. The labels come from Messages when the class loads.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.LorsatorPreferencePage;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.ui.preferences.GeneralPreferenceConstants;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ColorsPreferencePage
    extends LorsatorPreferencePage
    implements IWorkbenchPreferencePage, GeneralPreferenceConstants {

    public ColorsPreferencePage() {
		super();
        // Same store that doGetPreferenceStore returns, so the field editors read and write one
        // store.
        setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

    /**
     * These static labels are resolved once, at class initialization, not each time a page is
     * built.
     */
    public final static String P_TEXT_COLOR_LABEL = Messages.getString(144);

    public final static String P_NATURE_COLOR_LABEL = Messages.getString(145);

    public final static String P_ARCHETYPE_COLOR_LABEL = Messages.getString(146);

    public void init(IWorkbench workbench) {
    }

    /**
     * The editors use preference keys "UMLPreference.textcolor" and
     * "UMLPreference.archetypecolor". FillLayout lays the checkboxes out in a row inside the
     * group.
     */
    public void createColorsGroup(Composite parent) {
        if (true) {
            Group group = new Group(parent, SWT.NULL);
            group.setText("Color options");
            group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            group.setLayout(new FillLayout());
            addField(new BooleanFieldEditor("UMLPreference.textcolor", P_TEXT_COLOR_LABEL, group));
            addField(new BooleanFieldEditor("UMLPreference.archetypecolor", P_ARCHETYPE_COLOR_LABEL, group));
        }
    }

    public Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        createColorsGroup(composite);
        // Loads stored values into the editors created just above; it must follow
        // createColorsGroup, or no editors would be filled.
        initialize();
        // Validates the loaded editors so the page's valid state matches their values.
        checkState();
        return composite;
    }
	
	@Override
	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}
}
