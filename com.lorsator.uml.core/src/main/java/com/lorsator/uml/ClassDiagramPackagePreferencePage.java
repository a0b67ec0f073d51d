/*
 * Preference page for how packages appear in class diagrams: a checkbox for showing the package
 * stereotype and a radio choice between short and long package names, both saved in the UML
 * plugin's preference store. The static methods read those keys back so other code can query the
 * settings without a page instance.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramPackagePreferencePage extends LorsatorPreferencePage implements ClassDiagramPreferenceConstants {

    public ClassDiagramPackagePreferencePage() {
        super();
        setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
    }
    
    /**
     * Long and short are told apart by the literal values stored by the radio group in
     * createViewGroup; if the stored value matches neither, both methods return false.
     */
    public static boolean isCompletePackageNameFormat() {
        return UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.packageProperties.nameFormat")
        .equals("longName");
    }

    public static boolean isShortPackageNameFormat() {
        return UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.packageProperties.nameFormat")
        .equals("shortName");
    }
    
    public static boolean isShowPackageStereotype() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.packageProperties.stereotype.show");
    }
    
    public void init(IWorkbench workbench) {}

    public Control createContents(Composite parent) {
        createStereotypeGroup(parent);
        createViewGroup(parent);
        
        // Both groups are added straight to parent; this empty fill-layout composite is only the
        // control handed back.
        Composite panel = new Composite(parent, 0);
        panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        panel.setLayout(new FillLayout());

        // Called after both editors are registered so that it covers them.
        initialize();
        checkState();

        return panel;
    }

    private void createStereotypeGroup(Composite parent) {
        // Wraps the stereotype checkbox in a titled group that spans the full width.
        Group group = new Group(parent, 0);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        group.setText(UMLResources.getMessage(654));

        addField(new BooleanFieldEditor("UMLClassDiagramPreference.packageProperties.stereotype.show", UMLResources.getMessage(820), group));
    }
    
    private void createViewGroup(Composite parent) {
        // Each row is {shown text, stored value}; the stored values are the strings the two
        // name-format queries compare against.
        String[][] links = new String[][] {
            { UMLResources.getMessage(822), "shortName" },
            { UMLResources.getMessage(821), "longName" }
        };
        
        RadioGroupFieldEditor viewField = new RadioGroupFieldEditor(
            "UMLClassDiagramPreference.packageProperties.nameFormat", UMLResources.getMessage(823), 1, links, parent, true);
        
        addField(viewField);
    }
}
