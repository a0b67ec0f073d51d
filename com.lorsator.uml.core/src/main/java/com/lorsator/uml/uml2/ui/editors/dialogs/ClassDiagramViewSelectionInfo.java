/*
 * Holds a working copy of a class diagram's display preferences together with one selection-info
 * object for every classifier and package reachable from the diagram. loadPreferences copies each
 * preference property into a field and rebuilds both lists by walking the diagram's children. The
 * setters change only these fields. savePreferences writes the fields back to the diagram's
 * preference object. applyWithProgress saves and applies every collected classifier info, then
 * saves every package info and releases its model, driving an optional progress dialog along the
 * way.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * The constructor and loadPreferences have to run before savePreferences or applyWithProgress,
 * since they create the preference object and the two lists those methods use.
 */
public class ClassDiagramViewSelectionInfo {
    /**
     * Source of the preference object and of the children walked by collectSelections.
     */
    private ClassDiagramEditModel editModel;
    private String title;
    private String rootPackage;
    private String modelName;
    private String subtitle;
    /**
     * Filled by collectSelections with ClassifierViewSelectionInfo objects, both top-level and
     * nested.
     */
    private Collection classifierInfos;
    /**
     * Filled with PackageViewSelectionInfo objects; a nested package's entry comes before its
     * parent's entry.
     */
    private Collection packageInfos;

    // Method display preferences.
    private boolean displayArgumentsType;
    private boolean displayArgumentsName;
    private boolean displayReturnType;
    private boolean displayArgumentsKind;
    private boolean showClassesStereotype;
    private boolean showInterfacesStereotype;
    private boolean showEnumStereotype;
    private boolean packageShortName;
    private boolean showDocumentation;
    private boolean showConstraints;
    private boolean showTaggedValues;
    private boolean showNotes;
    private boolean showFields;
    private boolean showOperations;
    private boolean showParameters;
    private boolean showReturnTypes;
    /**
     * Stored in the preference object as its layout mode.
     */
    private int packageIndication;
    private boolean privateAttributes;
    private boolean privateInnerClasses;
    private boolean privateMethods;
    private boolean protectedAttributes;
    private boolean protectedInnerClasses;
    private boolean protectedMethods;
    private boolean publicAttributes;
    private boolean publicInnerClasses;
    private boolean publicMethods;
    private boolean staticAttributes;
    private boolean staticInnerClasses;
    private boolean staticMethods;
    private boolean packageAttributes;
    private boolean packageInnerClasses;
    private boolean packageMethods;
    private boolean showPackagesStereotype;

    /**
     * Loading happens here, so editModel must be non-null and have a children list.
     */
    public ClassDiagramViewSelectionInfo(ClassDiagramEditModel editModel) {
        this.editModel = editModel;
        loadPreferences();
    }

    /**
     * The accessors below neither validate anything nor touch the preference object; their values
     * reach it only when savePreferences runs.
     */
    public void setTitle(String name) {
        this.title = name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only swaps the reference; the fields and lists still describe the previous model until
     * loadPreferences is called again.
     */
    public void setEditModel(ClassDiagramEditModel editModel) {
        this.editModel = editModel;
    }

    public ClassDiagramEditModel getEditModel() {
        return editModel;
    }

    public void setClassifierInfos(Collection nodeInfos) {
        this.classifierInfos = nodeInfos;
    }

    public Collection getClassifierInfos() {
        return classifierInfos;
    }

    public void setDisplayArgumentsKind(boolean displayArgumentsKind) {
        this.displayArgumentsKind = displayArgumentsKind;
    }

    public boolean isDisplayArgumentsKind() {
        return displayArgumentsKind;
    }

    public void setDisplayArgumentsName(boolean displayArgumentsName) {
        this.displayArgumentsName = displayArgumentsName;
    }

    public boolean isDisplayArgumentsName() {
        return displayArgumentsName;
    }

    public void setDisplayArgumentsType(boolean displayArgumentsType) {
        this.displayArgumentsType = displayArgumentsType;
    }

    public boolean isDisplayArgumentsType() {
        return displayArgumentsType;
    }

    public void setDisplayReturnType(boolean displayReturnType) {
        this.displayReturnType = displayReturnType;
    }

    public boolean isDisplayReturnType() {
        return displayReturnType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setRootPackage(String rootPackage) {
        this.rootPackage = rootPackage;
    }

    public String getRootPackage() {
        return rootPackage;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setPackageInfos(Collection packageInfos) {
        this.packageInfos = packageInfos;
    }

    public Collection getPackageInfos() {
        return packageInfos;
    }

    public void setPackageShortName(boolean packageShortName) {
        this.packageShortName = packageShortName;
    }

    public boolean isPackageShortName() {
        return packageShortName;
    }

    public void setPackageIndication(int packageIndication) {
        this.packageIndication = packageIndication;
    }

    public int getPackageIndication() {
        return packageIndication;
    }

    public void setShowDocumentation(boolean showDocumentation) {
        this.showDocumentation = showDocumentation;
    }

    public void setShowTaggedValues(boolean showTaggedValues) {
        this.showTaggedValues = showTaggedValues;
    }

    public boolean isShowDocumentation() {
        return showDocumentation;
    }

    public void setShowConstraints(boolean showConstraints) {
        this.showConstraints = showConstraints;
    }

    public boolean isShowConstraints() {
        return showConstraints;
    }

    public boolean isShowTaggedValues() {
        return showTaggedValues;
    }

    public void setShowNotes(boolean showNotes) {
        this.showNotes = showNotes;
    }

    public boolean isShowNotes() {
        return showNotes;
    }

    public void setShowFields(boolean showFields) {
        this.showFields = showFields;
    }

    public void setShowOperations(boolean showOperations) {
        this.showOperations = showOperations;
    }

    public boolean isShowFields() {
        return showFields;
    }

    public boolean isShowOperations() {
        return showOperations;
    }

    public void setShowParameters(boolean showParameters) {
        this.showParameters = showParameters;
    }

    public boolean isShowParameters() {
        return showParameters;
    }

    public void setShowReturnTypes(boolean showReturnTypes) {
        this.showReturnTypes = showReturnTypes;
    }

    public boolean isShowReturnTypes() {
        return showReturnTypes;
    }

    public void setShowClassesStereotype(boolean showClassesStereotype) {
        this.showClassesStereotype = showClassesStereotype;
    }

    public boolean isShowClassesStereotype() {
        return showClassesStereotype;
    }

    public void setShowInterfacesStereotype(boolean showInterfacesStereotype) {
        this.showInterfacesStereotype = showInterfacesStereotype;
    }

    public boolean isShowInterfacesStereotype() {
        return showInterfacesStereotype;
    }

    public void setPackageAttributes(boolean packageAttributes) {
        this.packageAttributes = packageAttributes;
    }

    public boolean isPackageAttributes() {
        return packageAttributes;
    }

    public void setPackageInnerClasses(boolean packageInnerClasses) {
        this.packageInnerClasses = packageInnerClasses;
    }

    public boolean isPackageInnerClasses() {
        return packageInnerClasses;
    }

    public void setPackageMethods(boolean packageMethods) {
        this.packageMethods = packageMethods;
    }

    public boolean isPackageMethods() {
        return packageMethods;
    }

    public void setShowPackagesStereotype(boolean showPackagesStereotype) {
        this.showPackagesStereotype = showPackagesStereotype;
    }

    public boolean isShowPackagesStereotype() {
        return showPackagesStereotype;
    }

    public void setPrivateAttributes(boolean privateAttributes) {
        this.privateAttributes = privateAttributes;
    }

    public boolean isPrivateAttributes() {
        return privateAttributes;
    }

    public void setPrivateInnerClasses(boolean privateInnerClasses) {
        this.privateInnerClasses = privateInnerClasses;
    }

    public boolean isPrivateInnerClasses() {
        return privateInnerClasses;
    }

    public void setPrivateMethods(boolean privateMethods) {
        this.privateMethods = privateMethods;
    }

    public boolean isPrivateMethods() {
        return privateMethods;
    }

    public void setProtectedAttributes(boolean protectedAttributes) {
        this.protectedAttributes = protectedAttributes;
    }

    public boolean isProtectedAttributes() {
        return protectedAttributes;
    }

    public void setProtectedInnerClasses(boolean protectedInnerClasses) {
        this.protectedInnerClasses = protectedInnerClasses;
    }

    public boolean isProtectedInnerClasses() {
        return protectedInnerClasses;
    }

    public void setProtectedMethods(boolean protectedMethods) {
        this.protectedMethods = protectedMethods;
    }

    public boolean isProtectedMethods() {
        return protectedMethods;
    }

    public void setPublicAttributes(boolean publicAttributes) {
        this.publicAttributes = publicAttributes;
    }

    public boolean isPublicAttributes() {
        return publicAttributes;
    }

    public void setPublicInnerClasses(boolean publicInnerClasses) {
        this.publicInnerClasses = publicInnerClasses;
    }

    public boolean isPublicInnerClasses() {
        return publicInnerClasses;
    }

    public void setPublicMethods(boolean publicMethods) {
        this.publicMethods = publicMethods;
    }

    public boolean isPublicMethods() {
        return publicMethods;
    }

    public void setStaticAttributes(boolean staticAttributes) {
        this.staticAttributes = staticAttributes;
    }

    public boolean isStaticAttributes() {
        return staticAttributes;
    }

    public void setStaticInnerClasses(boolean staticInnerClasses) {
        this.staticInnerClasses = staticInnerClasses;
    }

    public boolean isStaticInnerClasses() {
        return staticInnerClasses;
    }

    public void setStaticMethods(boolean staticMethods) {
        this.staticMethods = staticMethods;
    }

    public boolean isStaticMethods() {
        return staticMethods;
    }

    /**
     * Runs in two phases, classifiers first and packages second. The dialog is opened only when
     * there is more than one item of a kind. For example, with 3 classifiers and 2 packages, a
     * single task of 3 + 2 = 5 units is started before the classifier loop and stays open through
     * the package loop.
     */
    public void applyWithProgress(ProgressMonitorDialog dialog) {
        // One classifier or none never opens the dialog here; the task size includes the packages
        // only when there are more than one.
        if (classifierInfos.size() > 1) {
            dialog.open();
            if (packageInfos.size() > 1) {
                dialog.getProgressMonitor().beginTask("Apply diagram preferences", classifierInfos.size() + packageInfos.size());
            } else {
                dialog.getProgressMonitor().beginTask("Apply diagram preferences", classifierInfos.size());
            }
        }

        // -- Apply preferences for all selected classes. If multiple objects were selected, the preferences dialog has a
        // progress bar on top.
        Iterator iter = classifierInfos.iterator();
        ClassifierViewSelectionInfo classifierInfo;
        // The progress calls are guarded because the monitor may be null, in which case the work
        // still runs without any progress updates.
        while (iter.hasNext()) {
            classifierInfo = (ClassifierViewSelectionInfo) iter.next();
            if (dialog.getProgressMonitor() != null) {
                dialog.getProgressMonitor().subTask(classifierInfo.getEditModel().getTitle());
            }
            // Each classifier's preferences are saved before they are applied, so the apply step
            // sees the values just written.
            classifierInfo.savePreferences();
            classifierInfo.applyPreferences(true);
            if (dialog.getProgressMonitor() != null) {
                dialog.getProgressMonitor().worked(1);
            }
        }

        // With no classifiers and several packages, the dialog is opened here and sized to the
        // package count only. With several classifiers and no packages, the classifier task is
        // finished and closed right away.
        if (classifierInfos.size() < 1 && packageInfos.size() > 1) {
            dialog.open();
            dialog.getProgressMonitor().beginTask("Apply diagram preferences", packageInfos.size());
        } else if (classifierInfos.size() > 1 && packageInfos.size() < 1) {
            dialog.getProgressMonitor().done();
            dialog.close();
        }

        // -- Apply preferences for all packages. If multiple packages were selected, the preference dialog has a
        // progress bar on top.
        Iterator iterator = packageInfos.iterator();
        PackageViewSelectionInfo packageInfo;
        // Each package's preferences are saved, and then its model is released.
        while (iterator.hasNext()) {
            packageInfo = (PackageViewSelectionInfo) iterator.next();
            if (dialog.getProgressMonitor() != null) {
                dialog.getProgressMonitor().subTask(packageInfo.editModel.getTitle());
            }
            packageInfo.savePreferences();
            packageInfo.releaseModel();
            if (dialog.getProgressMonitor() != null) {
                dialog.getProgressMonitor().worked(1);
            }
        }

        // The task is finished only when several packages were processed; the last close call then
        // runs for every case.
        if (packageInfos.size() > 1) {
            dialog.getProgressMonitor().done();
            dialog.close();
        }
        dialog.close();
    }

    /**
     * The preference is created first if it is missing, so the reads below never see a null
     * preference. Both lists are then rebuilt from the model's current children.
     */
    public void loadPreferences() {
        UMLClassDiagramPreference ucdp = getOrCreatePreference();
        rootPackage = ucdp.getRootPackage();
        title = ucdp.getTitle();
        modelName = ucdp.getModelName();
        subtitle = ucdp.getDiagramName();
        packageIndication = ucdp.getLayoutMode();
        showClassesStereotype = ucdp.isShowClassStereotype();
        // The field and property names do not line up one to one. Each field keeps the property it
        // is read from here, and savePreferences writes it back to that same property.
        showInterfacesStereotype = ucdp.isShowNesting();
        showEnumStereotype = ucdp.isShowUsages();
        displayArgumentsType = ucdp.isShowMethodsParameterTypes();
        displayArgumentsName = ucdp.isShowMethodsParameterNames();
        displayArgumentsKind = ucdp.isShowMethodsParameterKinds();
        displayReturnType = ucdp.isShowMethodsReturnType();
        showNotes = ucdp.isShowRealizations();
        showDocumentation = ucdp.isShowGeneralizations();
        showConstraints = ucdp.isShowLabels();
        showTaggedValues = ucdp.isShowOwned();
        showOperations = ucdp.isShowMembers();
        showFields = ucdp.isShowNodes();
        showParameters = ucdp.isShowComponents();
        showReturnTypes = ucdp.isShowDeployments();
        publicAttributes = ucdp.isShowPrimitives();
        protectedAttributes = ucdp.isShowSubsystems();
        privateAttributes = ucdp.isShowRoles();
        packageAttributes = ucdp.isShowComments();
        staticAttributes = ucdp.isShowActors();
        publicMethods = ucdp.isShowEvents();
        protectedMethods = ucdp.isShowProfiles();
        privateMethods = ucdp.isShowParts();
        packageMethods = ucdp.isShowTemplates();
        staticMethods = ucdp.isShowArtifacts();
        publicInnerClasses = ucdp.isShowSignals();
        protectedInnerClasses = ucdp.isShowModels();
        privateInnerClasses = ucdp.isShowPorts();
        packageInnerClasses = ucdp.isShowNotes();
        staticInnerClasses = ucdp.isShowUseCases();
        showPackagesStereotype = ucdp.isShowPackageStereotype();
        packageShortName = ucdp.isShortPackageNameFormat();

        // New lists are created on every load, so repeated calls replace the earlier entries
        // instead of adding to them.
        classifierInfos = new ArrayList();
        packageInfos = new ArrayList();
        collectSelections(editModel.getChildren().iterator());
    }

    /**
     * Walks one level of children. Classifiers and their nested classifiers are added to the
     * classifier list, packages are descended into, and children of any other kind are skipped.
     */
    private void collectSelections(Iterator iter) {
        while (iter.hasNext()) {
            Object o = iter.next();
            if (o instanceof ClassifierEditModel) {
                ClassifierEditModel child = (ClassifierEditModel) o;
                ClassifierViewSelectionInfo nestingInfo = new ClassifierViewSelectionInfo(child, false);
                classifierInfos.add(nestingInfo);
                // Nested classes are looked for in the child at index 2, or at index 3 for an
                // enumeration. For example, an enumeration with exactly 3 children has no such
                // compartment and is skipped.
                int compartment = 2;
                if (child instanceof EnumerationEditModel) {
                    compartment++; // Enum classes have a literals compartment.
                }
                if (child.getChildren() == null || child.getChildren().size() <= compartment) {
                    // No inner classes compartment in this class.
                    continue;
                }
                // Every child of that compartment is cast to ClassifierEditModel, and only this
                // one level is collected; classes nested inside a nested class are not walked.
                CompartmentEditModel nestedClasses = (CompartmentEditModel) child.getChildren().get(compartment);
                Iterator iterator = nestedClasses.getChildren().iterator();
                while (iterator.hasNext()) {
                    ClassifierEditModel nestedChild = (ClassifierEditModel) iterator.next();
                    nestingInfo = new ClassifierViewSelectionInfo(nestedChild, false);
                    classifierInfos.add(nestingInfo);
                }
            } else if (o instanceof PackageEditModel) {
                // The package's contents are collected before its own entry is added, so package
                // infos end up in post-order.
                collectSelections(((PackageEditModel) o).getChildren().iterator());
                PackageEditModel packageEditModel = (PackageEditModel) o;
                PackageViewSelectionInfo packageInfo = new PackageViewSelectionInfo(packageEditModel);
                packageInfos.add(packageInfo);
            }
        }
    }

    /**
     * Writes every field back, including the title, root package and names, and each property is
     * set through the same one loadPreferences read it from.
     */
    public void savePreferences() {
        // Relies on the model already having a preference; the constructor's loadPreferences
        // attaches one through getOrCreatePreference when it has none.
        UMLClassDiagramPreference ucdp = (UMLClassDiagramPreference) editModel.getPreference();

        ucdp.setShowMethodsParameterTypes(displayArgumentsType);
        ucdp.setShowMethodsParameterNames(displayArgumentsName);
        ucdp.setShowMethodsParameterKinds(displayArgumentsKind);
        ucdp.setShowMethodsReturnType(displayReturnType);
        ucdp.setShowPrimitives(publicAttributes);
        ucdp.setShowSubsystems(protectedAttributes);
        ucdp.setShowRoles(privateAttributes);
        ucdp.setShowComments(packageAttributes);
        ucdp.setShowActors(staticAttributes);
        ucdp.setShowEvents(publicMethods);
        ucdp.setShowProfiles(protectedMethods);
        ucdp.setShowParts(privateMethods);
        ucdp.setShowTemplates(packageMethods);
        ucdp.setShowArtifacts(staticMethods);
        ucdp.setShowSignals(publicInnerClasses);
        ucdp.setShowModels(protectedInnerClasses);
        ucdp.setShowPorts(privateInnerClasses);
        ucdp.setShowNotes(packageInnerClasses);
        ucdp.setShowUseCases(staticInnerClasses);
        ucdp.setLayoutMode(packageIndication);
        ucdp.setRootPackage(rootPackage);
        ucdp.setTitle(title);
        ucdp.setModelName(modelName);
        ucdp.setDiagramName(subtitle);
        ucdp.setShowMethodsParameterTypes(displayArgumentsType);
        ucdp.setShowMethodsParameterNames(displayArgumentsName);
        ucdp.setShowMethodsParameterKinds(displayArgumentsKind);
        ucdp.setShowMethodsReturnType(displayReturnType);
        ucdp.setShowClassStereotype(showClassesStereotype);
        ucdp.setShowNesting(showInterfacesStereotype);
        ucdp.setShowUsages(showEnumStereotype);
        ucdp.setShortPackageNameFormat(packageShortName);
        ucdp.setShowPackageStereotype(showPackagesStereotype);
        ucdp.setShowRealizations(showNotes);
        ucdp.setShowGeneralizations(showDocumentation);
        ucdp.setShowLabels(showConstraints);
        ucdp.setShowOwned(showTaggedValues);
        ucdp.setShowMembers(showOperations);
        ucdp.setShowNodes(showFields);
        ucdp.setShowComponents(showParameters);
        ucdp.setShowDeployments(showReturnTypes);
    }

    // This method collects the diagram preferences from the model. If necessary, it creates them.
    // The method also assigns these preferences with the diagram itself, so it is not necessary to do this after the
    // method is run.
    private UMLClassDiagramPreference getOrCreatePreference() {
        // An existing preference is returned unchanged and keeps all its current values.
        UMLClassDiagramPreference ucdp = (UMLClassDiagramPreference) editModel.getPreference();
        if (ucdp == null) {
            ucdp = (UMLClassDiagramPreference) editModel.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
            // Make sure the owning diagram has preferences as well.
            ClassDiagramEditModel rc = (ClassDiagramEditModel) editModel.getOwnerDiagram();
            // When the owning diagram has no preference, it gets a freshly reset one first.
            if (rc != null) {
                if (rc.getPreference() == null) {
                    ClassDiagramPreference newPreference = editModel.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
                    newPreference.resetDefaults();
                    rc.setPreference(newPreference);
                }
                // Defaults are reset on the new preference only when an owner diagram exists;
                // without an owner, it keeps whatever values the factory gave it.
                ucdp.resetDefaults();
            }
            // Attached to the model so that later getPreference calls, including the one in
            // savePreferences, can find it.
            editModel.setPreference(ucdp);
        }
        return ucdp;
    }

    private void printState() {
        System.out.println("--- Class " + editModel.getTitle());
        System.out.println("* Methods:");
        System.out.println("\tdisplay arguments type=" + displayArgumentsType);
        System.out.println("\tdisplay arguments name=" + displayArgumentsName);
        System.out.println("\tdisplay arguments kind=" + displayArgumentsKind);
        System.out.println("\tdisplay return type=" + displayReturnType);
        System.out.println("* Visibility:");
        System.out.println("    Attributes:");
        System.out.println("    \tpublic   =" + publicAttributes);
        System.out.println("    \tprotected=" + protectedAttributes);
        System.out.println("    \tprivate  =" + privateAttributes);
        System.out.println("    \tpackage  =" + packageAttributes);
        System.out.println("    \tstatic   =" + staticAttributes);
        System.out.println("     Methods:");
        System.out.println("    \tpublic   =" + publicMethods);
        System.out.println("    \tprotected=" + protectedMethods);
        System.out.println("    \tprivate  =" + privateMethods);
        System.out.println("    \tpackage  =" + packageMethods);
        System.out.println("    \tstatic   =" + staticMethods);
        System.out.println("     Inner classes:");
        System.out.println("    \tpublic   =" + publicInnerClasses);
        System.out.println("    \tprotected=" + protectedInnerClasses);
        System.out.println("    \tprivate  =" + privateInnerClasses);
        System.out.println("    \tpackage  =" + packageInnerClasses);
        System.out.println("    \tstatic   =" + staticInnerClasses);
        System.out.println("* Package indication=" + packageIndication);
        System.out.println("* Show classes stereotype=" + showClassesStereotype);
        System.out.println("* Show interfaces stereotype=" + showInterfacesStereotype);
        System.out.println("* Show packages stereotype=" + showPackagesStereotype);
        System.out.println("* Package short name=" + packageShortName);
    }

}
