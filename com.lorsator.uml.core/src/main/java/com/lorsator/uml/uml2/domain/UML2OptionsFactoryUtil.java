/*
 * Builds ClassifierCollector instances from a diagram's options or from user preferences. Class
 * diagrams supply their own wire options. Every other diagram, and both preference-based
 * collectors, take the wire setting from UMLPreferences.getReverseShowWireOption().
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.uml2.ui.editors.command.ClassifierCollector;
import com.lorsator.uml.uml2.ui.editors.command.DnDClassifierCollector;

public class UML2OptionsFactoryUtil extends OptionsFactoryUtil {

    public static ClassifierCollector createClassifierCollector(ClassDiagramEditModel dia) {
        ClassDiagramOptions options = dia.getClassDiagramOptions();

        return new ClassifierCollector(options.getFontSize(),
                options.getWireOptions(), options.getScope());
    }

    /**
     * Class diagrams take the class-specific path above. Any other diagram uses the generic
     * options' font size and scope, with the wire setting from preferences.
     */
    public static ClassifierCollector createDiagramClassifierCollector(DiagramEditModel dia) {
        if (dia instanceof ClassDiagramEditModel) {
            return createClassifierCollector((ClassDiagramEditModel) dia);
        } else {
            DiagramOptions options = dia.getOptions();

            return new ClassifierCollector(options.getFontSize(),
                    UMLPreferences.getReverseShowWireOption(), options.getScope());
        }
    }

    public static ClassifierCollector createDnDClassifierCollector(ClassDiagramEditModel dia) {
        ClassDiagramOptions options = dia.getClassDiagramOptions();

        // Returns a DnDClassifierCollector under its ClassifierCollector type. The third argument
        // is false for class diagrams and true for the other diagram kinds in the next method.
        return new DnDClassifierCollector(options.getFontSize(),
                options.getWireOptions(), false);
    }

    public static ClassifierCollector createDiagramDnDClassifierCollector(DiagramEditModel dia) {
        if (dia instanceof ClassDiagramEditModel) {
            return createDnDClassifierCollector((ClassDiagramEditModel) dia);
        } else {
            DiagramOptions options = dia.getOptions();

            return new DnDClassifierCollector(options.getFontSize(),
                    UMLPreferences.getReverseShowWireOption(), true);
        }
    }

    /**
     * Level and scope both come from the preference defaults rather than from any diagram.
     */
    public static ClassifierCollector createDefaultClassifierCollector() {
        return new ClassifierCollector(UMLPreferences.getDefaultClassDiagramLevel(),
                UMLPreferences.getReverseShowWireOption(),
                UMLPreferences.getDefaultClassDiagramScope());
    }

    /**
     * Unlike the default collector, the scope arrives as a literal string and is parsed with
     * ShowScope.fromLiteral.
     */
    public static ClassifierCollector createPreferredClassifierCollector() {
        return new ClassifierCollector(UMLPreferences.getClassDiagramLevel(),
                UMLPreferences.getReverseShowWireOption(),
                ShowScope.fromLiteral(UMLPreferences.getClassDiagramScope()));
    }
}
