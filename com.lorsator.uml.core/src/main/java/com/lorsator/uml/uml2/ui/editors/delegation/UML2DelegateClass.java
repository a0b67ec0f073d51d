/*
 * Binds a class edit model on a diagram to a UML class, and creates that class when the element is
 * dropped. isCompatible picks one of three creation routes. On an all-model-elements diagram it
 * builds and attaches a UML class directly. While a stereotype action, context menu entry or type
 * transform is in progress it calls NewClassViewCreationWizard without opening it, and otherwise
 * it opens NewClassifierDialog. The wizard and dialog routes both end in bindSchemaType, which
 * maps the created JDT type back to its UML class, adds the edit model to the target, and applies
 * diagram preferences and wire options.
 */
package com.lorsator.uml.uml2.ui.editors.delegation;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.StereotypeAction;
import com.lorsator.uml.diagram.SchemaEditModelBinder;
import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.diagram.ContextMenuEntry;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.refactor.actions.TransformTypeAction;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassViewCreationWizard;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;
import com.lorsator.util.EditorSelected;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class UML2DelegateClass extends UML2DelegateClassifier implements SchemaEditModelBinder {

    /**
     * Container of the edit model passed to the latest isCompatible call; the wizard route reads
     * its project and represented namespace from it.
     */
    private SchemaEditModel schemaModel;

    /**
     * The uri constructor also seeds namePrefix from the edit model's title, which nextClassName
     * uses as the base of default names.
     */
    public UML2DelegateClass(ClassEditModel cem,
            String uri,
            IProject project,
            IDomainFactory domainFactory) {

        super(cem, uri, project, domainFactory);
        namePrefix = editModel.getTitle();
    }

    /**
     * Wraps an existing UML class; unlike the uri constructor it leaves namePrefix untouched.
     */
    public UML2DelegateClass(ClassEditModel cem, org.eclipse.uml2.uml.Class uc,
            IProject project, IDomainFactory domainFactory) {

        super(cem, uc, project, domainFactory);
    }

    /**
     * Returns the class edit model this delegate serves.
     */
    public ClassEditModel getDelegate() {
        return (ClassEditModel) getEditModel();
    }

    /**
     * Returns the package fragment represented by the supplied class diagram.
     * @param classDiagramModel  the class diagram across which new class
     *                           delegate model element will be placed
     */
    public IPackageFragment getPackageFragment(
            ClassDiagramEditModel classDiagramModel) {
        // The cast requires the diagram's model element to be a package fragment; any other kind
        // throws ClassCastException.
        return (IPackageFragment)classDiagramModel.getModelElement();
    }

    /**
     * Creates the UML class for the new edit model, either through the
     * creation wizard or through a dialog. Returns false if the dialog is
     * cancelled.
     */
    @Override
    public boolean isCompatible(GraphicalEditModel gemModel) {
        // gemModel must be a SchemaEditModel; its container is stored in schemaModel before any
        // route runs.
        schemaModel = (SchemaEditModel)((SchemaEditModel)gemModel).getContainer();

        Shell shell = UMLPlugin.getShell();

        if (schemaModel instanceof ClassDiagramEditModel) {
            ((ClassDiagramEditModel) schemaModel).getPSMCodeGenerationPreferences();
        } else {
            UMLPreferences.getPSMCodeGenerationPreferences();
        }

        // the delegate gives the package fragment used for the selection
        UML2DelegateModel dmModel = (UML2DelegateModel)
            (((SchemaEditModel)gemModel).getDelegate());

        IPackageFragment ipf = dmModel.getPackageFragment();
        // The selection built from the delegate's package fragment is handed to both the wizard
        // and the dialog.
        IStructuredSelection selectedInProject =
            DiagramResourceUtil.getSelectionFor((SchemaEditModel)gemModel, ipf);
        boolean transformRunning = false;

        // Only a status of exactly "association class" asks the dialog for its association-class
        // variant; a null status counts as false.
        boolean isAssociationClass = editModel.getStatus() != null
        	&& editModel.getStatus().equals("association class");

        // All-model-elements diagrams skip any UI: the class is created, named and attached here,
        // then bound as this delegate's UML element without going through bindSchemaType.
        if (schemaModel instanceof AllModelElementsDiagramEditModel) {
            org.eclipse.uml2.uml.Class uc = UMLFactory.eINSTANCE.createClass();
            uc.createEAnnotation("UML");
            uc.createEAnnotation(EditorSelected.getSelectedText());
            PackageableElement pe = (PackageableElement)((SchemaEditModel)gemModel).getRepresentedElement();
            // The name comes from getNextElementName based on "Class" within the owner, and the
            // title is set to it so the figure and the model agree.
            uc.setName(com.pelteno.uml2.model.UMLModelHelper.getNextElementName(pe,"Class", UMLPackage.eINSTANCE.getClass_()));
            editModel.setTitle(uc.getName());
            // A package takes the class as a packaged element, and a class or interface takes it
            // as a nested classifier; for any other owner the class stays unattached.
            if (pe instanceof org.eclipse.uml2.uml.Package){
                ((org.eclipse.uml2.uml.Package)pe).getPackagedElements().add(uc);
            }else if (pe instanceof org.eclipse.uml2.uml.Class){
                ((org.eclipse.uml2.uml.Class)pe).getNestedClassifiers().add(uc);
            }else if (pe instanceof Interface){
            	((Interface)pe).getNestedClassifiers().add(uc);
            }
            setUmlElement(uc);
        } else if (StereotypeAction.isActive()  ||ContextMenuEntry.hasCurrent() || (transformRunning = TransformTypeAction.consumeRunning())) {
            // Collects the annotation values passed to the wizard: the active source's property
            // values plus one entry mapping its label to its current or default value. A
            // stereotype action takes precedence over a context menu entry.
            HashMap map = new HashMap();
            // handle actions
            NewClassViewCreationWizard wizard = new NewClassViewCreationWizard(selectedInProject, schemaModel.getProject(), (Namespace)schemaModel.getRepresentedElement());
            wizard.addPages();
            if (StereotypeAction.isActive()) {
            	map.putAll(StereotypeAction.getCurrent().getPropertyValues());
            	map.put(StereotypeAction.getCurrent().getLabel(), StereotypeAction.getCurrent().getCurrentValue());
                
            }else if (ContextMenuEntry.hasCurrent()) {
                
                map.putAll(ContextMenuEntry.getCurrent().getValues());
            	map.put(ContextMenuEntry.getCurrent().getLabel(), ContextMenuEntry.getCurrent().getDefaultValue());
            }
            try {
				// A transform names the type with its pending text; otherwise nextClassName
				// supplies a numbered default such as Class2.
				wizard.createTypeWithAnnotations((transformRunning || TransformTypeAction.consumeRunning()) ? TransformTypeAction.getPendingText() :  nextClassName(dmModel), map);
			} catch (Exception e) {
				// Any creation failure is printed and reported as false, so nothing is bound.
				e.printStackTrace();
				return false;
			}
            // The wizard route binds at once on the calling thread and returns true.
            bindSchemaType((SchemaEditModel)gemModel,wizard.getCreatedType());
            return true;
        } else {
            // Interactive route: the dialog is parented on the plugin shell and starts from the
            // selection and the drop target's project and namespace.
            final NewClassifierDialog dialog = NewClassifierDialog.newAssociationClassDialog(shell, selectedInProject, ((SchemaEditModel)gemModel).getProject(), (Namespace)((SchemaEditModel)gemModel).getRepresentedElement(), isAssociationClass);

            dialog.create();

            // Dropping onto a classifier edit model offers its JDT type to the dialog as the
            // enclosing type; a null type leaves the dialog as created.
            if (gemModel instanceof ClassifierEditModel) {
                IType type = (IType) ((SchemaEditModel)gemModel).getModelElement();
                if (type != null) {
                    dialog.setEnclosingType(type, false);
                    dialog.setEnclosingTypeSelection(true, false);
                }
            }

            if (dialog.open() == Window.OK) {
                final SchemaEditModel target = (SchemaEditModel)gemModel;
                // Binding is posted to the display thread and runs after this method has already
                // returned true, so callers must not expect the UML element to be set on return.
                Display.getDefault().asyncExec( new Runnable() {
                    public void run() {
                        bindSchemaType(target,dialog.getCreatedType());
                    }
                } );
            } else {
                // Cancelling leaves the model untouched and reports false.
                return false;
            }
        }

        return true;
    }

    /**
     * Base name for nextClassName's defaults; file names are compared against it
     * case-insensitively.
     */
    public String namePrefix;

    /**
     * Scans the package's compilation units for names that begin with namePrefix and returns the
     * prefix plus one more than the largest numeric suffix. With prefix Class and units
     * Class.java, Class3.java and ClassX.java, the bare name counts as 0, Class3 as 3 and ClassX
     * is ignored, which gives Class4. With no match it returns the bare prefix.
     */
    private String nextClassName(UML2DelegateModel dmModel) {
        try {
            ICompilationUnit[] cUnits = dmModel.getPackageFragment().getCompilationUnits();
            int max = -1;
            for (int i=0;i<cUnits.length;i++) {
                String string = cUnits[i].getElementName();
                // Strips the .java extension before comparing.
                string = string.substring(0, string.indexOf(".java"));
                String lPrefix = namePrefix.toLowerCase();
                if (string.toLowerCase().startsWith(lPrefix)) {
                    String digits = string.substring(namePrefix.length());
                    // An exact match counts as suffix 0, so the next name gets 1.
                    if (digits.length()==0) {
                        max = Math.max(max, 0);
                    } else {
                        try {
                            // Non-numeric suffixes throw here and are skipped by the empty catch.
                            max = Math.max(max, Integer.parseInt(digits));
                        } catch (Exception x) {
                        }
                    }

                }

            }
            return max==-1 ? namePrefix :  namePrefix + (max+1);
        } catch (JavaModelException e) {
            // If the package cannot be listed, the error is printed and an empty name is returned.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Finds the UML class for createdType in this project and makes it the delegate's element; the
     * lookup result must be a UML Class or the cast fails. It then adds the edit model to target
     * and, on class diagrams, copies the diagram's show-attributes, show-operations and
     * class-stereotype settings into the classifier's preference.
     */
    public void bindSchemaType(SchemaEditModel target, IType createdType) {
        final org.eclipse.uml2.uml.Class uc =
            (org.eclipse.uml2.uml.Class)UMLModelCore.findClassifierByType(getProject(), createdType);
        setUmlElement(uc);
        // The target only becomes the active edit model when no stereotype action or context menu
        // entry is current.
        if (!ContextMenuEntry.hasCurrent() && !StereotypeAction.isActive())
                setActiveEditModel(target);

        // target's container must be a DiagramEditModel; it supplies the options and preferences
        // read below.
        DiagramEditModel dem = (DiagramEditModel)target.getContainer();
        // Compact mode on the diagram gives the new classifier its short form.
        if (dem instanceof ClassDiagramEditModel && uc instanceof Classifier) {
            ((ClassifierEditModel)editModel).setShortShow(((ClassDiagramEditModel) dem).getOptions().isCompactMode());
        }

        // Added before the preference steps, which look up its edit model with getModelOf(uc).
        target.addChild(editModel);

        if (dem instanceof ClassDiagramEditModel) {
            UMLClassDiagramPreference dp = (UMLClassDiagramPreference) ((ClassDiagramEditModel) dem).getPreference();

            if (uc instanceof Classifier) {
                ClassifierEditModel cem =
                    (ClassifierEditModel)target.getModelOf(uc);

                UMLClassDiagramClassifierPreference classPref =
                    (UMLClassDiagramClassifierPreference)cem.getPreference();
                // A classifier without its own preference gets a fresh one initialised from the
                // diagram preference; in both cases the three show flags are then overwritten from
                // the diagram.
                if (classPref == null) {
                    classPref = EditmodelFactory.eINSTANCE.createUMLClassDiagramClassifierPreference();
                    classPref.applyPreference(dp, cem);
                }
                classPref.setShowAttributes(dp.isShowAttributes());
                classPref.setShowOperations(dp.isShowOperations());
                classPref.setShowStereotypes(dp.isShowClassStereotype());

                // The preferred size is enlarged by expand(0, 20) only when both the attribute and
                // operation compartments are shown.
                if ((classPref.isShowAttributes() && classPref.isShowOperations())){
                    cem.setPreferredSize(cem.getPreferredSize().expand(0,20));
                }
                // The default stereotype index is taken from the diagram's grid height.
                cem.setDefaultStereotypeIndex(((ClassDiagramEditModel) dem).getGridHeight());

                // A stereotype action or context menu entry in progress receives the new class,
                // and the tooltip shows its stereotype string; otherwise the tooltip is cleared.
                if (StereotypeAction.isActive()) {
                    StereotypeAction.getCurrent().setElement(uc);
                    cem.setTooltipText(com.pelteno.uml2.model.UMLModelHelper.getStringStereotype(uc));
                    cem.resetSelection();
                }else if (ContextMenuEntry.hasCurrent()) {
                    ContextMenuEntry.getCurrent().setElement(uc);
                    cem.setTooltipText(com.pelteno.uml2.model.UMLModelHelper.getStringStereotype(uc));
                    cem.resetSelection();
                }else {
                    cem.setTooltipText("");
                }

            }

        } else {
            // Outside class diagrams every compartment is switched on, but only if the classifier
            // already has a preference.
            ClassifierEditModel cem = (ClassifierEditModel)target.getModelOf(uc);
            UMLClassDiagramClassifierPreference classPref =
                (UMLClassDiagramClassifierPreference)cem.getPreference();
            if (classPref != null) {
                classPref.setShowAttributes(true);
                classPref.setShowStereotypes(true);
                classPref.setShowOperations(true);
            }
        }

        // show the relationships chosen in the diagram options
        DiagramOptions options = dem.getOptions();
        // Inheritance in the wire options shows associations in the diagram; failing that,
        // dependence shows the element; other options add nothing.
        if (options instanceof ClassDiagramOptions) {
            int options0 = ((ClassDiagramOptions) options).getWireOptions();
            if (WireShowOption.supportsInheritance(options0))
                showAssociations(new InheritanceStateImpl(), ShowScope.IN_DIAGRAM);
            else if (WireShowOption.supportsDependance(options0))
                showElement(new InheritanceStateImpl(), ShowScope.IN_DIAGRAM);
        }
    }


    /**
     * True when every bit of flag is set in options. For example, options 0b0110 with flag 0b0100
     * gives true, and with flag 0b1001 gives false.
     */
    private boolean hasFlags(int options, int flag) {
        if ((options&flag)==flag)
            return true;
        else return false;
    }
}
