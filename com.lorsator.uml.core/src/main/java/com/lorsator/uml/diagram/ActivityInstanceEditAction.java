/*
 * Lets the user edit an activity-instance edit model through a modal dialog and links the model to
 * a UML classifier. The context classifier gives both a package-qualified type name and a Java
 * type lookup in the project. isCompatible fills the dialog from the model and writes the values
 * back on OK. When a Java type is chosen, the UML element becomes the classifier of that type.
 * close hands the active model back to the parent.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.ActivityInstanceDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

/**
 * Project, context, edit-model and active-model access come from AbstractStateEditModel; this
 * class adds type naming, dialog editing and the hand-back on close.
 */
public class ActivityInstanceEditAction extends AbstractStateEditModel
        implements NamedItem2 {

    /**
     * One constructor starts from a label and the other from a classifier; both pass everything
     * straight to the superclass.
     */
    public ActivityInstanceEditAction(ActivityInstanceEditModel instance,
            String initialLabel, IProject project, IDomainFactory factory) {
        super(instance, initialLabel, project, factory);
    }

    public ActivityInstanceEditAction(ActivityInstanceEditModel instance,
            Classifier classifier, IProject project, IDomainFactory factory) {
        super(instance, classifier, project, factory);
    }

    public String getTypeName() {
        // The context must be a Classifier or null; any other object fails this cast with
        // ClassCastException.
        Classifier classifier = (Classifier) getContext();

        if (classifier == null) {
            return ""; //$NON-NLS-1$
        }

        // Builds package name, a dot, then the simple name, so package "a.b" and classifier "C"
        // give "a.b.C".
        StringBuffer name = new StringBuffer();
        name.append(UMLModelHelper.getPackageName(classifier)).append('.')
                .append(classifier.getName());
        return name.toString();
    }

    @Override
    public Object getModelObject() {
        // Returns null without a context; otherwise resolves the classifier to its Java type
        // within this project.
        Classifier classifier = (Classifier) getContext();

        if (classifier == null) {
            return null;
        }

        return UMLModelHelper.findJavaType(getProject(), (Type) classifier);
    }

    @Override
    public boolean isCompatible(GraphicalEditModel toTheLeft) {
        // Returns false on cancel, leaving the model untouched, and true after the dialog values
        // are written back.
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        ActivityInstanceEditModel model =
                (ActivityInstanceEditModel) getEditModel();
        ActivityInstanceDialog dialog =
                new ActivityInstanceDialog(workbench
                        .getActiveWorkbenchWindow().getShell(), getProject(),
                        toTheLeft != null, !isReadOnly());
        // The dialog's first and second selections carry the final and initial flags; the
        // write-back below keeps the same pairing.
        dialog.setFirstSelected(model.isFinal());
        dialog.setSecondSelected(model.isInitial());
        dialog.setNameValue(model.getItemName());
        dialog.setDescValue(model.getDescription());
        // Preselects the Java type found by the qualified name from getTypeName, so the dialog
        // opens on the current type.
        dialog.setType(UMLModelHelper.findJavaTypeByName(getProject(),
                getTypeName()));

        if (dialog.open() != Window.OK) {
            return false;
        }

        model.setFinal(dialog.isFirstSelected());
        model.setInitial(dialog.isSecondSelected());
        model.setItemName(dialog.getNameValue());
        model.setLabel(dialog.getDescValue());

        IType javaType = dialog.getType();

        // With no type chosen, the current UML element stays as it was.
        if (javaType != null) {
            // Projects are compared by equality. A type from another project throws after the
            // model fields above have already been set, but before any UML element is.
            if (!getProject().equals(javaType.getJavaProject().getProject())) {
                throw new IllegalStateException(UMLResources.getString(970));
            }

            setUmlElement(UMLModelCore.getClassifierOf(getProject(), javaType));
        }

        // The label is recomputed only after every dialog value has been stored.
        model.updateLabel();

        return true;
    }

    @Override
    public void close() {
        // Hands the active model on to the parent.
        setActiveEditModel(getEditModel().getParent());
    }

    @Override
    public Element getUmlElement() {
        return null;
    }
}
