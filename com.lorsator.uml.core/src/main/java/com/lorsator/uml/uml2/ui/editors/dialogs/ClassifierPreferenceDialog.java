/*
 * A preferences dialog lets the user choose, for one or more classifier models at once, which
 * members are shown by visibility and which display options are on. The constructor wraps each
 * model in a ClassifierViewSelectionInfo and collects its attribute, operation, nested and
 * referencing tables into parallel lists. createContents builds three ShowByVisibilityItem groups
 * over those lists, for attributes, operations and nested elements. Each group loads the models
 * into check buttons, merging several classifiers by OR and graying a visibility button when they
 * disagree; each click writes the buttons back to the models and then reapplies changed or mixed
 * visibility choices. okPressed saves and applies every info's preferences after the base class
 * has handled OK.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.LorsatorPreferenceDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.ColorConstants;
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
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * The dialog's boolean fields are shared state between the groups: each group writes its option
 * buttons into them, and every group reads the attribute values back when it pushes visibility
 * changes.
 */
public class ClassifierPreferenceDialog extends LorsatorPreferenceDialog {

    /**
     * Holds one attribute table per selected classifier, in the same order as selectionInfos; the
     * attribute group keeps this list object as its table list.
     */
    public Collection attributeVisibilityContents;
    /**
     * Project of the last model passed to the constructor; it stays null if no models were given,
     * and it is handed to every group and on to the select calls.
     */
    private IProject project;

    /**
     * Filled with each classifier's referencing table, but no group is built over this list.
     */
    public Collection associationVisibilityContents;

    /**
     * Holds one nested table per classifier; the third group works on it.
     */
    public Collection nestedVisibilityContents;

    /**
     * One ClassifierViewSelectionInfo per model, created in the constructor; it is the list that
     * okPressed saves and that the groups write option flags into.
     */
    public Collection selectionInfos = new ArrayList();

    /**
     * Holds one operation table per classifier; the operation group works on it.
     */
    public Collection operationVisibilityContents;

    /**
     * The three groups are assigned in createContents, so they are null until the dialog contents
     * exist.
     */
    private ShowByVisibilityItem attributeItem;

    private ShowByVisibilityItem nestedItem;

    private ShowByVisibilityItem operationItem;

    /**
     * These flags mirror the option buttons of the attribute and operation groups; loadSelections
     * and writeSelectionsToModels set them, and the pairing of flag to button does not follow the
     * names (for example, the parameter type button is stored through setAttributeDefaultValue).
     */
    private boolean attributeStatic;
    private boolean attributeDerived;
    private boolean operationShowAll;
    private boolean operationStatic;
    private boolean operationQuery;
    private boolean operationFinal;
    private boolean attributeReadOnly;
    private boolean attributeParameter;
    private boolean attributeDefaultValue;
    private boolean attributeStereotype;
    private boolean operationStereotype;
    private boolean operationHidden;

    /**
     * Passed to each group as its kind: attribute and operation kinds add their own option
     * buttons, and any other kind gets only the five visibility buttons.
     */
    private static final int ATTRIBUTE_INDEX = 0;
    private static final int OPERATION_INDEX = 1;
    private static final int ASSOCIATION_INDEX = 2;
    private static final int RELATION_INDEX = 3;

    /**
     * Each entry of availableElements must be a ClassifierEditModel, or the cast below throws
     * ClassCastException; an empty collection gives empty lists and a null project.
     */
    public ClassifierPreferenceDialog(Shell shell, Collection availableElements) {
        super(shell, UMLResources.getString(866));

        // Initialize dialog global variables

        attributeVisibilityContents = new ArrayList();
        operationVisibilityContents = new ArrayList();
        nestedVisibilityContents = new ArrayList();
        associationVisibilityContents = new ArrayList();

        // Walks the models once, building one selection info per model and adding its four tables
        // at matching positions of the four lists.
        Iterator availableIterator = availableElements.iterator();

        while (availableIterator.hasNext()) {

            // Obtain the next classifier model
            ClassifierEditModel mm = (ClassifierEditModel) availableIterator.next();

            // Overwritten on each pass, so the project of the last model wins.
            project = mm.getProject();

            // Create info about selected class
            ClassifierViewSelectionInfo selectionInfo = new ClassifierViewSelectionInfo(mm, false);

            selectionInfos.add(selectionInfo);

            // Keeping the four lists in step with selectionInfos means the n-th table in each list
            // belongs to the n-th info.
            attributeVisibilityContents.add(selectionInfo.getAttributeTable());
            operationVisibilityContents.add(selectionInfo.getOperationTable());
            nestedVisibilityContents.add(selectionInfo.getNestedTable());
            associationVisibilityContents.add(selectionInfo.getReferencingTable());

            // The error flag is raised the first time a visible model is met and never lowered
            // here; while it is set, loadSelections disables every button of every group.
            if ((!hasErrors()) && mm.isVisible()) {
                setHasErrors(true);
            }

        }

    }

    /**
     * Plain store; the attribute group writes it from the static button, and every group passes
     * the value read back through getAttributeStatic to the select calls.
     */
    public void setAttributeStatic(boolean value) {
        attributeStatic = value;
    }

    public boolean getAttributeStatic() {
        return attributeStatic;
    }

    public void setAttributeDerived(boolean value) {
        attributeDerived = value;
    }

    public boolean getAttributeDerived() {
        return attributeDerived;
    }

    public void setAttributeReadOnly(boolean value) {
        attributeReadOnly = value;
    }

    public boolean getAttributeReadOnly() {
        return attributeReadOnly;
    }

    /**
     * There is no instance getter; the value is read back through the static isOperationShowAll at
     * the end of the class.
     */
    public void setOperationShowAll(boolean value) {
        operationShowAll = value;
    }

    public void setOperationStatic(boolean value) {
        operationStatic = value;
    }

    public void setOperationQuery(boolean value) {
        operationQuery = value;
    }

    public void setOperationFinal(boolean value) {
        operationFinal = value;
    }

    /**
     * Set only by the attribute group's loadSelections from each info's source flag (OR across
     * classifiers); no button writes it, yet every group passes it to the select calls.
     */
    public void setAttributeParameter(boolean value) {
        attributeParameter = value;
    }

    public boolean getAttributeParameter() {
        return attributeParameter;
    }
    /**
     * The attribute group stores its parameter type button here.
     */
    public void setAttributeDefaultValue(boolean value) {
        attributeDefaultValue = value;
    }

    public boolean getAttributeDefaultValue() {
        return attributeDefaultValue;
    }

    /**
     * The attribute group stores its default value button here.
     */
    public void setAttributeStereotype(boolean value) {
        attributeStereotype = value;
    }

    public boolean getAttributeStereotype() {
        return attributeStereotype;
    }

    /**
     * The attribute group stores its stereotype button here.
     */
    public void setOperationStereotype(boolean value) {
        operationStereotype = value;
    }

    public boolean getOperationStereotype() {
        return operationStereotype;
    }

    /**
     * The operation group stores its stereotype button here.
     */
    public void setOperationHidden(boolean value) {
        operationHidden = value;
    }

    public boolean getOperationHidden() {
        return operationHidden;
    }
    /**
     * Builds a three-column grid and places the attribute, operation and nested groups side by
     * side; each group loads its buttons from the models while it is being constructed.
     */
    @Override
    public Composite createContents(Composite parent) {

        Composite compositeTop = new Composite(parent, SWT.NONE);
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        compositeTop.setLayoutData(layoutData);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        compositeTop.setLayout(layout);

        // A fresh GridData is made for each group, as SWT layout data is not shared between
        // controls.
        GridData groupLayoutData = new GridData(GridData.FILL_BOTH);
        String groupTitle = UMLResources.getString(99);

        // The dialog itself is passed as the shared state holder, so the groups read and write
        // this instance's flags.
        attributeItem =
            new ShowByVisibilityItem(
                compositeTop,
                groupLayoutData,
                groupTitle,
                attributeVisibilityContents,
                selectionInfos,
                this, project,
                ATTRIBUTE_INDEX);

        groupLayoutData = new GridData(GridData.FILL_BOTH);
        groupTitle = UMLResources.getString(114);
        operationItem =
            new ShowByVisibilityItem(
                compositeTop,
                groupLayoutData,
                groupTitle,
                operationVisibilityContents,
                selectionInfos,
                this, project,
                OPERATION_INDEX);

        // The nested group gets ASSOCIATION_INDEX as its kind, which matches neither the attribute
        // nor the operation kind, so it shows only the five visibility buttons.
        groupLayoutData = new GridData(GridData.FILL_BOTH);
        groupTitle = UMLResources.getString(110);
        nestedItem =
            new ShowByVisibilityItem(
                compositeTop,
                groupLayoutData,
                groupTitle,
                nestedVisibilityContents,
                selectionInfos,
                this, project,
                ASSOCIATION_INDEX);
        return compositeTop;
    }

    /**
     * The base class handles OK first; then each info persists its preferences and applies them.
     */
    @Override
    public void okPressed() {
        super.okPressed();

        // By now the groups have already written their button states into these infos on every
        // click, so only the save and apply steps remain.
        Iterator selectionInfoIterator = selectionInfos.iterator();
        while (selectionInfoIterator.hasNext()) {
            ClassifierViewSelectionInfo currentInfo = (ClassifierViewSelectionInfo) selectionInfoIterator.next();
            currentInfo.savePreferences();
            currentInfo.applyPreferences(true);
        }
    }

    /**
     * Replaces the four lists with new ones rebuilt from selectionInfos; groups made earlier keep
     * the list objects they were given and do not see the new lists.
     */
    private void rebuildContents() {

        attributeVisibilityContents = new ArrayList();
        operationVisibilityContents = new ArrayList();
        nestedVisibilityContents = new ArrayList();
        associationVisibilityContents = new ArrayList();
        Iterator selectionInfoIterator = selectionInfos.iterator();
        while (selectionInfoIterator.hasNext()) {
            ClassifierViewSelectionInfo currentInfo = (ClassifierViewSelectionInfo) selectionInfoIterator.next();
            attributeVisibilityContents.add(currentInfo.getAttributeTable());
            operationVisibilityContents.add(currentInfo.getOperationTable());
            nestedVisibilityContents.add(currentInfo.getNestedTable());
            associationVisibilityContents.add(currentInfo.getReferencingTable());
        }
    }

    /**
     * An item is the group with attribute, method or something else inside. It has a button for each type of visibility.
     */

    class ShowByVisibilityItem extends Composite {

        /**
         * Resource keys whose looked-up strings label the attribute option buttons and the
         * operation stereotype button.
         */
        private static final String attributeParameterTypeKey = "UMLClassDiagramPreference.classDiagram.attribute.parameterType";
        private static final String attributeDefaultValueKey = "UMLClassDiagramPreference.classDiagram.attribute.defaultValue";
        private static final String attributeStereotypeKey = "UMLClassDiagramPreference.classDiagram.attribute.javaStereotype";
        private static final String operationStereotypeKey = "UMLClassDiagramPreference.classDiagram.method.javaStereotype";

        /**
         * Buttons for the optional options stay null unless the group's kind creates them, so
         * every use of them is guarded by the same kind checks.
         */
        private Button packageButton;
        private Button privateButton;
        private Button protectedButton;
        private Button extraGrayed;
        private Button attributeStaticButton;
        private Button operationAbstractButton;
        private Button operationQueryButton;
        private Button operationLeafButton;
        private Button operationOverrideButton;
        private Button operationStaticButton;
        private Button accessorMemberButton;
        private Button parameterTypeButton;
        private Button defaultValueButton;
        private Button attributeStereotypeButton;
        private Button operationStereotypeButton;
        private Button extraButton;
        /**
         * Decides which option buttons exist and which option block runs in load and write.
         */
        private int kind;
        private ClassifierPreferenceDialog dialog;

        /**
         * The table list for this group, one table per classifier; every visibility write and
         * select call targets all of its entries.
         */
        private Collection tableContents;
        private Collection selectionInfos;
        private IProject project;

        /**
         * Set only in loadSelections; despite the name, a true value means all classifiers agreed
         * on that visibility, and applyVisibilityChanges compares it against the current gray
         * state.
         */
        private boolean packageGrayedAtStart;
        private boolean privateGrayedAtStart;
        private boolean protectedGrayedAtStart;
        private boolean publicGrayedAtStart;
        private boolean extraGrayedAtStart;
        /**
         * Selection of each visibility button as loaded; it is never updated afterwards, so a
         * choice that differs from it is reapplied on every later click.
         */
        private boolean packageSelectedAtStart;
        private boolean privateSelectedAtStart;
        private boolean protectedSelectedAtStart;
        private boolean publicSelectedAtStart;
        private boolean extraSelectedAtStart;

        /**
         * Builds the button group, loads the current model state into it, and only then attaches
         * the listener.
         */
        public ShowByVisibilityItem(
            Composite parent,
            GridData compositeLayoutData,
            String groupTitle,
            final Collection tableContents,
            final Collection selectionInfos,
            final ClassifierPreferenceDialog dialog, IProject project, int kind) {

            super(parent, SWT.NONE);
            this.kind = kind;
            this.tableContents = tableContents;
            this.selectionInfos = selectionInfos;
            this.project = project;
            this.dialog = dialog;

            setLayoutData(compositeLayoutData);
            GridLayout compositeLayout = new GridLayout();
            setLayout(compositeLayout);

            // All buttons live in one titled Group laid out as a vertical column with 5 pixel
            // margins on every side.
            Group buttonsGroup = new Group(this, SWT.NONE);
            GridData groupLayoutData = new GridData(GridData.FILL_HORIZONTAL);

            buttonsGroup.setLayoutData(groupLayoutData);
            buttonsGroup.setText(groupTitle);
            RowLayout rowLayout = new RowLayout(SWT.VERTICAL | SWT.NONE);
            rowLayout.marginLeft = 5;
            rowLayout.marginRight = 5;
            rowLayout.marginTop = 5;
            rowLayout.marginBottom = 5;
            buttonsGroup.setLayout(rowLayout);

            // The five visibility buttons exist in every group; the first one backs the public
            // queries and the last one backs the static selection.
            extraGrayed = new Button(buttonsGroup, SWT.CHECK);
            extraGrayed.setText(UMLResources.getString(103));

            protectedButton = new Button(buttonsGroup, SWT.CHECK);
            protectedButton.setText(UMLResources.getString(102));

            privateButton = new Button(buttonsGroup, SWT.CHECK);
            privateButton.setText(UMLResources.getString(101));

            packageButton = new Button(buttonsGroup, SWT.CHECK);
            packageButton.setText(UMLResources.getString(100));

            extraButton = new Button(buttonsGroup, SWT.CHECK);
            extraButton.setText(UMLResources.getString(107));
            
            // The attribute kind adds four option buttons: static, parameter type, default value
            // and stereotype.
            if (kind == ATTRIBUTE_INDEX) {
                attributeStaticButton = new Button(buttonsGroup, SWT.CHECK);
                attributeStaticButton.setText(UMLResources.getString(1128));
                
                parameterTypeButton = new Button(buttonsGroup, SWT.CHECK);
                parameterTypeButton.setText(UMLResources.getStringForKey(attributeParameterTypeKey));
                
                defaultValueButton = new Button(buttonsGroup, SWT.CHECK);
                defaultValueButton.setText(UMLResources.getStringForKey(attributeDefaultValueKey));
                
                attributeStereotypeButton = new Button(buttonsGroup, SWT.CHECK);
                attributeStereotypeButton.setText(UMLResources.getStringForKey(attributeStereotypeKey));
            }
           
            // The operation kind adds seven option buttons, labelled from both numbered and keyed
            // resources.
            if (kind == OPERATION_INDEX) {                
                operationAbstractButton = new Button(buttonsGroup, SWT.CHECK);
                operationAbstractButton.setText(UMLResources.getString(111));
                
                operationQueryButton = new Button(buttonsGroup, SWT.CHECK);
                operationQueryButton.setText(UMLResources.getString(112));
                
                operationLeafButton = new Button(buttonsGroup, SWT.CHECK);
                operationLeafButton.setText(UMLResources.getString(312));
                
                operationOverrideButton = new Button(buttonsGroup, SWT.CHECK);
                operationOverrideButton.setText(UMLResources.getString(113));
                
                operationStaticButton = new Button(buttonsGroup, SWT.CHECK);
                operationStaticButton.setText(UMLResources.getString(1128));
                
                accessorMemberButton = new Button(buttonsGroup, SWT.CHECK);
                accessorMemberButton.setText(UMLResources.getStringForKey("UMLClassDiagramPreference.classDiagram.accessors.member"));
                
                operationStereotypeButton = new Button(buttonsGroup, SWT.CHECK);
                operationStereotypeButton.setText(UMLResources.getStringForKey(operationStereotypeKey));
            }
           
            // Both selection events run the same two steps in a fixed order: writing the buttons
            // into the models first clears the gray marks, and the visibility pass after it relies
            // on that.
            SelectionListener buttonListener = new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    ShowByVisibilityItem.saveSelections(ShowByVisibilityItem.this);
                    ShowByVisibilityItem.updateVisibility(ShowByVisibilityItem.this);
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                    ShowByVisibilityItem.saveSelections(ShowByVisibilityItem.this);
                    ShowByVisibilityItem.updateVisibility(ShowByVisibilityItem.this);
                }
            };
                                   
            // Loading before the listener is added keeps the initial setSelection calls from
            // running the save and apply steps.
            loadSelections();
            extraGrayed.addSelectionListener(buttonListener);
            protectedButton.addSelectionListener(buttonListener);
            privateButton.addSelectionListener(buttonListener);
            packageButton.addSelectionListener(buttonListener);
            extraButton.addSelectionListener(buttonListener);
            
            // Listeners go only on the buttons this kind created, since the others are null.
            if (kind == ATTRIBUTE_INDEX) {
                attributeStaticButton.addSelectionListener(buttonListener);
                parameterTypeButton.addSelectionListener(buttonListener);
                defaultValueButton.addSelectionListener(buttonListener);
                attributeStereotypeButton.addSelectionListener(buttonListener);
            }
            
            if (kind == OPERATION_INDEX) {
                operationStaticButton.addSelectionListener(buttonListener);
                operationAbstractButton.addSelectionListener(buttonListener);
                operationLeafButton.addSelectionListener(buttonListener);
                operationQueryButton.addSelectionListener(buttonListener);
                operationOverrideButton.addSelectionListener(buttonListener);
                accessorMemberButton.addSelectionListener(buttonListener);
                operationStereotypeButton.addSelectionListener(buttonListener);
            }
        }

        /**
         * A button counts as disabled when its foreground is gray, which loadSelections sets when
         * the classifiers disagree; setEnabled is not consulted.
         */
        public boolean isPackageDisabled() {
            return packageButton.getForeground().equals(ColorConstants.gray);
        }

        /**
         * Returns the check state; for a mixed value this is the OR loaded at start until the user
         * changes it.
         */
        public boolean isPackageSelected() {
            return packageButton.getSelection();
        }

        public boolean isPrivateDisabled() {
            return privateButton.getForeground().equals(ColorConstants.gray);
        }

        public boolean isPrivateSelected() {
            return privateButton.getSelection();
        }

        public boolean isProtectedDisabled() {
            return protectedButton.getForeground().equals(ColorConstants.gray);
        }

        public boolean isProtectedSelected() {
            return protectedButton.getSelection();
        }

        /**
         * Public state is carried by the first visibility button created in the group.
         */
        public boolean isPublicDisabled() {
            return extraGrayed.getForeground().equals(ColorConstants.gray);
        }

        public boolean isPublicSelected() {
            return extraGrayed.getSelection();
        }

        /**
         * The static choice is carried by the fifth visibility button.
         */
        public boolean isExtraDisabled() {
            return extraButton.getForeground().equals(ColorConstants.gray);
        }

        public boolean isExtraSelected() {
            return extraButton.getSelection();
        }

        /**
         * Pushes each visibility choice to all tables through ClassifierViewSelectionInfo, passing
         * the dialog's attribute parameter and attribute static flags and the project.
         */
        private void applyVisibilityChanges() {
            if (!isPublicDisabled()) {
                // Runs when the selection changed since load, or when the classifiers disagreed at
                // load and the button is no longer gray. Example: two classes, one showing public
                // members and one not, load as checked and gray; any click clears the gray, so
                // public is then pushed as checked.
                if (publicSelectedAtStart != isPublicSelected() || publicGrayedAtStart == isPublicDisabled()) {
                    ClassifierViewSelectionInfo.selectByVisibility(tableContents, VisibilityKind.PUBLIC_LITERAL, isPublicSelected(), dialog.getAttributeParameter(),
                        dialog.getAttributeStatic(), project);
                }
            }
            if (!isProtectedDisabled()) {
                if (protectedSelectedAtStart != isProtectedSelected() || protectedGrayedAtStart == isProtectedDisabled()) {
                    ClassifierViewSelectionInfo.selectByVisibility(tableContents, VisibilityKind.PROTECTED_LITERAL, isProtectedSelected(), dialog.getAttributeParameter(),
                        dialog.getAttributeStatic(), project);
                }
            }
            if (!isPrivateDisabled()) {
                if (privateSelectedAtStart != isPrivateSelected() || privateGrayedAtStart == isPrivateDisabled()) {
                    ClassifierViewSelectionInfo.selectByVisibility(tableContents, VisibilityKind.PRIVATE_LITERAL, isPrivateSelected(), dialog.getAttributeParameter(), dialog
                        .getAttributeStatic(), project);
                }
            }
            if (!isPackageDisabled()) {
                if (packageSelectedAtStart != isPackageSelected() || packageGrayedAtStart == isPackageDisabled()) {
                    ClassifierViewSelectionInfo.selectByVisibility(tableContents, VisibilityKind.PACKAGE_LITERAL, isPackageSelected(), dialog.getAttributeParameter(), dialog
                        .getAttributeStatic(), project);
                }
            }
            // The fifth button is applied through selectByStatic with true as its second argument
            // instead of a visibility literal.
            if (!isExtraDisabled()) {
                if (extraSelectedAtStart != isExtraSelected() || extraGrayedAtStart == isExtraDisabled()) {
                    ClassifierViewSelectionInfo.selectByStatic(tableContents, true, isExtraSelected(), dialog.getAttributeParameter(), dialog.getAttributeStatic(), project);
                }
            }
        }

        /**
         * Reads the models into the buttons: each visibility button becomes the OR of all tables,
         * and turns gray unless all tables agree. It also records the start values used by
         * applyVisibilityChanges and copies the option states into the dialog.
         */
        private void loadSelections() {
            // Read selections from models into buttons
            boolean startPublic = false;
            boolean startProtected = false;
            boolean startPrivate = false;
            boolean startPackage = false;
            boolean startStatic = false;
            boolean publicVisible = true;
            boolean protectedVisible = true;
            boolean privateVisible = true;
            boolean packageVisible = true;
            boolean staticVisible = true;

            // With no tables, every visibility button loads unchecked and counts as agreed.
            Iterator iteratorInfosForTable = tableContents.iterator();
            boolean firstIteration = true;

            // Set the selections of the current table entry
            while (iteratorInfosForTable.hasNext()) {
                // Get the table content for the current class
                ClassifierViewSelectionInfo.TableContent currentContent = (ClassifierViewSelectionInfo.TableContent) iteratorInfosForTable.next();
                // The first table seeds the running values; later tables are compared against
                // them.
                if (firstIteration) {
                    startPublic = currentContent.isPublicVisible();
                    startProtected = currentContent.isProtectedVisible();
                    startPrivate = currentContent.isPrivateVisible();
                    startPackage = currentContent.isPackageVisible();
                    startStatic = currentContent.isStaticVisible();
                    firstIteration = false;
                } else {
                    // Compares each table with the running OR: as long as all tables match, the OR
                    // equals their common value, and the first table that differs breaks the
                    // match. Example: false, true, true gives agreement false and selection true.
                    publicVisible = publicVisible && currentContent.isPublicVisible() == startPublic;
                    protectedVisible = protectedVisible && currentContent.isProtectedVisible() == startProtected;
                    privateVisible = privateVisible && currentContent.isPrivateVisible() == startPrivate;
                    packageVisible = packageVisible && currentContent.isPackageVisible() == startPackage;
                    staticVisible = staticVisible && currentContent.isStaticVisible() == startStatic;
                    // The selection shown is true as soon as any classifier shows that visibility.
                    startPublic = startPublic || currentContent.isPublicVisible();
                    startProtected = startProtected || currentContent.isProtectedVisible();
                    startPrivate = startPrivate || currentContent.isPrivateVisible();
                    startPackage = startPackage || currentContent.isPackageVisible();
                    startStatic = startStatic || currentContent.isStaticVisible();
                }
            }
            
            boolean attributeParameterSelected = false;
            boolean attributeStaticSelected = false;
            boolean operationStaticSelected = false;
            boolean accessorMemberSelected = false;
            boolean operationAbstractSelected = false;
            boolean operationLeafSelected = false;
            boolean operationQuerySelected = false;
            boolean operationOverrideSelected = false;
            // Whether all classifiers agree; computed but not used further
            boolean attributeParameterSame = true;
            boolean attributeStaticSame = true;
            // These two start as true, so with no selection infos the parameter type and default
            // value buttons load checked while the other options load unchecked.
            boolean parameterTypeSelected = true;
            boolean defaultValueSelected = true;
            boolean attributeStereotypeSelected = false;
            boolean operationStereotypeSelected = false;
            
            // Attribute options come from the selection infos rather than the tables, merged by OR
            // after the first info.
            if (kind == ATTRIBUTE_INDEX) {
                Iterator iterator = selectionInfos.iterator();
                firstIteration = true;
                
                while (iterator.hasNext()) {
	                ClassifierViewSelectionInfo current = (ClassifierViewSelectionInfo) iterator.next();
	                // The first info sets every value directly, so the true defaults above matter
	                // only when there are no infos.
	                if (firstIteration) {
                        attributeParameterSelected = current.isSourceFlag();
                        attributeStaticSelected = current.isAttributeFilter();
                        parameterTypeSelected = current.isShowInherited();
                        defaultValueSelected = current.isShowDerived();
                        attributeStereotypeSelected = current.isShowQualified();
                        firstIteration = false;
                    } else {
                        attributeParameterSame = attributeParameterSame && current.isSourceFlag() == attributeParameterSelected;
                        attributeParameterSelected = attributeParameterSelected || current.isSourceFlag();
                        attributeStaticSame = attributeStaticSame && current.isAttributeFilter() == attributeStaticSelected;
                        attributeStaticSelected = attributeStaticSelected || current.isAttributeFilter();
                        parameterTypeSelected = parameterTypeSelected || current.isShowInherited();
                        defaultValueSelected = defaultValueSelected || current.isShowDerived();
                        attributeStereotypeSelected = attributeStereotypeSelected || current.isShowQualified();
                    }
                }
            }
                
            // Operation options are merged by OR across infos; because the running values start
            // false, the first pass gives the same result as a plain copy.
            if (kind == OPERATION_INDEX) {
                Iterator iterator = selectionInfos.iterator();
                firstIteration = true;
                
                while (iterator.hasNext()) {
	                ClassifierViewSelectionInfo current = (ClassifierViewSelectionInfo) iterator.next();
	                // Each info flag maps to one button: operation filter to static, display
	                // argument type to abstract, argument kind to leaf, argument name to query,
	                // return type to override, nested filter to accessor member.
	                if (firstIteration) {
                        operationStaticSelected = operationStaticSelected || current.isOperationFilter();
                        operationStereotypeSelected = current.isShowStereotypes();
                        operationAbstractSelected = operationAbstractSelected || current.isDisplayArgumentType();
                        operationLeafSelected = operationLeafSelected || current.isDisplayArgumentKind();
                        operationQuerySelected = operationQuerySelected || current.isDisplayArgumentName();
                        operationOverrideSelected = operationOverrideSelected || current.isDisplayReturnType();
                        accessorMemberSelected = accessorMemberSelected || current.isNestedFilter();
                        firstIteration = false;
                    } else {
                        operationStaticSelected = operationStaticSelected || current.isOperationFilter();
                        operationStereotypeSelected = operationStereotypeSelected || current.isShowStereotypes();
                        operationAbstractSelected = operationAbstractSelected || current.isDisplayArgumentType();
                        operationLeafSelected = operationLeafSelected || current.isDisplayArgumentKind();
                        operationQuerySelected = operationQuerySelected || current.isDisplayArgumentName();
                        operationOverrideSelected = operationOverrideSelected || current.isDisplayReturnType();
                        accessorMemberSelected = accessorMemberSelected || current.isNestedFilter();
                    }
                }
            }

            // Read updated selections back into ui
            extraGrayed.setSelection(startPublic);
            // Buttons show the OR values, and the start fields keep them for later change
            // detection.
            protectedButton.setSelection(startProtected);
            privateButton.setSelection(startPrivate);
            packageButton.setSelection(startPackage);
            extraButton.setSelection(startStatic);

            publicSelectedAtStart = startPublic;
            packageSelectedAtStart = startPackage;
            protectedSelectedAtStart = startProtected;
            privateSelectedAtStart = startPrivate;
            extraSelectedAtStart = startStatic;

            // Stores the agreement flags; false here means the button is grayed just below.
            publicGrayedAtStart = publicVisible;
            packageGrayedAtStart = packageVisible;
            protectedGrayedAtStart = protectedVisible;
            privateGrayedAtStart = privateVisible;
            extraGrayedAtStart = staticVisible;
            
            // The attribute button and dialog flag pairs set here must match the pairs in
            // writeSelectionsToModels, or a load followed by a write would move a value to a
            // different option.
            if (kind == ATTRIBUTE_INDEX) {
                // Only the dialog flag is set for the source flag, since this option has no
                // button.
                dialog.setAttributeParameter(attributeParameterSelected);
                attributeStaticButton.setSelection(attributeStaticSelected);
                dialog.setAttributeStatic(attributeStaticSelected);
                parameterTypeButton.setSelection(parameterTypeSelected);
                dialog.setAttributeDefaultValue(parameterTypeSelected);
                defaultValueButton.setSelection(defaultValueSelected);
                dialog.setAttributeStereotype(defaultValueSelected);
                attributeStereotypeButton.setSelection(attributeStereotypeSelected);
                dialog.setOperationStereotype(attributeStereotypeSelected);
            }
         
            // Same pairing rule for operations: each button's state also goes into the dialog flag
            // that writeSelectionsToModels sets for that button.
            if (kind == OPERATION_INDEX) {
                operationStaticButton.setSelection(operationStaticSelected);
                dialog.setAttributeDerived(operationStaticSelected);
                operationAbstractButton.setSelection(operationAbstractSelected);
                dialog.setOperationShowAll(operationAbstractSelected);
                operationLeafButton.setSelection(operationLeafSelected);
                dialog.setOperationStatic(operationLeafSelected);
                operationQueryButton.setSelection(operationQuerySelected);
                dialog.setOperationQuery(operationQuerySelected);
                operationOverrideButton.setSelection(operationOverrideSelected);
                dialog.setOperationFinal(operationOverrideSelected);
                accessorMemberButton.setSelection(accessorMemberSelected);
                dialog.setAttributeReadOnly(accessorMemberSelected);
                operationStereotypeButton.setSelection(operationStereotypeSelected);
                dialog.setOperationHidden(operationStereotypeSelected);
            }
           
            // Graying marks a mixed value; writeSelectionsToModels resets all five to black on the
            // first click, and the is...Disabled queries read this color.
            if (!publicVisible) {
                extraGrayed.setForeground(ColorConstants.gray);
            }
            if (!protectedVisible) {
                protectedButton.setForeground(ColorConstants.gray);
            }
            if (!privateVisible) {
                privateButton.setForeground(ColorConstants.gray);
            }
            if (!packageVisible) {
                packageButton.setForeground(ColorConstants.gray);
            }
            if (!staticVisible) {
                extraButton.setForeground(ColorConstants.gray);
            }

            // Disable controls as needed
            boolean hasProjectErrors = hasErrors();
            // hasErrors is the dialog's flag, so while it is set every button of this group,
            // option buttons included, is disabled.
            boolean enabled = !hasProjectErrors;
            extraGrayed.setEnabled(enabled);
            protectedButton.setEnabled(enabled);
            privateButton.setEnabled(enabled);
            packageButton.setEnabled(enabled);
            extraButton.setEnabled(enabled);
            
            // Only the buttons this kind created are touched, since the others are null.
            if (kind == ATTRIBUTE_INDEX) {
                attributeStaticButton.setEnabled(enabled);
                parameterTypeButton.setEnabled(enabled);
                defaultValueButton.setEnabled(enabled);
                attributeStereotypeButton.setEnabled(enabled);
            }
            
            if (kind == OPERATION_INDEX) {
                operationAbstractButton.setEnabled(enabled);
                operationLeafButton.setEnabled(enabled);
                operationQueryButton.setEnabled(enabled);
                operationOverrideButton.setEnabled(enabled);
                operationStereotypeButton.setEnabled(enabled);
                operationStaticButton.setEnabled(enabled);
                accessorMemberButton.setEnabled(enabled);
            }
        }

        /**
         * Writes the current buttons into every table and info, which makes mixed values uniform,
         * and mirrors the option buttons into the dialog's flags.
         */
        private void writeSelectionsToModels() {
            boolean buttonSelection;
            // The five visibility states are read once and then written unchanged to each table.
            buttonSelection = extraGrayed.getSelection();
            boolean tempRestoredValue = buttonSelection;

            buttonSelection = protectedButton.getSelection();
            boolean protectedVisible = buttonSelection;

            buttonSelection = privateButton.getSelection();
            boolean privateVisible = buttonSelection;

            buttonSelection = packageButton.getSelection();
            boolean packageVisible = buttonSelection;

            buttonSelection = extraButton.getSelection();
            boolean staticVisible = buttonSelection;

            // Write the visibility selections into the table contents
            Iterator iteratorInfosForTable = tableContents.iterator();
            // Every table gets the same five values; after this the classifiers no longer
            // disagree.
            while (iteratorInfosForTable.hasNext()) {
                // Get the table content for the current class
                ClassifierViewSelectionInfo.TableContent currentInfo = (ClassifierViewSelectionInfo.TableContent) iteratorInfosForTable.next();
                currentInfo.setPublicVisible(tempRestoredValue);
                currentInfo.setProtectedVisible(protectedVisible);
                currentInfo.setPrivateVisible(privateVisible);
                currentInfo.setPackageVisible(packageVisible);
                currentInfo.setStaticVisible(staticVisible);

            }
            // Clears the gray marks, so applyVisibilityChanges, which runs right after, treats all
            // five buttons as enabled.
            extraGrayed.setForeground(ColorConstants.black);
            protectedButton.setForeground(ColorConstants.black);
            privateButton.setForeground(ColorConstants.black);
            packageButton.setForeground(ColorConstants.black);
            extraButton.setForeground(ColorConstants.black);
            
            // Reuses the local that held the public state for the static button, which is safe
            // because the table loop above has already used it.
            if (kind == ATTRIBUTE_INDEX) {
                buttonSelection = attributeStaticButton.getSelection();
                tempRestoredValue = buttonSelection;
                dialog.setAttributeStatic(tempRestoredValue);
                
                buttonSelection = parameterTypeButton.getSelection();
                boolean derivedValue = buttonSelection;
                dialog.setAttributeDefaultValue(buttonSelection);
               
                buttonSelection = defaultValueButton.getSelection();
                boolean attributeReadOnlyValue = buttonSelection;
                dialog.setAttributeStereotype(buttonSelection);
           
                buttonSelection = attributeStereotypeButton.getSelection();
                boolean stereotypeFlag = buttonSelection;
                dialog.setOperationStereotype(buttonSelection);
          
                // Iterate through all the infos holding the view data about UI - UMLAttribute, UML2Operation class elements
                Iterator iterator = selectionInfos.iterator();
                // Each info gets the same four attribute flags: static to attribute filter,
                // parameter type to show inherited, default value to show derived, stereotype to
                // show qualified.
                while (iterator.hasNext()) {
                    ClassifierViewSelectionInfo current = (ClassifierViewSelectionInfo) iterator.next();
                    current.setAttributeFilter(tempRestoredValue);
                    current.setShowInherited(derivedValue);
                    current.setShowDerived(attributeReadOnlyValue);
                    current.setShowQualified(stereotypeFlag);
                }
            }

            // Each operation button is stored in its dialog flag first and then written to every
            // info.
            if (kind == OPERATION_INDEX) {            
                buttonSelection = operationStaticButton.getSelection();
                tempRestoredValue = buttonSelection;
                dialog.setAttributeDerived(tempRestoredValue);
              
                buttonSelection = accessorMemberButton.getSelection();
                boolean accessorMemberValue = buttonSelection;
                dialog.setAttributeReadOnly(accessorMemberValue);
              
                buttonSelection = operationAbstractButton.getSelection();
                boolean derivedValue = buttonSelection;
                dialog.setOperationShowAll(derivedValue);
             
                buttonSelection = operationQueryButton.getSelection();
                boolean attributeReadOnlyValue = buttonSelection;
                dialog.setOperationQuery(attributeReadOnlyValue);
                
                buttonSelection = operationLeafButton.getSelection();
                boolean operationLeafValue = buttonSelection;
                dialog.setOperationStatic(operationLeafValue);
                
                buttonSelection = operationOverrideButton.getSelection();
                boolean operationFinalValue = buttonSelection;
                dialog.setOperationFinal(operationFinalValue);
                
                buttonSelection = operationStereotypeButton.getSelection();
                boolean stereotypeFlag = buttonSelection;
                dialog.setOperationHidden(stereotypeFlag);
              
                // Iterate through all the infos holding the view data about UI - UMLAttribute, UML2Operation class elements
                Iterator iterator = selectionInfos.iterator();
                while (iterator.hasNext()) {
                    ClassifierViewSelectionInfo current = (ClassifierViewSelectionInfo) iterator.next();
                    current.setShowStereotypes(stereotypeFlag);
                    current.setOperationFilter(tempRestoredValue);
                    // Reads back through the enclosing dialog the abstract value stored just
                    // above, so setOperationShowAll must run before this loop; the enclosing
                    // dialog is the same one held in the dialog field, since createContents passes
                    // this.
                    current.setDisplayArgumentType(isOperationShowAll(ClassifierPreferenceDialog.this));
                    current.setDisplayArgumentName(attributeReadOnlyValue);
                    current.setDisplayArgumentKind(operationLeafValue);
                    current.setDisplayReturnType(operationFinalValue);
                    current.setNestedFilter(accessorMemberValue);
                }
            }
        }

        /**
         * Writes the button selections into the table contents and selection infos.
         */

        public static void saveSelections(ShowByVisibilityItem item) {
            // First of the two listener steps; it must run before updateVisibility so that the
            // gray marks are cleared and the tables hold the new values.
            item.writeSelectionsToModels();
        }

        /**
         * Applies the visibility selections that changed, or were mixed at start, to the table contents.
         */
        public static void updateVisibility(ShowByVisibilityItem item) {

            // Second listener step; it relies on the start fields from loadSelections and on the
            // colors set by saveSelections.
            item.applyVisibilityChanges();
        }

    }

    /**
     * Static accessor for the private operationShowAll flag; writeSelectionsToModels uses it to
     * copy the abstract button into each info's display argument type.
     */
    public static boolean isOperationShowAll(ClassifierPreferenceDialog obj) {
        return obj.operationShowAll;
    }
}
