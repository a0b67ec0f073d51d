/*
 * Abstract GEF command that stores a new name and writes it into the UML element behind a schema
 * edit model. Constraints get a name, comments get their body text, and other elements are renamed
 * as NamedElements. setEditModel must be called before applyName, because with a null or
 * non-schema model applyName only records the name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;

public abstract class RenameElementCommand extends Command {
  public static final String commandLabel = UMLResources.getString(1168);

  public String elementName, description;
  public GraphicalEditModel editModel;



  /**
   * Constructor.
   */
  public RenameElementCommand() {
    super(commandLabel);
  }


  /* (non-Javadoc)
   * @see org.eclipse.gef.commands.Command#canExecute()
   */
  public boolean canExecute() {
    // "".equals rejects only the empty string; a null elementName passes and the result is left to
    // super.
    if ("".equals(elementName))
      return false;

    return super.canExecute();
  }



  /**
   * @return boolean - whether model contains given the 'elementName' Activity
   */
  public boolean containsActivity(Model aModel) {
    // allOwnedElements walks every nested element, and the first Activity whose name matches
    // returns true.
    for (Iterator iter = aModel.allOwnedElements().iterator(); iter.hasNext(); ) {
      Element anElement = (Element)iter.next();

      if (anElement instanceof Activity) {
        if (((Activity)anElement).getName().equals(this.elementName))
          return true;
      }
    }

    return false;
  }


  /**
   * @param editModel The editModel to set.
   */
  public void setEditModel(GraphicalEditModel editModel) {
    this.editModel = editModel;
  }


  /**
   * Rename Element
   * @param elementName String
   */
  public void applyName(String elementName) {
    // The name is stored even when the edit model is not a schema model.
    this.elementName = elementName;

    if (editModel instanceof SchemaEditModel) {
      SchemaEditModel schemaEditModel = (SchemaEditModel)editModel;

      // Constraint and comment models are checked before the generic branch, because a comment
      // gets its body set rather than a name.
      if (editModel instanceof ConstraintEditModel) {
        Constraint cst = (Constraint)schemaEditModel.getRepresentedElement();
        if (cst != null) cst.setName(elementName);
      }
      else if (editModel instanceof CommentEditModel) {
        Comment cm = (Comment)schemaEditModel.getRepresentedElement();
        if (cm != null) cm.setBody(elementName);	
      }
      else {
        try {
          // Prefers the represented element and falls back to the delegate's UML element when none
          // is set.
          Element element = (schemaEditModel.getRepresentedElement()!=null) ?
                            (Element)schemaEditModel.getRepresentedElement() : schemaEditModel.getDelegate().getUmlElement();
          // A failed cast or setName throws, and the empty catch drops it, so the name is left
          // unchanged without notice.
          NamedElement namedElement = (NamedElement)element;
          namedElement.setName(elementName);
        }
        catch(Exception e) {}
      }
    }
  }




}
