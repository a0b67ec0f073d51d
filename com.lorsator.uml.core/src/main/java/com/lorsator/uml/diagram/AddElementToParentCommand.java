/*
 * Undoes and redoes moving a diagram edit model from one parent edit model to another, and mirrors
 * the move in the UML model. relocate adds the model to targetParent and keeps the returned child
 * in createdModel. addToPackage finds the UML elements behind both parents and behind the moved
 * model, then adds the moved element to the matching owned collection of the target's element.
 * undo takes the model out of the target, restores its size and location, and puts it back at its
 * old index in the source parent; redo simply runs execute again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.PackageableElement;

public class AddElementToParentCommand extends EditCommand {


    @Override
    public boolean canExecute() {
        // A label edit model never accepts a child, so the superclass checks are not run for it.
        if (targetParent instanceof LabelObjectEditModel) {
            return false;
        }
        return super.canExecute();
    }

    @Override
    public void relocate() {
        createdModel = targetParent.addChild(model);
    }

    @Override
    public void addToPackage() {
        Element parentElement = null;
        // Both parents must be a SchemaEditModel, or a compartment whose getParent() is one; any
        // other parent type makes the cast throw ClassCastException.
        if(sourceParent instanceof CompartmentEditModel){
            parentElement = (Element)((SchemaEditModel)sourceParent.getParent()).getRepresentedElement();
        }else{
            parentElement = (Element)((SchemaEditModel)sourceParent).getRepresentedElement();
        }
        Element elParent = null;
        // A compartment has no element of its own. The element is taken from the SchemaEditModel
        // returned by its getParent().
        if(targetParent instanceof CompartmentEditModel){
            elParent = (Element)((SchemaEditModel)targetParent.getParent()).getRepresentedElement();
        }else{
            elParent = (Element)((SchemaEditModel)targetParent).getRepresentedElement();
        }
        Element model1 = (Element) ((SchemaEditModel) model).getRepresentedElement();
        // If either side has no represented element, the UML model is left as it is, while the
        // diagram-level move from relocate still stands.
        if(elParent != null && model1 != null){
            // Packages and components both take the element as a packaged element, so model1 must
            // be a PackageableElement or the cast fails. A node target puts nested nodes and other
            // classifiers into separate lists, and ignores any other element type.
            if(elParent instanceof org.eclipse.uml2.uml.Package){
                org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) elParent;
                pack.getPackagedElements().add((PackageableElement)model1);
            }else if(elParent instanceof org.eclipse.uml2.uml.Component){
                Component pack = (org.eclipse.uml2.uml.Component)elParent;
                pack.getPackagedElements().add((PackageableElement)model1);
            }else if(elParent instanceof org.eclipse.uml2.uml.Node){
                org.eclipse.uml2.uml.Node node = (org.eclipse.uml2.uml.Node)elParent;
                if(model1 instanceof org.eclipse.uml2.uml.Node){
                    node.getNestedNodes().add((org.eclipse.uml2.uml.Node)model1);
                }else if(model1 instanceof Classifier){
                    node.getNestedClassifiers().add((Classifier)model1);
                }
            }
         }
    }

    @Override
    public void redo() {
        execute();
    }

    @Override
    public void undo() {
        targetParent.removeChild(model);
        // A null originalSize leaves the source parent's size untouched; otherwise the size is
        // restored and listeners are told about the change.
        if (originalSize != null) {
            sourceParent.setPreferredSize(originalSize);
            sourceParent.notifySizeChanged();
        }
        model.setPreferredSize(originalBounds);
        model.setLocation(originalLocation);
        // Bounds and location are restored before the model is reinserted at sourceIndex, so it
        // returns to its old slot in the child order.
        sourceParent.insertChild(model, sourceIndex);
    }


}
