/*
 * Builds a two-tab preferences dialog for a class diagram and keeps its widgets in step with one
 * ClassDiagramViewSelectionInfo created from the edit model. The class tab holds a radio group for
 * the package indication and three checkbox panels, for attributes, operations and nested
 * classifiers, which share one inner class switched by a kind constant. The package tab holds a
 * checkbox and a show/hide radio pair. Each widget reads its state from selectionInfo when it is
 * built and writes back on every click, and the visibility panels also push changes into every
 * classifier's table at once. On OK the preferences are saved, the package settings are copied to
 * each package info and the whole selection is applied under a progress dialog, while boolean
 * flags on the dialog, partly filled by the attribute panel, are passed into the selection calls
 * of all three panels.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.LorsatorPreferenceDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.util.RadioGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Extends LorsatorPreferenceDialog, whose hasErrors flag is set in the constructor from
 * model.isVisible() and decides whether every control in the dialog starts enabled. When it is
 * true, all checkboxes and radio items are disabled but still show the loaded values.
 */
public class ClassDiagramPreferenceDialog extends LorsatorPreferenceDialog {

    /**
     * Shared by the dialog and all its inner items, which read and write it directly. It is
     * assigned a new object in the constructor, so it is set before any item is built.
     */
    public ClassDiagramViewSelectionInfo selectionInfo;

    private ClassVisibilityItem attributeVisibilityItem;
    private ClassVisibilityItem associationVisibilityItem;
    private ClassVisibilityItem operationVisibilityItem;
    /**
     * Set in createPackageTab and handed to applyPackageSettings in okPressed, so createContents
     * must have run before OK is pressed.
     */
    private PackageHeaderItem packageHeaderItem;

    /**
     * These flags are passed into selectByVisibility and selectByStatic as the two booleans just
     * before the project. The attribute item fills several of them from selectionInfo at load and
     * again on each save.
     */
    private boolean attributeParameterFlag;
    private boolean attributeDefaultFlag;
    private boolean attributeStereotypeFlag;
    private boolean operationParameterFlag;
    private boolean operationReturnFlag;
    private boolean operationStereotypeFlag;
    /**
     * Set from isShowConstraints when the attribute item loads. Every selection call of the
     * operation item uses it where the attribute and nested calls use attributeDefaultFlag.
     */
    private boolean accessorFlag;

    private boolean packageDisplayFlag;

    /**
     * Choose which checkboxes a ClassVisibilityItem creates, which group of selectionInfo getters
     * and setters it uses, and which table of each classifier it changes: attribute, operation or
     * nested.
     */
    private static final int KIND_ATTRIBUTE = 0;
    private static final int KIND_OPERATION = 1;
    private static final int KIND_ASSOCIATION = 2;

    /**
     * Radio group for the package indication. Its selection is an int that setPackageIndication
     * stores on every click, and building this item also loads the saved preferences for the whole
     * dialog.
     */
    class ClassHeaderItem extends Composite {
        private final String publicLabel = UMLResources.getMessage(258);
        private final String privateLabel = UMLResources.getMessage(259);
        private final String protectedLabel = UMLResources.getMessage(260);
        private final String packageLabel = UMLResources.getMessage(261);
        private final String defaultLabel = UMLResources.getMessage(655);
        private final String alternateLabel = UMLResources.getMessage(656);

        /**
         * labels and labelValues are paired by index, so the display order public, protected,
         * private, package maps to the values 1, 0, 2, 3. For example, picking the second entry
         * stores 0, not 1.
         */
        private final String[] labels = { publicLabel, protectedLabel, privateLabel, packageLabel };
        private final String[] labelValues = { String.valueOf(1), String.valueOf(0), String.valueOf(2),
                String.valueOf(3) };

        private Button firstButton;
        private Button secondButton;
        private RadioGroup visibilityGroup;

        public ClassHeaderItem(final Composite parent, final GridData layoutData) {
            super(parent, SWT.NONE);
            this.setLayoutData(layoutData);
            setLayout(new GridLayout());

            // A titled group frames the radio group and fills the header's width.
            final Group packageVisibilityGroup = new Group(this, SWT.NONE);
            final GridData groupLayoutData = new GridData(GridData.FILL_BOTH);
            packageVisibilityGroup.setLayoutData(groupLayoutData);
            final String groupTitle = UMLResources.getMessage(613);
            packageVisibilityGroup.setText(groupTitle);
            packageVisibilityGroup.setLayout(new GridLayout());

            // Vertical radio group inside the titled group. loadFromModel runs before the listener
            // is added, so the initial selection is in place before any click handling is
            // attached.
            visibilityGroup = new RadioGroup(packageVisibilityGroup, SWT.VERTICAL);
            visibilityGroup.setLabels(labels);
            visibilityGroup.setValues(labelValues);
            final GridData widgetLayoutData = new GridData(GridData.FILL_BOTH);
            visibilityGroup.setGroupLayoutData(widgetLayoutData);
            loadFromModel();

            // Both the normal and the default selection event save the chosen value at once, so
            // selectionInfo follows the radio group after each click.
            visibilityGroup.addSelectionListener(new SelectionListener() {
                public void widgetSelected(final SelectionEvent event) {
                    ClassHeaderItem.handleSelection(ClassHeaderItem.this);
                }

                public void widgetDefaultSelected(final SelectionEvent event) {
                    ClassHeaderItem.handleSelection(ClassHeaderItem.this);
                }

            });
        }

        /**
         * Passes the number as its string form, so it must be one of the values in labelValues.
         * For example, 0 picks the entry paired with "0", which is the protected label.
         */
        public void setSelectedValue(final int index) {
            visibilityGroup.setSelectedValue(String.valueOf(index));
        }

        /**
         * Parses the value string of the selected entry back to an int. With labelValues as given
         * it returns 0 to 3, and Integer.parseInt throws NumberFormatException on any string that
         * is not a number.
         */
        private int getSelectedValue() {
            final String visibilityValue = visibilityGroup.getSelectedValue();
            return Integer.parseInt(visibilityValue);
        }

        private void loadFromModel() {
            // This is the only place in the dialog that calls loadPreferences. ClassHeaderItem is
            // built before the three ClassVisibilityItems and before the package tab, so the
            // preferences are loaded before any of them read selectionInfo. Reordering
            // createClassTab or createContents would make those items read settings that
            // were never loaded.
            selectionInfo.loadPreferences();

            // The saved indication is one of the labelValues numbers and selects the matching
            // radio entry.
            final int packageVisibility = selectionInfo.getPackageIndication();
            // Errors disable the radio items, but the loaded value is still shown.
            final boolean enabled = !hasErrors();

            visibilityGroup.setSelectedValue(String.valueOf(packageVisibility));

            visibilityGroup.setItemsEnabled(enabled);
        }

        /**
         * Writes the int straight into selectionInfo; it is stored as a preference only when
         * okPressed calls savePreferences.
         */
        private void saveToModel() {
            final int packageVisibility = getSelectedValue();
            selectionInfo.setPackageIndication(packageVisibility);
        }

        /**
         * Static entry point used by the listener; it only forwards to saveToModel on the given
         * item.
         */
        public static void handleSelection(final ClassHeaderItem item) {
            item.saveToModel();
        }

    }

    /**
     * One checkbox panel for attributes, operations or nested classifiers, chosen by kind. Every
     * click first copies all checkbox states into selectionInfo and into each classifier's table
     * for this kind, then re-runs member selection for the visibilities that changed. The
     * kind-specific buttons exist only for their own kind, so they stay null in the other items
     * and every use is guarded by a kind check.
     */
    class ClassVisibilityItem extends Composite {

        /**
         * Resource keys for the labels of the extra attribute and operation checkboxes, read
         * through UMLResources.getString.
         */
        private static final String attributeKeyParameterType = "UMLClassDiagramPreference.classDiagram.attribute.parameterType";

        private static final String attributeKeyDefaultValue = "UMLClassDiagramPreference.classDiagram.attribute.defaultValue";

        private static final String attributeKeyStereotype = "UMLClassDiagramPreference.classDiagram.attribute.javaStereotype";

        private static final String operationKeyStereotype = "UMLClassDiagramPreference.classDiagram.method.javaStereotype";

        private Button classNameButton;
        private Button returnTypeButton;
        private Button parametersButton;
        private Button ownerButton;
        private Button packageButton;
        private Button privateButton;
        private Button protectedButton;
        private Button publicButton;
        private Button attributeStereotypeButton;
        private Button operationStereotypeButton;
        private Button accessorsButton;
        private Button parameterTypeButton;
        private Button defaultValueButton;
        private Button attributeJavaStereotypeButton;
        private Button methodStereotypeButton;
        private Button spareButton;
        private Button staticButton;

        /**
         * The enclosing dialog, passed in explicitly. It holds the flags that the selection calls
         * take as arguments and that loadSelections and saveSelections set.
         */
        private ClassDiagramPreferenceDialog owner;

        /**
         * A snapshot of the five checkboxes, taken in loadSelections and renewed by
         * updateClassifierViews after each click, which it compares against.
         */
        private boolean packageSelected;
        private boolean privateSelected;
        private boolean protectedSelected;
        private boolean publicSelected;
        private boolean staticSelected;

        /**
         * One of the KIND constants. It is fixed at construction and checked in each method that
         * touches kind-specific buttons or settings.
         */
        private int kind;

        public ClassVisibilityItem(final Composite parent, final GridData layoutData, final String labelText, final int kind,
                final ClassDiagramPreferenceDialog owner) {
            super(parent, SWT.NONE);
            this.kind = kind;
            this.owner = owner;
            setLayoutData(layoutData);
            setLayout(new GridLayout());

            // The five common checkboxes and any kind-specific ones go into one vertical row
            // layout with a 5-pixel margin on each side.
            final Group packageVisibilityGroup = new Group(this, SWT.NONE);
            final GridData groupLayoutData = new GridData(GridData.FILL_BOTH);
            packageVisibilityGroup.setLayoutData(groupLayoutData);
            packageVisibilityGroup.setText(labelText);

            final RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
            rowLayout.marginLeft = 5;
            rowLayout.marginRight = 5;
            rowLayout.marginTop = 5;
            rowLayout.marginBottom = 5;
            packageVisibilityGroup.setLayout(rowLayout);

            // The five checkboxes every kind shares are created in this order: public, protected,
            // private, package and static.
            publicButton = new Button(packageVisibilityGroup, SWT.CHECK);
            publicButton.setText(UMLResources.getMessage(103));

            protectedButton = new Button(packageVisibilityGroup, SWT.CHECK);
            protectedButton.setText(UMLResources.getMessage(102));

            privateButton = new Button(packageVisibilityGroup, SWT.CHECK);
            privateButton.setText(UMLResources.getMessage(101));

            packageButton = new Button(packageVisibilityGroup, SWT.CHECK);
            packageButton.setText(UMLResources.getMessage(100));

            staticButton = new Button(packageVisibilityGroup, SWT.CHECK);
            staticButton.setText(UMLResources.getMessage(107));

            // Attributes get four extra checkboxes and operations get seven; the association kind
            // gets none.
            if (kind == KIND_ATTRIBUTE) {
                attributeStereotypeButton = new Button(packageVisibilityGroup, SWT.CHECK);
                attributeStereotypeButton.setText(UMLResources.getMessage(1128));

                parameterTypeButton = new Button(packageVisibilityGroup, SWT.CHECK);
                parameterTypeButton.setText(UMLResources.getString(attributeKeyParameterType));

                defaultValueButton = new Button(packageVisibilityGroup, SWT.CHECK);
                defaultValueButton.setText(UMLResources.getString(attributeKeyDefaultValue));

                attributeJavaStereotypeButton = new Button(packageVisibilityGroup, SWT.CHECK);
                attributeJavaStereotypeButton.setText(UMLResources.getString(attributeKeyStereotype));

            } else if (kind == KIND_OPERATION) {
                classNameButton = new Button(packageVisibilityGroup, SWT.CHECK);
                classNameButton.setText(UMLResources.getMessage(111));

                parametersButton = new Button(packageVisibilityGroup, SWT.CHECK);
                parametersButton.setText(UMLResources.getMessage(112));

                returnTypeButton = new Button(packageVisibilityGroup, SWT.CHECK);
                returnTypeButton.setText(UMLResources.getMessage(312));

                ownerButton = new Button(packageVisibilityGroup, SWT.CHECK);
                ownerButton.setText(UMLResources.getMessage(113));

                operationStereotypeButton = new Button(packageVisibilityGroup, SWT.CHECK);
                operationStereotypeButton.setText(UMLResources.getMessage(1128));

                accessorsButton = new Button(packageVisibilityGroup, SWT.CHECK);
                accessorsButton.setText(UMLResources.getString("UMLClassDiagramPreference.classDiagram.accessors.member"));

                methodStereotypeButton = new Button(packageVisibilityGroup, SWT.CHECK);
                methodStereotypeButton.setText(UMLResources.getString(operationKeyStereotype));
            }

            // One listener serves every checkbox of the item. It saves all states first and then
            // updates the classifier views, so updateClassifierViews works on tables and settings
            // that already hold the new values.
            final SelectionListener selectionListener = new SelectionListener() {
                public void widgetSelected(final SelectionEvent event) {
                    ClassVisibilityItem.storeSelections(ClassVisibilityItem.this);
                    ClassVisibilityItem.updateViews(ClassVisibilityItem.this);
                }

                public void widgetDefaultSelected(final SelectionEvent event) {
                    ClassVisibilityItem.storeSelections(ClassVisibilityItem.this);
                    ClassVisibilityItem.updateViews(ClassVisibilityItem.this);
                }

            };

            // Loads the states and the comparison snapshot before any listener is attached.
            loadSelections();

            publicButton.addSelectionListener(selectionListener);
            protectedButton.addSelectionListener(selectionListener);
            privateButton.addSelectionListener(selectionListener);
            packageButton.addSelectionListener(selectionListener);
            staticButton.addSelectionListener(selectionListener);
            // Listeners are added only to the buttons created for this kind; the same kind checks
            // used at creation keep the null buttons out.
            if (kind == KIND_ATTRIBUTE) {
                attributeStereotypeButton.addSelectionListener(selectionListener);
                parameterTypeButton.addSelectionListener(selectionListener);
                defaultValueButton.addSelectionListener(selectionListener);
                attributeJavaStereotypeButton.addSelectionListener(selectionListener);
            } else if (kind == KIND_OPERATION) {
                classNameButton.addSelectionListener(selectionListener);
                parametersButton.addSelectionListener(selectionListener);
                returnTypeButton.addSelectionListener(selectionListener);
                ownerButton.addSelectionListener(selectionListener);
                operationStereotypeButton.addSelectionListener(selectionListener);
                accessorsButton.addSelectionListener(selectionListener);
                methodStereotypeButton.addSelectionListener(selectionListener);
            }
        }

        /**
         * These read the checkbox directly, so during a click they return the state after that
         * click.
         */
        public boolean isPackage() {
            return packageButton.getSelection();
        }

        public boolean isPrivate() {
            return privateButton.getSelection();
        }

        public boolean isProtected() {
            return protectedButton.getSelection();
        }

        public boolean isPublic() {
            return publicButton.getSelection();
        }

        public boolean isStatic() {
            return staticButton.getSelection();
        }

        /**
         * Fills the checkboxes from selectionInfo for this kind, records the same values as the
         * snapshot, and enables or disables everything according to hasErrors. For the attribute
         * kind it also seeds five of the dialog's flags.
         */
        public void loadSelections() {
            boolean publicVisibility = false;
            boolean protectedVisibility = false;
            boolean privateVisibility = false;
            boolean packageVisibility = false;
            boolean staticVisibility = false;

            // Every checkbox of the item shares this one enabled state.
            final boolean enabled = !hasErrors();
            if (kind == KIND_ATTRIBUTE) {
                publicVisibility = selectionInfo.isPublicAttributes();
                protectedVisibility = selectionInfo.isProtectedAttributes();
                privateVisibility = selectionInfo.isPrivateAttributes();
                packageVisibility = selectionInfo.isPackageAttributes();
                staticVisibility = selectionInfo.isStaticAttributes();

                // Each extra checkbox is bound to one named getter of selectionInfo, and
                // updateClassifierViews and saveSelections write back through the matching
                // setters. A new checkbox needs its pair in all three places.
                attributeStereotypeButton.setSelection(selectionInfo.isShowDocumentation());
                parameterTypeButton.setSelection(selectionInfo.isShowFields());
                defaultValueButton.setSelection(selectionInfo.isShowOperations());
                attributeJavaStereotypeButton.setSelection(selectionInfo.isShowParameters());

                attributeStereotypeButton.setEnabled(enabled);
                parameterTypeButton.setEnabled(enabled);
                defaultValueButton.setEnabled(enabled);
                attributeJavaStereotypeButton.setEnabled(enabled);

                // These flags come from the same getters as the checkboxes above. At load,
                // attributeDefaultFlag therefore equals the first extra checkbox, and
                // attributeStereotypeFlag, operationParameterFlag and operationReturnFlag equal
                // the other three in order.
                owner.setAttributeDefaultFlag(selectionInfo.isShowDocumentation());
                owner.setAccessorFlag(selectionInfo.isShowConstraints());

                owner.setAttributeStereotypeFlag(selectionInfo.isShowFields());
                owner.setOperationParameterFlag(selectionInfo.isShowOperations());
                owner.setOperationReturnFlag(selectionInfo.isShowParameters());

            } else if (kind == KIND_OPERATION) {
                publicVisibility = selectionInfo.isPublicMethods();
                protectedVisibility = selectionInfo.isProtectedMethods();
                privateVisibility = selectionInfo.isPrivateMethods();
                packageVisibility = selectionInfo.isPackageMethods();
                staticVisibility = selectionInfo.isStaticMethods();

                // Operation checkboxes map to selectionInfo by these calls, not by their field
                // names. For example, ownerButton reads isDisplayReturnType and returnTypeButton
                // reads isDisplayArgumentsKind.
                classNameButton.setSelection(selectionInfo.isDisplayArgumentsType());
                parametersButton.setSelection(selectionInfo.isDisplayArgumentsName());
                returnTypeButton.setSelection(selectionInfo.isDisplayArgumentsKind());
                ownerButton.setSelection(selectionInfo.isDisplayReturnType());
                operationStereotypeButton.setSelection(selectionInfo.isShowConstraints());
                accessorsButton.setSelection(selectionInfo.isShowTaggedValues());
                methodStereotypeButton.setSelection(selectionInfo.isShowReturnTypes());

                classNameButton.setEnabled(enabled);
                parametersButton.setEnabled(enabled);
                returnTypeButton.setEnabled(enabled);
                ownerButton.setEnabled(enabled);
                operationStereotypeButton.setEnabled(enabled);
                accessorsButton.setEnabled(enabled);
                methodStereotypeButton.setEnabled(enabled);

            } else if (kind == KIND_ASSOCIATION) {
                // Nested classifiers have only the five common checkboxes, so this branch reads
                // just the visibility and static settings.
                publicVisibility = selectionInfo.isPublicInnerClasses();
                protectedVisibility = selectionInfo.isProtectedInnerClasses();
                privateVisibility = selectionInfo.isPrivateInnerClasses();
                packageVisibility = selectionInfo.isPackageInnerClasses();
                staticVisibility = selectionInfo.isStaticInnerClasses();
            }

            // Taken from the loaded values, so the first click compares against the saved state.
            publicSelected = publicVisibility;
            packageSelected = packageVisibility;
            protectedSelected = protectedVisibility;
            privateSelected = privateVisibility;
            staticSelected = staticVisibility;

            publicButton.setSelection(publicVisibility);
            protectedButton.setSelection(protectedVisibility);
            privateButton.setSelection(privateVisibility);
            packageButton.setSelection(packageVisibility);
            staticButton.setSelection(staticVisibility);

            // Disabled checkboxes still show the loaded values.
            publicButton.setEnabled(enabled);
            protectedButton.setEnabled(enabled);
            privateButton.setEnabled(enabled);
            packageButton.setEnabled(enabled);
            staticButton.setEnabled(enabled);
        }

        /**
         * Collects one table per classifier for this item's kind, then re-selects members only for
         * the visibilities and static flag that changed since the previous click. The project from the edit
         * model is passed to every selection call.
         */
        private void updateClassifierViews() {

            // Read on every click, before any kind check, so it is fetched for every kind.
            final IProject project = selectionInfo.getEditModel().getProject();

            if (kind == KIND_ATTRIBUTE) {
                // Calls the same setters that saveSelections already called on this click, with
                // the same checkbox states, before the tables are collected.
                selectionInfo.setShowDocumentation(attributeStereotypeButton.getSelection());
                selectionInfo.setShowFields(parameterTypeButton.getSelection());
                selectionInfo.setShowOperations(defaultValueButton.getSelection());
                selectionInfo.setShowParameters(attributeJavaStereotypeButton.getSelection());

                // Collects each classifier info's attribute table in iteration order. With no
                // classifiers the list is empty, and the selection calls receive an empty
                // collection.
                final Iterator classifierData = selectionInfo.getClassifierInfos().iterator();
                final Collection attributeTables = new ArrayList();
                while (classifierData.hasNext()) {
                    final ClassifierViewSelectionInfo classifierInfo = (ClassifierViewSelectionInfo) classifierData
                            .next();
                    attributeTables.add(classifierInfo.getAttributeTable());
                }

                // Calls selectByVisibility only for a visibility whose checkbox differs from its
                // state at the previous click (or at load).
                if (publicSelected != isPublic()) {
                    // Example: the item loaded with public checked and the user clears it.
                    // isPublic() is now false and differs from publicSelected, so this call runs
                    // with false while the four checks below are skipped. The snapshot update at
                    // the end keeps the next click from repeating it.
                    ClassifierViewSelectionInfo.selectByVisibility(attributeTables, VisibilityKind.PUBLIC_LITERAL,
                            isPublic(), owner.getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

                if (protectedSelected != isProtected()) {
                    ClassifierViewSelectionInfo.selectByVisibility(attributeTables, VisibilityKind.PROTECTED_LITERAL,
                            isProtected(), owner.getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

                if (privateSelected != isPrivate()) {
                    ClassifierViewSelectionInfo.selectByVisibility(attributeTables, VisibilityKind.PRIVATE_LITERAL,
                            isPrivate(), owner.getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

                if (packageSelected != isPackage()) {
                    ClassifierViewSelectionInfo.selectByVisibility(attributeTables, VisibilityKind.PACKAGE_LITERAL,
                            isPackage(), owner.getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

                if (staticSelected != isStatic()) {
                    // selectByStatic gets the literal true as its second argument in all three
                    // kinds, and the static checkbox state goes in as the third.
                    ClassifierViewSelectionInfo.selectByStatic(attributeTables, true, isStatic(), owner
                            .getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

            } else if (kind == KIND_OPERATION) {
                // Same getter and setter pairing as in loadSelections, so each checkbox
                // round-trips through one pair.
                selectionInfo.setDisplayArgumentsType(classNameButton.getSelection());
                selectionInfo.setDisplayArgumentsName(parametersButton.getSelection());
                selectionInfo.setDisplayArgumentsKind(returnTypeButton.getSelection());
                selectionInfo.setDisplayReturnType(ownerButton.getSelection());
                selectionInfo.setShowConstraints(operationStereotypeButton.getSelection());
                selectionInfo.setShowTaggedValues(accessorsButton.getSelection());
                selectionInfo.setShowReturnTypes(methodStereotypeButton.getSelection());

                // Same collection step as for attributes, but using each classifier's operation
                // table.
                final Iterator classifierData = selectionInfo.getClassifierInfos().iterator();
                final Collection operationTables = new ArrayList();
                while (classifierData.hasNext()) {
                    final ClassifierViewSelectionInfo classifierInfo = (ClassifierViewSelectionInfo) classifierData
                            .next();
                    operationTables.add(classifierInfo.getOperationTable());
                }

                if (publicSelected != isPublic()) {
                    // Operation calls pass accessorFlag as the fifth argument, where attribute and
                    // nested calls pass attributeDefaultFlag. The fourth argument is
                    // attributeParameterFlag in all three kinds.
                    ClassifierViewSelectionInfo.selectByVisibility(operationTables, VisibilityKind.PUBLIC_LITERAL,
                            isPublic(), owner.getAttributeParameterFlag(), owner.getAccessorFlag(), project);
                }

                if (protectedSelected != isProtected()) {
                    ClassifierViewSelectionInfo.selectByVisibility(operationTables, VisibilityKind.PROTECTED_LITERAL,
                            isProtected(), owner.getAttributeParameterFlag(), owner.getAccessorFlag(), project);
                }

                if (privateSelected != isPrivate()) {
                    ClassifierViewSelectionInfo.selectByVisibility(operationTables, VisibilityKind.PRIVATE_LITERAL,
                            isPrivate(), owner.getAttributeParameterFlag(), owner.getAccessorFlag(), project);
                }

                if (packageSelected != isPackage()) {
                    ClassifierViewSelectionInfo.selectByVisibility(operationTables, VisibilityKind.PACKAGE_LITERAL,
                            isPackage(), owner.getAttributeParameterFlag(), owner.getAccessorFlag(), project);
                }

                if (staticSelected != isStatic()) {
                    ClassifierViewSelectionInfo.selectByStatic(operationTables, true, isStatic(), owner
                            .getAttributeParameterFlag(), owner.getAccessorFlag(), project);
                }

            } else if (kind == KIND_ASSOCIATION) {
                // Nested tables take no extra display settings, so this branch only collects
                // tables and compares the five checkboxes.
                final Iterator classifierData = selectionInfo.getClassifierInfos().iterator();
                final Collection nestedTables = new ArrayList();
                while (classifierData.hasNext()) {
                    final ClassifierViewSelectionInfo classifierInfo = (ClassifierViewSelectionInfo) classifierData
                            .next();
                    nestedTables.add(classifierInfo.getNestedTable());
                }

                if (publicSelected != isPublic()) {
                    ClassifierViewSelectionInfo.selectByVisibility(nestedTables, VisibilityKind.PUBLIC_LITERAL,
                            isPublic(), owner.getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

                if (protectedSelected != isProtected()) {
                    ClassifierViewSelectionInfo.selectByVisibility(nestedTables, VisibilityKind.PROTECTED_LITERAL,
                            isProtected(), owner.getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

                if (privateSelected != isPrivate()) {
                    ClassifierViewSelectionInfo.selectByVisibility(nestedTables, VisibilityKind.PRIVATE_LITERAL,
                            isPrivate(), owner.getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

                if (packageSelected != isPackage()) {
                    ClassifierViewSelectionInfo.selectByVisibility(nestedTables, VisibilityKind.PACKAGE_LITERAL,
                            isPackage(), owner.getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }

                if (staticSelected != isStatic()) {
                    ClassifierViewSelectionInfo.selectByStatic(nestedTables, true, isStatic(), owner
                            .getAttributeParameterFlag(), owner.getAttributeDefaultFlag(), project);
                }
            }
            // Renews the snapshot after every click of every kind, so only the next change is
            // acted on. Without it, each later click would repeat the selection calls for an
            // earlier change.
            publicSelected = isPublic();
            packageSelected = isPackage();
            protectedSelected = isProtected();
            privateSelected = isPrivate();
            staticSelected = isStatic();
        }

        /**
         * Copies the current checkbox states into selectionInfo and into the matching table of
         * every classifier info, so the model and each table agree with the panel before
         * updateClassifierViews runs. It writes all five states on each click, even when only one
         * of them changed.
         */
        private void saveSelections() {
            final boolean publicSelection = publicButton.getSelection();
            final boolean protectedSelection = protectedButton.getSelection();
            final boolean privateSelection = privateButton.getSelection();
            final boolean packageSelection = packageButton.getSelection();
            final boolean staticSelection = staticButton.getSelection();

            if (kind == KIND_ATTRIBUTE) {
                selectionInfo.setPublicAttributes(publicSelection);
                selectionInfo.setProtectedAttributes(protectedSelection);
                selectionInfo.setPrivateAttributes(privateSelection);
                selectionInfo.setPackageAttributes(packageSelection);
                selectionInfo.setStaticAttributes(staticSelection);

                final boolean attributeStereotype = attributeStereotypeButton.getSelection();
                final boolean parameterType = parameterTypeButton.getSelection();
                final boolean defaultValue = defaultValueButton.getSelection();
                final boolean javaStereotype = attributeJavaStereotypeButton.getSelection();

                selectionInfo.setShowDocumentation(attributeStereotype);
                selectionInfo.setShowFields(parameterType);
                selectionInfo.setShowOperations(defaultValue);
                selectionInfo.setShowParameters(javaStereotype);

                // Keeps the dialog flags paired with the same checkboxes as in loadSelections.
                owner.setAttributeDefaultFlag(attributeStereotype);
                owner.setAttributeStereotypeFlag(parameterType);
                owner.setOperationParameterFlag(defaultValue);
                owner.setOperationReturnFlag(javaStereotype);

                // Pushes the five states into each classifier's attribute table and the four extra
                // options into the classifier info itself.
                final Iterator iterator = selectionInfo.getClassifierInfos().iterator();
                while (iterator.hasNext()) {
                    final ClassifierViewSelectionInfo classifierData = (ClassifierViewSelectionInfo) iterator.next();
                    classifierData.getAttributeTable().setPublicVisible(publicSelection);
                    classifierData.getAttributeTable().setProtectedVisible(protectedSelection);
                    classifierData.getAttributeTable().setPrivateVisible(privateSelection);
                    classifierData.getAttributeTable().setPackageVisible(packageSelection);
                    classifierData.getAttributeTable().setStaticVisible(staticSelection);

                    classifierData.setAttributeFilter(attributeStereotype);
                    classifierData.setShowInherited(parameterType);
                    classifierData.setShowDerived(defaultValue);
                    classifierData.setShowQualified(javaStereotype);
                }

            } else if (kind == KIND_OPERATION) {
                selectionInfo.setPublicMethods(publicSelection);
                selectionInfo.setProtectedMethods(protectedSelection);
                selectionInfo.setPrivateMethods(privateSelection);
                selectionInfo.setPackageMethods(packageSelection);
                selectionInfo.setStaticMethods(staticSelection);

                final boolean className = classNameButton.getSelection();
                final boolean parameters = parametersButton.getSelection();
                final boolean returnType = returnTypeButton.getSelection();
                // This local shadows the owner field for the rest of the branch, so the dialog
                // cannot be reached by that name here.
                final boolean owner = ownerButton.getSelection();
                final boolean methodStereotype = methodStereotypeButton.getSelection();
                final boolean operationStereotype = operationStereotypeButton.getSelection();
                final boolean accessors = accessorsButton.getSelection();

                selectionInfo.setDisplayArgumentsType(className);
                selectionInfo.setDisplayArgumentsName(parameters);
                selectionInfo.setDisplayArgumentsKind(returnType);
                selectionInfo.setDisplayReturnType(owner);
                selectionInfo.setShowReturnTypes(methodStereotype);
                selectionInfo.setShowConstraints(operationStereotype);
                selectionInfo.setShowTaggedValues(accessors);

                // Same pattern for operation tables. The accessors checkbox goes to
                // setNestedFilter and the method stereotype checkbox goes to setShowStereotypes.
                final Iterator iterator = selectionInfo.getClassifierInfos().iterator();
                while (iterator.hasNext()) {
                    final ClassifierViewSelectionInfo classifierData = (ClassifierViewSelectionInfo) iterator.next();
                    classifierData.getOperationTable().setPublicVisible(publicSelection);
                    classifierData.getOperationTable().setProtectedVisible(protectedSelection);
                    classifierData.getOperationTable().setPrivateVisible(privateSelection);
                    classifierData.getOperationTable().setPackageVisible(packageSelection);
                    classifierData.getOperationTable().setStaticVisible(staticSelection);

                    classifierData.setDisplayArgumentType(className);
                    classifierData.setDisplayArgumentName(parameters);
                    classifierData.setDisplayArgumentKind(returnType);
                    classifierData.setDisplayReturnType(owner);
                    classifierData.setOperationFilter(operationStereotype);
                    classifierData.setNestedFilter(accessors);

                    classifierData.setShowStereotypes(methodStereotype);
                }

            } else if (kind == KIND_ASSOCIATION) {
                // Nested classifiers carry only the five visibility and static states, both in
                // selectionInfo and in each nested table.
                selectionInfo.setPublicInnerClasses(publicSelection);
                selectionInfo.setProtectedInnerClasses(protectedSelection);
                selectionInfo.setPrivateInnerClasses(privateSelection);
                selectionInfo.setPackageInnerClasses(packageSelection);
                selectionInfo.setStaticInnerClasses(staticSelection);

                final Iterator iterator = selectionInfo.getClassifierInfos().iterator();
                while (iterator.hasNext()) {
                    final ClassifierViewSelectionInfo classifierData = (ClassifierViewSelectionInfo) iterator.next();
                    classifierData.getNestedTable().setPublicVisible(publicSelection);
                    classifierData.getNestedTable().setProtectedVisible(protectedSelection);
                    classifierData.getNestedTable().setPrivateVisible(privateSelection);
                    classifierData.getNestedTable().setPackageVisible(packageSelection);
                    classifierData.getNestedTable().setStaticVisible(staticSelection);
                }
            }
        }

        /**
         * Static entry points used by the listeners; each only forwards to the matching instance
         * method of the given item.
         */
        public static void storeSelections(final ClassVisibilityItem item) {
            item.saveSelections();
        }

        public static void updateViews(final ClassVisibilityItem item) {
            item.updateClassifierViews();
        }

    }

    /**
     * Package-tab panel with a checkbox stored through setShowPackagesStereotype and a show/hide
     * radio pair stored through setPackageShortName. Both are saved to selectionInfo on each click
     * and mirrored in two fields that okPressed copies to every package info.
     */
    class PackageHeaderItem extends Composite {
        private final String hideLabel = UMLResources.getMessage(821);
        private final String showLabel = UMLResources.getMessage(822);
        private final String enableLabel = UMLResources.getMessage(820);

        /**
         * Paired by index: the show label carries "true" and the hide label carries "false", so
         * getSelectedValue turns the choice straight into a boolean.
         */
        private final String[] radioLabels = { showLabel, hideLabel };
        private final String[] radioValues = { String.valueOf(true), String.valueOf(false) };

        private Button enableButton;
        private RadioGroup radioGroup;

        /**
         * Mirror the checkbox and the radio choice. They are set at load and on each click, and
         * only applyToPackages reads them.
         */
        private boolean defaultEnabled;
        private boolean defaultSelected;

        public PackageHeaderItem(final Composite parent, final GridData layoutData) {
            super(parent, SWT.NONE);
            this.setLayoutData(layoutData);
            setLayout(new GridLayout());

            final Group packageVisibilityGroup = new Group(this, SWT.NONE);
            final GridData groupLayoutData = new GridData(GridData.FILL_BOTH);
            packageVisibilityGroup.setLayoutData(groupLayoutData);
            packageVisibilityGroup.setText(UMLResources.getMessage(835));

            final RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
            rowLayout.marginLeft = 5;
            rowLayout.marginRight = 5;
            rowLayout.marginTop = 5;
            rowLayout.marginBottom = 5;
            packageVisibilityGroup.setLayout(rowLayout);

            // Sits in the first group; the radio pair sits in a second group below it.
            enableButton = new Button(packageVisibilityGroup, SWT.CHECK);
            enableButton.setText(enableLabel);

            final Group packageGroup = new Group(this, SWT.NONE);
            packageGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
            packageGroup.setText(UMLResources.getMessage(823));
            packageGroup.setLayout(new GridLayout());

            radioGroup = new RadioGroup(packageGroup, SWT.VERTICAL);
            radioGroup.setLabels(radioLabels);
            radioGroup.setValues(radioValues);
            final GridData widgetLayoutData = new GridData(GridData.FILL_BOTH);
            radioGroup.setGroupLayoutData(widgetLayoutData);

            // Reads settings before listeners are attached, so the initial state is in place
            // before any click handling.
            loadSettings();

            final SelectionListener listener = new SelectionListener() {
                public void widgetSelected(final SelectionEvent event) {
                    PackageHeaderItem.handleCheckboxSelection(PackageHeaderItem.this);
                }

                public void widgetDefaultSelected(final SelectionEvent event) {
                    PackageHeaderItem.handleCheckboxSelection(PackageHeaderItem.this);
                }

            };

            // The checkbox and the radio group have separate handlers, so a click on one does not
            // rewrite the other's setting.
            enableButton.addSelectionListener(listener);

            radioGroup.addSelectionListener(new SelectionListener() {
                public void widgetSelected(final SelectionEvent event) {
                    PackageHeaderItem.handleRadioSelection(PackageHeaderItem.this);
                }

                public void widgetDefaultSelected(final SelectionEvent event) {
                    PackageHeaderItem.handleRadioSelection(PackageHeaderItem.this);
                }
            });
        }

        /**
         * Passes the boolean as its string, "true" or "false", which matches one of radioValues.
         */
        public void setSelectedValue(final boolean index) {
            radioGroup.setSelectedValue(String.valueOf(index));
        }

        /**
         * Boolean.valueOf returns true only for the string "true", ignoring case. A null or
         * unexpected value therefore reads as false, the hide value.
         */
        private boolean getSelectedValue() {
            final String visibilityValue = radioGroup.getSelectedValue();
            return Boolean.valueOf(visibilityValue).booleanValue();
        }

        /**
         * Copies the two mirrored values into every package info by direct field writes; with no
         * package infos nothing changes. okPressed calls it through applyPackageSettings.
         */
        private void applyToPackages() {
            final Iterator packageData = selectionInfo.getPackageInfos().iterator();
            while (packageData.hasNext()) {
                final PackageViewSelectionInfo packageInfo = (PackageViewSelectionInfo) packageData.next();
                packageInfo.stereotypeVisible = defaultEnabled;
                packageInfo.packageVisible = defaultSelected;
            }
        }

        private void loadSettings() {
            // Uses values already in selectionInfo and does not call loadPreferences itself.
            final boolean enabled = selectionInfo.isShowPackagesStereotype();
            final boolean visibility = selectionInfo.isPackageShortName();
            // As in the other items, errors disable both controls but leave their loaded state
            // visible.
            final boolean displayState = !hasErrors();

            enableButton.setSelection(enabled);
            defaultEnabled = enabled;

            radioGroup.setSelectedValue(String.valueOf(visibility));
            defaultSelected = visibility;

            enableButton.setEnabled(displayState);
            radioGroup.setItemsEnabled(displayState);
        }

        /**
         * Stores the radio choice and updates the mirror that applyToPackages reads.
         */
        private void saveRadioSelection() {
            final boolean result = getSelectedValue();
            selectionInfo.setPackageShortName(result);
            defaultSelected = result;
        }

        private void saveCheckboxSelection() {
            selectionInfo.setShowPackagesStereotype(enableButton.getSelection());
            defaultEnabled = enableButton.getSelection();
        }

        public static void handleCheckboxSelection(final PackageHeaderItem item) {
            item.saveCheckboxSelection();
        }

        public static void handleRadioSelection(final PackageHeaderItem item) {
            item.saveRadioSelection();
        }

        /**
         * Used by okPressed to copy the final settings into the package infos.
         */
        public static void applyPackageSettings(final PackageHeaderItem item) {
            item.applyToPackages();
        }

    }

    /**
     * Creates the shared selection info from the model and sets hasErrors from model.isVisible().
     * The widgets are built later, in createContents.
     */
    public ClassDiagramPreferenceDialog(final Shell parentShell, final ClassDiagramEditModel model) {
        super(parentShell, UMLResources.getMessage(864));

        // Must be created here, before createContents runs, because every item constructor
        // reads selectionInfo while it is being built.
        selectionInfo = new ClassDiagramViewSelectionInfo(model);
        // When this is true, every item built later disables its controls.
        setHasErrors(model.isVisible());
    }

    /**
     * Plain accessors for the flags. The visibility items reach the flags through these accessors
     * on their owner rather than through the fields.
     */
    public void setAttributeParameterFlag(final boolean parameterFlag) {
        this.attributeParameterFlag = parameterFlag;
    }

    public boolean getAttributeParameterFlag() {
        return this.attributeParameterFlag;
    }

    public void setAttributeDefaultFlag(final boolean defaultFlag) {
        this.attributeDefaultFlag = defaultFlag;
    }

    public boolean getAttributeDefaultFlag() {
        return this.attributeDefaultFlag;
    }

    public void setAttributeStereotypeFlag(final boolean stereotypeFlag) {
        this.attributeStereotypeFlag = stereotypeFlag;
    }

    public boolean getAttributeStereotypeFlag() {
        return this.attributeStereotypeFlag;
    }

    public void setOperationParameterFlag(final boolean parameterFlag) {
        this.operationParameterFlag = parameterFlag;
    }

    public boolean getOperationParameterFlag() {
        return this.operationParameterFlag;
    }

    public void setOperationReturnFlag(final boolean returnFlag) {
        this.operationReturnFlag = returnFlag;
    }

    public boolean getOperationReturnFlag() {
        return this.operationReturnFlag;
    }

    public void setOperationStereotypeFlag(final boolean stereotypeFlag) {
        this.operationStereotypeFlag = stereotypeFlag;
    }

    public boolean getOperationStereotypeFlag() {
        return this.operationStereotypeFlag;
    }

    public void setAccessorFlag(final boolean accessorFlag) {
        this.accessorFlag = accessorFlag;
    }

    public boolean getAccessorFlag() {
        return this.accessorFlag;
    }

    public void setPackageDisplayFlag(final boolean packageFlag) {
        this.packageDisplayFlag = packageFlag;
    }

    public boolean getPackageDisplayFlag() {
        return this.packageDisplayFlag;
    }

    /**
     * Returns the tab folder as the dialog's content area, filling the parent in both directions.
     */
    @Override
    public Composite createContents(final Composite parent) {

        final TabFolder folder = new TabFolder(parent, SWT.NONE);
        final GridData gridData = new GridData(GridData.FILL_BOTH);
        folder.setLayoutData(gridData);

        createClassTab(folder);
        createPackageTab(folder);

        return folder;
    }

    /**
     * Runs the base OK handling first, then saves preferences, copies the package settings into
     * the package infos and applies the whole selection with a progress dialog. The package copy
     * comes before applyWithProgress, so the package infos already hold the new values when that
     * call starts.
     */
    @Override
    public void okPressed() {
        super.okPressed();

        selectionInfo.savePreferences();

        PackageHeaderItem.applyPackageSettings(packageHeaderItem);

        // The progress dialog is parented to the plugin's shell and is opened before the apply
        // call receives it.
        final ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(UMLPlugin.getShell());
        progressDialog.open();
        selectionInfo.applyWithProgress(progressDialog);
    }

    /**
     * Builds the class tab: a full-width header holding the package indication radio group, then a
     * three-column row with the attribute, operation and nested panels side by side in that order.
     */
    private void createClassTab(final TabFolder folder) {
        final Composite classTab = new Composite(folder, SWT.NONE);
        classTab.setLayoutData(new GridData(GridData.FILL_BOTH));
        final GridLayout gridLayout = new GridLayout();
        classTab.setLayout(gridLayout);

        final TabItem packageItem = new TabItem(folder, SWT.NONE);
        packageItem.setText(UMLResources.getMessage(865));
        packageItem.setControl(classTab);

        final Composite headerComposite = new Composite(classTab, SWT.NONE);
        final GridData headerLayoutData = new GridData(GridData.FILL_HORIZONTAL);
        headerComposite.setLayoutData(headerLayoutData);
        headerComposite.setLayout(new GridLayout());
        final GridData classLayoutData = new GridData(GridData.FILL_HORIZONTAL);
        // Not kept in a field; its own listener saves each change, so the dialog does not need to
        // reach it again.
        new ClassHeaderItem(headerComposite, classLayoutData);

        final Composite subComposite = new Composite(classTab, SWT.NONE);
        subComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        final GridLayout subLayout = new GridLayout();
        // Three columns, so the three visibility items share one row.
        subLayout.numColumns = 3;
        subComposite.setLayout(subLayout);

        final GridData attributeLayoutData = new GridData(GridData.FILL_BOTH);
        final String attributeText = UMLResources.getMessage(99);
        attributeVisibilityItem = new ClassVisibilityItem(subComposite, attributeLayoutData, attributeText,
                KIND_ATTRIBUTE, this);

        final GridData operationLayoutData = new GridData(GridData.FILL_BOTH);
        final String operationText = UMLResources.getMessage(114);
        operationVisibilityItem = new ClassVisibilityItem(subComposite, operationLayoutData, operationText,
                KIND_OPERATION, this);

        final GridData associationLayoutData = new GridData(GridData.FILL_BOTH);
        final String associationText = UMLResources.getMessage(110);
        associationVisibilityItem = new ClassVisibilityItem(subComposite, associationLayoutData, associationText,
                KIND_ASSOCIATION, this);

    }

    /**
     * Builds the second tab with a single header holding the PackageHeaderItem, which is stored in
     * a field for okPressed.
     */
    private void createPackageTab(final TabFolder folder) {
        final Composite packageTab = new Composite(folder, SWT.NONE);
        packageTab.setLayoutData(new GridData(GridData.FILL_BOTH));
        final GridLayout gridLayout = new GridLayout();
        packageTab.setLayout(gridLayout);

        final TabItem packageItem = new TabItem(folder, SWT.NONE);
        packageItem.setText(UMLResources.getMessage(950));
        packageItem.setControl(packageTab);

        final Composite headerComposite = new Composite(packageTab, SWT.NONE);
        final GridData headerLayoutData = new GridData(GridData.FILL_HORIZONTAL);
        headerComposite.setLayoutData(headerLayoutData);
        headerComposite.setLayout(new GridLayout());
        final GridData packageLayoutData = new GridData(GridData.FILL_HORIZONTAL);
        packageHeaderItem = new PackageHeaderItem(headerComposite, packageLayoutData);
    }

}
