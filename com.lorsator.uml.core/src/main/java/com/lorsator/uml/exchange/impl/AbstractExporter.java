/*
 * Base for exporters that turn Java compilation units into a model file. export sets the two
 * reverse-capture dependency preferences from the exporter's option setting and passes this
 * exporter to UMLModelCore.exportUnits. It then restores the preferences. Subclasses supply the
 * id, name and extension through AbstractExchange.
 */
package com.lorsator.uml.exchange.impl;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.exchange.IExporter;
import com.pelteno.exchange.IOptionSetting;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * This is abstract class for exporter.
 */
public abstract class AbstractExporter extends AbstractExchange implements
        IExporter {

    /**
     * Default constructor for abstract exporter.
     */
    public AbstractExporter(String id, String name, String extension) {
        super(id, name, extension);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.pelteno.exchange.IExporter#export(org.eclipse.jdt.core.ICompilationUnit[],
     *      java.lang.String,
     *      org.eclipse.core.runtime.IProgressMonitor)
     */
    public void export(ICompilationUnit[] units, String outputFileName,
            IProgressMonitor monitor) {
        // An empty array returns before any preference or model is touched; units[0] below needs
        // at least one unit.
        if (units.length == 0) {
            return;
        }

        IOptionSetting setting = getSetting();
        // The export works on a fresh model of the first unit's project, acquired before the
        // export and released after it.
        IProject project = units[0].getJavaProject()
                .getProject();
        // The saved values cross their names: savePackage holds the class-dependency flag and
        // saveClass the package one, and the finally block restores each flag to its own
        // preference.
        boolean savePackage = UMLPreferences
                .isReverseCaptureClassDependency();
        boolean saveClass = UMLPreferences
                .isReverseCapturePackageDependency();
        // For example, a setting built by OptionSetting.createDefaultExportSetting supports both
        // dependency options but does not enable them, so both preferences become false for the
        // export.
        UMLPreferences.setReverseCapturePackageDependency(setting
                .isEnabled(ExportFeature.PACKAGE_DEPENDENCY));
        UMLPreferences.setReverseCaptureClassDependency(setting
                .isEnabled(ExportFeature.CLASS_DEPENDENCY));
        UMLModelCore.acquireModel(project);
        try {
            UMLModelCore
                    .exportUnits(units, outputFileName, this, monitor);
        } catch (Exception e) {
            e.printStackTrace();
            MessageDialog.openError(UMLPlugin.getShell(),
                    UMLResources.getString(421), e
                            .getMessage());
            // The finally block still runs after this return, so the preferences are restored and
            // the model released on failure too.
            return;
        } finally {
            UMLPreferences.setReverseCapturePackageDependency(saveClass);
            UMLPreferences
                    .setReverseCaptureClassDependency(savePackage);
            UMLModelCore.releaseModel(project);
        }
    }
}
