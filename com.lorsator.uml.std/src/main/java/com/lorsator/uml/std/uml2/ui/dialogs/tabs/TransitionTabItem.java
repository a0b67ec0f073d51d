/*
 * Builds a tab for a state-transition dialog that shows the transition's event name and edits the
 * parameters owned by the transition's effect, including stereotypes on the selected parameter.
 * create lays out the widgets, and createEffectGroup fills the static parametersField from the
 * effect's owned parameters. EffectAdapter sends every button press to buttonPressed, which
 * dispatches to the add, edit and remove helpers; these change the UML model directly and then
 * update the list. Selecting a parameter loads the stereotype composite, and the composite's
 * overrides copy each stereotype change onto that Parameter. setEvent and setModifyListener must
 * run before create, because create reads both; parametersField, isMetaType and isToEdit are
 * static and so reflect the most recently built tab.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.dialogs.CreateEffectDialog;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.PropertyNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeNodeRepresenter;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Stores values pushed in by the owning dialog through its setters and reads them in create and
 * checkPerformCompletion; only nameText, parametersField and stereotypeComposite are built by
 * create.
 */
public class TransitionTabItem extends AbstractExtensionTabItem implements ExtensionTabItem, TrackableState {

    /**
     * Returned by getId as the tab identifier; the visible tab title is set from a separate
     * resource in create.
     */
    public String tabLabel = Messages.getString(117);

    private Text nameText;
    private CCombo typeCombo;
    private Text argumentsText;
    private Text eventText;
    private Text elementText;
    /**
     * Stays null until setEvent runs, which stores "" instead of null.
     */
    private String eventName;

    private String arguments;
    private String conditionGuard;
    private String action;
    /**
     * Set through setElementExist; when true, checkPerformCompletion reports an error unless an
     * effect warning comes first.
     */
    private boolean isExist;
    /**
     * Set through setHasModel; when false, checkPerformCompletion stops with a warning instead of
     * reporting OK.
     */
    private boolean hasModel;
    /**
     * Registered on nameText in create, so the value set beforehand is the only one that ever
     * takes effect.
     */
    private ModifyListener modifyListener;
    private String typeEvent;
    private boolean isForCreation;
    /**
     * Static, so each call to createEffectGroup replaces it, and every instance, the anonymous
     * composite and the static accessors all read the latest one.
     */
    public static ListDialogField parametersField;
    private Shell shell;
    private StereotypeComposite stereotypeComposite;

    /**
     * These indices match the order of the labels in the buttons array in createEffectGroup; the
     * last two are handed to the field as its up and down buttons.
     */
    private static final int IDX_ADD = 0;
    private static final int IDX_REMOVE = 1;
    private static final int IDX_EDIT = 2;
    private static final int IDX_UP = 3;
    private static final int IDX_DOWN = 4;

    private IProject project;
    private StateTransitionEditModel transition;
    /**
     * Set by editEffectParameter from the parameter's "MetaType" annotation before the edit dialog
     * opens, and read through isMetaType().
     */
    private static boolean isMetaType = false;
    /**
     * Cleared by addEffectParameter and set by editEffectParameter, so isToEdit() tells which of
     * the two last opened a parameter dialog.
     */
    private static boolean isToEdit = false;

    public TransitionTabItem(DialogBase dialog) {

        // The cast requires the dialog's edit model to be a StateTransitionEditModel; any other
        // model throws ClassCastException here.
        this.transition = (StateTransitionEditModel) dialog.getEditModel();
        project = dialog.getEditModel().getProject();
        shell = dialog.getShell();
    }

    public TabItem create(ModelDataHolder dataHolder, TabFolder tabFolder,
            ExtensionTabItemNotifier pageListener, boolean isModifiable) {
        Composite composite = new Composite(tabFolder, SWT.NULL);
        // set the layout of the composite
        final GridLayout gridLayout = new GridLayout();
        // The three columns hold the name label and then the name text, which spans the remaining
        // two.
        gridLayout.numColumns = 3;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;

        composite.setLayout(gridLayout);
        // give the tab a name
        final TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
        tabItem.setText(UMLResources.getText(54));

        tabItem.setControl(composite);
        tabItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.TRANSITION_ICON));

        Label name = new Label(composite, SWT.NONE);
        name.setText(UMLResources.getText(713));
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 150;
        name.setLayoutData(gridData);
        nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        // Needs setEvent to have run, because eventName is null until then.
        nameText.setText(getEvent());
        nameText.setFocus();
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 250;
        gridData.horizontalSpan = 2;
        nameText.setLayoutData(gridData);
        nameText.addModifyListener(modifyListener);

        Group effectGroup = new Group(composite, SWT.NONE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        // The effect group spans all three columns and uses its own three-column grid, which the
        // parameter list and the stereotype row fill.
        gridData.horizontalSpan = 3;
        effectGroup.setLayout(new GridLayout(3, false));
        effectGroup.setLayoutData(gridData);
        effectGroup.setText(UMLResources.getString("Effect.Name")); //$NON-NLS-1$

        createEffectGroup(effectGroup);

        new Label(effectGroup, SWT.NONE).setText(UMLResources.getString("Effect.Parameter_Stereotype"));
        stereotypeComposite = new StereotypeComposite(effectGroup, SWT.NONE) {

            @Override
            public void addStereotype() {
                // The composite acts only on a selected parameter; with nothing selected the press
                // does nothing.
                if (parametersField.getSelectedElements().size() == 0) {
                    return;
                }
                // The superclass adds to the composite first, so the applied list read next
                // already holds the new stereotype; the check skips stereotypes the parameter
                // already has, so only missing ones are applied.
                super.addStereotype();
                Parameter parameter = (Parameter) parametersField.getSelectedElements().get(0);
                List<StereotypeNode> sts = (List<StereotypeNode>) (List) getAppliedStereotypes();
                for (StereotypeNode st : sts) {
                    if (!parameter.isStereotypeApplied(st.getStereotype())) {
                        parameter.applyStereotype(st.getStereotype());
                    }
                }
            }

            @Override
            public void edit() {
                if (parametersField.getSelectedElements().size() == 0) {
                    return;
                }
                Node selectedNode = getSelectedNode();
                super.edit();
                Parameter parameter = (Parameter) parametersField.getSelectedElements().get(0);
                // 2 marks a stereotype property node
                if (selectedNode.getKind() == 2) {
                    PropertyNode propertyNode = (PropertyNode) (Object) selectedNode;
                    Object currentValue = propertyNode.getValue();
                    // An upper bound of -1 means the property is unbounded, so the single edited
                    // value is wrapped in a one-element list; a bound of 1 stores the value as it
                    // is.
                    if (propertyNode.getProperty().upperBound() == -1) {
                        List values = new ArrayList();
                        values.add(currentValue);
                        parameter.setValue(propertyNode.getStereotype(), propertyNode.getName(), values);
                    } else {
                        parameter.setValue(propertyNode.getStereotype(), propertyNode.getName(), currentValue);
                    }
                }
            }

            @Override
            public void remove() {
                if (parametersField.getSelectedElements().size() == 0) {
                    return;
                }
                Parameter parameter = (Parameter) parametersField.getSelectedElements().get(0);
                // The model stereotypes are unapplied while the selection holder still lists its
                // child nodes, before super.remove() takes them out of the composite.
                for (Node node : (List<Node>) (List) StereotypeNodeRepresenter.childNodesOf(this.getSelectionNodeHolder())) {
                    parameter.unapplyStereotype(node.getStereotype());
                }
                super.remove();
            }

            @Override
            public void createContent() {
                super.createContent();
                // New stereotypes can be added only while a parameter row is selected, judged
                // through the static field.
                if (!isEffectParameterSelected()) {

                    setEnabledAddNewStereotype(false);
                } else {
                    setEnabledAddNewStereotype(true);
                }
            }
        };
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        stereotypeComposite.setLayoutData(gridData);

        return tabItem;
    }

    public void checkValidity() {
    }

    @Override
    public void checkPerformCompletion() {
        Object elem = transition.getRepresentedElement();
        if (elem != null) {
            Transition st = (Transition) elem;
            if (st.getEffect() == null) {
                setWarningStatus("You should create an effect element on the transition in order to add parameters.");
                return;
            }
        }

        if (isExist) {
            setErrorStatus(UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists"));
            return;
        }
        if (!hasModel) {
            setWarningStatus("There is no model For this element");
            return;
        } else {
            setStatus(Status.OK_STATUS);
            super.checkPerformCompletion();
        }

    }

    public void setAction(String astate) {
        action = astate;
    }

    public String getAction() {
        // Returns "" when unset, so callers never get null; getConditionGuard does the same.
        return (action == null ? "" : action);
    }

    public String getConditionGuard() {
        return (conditionGuard == null ? "" : conditionGuard);
    }

    public void setConditionGuard(String astate) {
        conditionGuard = astate;
    }

    public void setArguments(String args) {
        arguments = args;
    }

    public void setEvent(String agent) {
        eventName = (agent == null ? "" : agent);
    }

    public String getEvent() {
        // Returns null if setEvent was never called.
        return eventName;
    }

    public String getId() {
        return tabLabel;
    }

    public void read() {

    }

    public void save() {

    }

    public DataHolder getCurrentState() {
        return null;
    }

    public String getName() {

        // Reads the live widget, so it works only after create and before the tab is disposed.
        return nameText.getText();
    }

    public void setElementExist(boolean exist) {

        isExist = exist;
    }

    public void setHasModel(boolean isModel) {

        hasModel = isModel;
    }

    public void setModifyListener(ModifyListener listener) {

        modifyListener = listener;
    }

    public void setForCreation(boolean isForCreation) {
        this.isForCreation = isForCreation;

    }

    /**
     * Builds the parameter table inside the given group and fills it from the transition's current
     * effect.
     */
    private void createEffectGroup(Composite sourceGroup) {

        IListAdapter adapter = new EffectAdapter();
        // Label order gives add, remove and edit at indices 0 to 2, then up and down at 3 and 4,
        // matching the IDX constants.
        String[] buttons = new String[] {
                UMLResources.getText(347),
                UMLResources.getText(348),
                UMLResources.getText(349),
                UMLResources.getText(136),
                UMLResources.getText(137),
        };

        ILabelProvider labelProvider = new InternalEffectLabelProvider();

        parametersField = new ListDialogField(adapter, buttons, labelProvider);
        parametersField.setLabelText("Parameters");
        String[] columns = new String[] {
                UMLResources.getString("Effect.Column_Label_Name"),
                UMLResources.getString("Effect.Column_Label_Type"),
        };
        // The two columns, name and type, correspond to column indices 0 and 1 in
        // InternalEffectLabelProvider.
        ListDialogField.ColumnsDescription description = new ListDialogField.ColumnsDescription(columns, true);
        parametersField.setTableColumns(description);

        //set the default Value
        Object currentSelectedObject = this.transition.getRepresentedElement();
        // With an existing effect, its owned parameters become the rows. Otherwise no rows are
        // loaded and only Add is enabled; Add then opens the effect-creation dialog instead of
        // adding a parameter.
        if (currentSelectedObject != null && ((Transition) currentSelectedObject).getEffect() != null) {
            parametersField.setElements(((Transition) currentSelectedObject).getEffect().getOwnedParameters());
        } else {
            parametersField.enableButton(IDX_ADD, true);
            parametersField.enableButton(IDX_EDIT, false);
            parametersField.enableButton(IDX_REMOVE, false);
        }
        parametersField.setUpButtonIndex(IDX_UP);
        parametersField.setDownButtonIndex(IDX_DOWN);
        // Three columns match the effect group's three-column grid, so the list and its buttons
        // fill one row band.
        parametersField
                .doFillIntoGrid(sourceGroup, 3);
        LayoutUtil.setHorizontalGrabbing(parametersField.getListControl(sourceGroup));

    }

    private class InternalEffectLabelProvider extends LabelProvider implements ITableLabelProvider {

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }

        /**
         * Column 0 gives the parameter name and column 1 the type name, or "" for an untyped
         * parameter. For example, a parameter "count" of type Integer shows "count" and "Integer".
         */
        public String getColumnText(Object element, int columnIndex) {
            Parameter parameter = (Parameter) element;

            switch (columnIndex) {
                case 0:
                    return parameter.getName();
                case 1:
                    return parameter.getType() == null ? "" : parameter.getType().getName();
                default:
                    return null;
            }
        }

    }

    private class EffectAdapter implements IListAdapter {

        /**
         * Every custom button goes through buttonPressed; indices other than add, remove and edit
         * fall through to its default case.
         */
        public void customButtonPressed(ListDialogField field, int index) {
            buttonPressed(field, index);
        }

        public void doubleClicked(ListDialogField field) {
        }

        public void selectionChanged(ListDialogField field) {
            // Only a non-empty selection reloads the composite, from the first selected parameter;
            // clearing the selection leaves the composite as it is.
            if (field.getSelectedElements().size() != 0) {
                stereotypeComposite.setEnabledAddNewStereotype(true);
                stereotypeComposite.setApplicableStereotypes(StereotypeCompositeHelper.getNodesForElementValues(project,
                        (Parameter) field.getSelectedElements().get(0)));
                stereotypeComposite.setAppliedStereotypes(StereotypeCompositeHelper.getNodesForElement(project,
                        (Parameter) field.getSelectedElements().get(0)));
            }
        }
    }

    private void buttonPressed(DialogField field, int index) {
        // Add adds a parameter only when the transition already has an effect. Otherwise it opens
        // CreateEffectDialog, and the user must press Add again once the effect exists.
        switch (index) {
            case IDX_ADD:
                Object elem = transition.getRepresentedElement();
                if (elem != null && ((Transition) elem).getEffect() != null) {
                    addEffectParameter();
                } else {
                    new CreateEffectDialog(UMLPlugin.getShell(), "Add Effect",
                            "Add New Effect", "", "", false, transition).open();

                }
                break;
            case IDX_REMOVE:
                removeEffectParameter();
                break;
            case IDX_EDIT:
                editEffectParameter();
                break;
            default:
                break;
        }
        // After any button, Edit is enabled exactly when the list still has rows; for example,
        // removing the last of two rows disables it.
        parametersField.enableButton(IDX_EDIT, !parametersField.getElements().isEmpty());
    }

    private void removeEffectParameter() {
        // Assumes the represented element is a transition with an effect, as it is whenever rows
        // were loaded from that effect.
        Transition effect = (Transition) transition.getRepresentedElement();

        List selection = parametersField.getSelectedElements();
        // Each selected parameter is removed from the model first, then from the table, and
        // finally the composite is emptied because no selected parameter remains.
        for (Iterator iter = selection.iterator(); iter.hasNext();) {
            Object element = iter.next();
            effect.getEffect().getOwnedParameters().remove(element);
        }
        parametersField.removeElements(parametersField.getSelectedElements());
        stereotypeComposite.setApplicableStereotypes(new ArrayList<>());
        stereotypeComposite.setAppliedStereotypes(new ArrayList<>());
        stereotypeComposite.refresh();
    }

    private void addEffectParameter() {
        // Returns early without a dialog when the transition has no effect, because there is no
        // owner for the new parameter.
        isToEdit = false;
        Transition effect = (Transition) transition.getRepresentedElement();
        if (effect.getEffect() == null) {
            return;
        }
        List list = parametersField.getElements();
        int length = list.size();
        String[] parameterNames = new String[length];
        // Collects the type name of each listed parameter, "" for an untyped one, and passes these
        // names to the creation dialog.
        for (int i = 0; i < length; i++) {
            Type existingType = ((Parameter) list.get(i)).getType();
            parameterNames[i] = existingType == null ? "" : existingType.getName();
        }

        ParameterCreationDialog dialog =
                new ParameterCreationDialog(UMLPlugin.getShell(), null, project, parameterNames);
        if (dialog.open() == Dialog.OK) {
            String parameterName = dialog.getParameterName();
            String parameterType = dialog.getParameterType();
            int parameterMultiplicity = dialog.getParameterMultiplicity();

            // Strips an array suffix, so "int[]" becomes "int"; the count is carried separately by
            // the multiplicity.
            if (parameterType.indexOf("[") != -1) {
                parameterType = parameterType.substring(0, parameterType.indexOf("["));
            }
            // A type found among the project's Java types resolves to its model classifier;
            // otherwise the name is looked up in the primitive type map, and a miss leaves
            // ownerType null, so the parameter is untyped.
            IType javaType = UMLModelHelper.findType(project, parameterType);
            Type ownerType;
            if (javaType != null) {
                ownerType = UMLModelCore.findClassifierByType(project, javaType);
            } else {
                ownerType = (Type) UMLProfileModelHelper.getPrimitiveTypeMap().get(parameterType);
            }

            Parameter para = UMLFactory.eINSTANCE.createParameter();
            para.setName(parameterName);
            if (dialog.getSelectedType() != null) {
                // The "MetaType" annotation records that the dialog returned a selected type;
                // editEffectParameter later reads this marker.
                para.createEAnnotation("MetaType");
            }
            para.setType(ownerType);
            // Any multiplicity above 1 makes the upper bound unbounded (-1); the exact count, for
            // example 3, is kept only through setDimensionApplied.
            if (parameterMultiplicity > 1) {
                para.setUpper(-1);
            }
            // The parameter is attached to the effect, given its dimension, and only then shown in
            // the table.
            effect.getEffect().getOwnedParameters().add(para);
            StereotypeHelper.setDimensionApplied(para, null, parameterMultiplicity);
            parametersField.addElement(para);
        }
    }

    private void editEffectParameter() {
        isToEdit = true;
        // Unlike add, this does not check for an effect; it relies on rows existing, which happens
        // only when the effect was present.
        Transition effect = (Transition) transition.getRepresentedElement();

        List selection = parametersField.getSelectedElements();
        if (!selection.isEmpty()) {
            Parameter para = (Parameter) selection.get(0);

            List list = parametersField.getElements();
            int length = list.size();
            String[] parameterNames = new String[length];
            for (int i = 0; i < length; i++) {
                Type existingType = ((Parameter) list.get(i)).getType();
                parameterNames[i] = existingType == null ? "" : existingType.getName();
            }

            String paraName = para.getName();
            // Prefills the type as the fully qualified name of the matching Java type, or "" when
            // the parameter is untyped or no Java type matches.
            String paraType = "";
            if (para.getType() != null) {
                IType javaType = UMLModelHelper.findJavaType(project, para.getType());
                if (javaType != null) {
                    paraType = javaType.getFullyQualifiedName();
                }

            }
            int paraMultiplicity = StereotypeHelper.getDimensionValue(para, null);
            // Records the annotation state in the static isMetaType before the dialog opens, so
            // isMetaType() reports it while the dialog is shown.
            if (para.getEAnnotation("MetaType") != null) {
                isMetaType = true;
            } else {
                isMetaType = false;
            }
            ParameterEditDialog dialog =
                    new ParameterEditDialog(UMLPlugin.getShell(),
                            null,
                            project,
                            parameterNames,
                            paraName,
                            paraType,
                            paraMultiplicity);
            if (dialog.open() == Dialog.OK) {
                String parameterName = dialog.getParameterName();
                String parameterType = dialog.getParameterType();
                int parameterMultiplicity = dialog.getParameterMultiplicity();
                if (parameterType.indexOf("[") != -1) {
                    parameterType = parameterType.substring(0, parameterType.indexOf("["));
                }
                IType javaType = UMLModelHelper.findType(project, parameterType);
                Type ownerType;
                if (javaType != null) {
                    ownerType = UMLModelCore.findClassifierByType(project, javaType);
                } else {
                    ownerType = (Type) UMLProfileModelHelper.getPrimitiveTypeMap().get(parameterType);
                }
                para.setName(parameterName);
                // A type name that resolves to nothing keeps the current type, whereas add would
                // leave the parameter untyped.
                if (ownerType != null) {
                    para.setType(ownerType);
                }

                // Keeps the "MetaType" annotation in step with the dialog: it is removed when no
                // type is selected and created when one is selected but was missing.
                if (dialog.getSelectedType() == null && isMetaType) {
                    para.getEAnnotations().remove(para.getEAnnotation("MetaType"));
                } else if (dialog.getSelectedType() != null && !isMetaType) {
                    para.createEAnnotation("MetaType");
                }

                // Unlike add, which uses -1, edit stores the actual count as the upper bound; for
                // example 3 becomes 3, while 0 or 1 becomes 1.
                if (parameterMultiplicity > 1) {
                    para.setUpper(parameterMultiplicity);
                } else {
                    para.setUpper(1);
                }

                effect.getEffect().getOwnedParameters().add(para);
                StereotypeHelper.setDimensionApplied(para, null, parameterMultiplicity);
                parametersField.refresh();
            }
        }
    }

    /**
     * Returns false both before any tab has built the field and when no row is selected; the
     * composite's createContent uses it.
     */
    public static boolean isEffectParameterSelected() {
        if (parametersField == null || parametersField.getSelectedElements().isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean isMetaType() {
        return isMetaType;
    }

    public static boolean isToEdit() {
        return isToEdit;
    }

}
