package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.pelteno.utils.ArrayConstants;

import java.util.List;
import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Specialized command used to apply user-chosen options to a
 * set of editmodels.
 */
public class WireVisibilityCommand extends DiagramAbstractCommand implements CommandListener {

  // Instance fields
  //
  private Object[] targets = ArrayConstants.EMPTY_OBJECT_ARRAY;
  private InheritanceStateImpl addedModels = new InheritanceStateImpl();
  private ShowScope scope = ShowScope.IN_DIAGRAM; 
  /**
   * 15 is the default, and it is restored for classifiers outside a class diagram.
   */
  private int options = 15;
  /**
   * Create wire visibility command.
   */
  public WireVisibilityCommand() {
    // Empty
  }

  public WireVisibilityCommand(String aDisplayName) {
    super(aDisplayName);
  }

  /**
   * Set array of targets to be operated on
   * @param newTargets to be set
   */
  public void setTargets(Object[] newTargets) {
    // The array is stored as given; a null array fails in runCommandBody.
    targets = newTargets;
  }

  /**
   * Get array of targets
   * @return array of targets
   */
  public Object[] getTargets() {
    return targets;
  }

  public ShowScope getScope() {
    return scope;
  }
  public void setWireOptions(int opt) {
    options = opt;
  }
  public int getWireOptions(){
    return this.options;
  }

  @Override
  public void undo() {
    Stack addEds = addedModels.getAddEditModels();
    while (!addEds.empty()) {
      GraphicalEditModel child = (GraphicalEditModel) addEds.pop();
      // Models are reactivated in reverse order of addition, because the stack pops the last one
      // first.
      child.onActivate();
    }
    addEds.removeAllElements();
  }

  @Override
  public void runCommandBody() {
    IProgressMonitor progressMonitor = getProgressMonitor();
    // Only the first classifier target sets the options; later targets use the same ones,
    // overriding setWireOptions.
    boolean init = true;
    for (int i = 0; i < targets.length; i++) {
      Object obj = targets[i];
      if (obj instanceof ClassifierEditModel) {
        ClassifierEditModel cls = (ClassifierEditModel)obj;
        if (init) {
          // Ensure that diagram wires are filled with actual existing links
          GraphicalEditModel parent = cls.getContainer();
          if (parent instanceof ClassDiagramEditModel) {
            ClassDiagramEditModel cdm = (ClassDiagramEditModel) parent;
            cdm.refreshWires();
            // Inside a class diagram, the diagram's own wire options apply after the wires are
            // refreshed.
            this.setWireOptions(cdm.getClassDiagramOptions().getWireOptions());
          } else {
            // If not in a class diagram, use the default options
            this.setWireOptions(15);          
          }
          init = false;
        }
      }
      if (obj instanceof SchemaEditModel) {
        applyToSchema((SchemaEditModel)obj, progressMonitor);
      }
      // Update progress monitor
      if (progressMonitor != null) {
        // One unit of work per target, whether or not it was a schema.
        progressMonitor.worked(1);
      }          
    }
  }

  /**
   * Recursively apply the selected options to a Schema editmodel and
   * its compartments
   * @param schemaEdited
   * @param progressMonitor
   */
  private void applyToSchema(SchemaEditModel schemaEdited, IProgressMonitor
      progressMonitor) {
    if (schemaEdited instanceof ClassifierEditModel) {
      ClassifierEditModel cls = (ClassifierEditModel)schemaEdited;
      if (progressMonitor != null) {
        progressMonitor.subTask(cls.getDisplayName());
      }
      // Inheritance and association wires only apply to classifiers.
      if (WireShowOption.supportsInheritance(options))
        cls.showInheritances(addedModels, getScope());
      if (WireShowOption.supportsAssociation(options))
        cls.showAssociations(addedModels, getScope());
    }
    // Hiding always runs before the optional show, so the show applies to the state left by
    // hiding.
    schemaEdited.hideFromDiagram(addedModels, getScope());
    if (WireShowOption.supportsDependance(options)) {
      schemaEdited.showInDiagram(addedModels, getScope());
    }
    // Recursively call on compartments
    List compartments = schemaEdited.getCompartments();
    for (int hierIndex = 0; hierIndex < compartments.size(); hierIndex++) {
      // Every compartment must be a SchemaEditModel; all of them share addedModels, so undo covers
      // the whole tree.
      SchemaEditModel child = (SchemaEditModel)compartments.get(hierIndex);
      applyToSchema(child, progressMonitor);
    }
  }
}
