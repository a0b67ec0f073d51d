/*
 * Builds a tab for editing a port's properties: name, type, default value, multiplicity, service
 * flag and aggregation. Callers first push initial values through the setters into plain fields,
 * then call create(), which builds the SWT controls and copies those fields into them; the getters
 * afterwards read the live widgets, so they only work once create() has run. The type is picked
 * either from the project's Java types or from UML classifiers in the model, and the reset button
 * derives a default value from whatever type text is shown. The inner listener rewrites the type
 * with array suffixes and signals changes through the notifier.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.lorsator.uml.ui.util.ComboButtonDialogField;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

/** 
 * The first page is composed mainly of four part:
 * <ul>
 * <li> The first part hold the text field about the name.
 * <li> The second part hold the text field about the type (zone with the
 *  browse Java,  browse UML button).
 * <li> The third part hold the text field for the default value and a button
 * to reset it.
 * <li> The forth part hold the label and combo field for the multiplicity. 
 * </ul>
 */
public class PortPropertyTabItem extends AbstractExtensionTabItem 
                              implements AssociationDialogConstants, TrackableState {
    /**
     * Dialog hosting this tab; it is only stored here.
     */
    private DialogBase container;
    /**
     * Edit model supplied through setWire; it is only stored here.
     */
    private UseCaseAssociationEditModel wire;
    private String tabTitle = UMLResources.getMessage(53);
    private StringDialogField nameDialogField;
    private StringDialogField typeDialogField;
    private StringDialogField defaultValueDialogField;
    /**
     * Initial name copied into the name field by create(); later edits are read from the widget,
     * not from here.
     */
    private String name;
    private String defaultValue;
    /**
     * Initial multiplicity text. It must be set before create(), because SWT's Combo.setText
     * rejects null.
     */
    private String multiplicity;
    /**
     * Initial aggregation kind in lower case ("shared", "composite", anything else means none). It
     * must be non-null before create(), since getSelectedAggregationIndex calls equals on it.
     */
    private String aggregation;
    private SelectionButtonDialogFieldGroup serviceField;
    private ExtensionTabItemNotifier notifier;
    /**
     * Initial state of the service check box, applied once in createService.
     */
    private boolean service;
    private ComboDialogField dimensionField;
    private ComboButtonDialogField typeField;
    /**
     * Held separately from the displayed type; only setParameterType and getParameterType touch
     * it.
     */
    private String parameterType = "String"; //$NON-NLS-1$
    private StringButtonDialogField valueField;
    private IProject project;
    private String type;
    private Text defaultValueText;
    /**
     * Shows the chosen type, either as a fully qualified Java name or as "<Metaclass> name" for a
     * model element. getType and resetDefaultValue both read this text.
     */
    private Label typeText;
    private Button defaultValueButton;
    private Combo aggregationCombo;
    private Combo multiplicityCombo;
    /**
     * Identifier returned by getId, distinct from the visible tab title.
     */
    private String tabLabel = Messages.getString(118);
    private static final String AGGREGATION_LABEL = UMLResources.getString("UMLClassCodeEditorPart.toolBar.aggregationButton.label");  //$NON-NLS-1$
    private boolean elementExist;
    /**
     * Stored and returned as given; the browse buttons do not update it.
     */
    public Element selectedType;
    
 /**
  * Constructor for PortPropertyTabItem.
  * @param container  DialogBase
  *        The dialog container
  */
    public PortPropertyTabItem(DialogBase container) {
        // Only the container is stored; the initial values must be set through the setters before
        // create() is called.
        this.container = container;
    }

    /** 
     * @see com.lorsator.common.comparaison.TrackableState#getCurrentState()
     */
    public DataHolder getCurrentState() {
        // No snapshot of the tab's state is produced; callers always receive null.
        return null;
    }

    /**
     * @see com.lorsator.uml.std.external.profile.AbstractExtensionTabItem#create(ModelDataHolder, TabFolder, ExtensionTabItemNotifier, boolean)
     */
    @Override
    public TabItem create(ModelDataHolder modelDataHolder, TabFolder tabFolder, ExtensionTabItemNotifier notifier, boolean editable) {
        // The four-column grid lays out the rows: the name field spans all 4 columns; the type row
        // is label, type text, Browse Java and Browse Model; the default value row is label, a
        // text spanning 2 columns and the reset button; multiplicity is a label plus a combo
        // spanning 3.
        Composite displayComponent = new Composite(tabFolder, SWT.NONE);
        final int NBCOLUMNS=4;
        GridLayout componentLayout = new GridLayout();
        componentLayout.numColumns = NBCOLUMNS;
        componentLayout.marginHeight = 20;
        componentLayout.horizontalSpacing = 20;
        componentLayout.verticalSpacing = 15;
        componentLayout.marginWidth = 20;
        displayComponent.setLayout(componentLayout);
        GridData data= new GridData();
        data.horizontalAlignment = GridData.FILL;
        displayComponent.setLayoutData(data);
        
        TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
        tabItem.setText(tabTitle);
        tabItem.setControl(displayComponent);
        tabItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
        
        // The controls are added in row order, because GridLayout places children in creation
        // order and each row's spans must add up to 4.
        createLabel(displayComponent, NBCOLUMNS);
        createTypeLabel(displayComponent, 1);
        
        //corresponds to the Browse Java button
        Button browseJava = new Button(displayComponent, SWT.PUSH);
        browseJava.setText("Browse Java..");
        browseJava.setLayoutData(new GridData(GridData.FILL));
        //will call the wizard selection
        browseJava.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                IType iType;
                // Any previously shown type is kept when the selection dialog is cancelled.
                iType = chooseType();
                if ( iType != null) {
                    String name = iType.getFullyQualifiedName();
                    typeText.setText(name);
                }
            }

        });
        // The active workbench shell is captured once here and used as the parent of every model
        // browser opened later.
        Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
        Button browseModel = new Button(displayComponent, SWT.NONE);
        browseModel.setText("Browse Model..");
        browseJava.setLayoutData(new GridData(GridData.FILL));
        //will call the model selection
        browseModel.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                    // The browser is limited to UML classifiers of the current project.
                    ModelBrowser mb = new ModelBrowser(shell,
                           getProject(),"Select UML type",UMLPackage.eINSTANCE.getClassifier());
                   mb.open();
                   Element o = mb.getSelectedElement();
                   // A cancelled browse leaves the displayed type unchanged.
                   if (o == null)
                       return;
                   // The cast holds because every UML classifier is a NamedElement. A class named
                   // Foo shows as "<Class> Foo", and the leading "<" later makes resetDefaultValue
                   // leave the default value alone.
                   typeText.setText("<"+getNameType(o)+"> "    //$NON-NLS-1$ //$NON-NLS-2$
                           +((NamedElement) o).getName());
            }

        });
        // The argument is ignored; the default value text always spans 2 columns, which leaves
        // room for the reset button in the fourth column.
        createDefaultValueLabel(displayComponent, 3);
        
        Button resetValues = new Button(displayComponent, SWT.PUSH);
        resetValues.setText(Messages.getString(105));
        resetValues.setLayoutData(new GridData(GridData.END));
        resetValues.addSelectionListener(new SelectionAdapter() {
           @Override
           public void widgetSelected(SelectionEvent e) {
              resetDefaultValue();
           }
        });
        
        
        // After multiplicity, the service group fills a full 4-column row, and the aggregation
        // label and combo take the first two cells of the next row.
        createMultiplicity(displayComponent);
        
        createService(displayComponent);
        createAggregation(displayComponent);
        return tabItem;
    }

    /**
     * Return the name of the UML metaclass of the selected type.
     * @param selectedType 
     * @return String the metaclass name, or an empty string if unknown
     */
    private String getNameType(Element selectedType) {
        // Subtypes are tested before Class because in UML2 Component, Activity and Node are all
        // specializations of Class; testing Class first would label them all "Class". Actor,
        // Collaboration and UseCase are not Class subtypes, so their position only matters among
        // themselves.
        if (selectedType instanceof Actor) {
            return "Actor"; //$NON-NLS-1$
        }else if (selectedType instanceof Collaboration) {
            return "Collaboration"; //$NON-NLS-1$
        }else if (selectedType instanceof UseCase) {
            return "UseCase"; //$NON-NLS-1$
        }else if (selectedType instanceof Component) {
            return "Component"; //$NON-NLS-1$
        }else if (selectedType instanceof Activity) {
            return "Activity"; //$NON-NLS-1$
        }else if (selectedType instanceof Node) {
            return "Node"; //$NON-NLS-1$
        }else if (selectedType instanceof Interface) {
            return "Interface"; //$NON-NLS-1$
        }else if (selectedType instanceof org.eclipse.uml2.uml.Class) {
            return "Class";  //$NON-NLS-1$
        }
        // Any other classifier, for example a data type, yields "", so the type text reads "<>
        // name".
        return ""; //$NON-NLS-1$
        
    }
    
    /**
     * @param parent
     * @return Combo
     */
    private Combo createMultiplicity(Composite parent) {
        Label multiplicityLabel;
        multiplicityLabel = new Label(parent, SWT.NONE);
        multiplicityLabel.setText(UMLResources.getMessage(70));
        multiplicityLabel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));
        multiplicityCombo = new Combo(parent, SWT.DROP_DOWN);
        GridData comboData = new GridData(GridData.FILL);
        comboData.widthHint = 20;
        comboData.horizontalSpan = 3;
        multiplicityCombo.setLayoutData(comboData);
        multiplicityCombo.setItems(AssociationDialogConstants.ALL_CHOICES);
        // The initial multiplicity shows even if it is not one of the preset choices, because the
        // combo is editable (DROP_DOWN without READ_ONLY).
        multiplicityCombo.setText(multiplicity);
        return multiplicityCombo;
    }
    
    /**
     * @param parent
     */
    private void createService(final Composite parent) {
        // A one-button check group with an empty button label; the text is carried by the group
        // label instead, and isService reads button 0.
        serviceField = new SelectionButtonDialogFieldGroup(SWT.CHECK,new String[] {""},1,SWT.NONE); //$NON-NLS-1$
        serviceField.setLabelText(UMLResources.getString("CompositeStructureDiagram.properties.Service.label")); //$NON-NLS-1$
        serviceField.setSelection(0, service);
        serviceField.doFillIntoGrid(parent, 4);
    }
    
    /**
     * @param parent
     * @param nbColumns
     */
    private void createLabel(Composite parent,int nbColumns) {
        nameDialogField = new StringDialogField();
        nameDialogField.setLabelText(UMLResources.getString("CompositeStructureDiagram.properties.name.label"));  //$NON-NLS-1$
        // The field is filled from the name set earlier; getName later returns the field's current
        // text instead of this value.
        nameDialogField.setText(name);
        nameDialogField.doFillIntoGrid(parent,nbColumns);
    }
    
    /**
     * @param parent
     * @param nbColumns
     */
    private void createTypeLabel(Composite parent,int nbColumns) {
        Label typeLabel;
        typeLabel = new Label(parent, SWT.NONE);
        typeLabel.setText(UMLResources.getMessage(149));
        typeLabel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));
        //will show the label choosen by the user
        typeText = new Label(parent,SWT.NONE);
        GridData comboData = new GridData(GridData.FILL);
        comboData.widthHint = 350;
        comboData.horizontalSpan = 1;
        typeText.setLayoutData(comboData);
        // The type set through setType must be non-null here, because SWT labels reject null text.
        typeText.setText(type);
    }
    
    /**
     * Create a text label and a text field for displaying the default value of
     * the port.
     * @param parent    the composite to which the text label and text field will be added.
     * @param nbColumns number of columns (unused).
     */
    private void createDefaultValueLabel(Composite parent, int nbColumns){
        //first create the label
        Label defaultValueLabel;
        defaultValueLabel = new Label(parent, SWT.NONE);
        defaultValueLabel.setText(UMLResources.getMessage(86));
        defaultValueLabel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));
        //create the text field
        defaultValueText = new Text(parent,SWT.BORDER);
        GridData param = new GridData(GridData.FILL);
        param.widthHint = 350;
        param.horizontalSpan = 2;
        // Shows the initial default value; resetDefaultValue later overwrites it from the type.
        defaultValueText.setText(defaultValue);
        defaultValueText.setLayoutData(param);
    }
    
    /**
     * @param displayComponent
     * @return
     */
    private Combo createAggregation(Composite displayComponent) {
        Label label = new Label(displayComponent, SWT.NONE);
        label.setText(AGGREGATION_LABEL);
        label.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));
        // READ_ONLY keeps the choice within the three aggregation values, so
        // getSelectedAggregationString only has to map indexes 0 to 2 (or -1).
        aggregationCombo = new Combo(displayComponent, SWT.DROP_DOWN | SWT.READ_ONLY);
        GridData data = new GridData(GridData.FILL);
        data.widthHint = 60;
        aggregationCombo.setLayoutData(data);
        aggregationCombo.setItems(getAggregationValues());
        aggregationCombo.select(getSelectedAggregationIndex());
        return aggregationCombo;
    }

    /**
     * Returns the tab label.
     * @return
     */
    public String getId() {
        return tabLabel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorsator.uml.std.external.profile.AbstractExtensionTabItem#read()
     */
    public void read() {
    }

    public void save() {
    }
    
    /**
     * Set the wire edit model.
     *
     */
    public void setWire(UseCaseAssociationEditModel wire) {
        this.wire = wire;
    }

    
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Returns the name value.
     */
    public String getName() {
        // Returns the live field text, so it reflects user edits and needs create() to have run.
        return nameDialogField.getText();
    }
    
    
    public void setElementExist(boolean element) {
        this.elementExist = element;
    }

    public void setParameterType(String type) {
        this.parameterType = type;
    }
    /**
     * Returns the type for the parameter.
     */
    public String getParameterType() {
        return parameterType;
    }
    
    public IProject getProject() {
        return project;
    }

    public void setProject(IProject project) {
        this.project = project;
    }

    public String getType() {
        // Returns the displayed text, which may be either a Java name or the "<Metaclass> name"
        // form.
        return typeText.getText();
    }

    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * Allows user to select a Java type of the project.
     */
    private IType chooseType() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        // The search scope is limited to the Java elements of the current project.
        IJavaProject javaProject = JavaCore.create(getProject());
        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {javaProject});
        INewWizard newwiz = new NewClassCreationWizard();
        Shell shell = workbench.getActiveWorkbenchWindow().getShell();
        // The wizard dialog is created so that the wizard has a container to hand to the type
        // selection dialog. The constructor registers the dialog as the wizard's container; the
        // dialog is never opened and is closed on both exit paths.
        final WizardDialog dialog = new WizardDialog(shell, newwiz);
        dialog.create();
        TypeSelectionDialog dialog2 = new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),newwiz.getContainer(), 0, scope);
        dialog2.setTitle(UMLResources.getMessage(128));
        dialog2.setMessage(UMLResources.getMessage(127));
        if (dialog2.open() == Window.OK) {
            dialog.close();
            // The first selected result is taken as the chosen type.
            return (IType)dialog2.getFirstResult();
        }
        dialog.close();
        return null;
    }
    
    
    /**
     * Derives a default value from the displayed type: "boolean" gives "false", "float" gives
     * "0F", other types accepted by the primitive check give "0", and a Java class such as
     * "java.util.Date" gives "new java.util.Date()". An empty type or a model type like "<Class>
     * Foo" leaves the current default untouched.
     */
    public void resetDefaultValue(){
       String datatype = typeText.getText();
       if ( !datatype.equals(""))   { //$NON-NLS-1$ 
           //Primitive type, set default value to proper text
           if (com.pelteno.jdt.JavaConstants.isPrimitiveType(datatype)) {
               if ("boolean".equals(datatype)) { //$NON-NLS-1$
                   SWTHelper.setTextControlText(defaultValueText, "false"); //$NON-NLS-1$
               } else if ("float".equals(datatype)) { //$NON-NLS-1$
                   SWTHelper.setTextControlText(defaultValueText, "0F"); //$NON-NLS-1$
               }else {
                   SWTHelper.setTextControlText(defaultValueText, "0"); //$NON-NLS-1$
               }
           } else if (!datatype.startsWith("<")) { //$NON-NLS-1$
               //Non primitive Java types, default value is a constructor call.
               SWTHelper.setTextControlText(defaultValueText, "new " + datatype + "()"); //$NON-NLS-1$ //$NON-NLS-2$
           }
       }
    }
    
    /**
     * Listener for the dialog fields of this tab.
     */ 
    private class AttributeAdapter implements IDialogFieldListener, IStringButtonAdapter {
        /**
         * Name and value edits only revalidate and notify. A type change also clears the value,
         * because a default written for the old type may not fit the new one. A dimension change
         * rebuilds the type with the new array suffix and clears the value as well.
         */
        public void dialogFieldChanged(DialogField field) {
            if ((field == nameDialogField) || 
                (field == valueField)) {
                canPerformCompletion();
                notifier.hasChanged(PortPropertyTabItem.this);
            }
            else if (field == typeField){
                canPerformCompletion();
                notifier.hasChanged(PortPropertyTabItem.this);
                SWTHelper.setButtonFieldText(valueField, ""); //$NON-NLS-1$
            }
            else if (field == dimensionField){
                // The type is rebuilt from the displayed type text, not from the type field,
                // before the new array suffix is added.
                manageArrayType(getType());
                SWTHelper.setButtonFieldText(valueField, ""); //$NON-NLS-1$
            }
        }
        
        /**
         * @param field
         */
        public void changeControlPressed(DialogField field) {
            // A type chosen through the button is passed through manageArrayType so that the
            // current dimension is added to it.
            if (field == typeField) {
                IType iType;
                iType = chooseType();
                if (iType != null) {                        
                    manageArrayType(iType.getFullyQualifiedName('.'));
                }
            } 
            else if ( field == valueField) {
                // The value button recomputes the default from the type, then revalidates and
                // notifies like a manual edit.
                resetDefaultValue();
                canPerformCompletion();
                notifier.hasChanged(PortPropertyTabItem.this);
            }
        }
        
        /**
         * Allows user to select a Java type of the project.
         */
        private IType chooseType() {
            // Same selection flow as the outer chooseType, but the wizard dialog is parented on
            // the plugin shell and uses different dialog title and message resources.
            IJavaProject project = JavaCore.create(getProject());
            IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {project});
            INewWizard newwiz = new NewClassCreationWizard();
            final WizardDialog dialog = new WizardDialog(UMLPlugin.getShell(), newwiz);
            dialog.create();
            IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
            TypeSelectionDialog dialog2 = new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),newwiz.getContainer(), 0, scope);
            dialog2.setTitle(UMLResources.getMessage(94));
            dialog2.setMessage(UMLResources.getMessage(93));
            if (dialog2.open() == Window.OK) {
                dialog.close();
                return (IType)dialog2.getFirstResult();
            }
            dialog.close();
            return null;
        }        
        /**
         * Strips any existing "[]" suffix and adds one "[]" per dimension. For
         * "java.lang.String[][]" with dimension "1", the "[]" is found at index 16, the base
         * becomes "java.lang.String", and the result is "java.lang.String[]". A non-numeric
         * dimension counts as 0, which leaves the bare type. An empty type is ignored.
         */
        private void manageArrayType(String datatype) {
            if ( !datatype.equals("")){ //$NON-NLS-1$
                int index = datatype.indexOf("[]"); //$NON-NLS-1$
                // The test is index > 0, not index >= 0, so a text that starts with "[]" is kept
                // as it is instead of being cut to an empty base.
                if ( index > 0) {
                    datatype= datatype.substring(0,index);
                }
                int dimension = 0;
                try {
                    dimension = Integer.parseInt(dimensionField.getText());
                } catch (NumberFormatException e) {
                }
                StringBuffer pattern = new StringBuffer();
                // A negative dimension runs no iterations and so behaves like 0.
                for ( int i = 0; i < dimension; i ++) {
                    pattern.append("[]"); //$NON-NLS-1$
                }   
                String base = datatype + pattern.toString();
                SWTHelper.setComboFieldText(typeField, base);
            }
        }
    }
    
    public String getDefaultValue() {
        // Returns the live text field content and requires create() to have run.
        return defaultValueText.getText();
    }
    
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
    
    
    public String getMultiplicity() {
        return multiplicityCombo.getText();
    }
    
    public void setMultiplicity(String multiplicity) {
        this.multiplicity = multiplicity;
    }

    
    
    public String[] getAggregationValues() {
        // Display labels in combo order; their indexes match those used by the two aggregation
        // mapping methods below.
        return new String[] {"None", "Shared", "Composite"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    
    private int getSelectedAggregationIndex() {
        // The comparison is case sensitive, so "Shared" or "none" map to index 0, and a null
        // aggregation throws a NullPointerException.
        if (aggregation.equals("shared")) { //$NON-NLS-1$
            return 1;
        } else if (aggregation.equals("composite")) { //$NON-NLS-1$
            return 2;
        }
        return 0;
    }
    
    private String getSelectedAggregationString(int index) {
        // Inverse of getSelectedAggregationIndex. Index -1 (no selection) or any other value maps
        // to "none", so the result is always one of the three lower-case kinds.
        if (index == 1) {
            return "shared"; //$NON-NLS-1$
        } else if (index == 2) {
            return "composite"; //$NON-NLS-1$
        }
        return "none"; //$NON-NLS-1$
    }
    
    public String getAggregation() {
        // Converts the combo's current index back to a lower-case kind, for example index 2 gives
        // "composite".
        return getSelectedAggregationString(aggregationCombo.getSelectionIndex());
    }
    
    public void setAggregation(String aggregation) {
        this.aggregation = aggregation;
    }
    
    public boolean isService() {
        // Reads the check box created by createService, so it is only valid after create().
        return serviceField.getSelectionButton(0).getSelection();
    }
    
    public void setService(boolean service) {
        this.service = service;
    }

    public Element getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(Element selectedType) {
        this.selectedType = selectedType;
    }
    
}
