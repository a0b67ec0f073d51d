/*
 * Creates a UML Collaboration nested in a class on behalf of a composite-structure edit model.
 * isCompatible makes a fresh temporary Collaboration and runs promptOrCreate in create mode,
 * which, for a ClassEditModel context, picks a unique name, stores it on the edit model and
 * creates the nested classifier inside the class. close runs promptOrCreate in dialog mode with
 * the parent edit model, letting stereotypes be synced onto the nested collaboration.
 * getUmlElement and getCollaboration both return the nestedCollaboration field.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

public class CollaborationCreator extends UML2DelegateModel implements CollaborationDelegate {

    private CollaborationEditModel collaborationModel;
    /**
     * Recreated on each isCompatible call; create mode uses its runtime class to filter elements
     * when naming, and sets its visibility.
     */
    private Element tempCollaboration;
    public String collaborationUseLabel;
    public String collaborationUseName;
    public boolean enabled;
    private Collaboration nestedCollaboration;
    private IUMLModelManager modelManager;


    public CollaborationCreator (CollaborationEditModel editModel, String itemType, IProject project, IDomainFactory domainFactory) {
        super (editModel, itemType, project, domainFactory);
        this.collaborationModel = editModel;
        this.collaborationUseLabel = UMLResources.getString("CompositeStructureDiagram.toolBar.collaborationUse.model.name");
        this.collaborationUseName = UMLResources.getString("CompositeStructureDiagram.toolBar.collaboration.model.name");
        this.modelManager = UMLModelCore.getModelManager(getProject());
	    // This detached Collaboration is what getCollaboration returns until create mode replaces
	    // it.
	    this.nestedCollaboration = UMLFactory.eINSTANCE.createCollaboration();
	}

    @Override
    public boolean isCompatible (GraphicalEditModel nextContext) {
        tempCollaboration = UMLFactory.eINSTANCE.createCollaboration();
        return promptOrCreate(true, nextContext);
    }

    @Override
    public void close () {
            // Passing false always takes the dialog branch, with the parent as context; the
            // cache is cleared only if promptOrCreate returns true.
            if (promptOrCreate(false, getEditModel().getParent())) {
                getEditModel().clearCache();
            }
    }

    /**
     * Dialog mode (promptOnly false) opens the properties dialog and always ends by returning
     * false; create mode acts only for a ClassEditModel context and returns true there, false for
     * any other context.
     */
    private boolean promptOrCreate (boolean promptOnly, GraphicalEditModel context) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		if (promptOnly == false) {
			IModelElementPropertiesDialog dialog = PointsFactory.getUMLCompositeStructureDiagramPoints().createPropertiesDialog(
				workbench.getActiveWorkbenchWindow().getShell(),
				(ItemEditModel) editModel,
				promptOnly,
				context,
				"",
				"",
				"",
				""
				);
				dialog.setEditModel(getEditModel());
				// Stereotypes are synced only when the dialog reports index 0 and a non-null
				// selection, onto whichever collaboration the field holds at that time.
				if (dialog.getIndex() == 0) {
					// The casts require the edit model's parent to be a SchemaEditModel that
					// represents a UML Class.
					org.eclipse.uml2.uml.Class umlClass = (org.eclipse.uml2.uml.Class)((SchemaEditModel)editModel.getParent()).getRepresentedElement();
					List stereotypes = dialog.getSelection();
					if (stereotypes != null) {
						Map map = StereotypeCompositeHelper.buildPropertyMap(stereotypes);
						StereotypeHelper.syncStereotypes(getProject(), this.nestedCollaboration, map);
					}
					Collaboration pAttr = (org.eclipse.uml2.uml.Collaboration)umlClass.getNestedClassifier(this.nestedCollaboration.getName());
				}
		} else if (context instanceof ClassEditModel && promptOnly) {
			org.eclipse.uml2.uml.Class umlClass = (org.eclipse.uml2.uml.Class)((ClassEditModel)context).getRepresentedElement();
			org.eclipse.uml2.uml.Package packg = (org.eclipse.uml2.uml.Package) umlClass.getOwner();
			String name = "";
			name = nextUniqueName(tempCollaboration.getClass (), umlClass, this.collaborationUseName);
			((CollaborationEditModel)editModel).setItemName(name);
			((CollaborationEditModel)editModel).setTitle(name);
			// Name and visibility go to the collaboration held so far, which the next step
			// replaces; the new one gets its name from the edit model's item name.
			this.nestedCollaboration.setName(name);
			this.nestedCollaboration.setVisibility(VisibilityKind.PUBLIC_LITERAL);
			
		    // The new Collaboration is created among the class's nested classifiers and becomes
		    // both the field and the delegate's UML element.
		    this.nestedCollaboration = (Collaboration)umlClass.createNestedClassifier(((CollaborationEditModel)editModel).getItemName(), UMLPackage.eINSTANCE.getCollaboration());
		    if (this.tempCollaboration != null) {
		    	((NamedElement)this.tempCollaboration).setVisibility(VisibilityKind.PUBLIC_LITERAL);
			}
		    setUmlElement(this.nestedCollaboration);
            return true;
		}

		return false;
    }

    /**
     * Returns label unchanged when no instance of classType anywhere under namespace has a name
     * starting with label; otherwise label plus one more than the highest numeric suffix, a bare
     * label counting as 0. With label "Collab", names "Collab" and "Collab3" give "Collab4"; only
     * "Collab" gives "Collab1".
     */
    public String nextUniqueName (Class classType, Element namespace, String label) {
		int n = -1;
		for (Iterator iterator = namespace.allOwnedElements().iterator(); iterator.hasNext();) {
			Element item = (Element)iterator.next();
			if (classType.isInstance(item)) {
				String name = ((NamedElement) item).getName();
				if ( name != null && name.startsWith(label) ) {
					String num = name.substring(label.length());
					if (num.length() == 0) {
						n = Math.max(n, 0);
					} else {
						try {           
							// Suffixes that do not parse as an int, such as letters, are skipped
							// by the empty catch.
							n = Math.max(n, Integer.parseInt(num));
						} catch (Exception ex) {}
					}
				}
			}
		}
		return n == -1 ? label : label + (++n);
   	}

	public Collaboration getCollaboration () {
		return nestedCollaboration;
	}
    
    @Override
    public void flush () {
		// Destroys the context element only when one is set; otherwise flush does nothing.
		if (getContext() != null) {
			((Element)getContext()).destroy();
		}
    }

    @Override
    public Element getUmlElement () {
        return getCollaboration();
    }


}
