/*
 * Adds, removes and refreshes JavaDoc notes for classifier elements of a class diagram, working on
 * the edit parts the menu provider reports as selected, or on the current container's children
 * when nothing is selected. addAllJavaDocs hands each supported type's parts to addJavaDocsTo,
 * which creates a note beside each element and then calls linkJavaDocNote to title it, fill its
 * text and wire it to the element. The two methods share elementName: addJavaDocsTo sets it just
 * before linkJavaDocNote reads it, so they must run in that order for the same element.
 * removeJavaDocNotes follows those wires back to the notes, and updateJavaDocNotes finds notes by
 * the titles linkJavaDocNote gives them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.jdt.javadoc.JavadocUnit;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.JavaDocNoteEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.WireToolBuilder;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.SimpleFactory;

/**
 * @description Adds JavaDoc note to all selected diagram elements.
 */

public class AddJavaDocAction
{
  /**
   * Dotted name of the element being annotated, such as "Outer.Inner" for a classifier Inner shown
   * in a compartment of Outer; it is set per element in addJavaDocsTo and read by linkJavaDocNote
   * to build the note title.
   */
  private String elementName; 
    
  /**
   * Supplies the selected edit parts, or the container's children when nothing is selected, to
   * every public entry point.
   */
  public  SelectionDependentContextMenuProvider provider;
  
  /**
   * Chooses in getJavadocText between the full formatted JavaDoc text and only its first sentence.
   */
  public  boolean formatted;
  
  /**
   * addAllJavaDocs makes one pass over the selection for each entry here, in this order.
   */
  private static final Class[] supportedTypes = new Class[]
    {
       ClassEditModel.class,
       InterfaceEditModel.class,
       EnumerationEditModel.class,
       PackageEditModel.class,
    };

  /**
   * @param provider menu provider supplying the selected edit parts
   * @param formatted true adds formatted JavaDoc, false only its first sentence
   */
  public AddJavaDocAction(SelectionDependentContextMenuProvider provider, boolean formatted)
  {
    this.provider = provider;
    this.formatted = formatted;
  }

  /**
   * Removes the JavaDoc notes of the selected elements, or all JavaDoc notes of the current
   * container if nothing is selected.
   */
  public void execute()
  {
    List parts = provider.getSelectedOrChildren();
    // Walks backwards, so removing an entry from the list cannot move an entry that has not been
    // visited yet.
    for (int i = parts.size() - 1; i >= 0; i--)
    {
      removeJavaDocNotes((GraphicalEditPart)parts.get(i));
    }
  }

  /**
   * Deletes a JavaDoc note part, the notes inside a package part, or the notes linked to an
   * element part, each through the delete command of the note part.
   */
  public void removeJavaDocNotes(GraphicalEditPart part)
  {
    if (part instanceof JavaDocNoteEditPart)
    {
      // A note deletes itself through the delete command its own edit policies return for a
      // REQ_DELETE group request.
      GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
      request.setEditParts(part);
      Command command = part.getCommand(request);
      // The part may return no command or one that cannot run; in both cases the note is left in
      // place.
      if (command != null && command.canExecute())
      {
        command.execute();
      }
    }
    else if (part instanceof PackageEditPart)
    {
      // Copies the children first, because deleting notes changes the package's child list during
      // the loop.
      List children = new ArrayList(part.getChildren());
      for (int i = children.size() - 1; i >= 0; i--)
      {
        // Recursion handles notes placed directly in the package, elements whose notes are wired
        // to them and nested packages alike.
        removeJavaDocNotes((GraphicalEditPart)children.get(i));
      }
    }
    else
    {
      // linkJavaDocNote wires the element as source to its note as target.
      List connections = new ArrayList(part.getSourceConnections());
      for (int i = 0; i < connections.size(); i++)
      {
        EditPart target = ((ConnectionEditPart)connections.get(i)).getTarget();
        // Only connections that end at a note lead to a deletion; all other outgoing connections
        // stay.
        if (target instanceof JavaDocNoteEditPart)
        {
          removeJavaDocNotes((GraphicalEditPart)target);
        }
      }
    }
  }

  /**
   * Adds note to all selected elements.
   */
  public void addAllJavaDocs()
  {
    for (int i = 0; i < supportedTypes.length; i++)
    {
      // The selection is read again on each pass, so each pass sees the same list before
      // filtering.
      List editParts = provider.getSelectedOrChildren();
      List filteredBySupportedTypes = SelectionDependentContextMenuProvider.filterByClass(editParts, supportedTypes[i]);
      // Types with no matching parts are skipped, so no empty batch reaches addJavaDocsTo.
      if (filteredBySupportedTypes.size() != 0)
      {
        // The builder class becomes the factory of the creation request, so every new element is a
        // JavaDoc note.
        addJavaDocsTo(JavaDocNoteEditModelBuilder.class, filteredBySupportedTypes);
      }
    }
  }
  
  /**
   * Creates and links one note for each classifier part, recursing into packages. The first part
   * that is neither a classifier nor a package ends the whole call, so parts after it get no note.
   */
  public void addJavaDocsTo(Class newObjectBuilderClass, List editParts)
  {
    GraphicalEditModel newParent = null;
    GraphicalEditModel selectedModel = null;
    // Reset for each classifier, so a prefix from a nested element never carries over to a
    // top-level one.
    String parentName = "";
    
    for (int i = 0; i < editParts.size(); i++)
    {
	  GraphicalEditPart selectedEditPart = (GraphicalEditPart)editParts.get(i);

	  if (selectedEditPart instanceof ClassifierEditPart)
	  {
	    parentName = "";
	    if (selectedEditPart.getParent() instanceof CompartmentEditPart)
	    {	
		  // A compartment's parent is its owning classifier, whose title becomes the prefix; Inner
		  // inside Outer gives "Outer.".
		  parentName = ((GraphicalEditModel)selectedEditPart.getParent().getParent().getModel()).getTitle() + ".";
	    }
	    selectedModel = (GraphicalEditModel)selectedEditPart.getModel();
	    
	  }
	  else if (selectedEditPart instanceof PackageEditPart)
	  {
		// A package gets no note itself; its children are annotated through a recursive call.
		addJavaDocsTo(newObjectBuilderClass, selectedEditPart.getChildren());
		continue;
	  }
	  else
	  {
		  // Leaves the method entirely, not just this iteration.
		  return;
	  }
			
      if (selectedModel == null)
	  {
	    continue;
	  }

	  // Example: parentName "Outer." and title "Inner" give "Outer.Inner".
	  elementName = parentName + selectedModel.getTitle();
      
      CreateRequest request = new CreateRequest();
      
      request.setFactory(new SimpleFactory(newObjectBuilderClass));

      // The part's parent decides which container model receives the note and where the note is
      // placed.
      GraphicalEditPart parentEditPart = (GraphicalEditPart)selectedEditPart.getParent();
      
      if (parentEditPart instanceof PackageEditPart)
      {
        newParent = (PackageEditModel)parentEditPart.getModel();
        // Puts the note 50 pixels past the element's width and 40 pixels above its center point:
        // center (100,200) and width 120 give (270,160).
        request.setLocation(new Point(selectedModel.getCenter2().x + selectedModel.getPreferredSize().width + 50, selectedModel.getCenter2().y - 40));
      }
      else if (parentEditPart instanceof ClassDiagramEditPart)
      {
        newParent = (DiagramEditModel)parentEditPart.getModel();
        // Top-level elements get the same placement as elements inside a package.
        request.setLocation(new Point(selectedModel.getCenter2().x + selectedModel.getPreferredSize().width + 50, selectedModel.getCenter2().y - 40));
      }
      else if (parentEditPart instanceof CompartmentEditPart)
      {	
    	  // Compartment, then owning classifier, then that classifier's container; the note goes
    	  // into that container, beside the owner.
    	  EditPart packageEditPart = parentEditPart.getParent().getParent();
	      GraphicalEditModel realParent = (GraphicalEditModel)packageEditPart.getModel();
	      if (realParent instanceof PackageEditModel)
	      {
	        newParent = (PackageEditModel)realParent;
	      }
	      else if (realParent instanceof DiagramEditModel)
	      {
	        newParent = (DiagramEditModel)realParent;
	      }
	      else
	      {	      
	        // A container that is neither a package nor a diagram ends the whole method.
	        return;
	      }
          // Places the note beside the owning classifier rather than the nested element, with no
          // upward shift: owner center (100,200) and width 120 give (270,200).
          request.setLocation(new Point(((GraphicalEditModel)parentEditPart.getParent().getModel()).getCenter2().x +
        		  ((GraphicalEditModel)parentEditPart.getParent().getModel()).getPreferredSize().width + 50, ((GraphicalEditModel)parentEditPart.getParent().getModel()).getCenter2().y));      
      }
      
      CreateElementCommand3 command = new CreateElementCommand3(request, newParent);
      // The result is not checked here; isExecuted after execute decides whether linking follows.
      command.canExecute();
      command.execute();

      // A note that was not created is not linked, and processing moves on to the next part.
      if (!command.isExecuted())
      {
        continue;
      }
      // Must follow the assignment of elementName above, because linkJavaDocNote builds the note
      // title from it.
      linkJavaDocNote(selectedEditPart, parentEditPart, command);
    }
  }
  
 /*
  * Creates link between selected model and it's JavaDoc note  
  */
  
  public void linkJavaDocNote(GraphicalEditPart selectedEditPart, GraphicalEditPart parentEditPart, CreateElementCommand3 command)
  {
	  // Resolves the container the same way addJavaDocsTo does, so the note is added to the model
	  // that also received it there.
	  GraphicalEditModel newParent = null;
	 
	  if (parentEditPart instanceof PackageEditPart)
	  {
	    newParent = (PackageEditModel)parentEditPart.getModel();
	  }
	  else if (parentEditPart instanceof ClassDiagramEditPart)
	  {
		newParent = (DiagramEditModel)parentEditPart.getModel();
	  }
	  else if (parentEditPart instanceof CompartmentEditPart)
	  {
	    // From here on parentEditPart is the outer container, so the note lookup below searches
	    // where the note was placed.
	    parentEditPart = (GraphicalEditPart)parentEditPart.getParent().getParent();
	    GraphicalEditModel realParent = (GraphicalEditModel)parentEditPart.getModel();
        if (realParent instanceof PackageEditModel)
        {
        	newParent = (PackageEditModel)realParent;
        }
        else if (realParent instanceof DiagramEditModel)
        {
        	newParent = (DiagramEditModel)realParent;
        }
        else
        {	      
           return;
        }
	  }
	  
	  final JavaDocNoteEditModel createdNote = (JavaDocNoteEditModel)command.getCreatedModel();
	  // Example: "Outer.Inner" gives "Outer.InnerJavaDoc"; updateJavaDocNotes matches notes by
	  // titles of exactly this form.
	  createdNote.setTitle(elementName + "JavaDoc");
      newParent.addChild(createdNote);
      // findJavaDocNote takes the note's edit part from this child list of the container part.
      List parentChildren = parentEditPart.getChildren();
      
      CreateConnectionRequest connectionRequest = new CreateConnectionRequest();
      // The request's new object is built from IndicationEditModelBuilder and used below as a
      // WireToolBuilder to create the wire model.
      connectionRequest.setFactory(new SimpleFactory(IndicationEditModelBuilder.class));
      
      connectionRequest.setTargetEditPart(selectedEditPart);

      // Get created JavaDoc note
      JavaDocNoteEditPart editPart = findJavaDocNote(parentChildren);

      // findJavaDocNote returns the last note part among the children, which is taken to be the
      // one just added.
      JavaDocNoteEditModel javadocEditModel = (JavaDocNoteEditModel)editPart.getModel();
      
      // Note text is set only when the element yields JavaDoc text; otherwise the note keeps its
      // default text.
      if (hasJavadoc(selectedEditPart))
      {
        javadocEditModel.setText(getJavadocText(selectedEditPart));
      }
      
      GraphicalEditModel javaDocNoteModel = (GraphicalEditModel)editPart.getModel();

      WireToolBuilder builder = (WireToolBuilder)connectionRequest.getNewObject();
      GraphicalEditModel target = (GraphicalEditModel)selectedEditPart.getModel();
      WireEditModel newWire = (WireEditModel)builder.createModel(target);
      
      // The new wire is attached by a reconnect command, with the element's model as source and
      // the note's model as target.
      ReconnectWireCommand wireCommand = new ReconnectWireCommand();

      connectionRequest.setSourceEditPart(editPart);
      
      wireCommand.setWire(newWire);
      wireCommand.setNewSource(target);
      wireCommand.setNewTarget(javaDocNoteModel);
      
      // computeSourceAnchor also stores a resolved end in the command; the call on the next line
      // replaces it with the plain anchor.
      ConnectionAnchor sourceAnchor = computeSourceAnchor(selectedEditPart, connectionRequest, newWire, wireCommand);
      wireCommand.setSourceAnchor(sourceAnchor);

      JavaDocNoteEditPart javadocEditPart = editPart;
      // computeTargetAnchor likewise stores a resolved end that the next line replaces with the
      // returned anchor.
      ConnectionAnchor targetAnchor = computeTargetAnchor(connectionRequest, editPart, newWire, wireCommand, sourceAnchor, javadocEditPart);
      wireCommand.setTargetAnchor(targetAnchor);

      wireCommand.execute();
	  
  }
  
  /**
   * True exactly when getJavadocText returns text, so the answer also depends on the formatted
   * flag.
   */
  private boolean hasJavadoc(GraphicalEditPart part)
  {
    String javadocText = getJavadocText(part);
    if (javadocText != null)
    {
      return true;
    }
    return false;
  }

  private String getJavadocText(GraphicalEditPart part)
  {      
      // The part must implement SchemaModelObject; its Java element is looked up through
      // JavaDocAccess.
      JavadocUnit javadocText = JavaDocAccess.getJavadocUnit(((SchemaModelObject)part).getJavaElement());
      String text = null;
      if (formatted)
      {
        text = javadocText.getFormattedText();
      }
      else
      {
        text = javadocText.getFirstSentence();
      }
      return text;      
  }
  
  /**
   * Returns the last JavaDoc note part in the list, or null if there is none: for [class, note A,
   * note B] it returns note B.
   */
  private JavaDocNoteEditPart findJavaDocNote(List children)
  {
    JavaDocNoteEditPart editPart = null;
    for (int j = 0; j < children.size(); j++)
    {
      if (children.get(j) instanceof JavaDocNoteEditPart)
      {
        editPart = (JavaDocNoteEditPart)children.get(j);
        
      }    
    }
    return editPart;
  }
	  
  /**
   * For a node part, returns the anchor the part gives the request and stores a resolved end on
   * the SOURCE side in the command; any other part is treated as a wire part, and the end comes
   * from wrappedDrawEditPart.
   */
  private ConnectionAnchor computeTargetAnchor(CreateConnectionRequest connectionRequest, EditPart editPart, WireEditModel newWire, ReconnectWireCommand wireCommand, ConnectionAnchor sourceAnchor, GraphicalEditPart wrappedDrawEditPart)
  {
    ConnectionAnchor target;
    if (editPart instanceof AbstractNodeEditPart)
    {
      final AbstractNodeEditPart targetAbstractNodeEditPart = (AbstractNodeEditPart)editPart;
      target = targetAbstractNodeEditPart.getSourceConnectionAnchor(connectionRequest);
      wireCommand.setTargetAnchor(targetAbstractNodeEditPart.resolveEndModelFinal(sourceAnchor, newWire,
        EndpointSide.SOURCE));
    }
    else
    {
      final WireEditPart targetWireEditEditPart = (WireEditPart)editPart;
      target = targetWireEditEditPart.getSourceConnectionAnchor(connectionRequest);
      wireCommand.setTargetAnchor(((WireEditPart)wrappedDrawEditPart).createWireEnd(sourceAnchor, EndpointSide.SOURCE));
    }
    return target;
  }
  
  /**
   * Mirrors computeTargetAnchor for the selected element, storing its end in the command on the
   * TARGET side.
   */
  private ConnectionAnchor computeSourceAnchor(GraphicalEditPart selectedAbstractNodeEditPart, CreateConnectionRequest connectionRequest, WireEditModel newWire, ReconnectWireCommand wireCommand)
  {
    ConnectionAnchor sourceAnchor;
    if (selectedAbstractNodeEditPart instanceof AbstractNodeEditPart)
    {
      final AbstractNodeEditPart targetAbstractNodeEditPart = (AbstractNodeEditPart)selectedAbstractNodeEditPart;
      sourceAnchor = targetAbstractNodeEditPart.getSourceConnectionAnchor(connectionRequest);
      wireCommand.setSourceAnchor(targetAbstractNodeEditPart.resolveEndModelFinal(sourceAnchor, newWire, EndpointSide.TARGET));
    }
    else
    {
      final WireEditPart targetWireEditEditPart = (WireEditPart)selectedAbstractNodeEditPart;
      sourceAnchor = targetWireEditEditPart.getSourceConnectionAnchor(connectionRequest);
      wireCommand.setSourceAnchor(targetWireEditEditPart.createWireEnd(sourceAnchor, EndpointSide.TARGET));
    }
    return sourceAnchor;
  }  
  /**
   * Updates all JavaDoc notes in current selection or 
   * in current container if nothing is selected.
   */
  public void updateJavaDocNotes()
  {
    final List parts;
    EditPart parentEditPart = null;
    String parentName = "";
    boolean hasSelection = false;
    // Titles the selected elements' notes would carry, in the same "prefix + title + JavaDoc" form
    // linkJavaDocNote gives them.
    Vector childrenNames = new Vector();
    
    if (provider.getSelectionCount() != 0)
    {
      // Only the first selected part decides the container and the prefix; the other selected
      // parts are assumed to share them.
      EditPart elementPart = provider.getSelectedEditParts2().get(0);
      
      parentEditPart = elementPart.getParent();
      if (parentEditPart instanceof PackageEditPart)
      {
        parentEditPart = (PackageEditPart)parentEditPart;
      }
      else if (parentEditPart instanceof ClassDiagramEditPart)
      {
        parentEditPart = (ClassDiagramEditPart)parentEditPart;
      }
      else if (parentEditPart instanceof CompartmentEditPart)
      {	
          // Selection inside a compartment: the owning classifier's title becomes the prefix, as
          // in addJavaDocsTo.
          parentName = ((GraphicalEditModel)parentEditPart.getParent().getModel()).getTitle() + ".";
          // Moves up to the owner's container, where that owner's nested notes were placed.
          parentEditPart = (GraphicalEditPart)parentEditPart.getParent().getParent(); 
     	   
  	      if (parentEditPart instanceof PackageEditPart)
  	      {
  	      	parentEditPart = (PackageEditPart)parentEditPart;
  	      }
  	      else if (parentEditPart instanceof ClassDiagramEditPart)
  	      {
  	      	parentEditPart = (ClassDiagramEditPart)parentEditPart;
  	      }
      }
           
      for (int i = 0; i < provider.getSelectedEditParts2().size(); i++)
      {
        // Every selected part must be a classifier part, or this cast fails.
        ClassifierEditPart selectedModel = (ClassifierEditPart)provider.getSelectedEditParts2().get(i);
        ClassifierEditModel classifierEditModel = (ClassifierEditModel)selectedModel.getModel();	
        // Example: "Outer." + "Inner" + "JavaDoc" gives "Outer.InnerJavaDoc".
        String n = parentName + classifierEditModel.getTitle() + "JavaDoc";
        childrenNames.add(n);
      }
      // With a selection, the container's children are scanned and only notes whose titles were
      // collected above are touched.
      parts = parentEditPart.getChildren();
      hasSelection = true;
    }
    else
    {
      parts = provider.getSelectedOrChildren();
    }
    
    for (int i = parts.size() - 1; i >= 0; i--)
    {
      final GraphicalEditPart part = (GraphicalEditPart)parts.get(i);
      // Packages are descended into only when nothing is selected; with a selection, only the
      // container's direct children are scanned.
      if (part instanceof PackageEditPart && !hasSelection)
      {
        activateJavaDocNotesIn(part);
      }
      else if (part instanceof JavaDocNoteEditPart)
      {
        final JavaDocNoteEditPart javaDocNoteEditPart = (JavaDocNoteEditPart)part;
        final JavaDocNoteEditModel javaDocNoteEditModel = (JavaDocNoteEditModel)javaDocNoteEditPart.getModel();
        if (hasSelection == true)
        {
          String childName = javaDocNoteEditModel.getTitle();
          
          // A note is matched by its current title, so a renamed note or element is not found.
          if (childrenNames.contains(childName))
          {
            javaDocNoteEditModel.onActivate();
          }
        }
        else
        {
          // Without a selection, every note found is activated.
          javaDocNoteEditModel.onActivate();
        }
      }
    }
  }

  /**
   * For given package looks for inner JavaDoc notes and updates them.
   * @param mainEditPart package edit part to search
   */
  public void activateJavaDocNotesIn(GraphicalEditPart mainEditPart)
  {
    // Only direct children are scanned; notes in nested packages are not reached.
    List parts = mainEditPart.getChildren();
    for (int i = parts.size() - 1; i >= 0; i--)
    {
      GraphicalEditPart childEditPart = (GraphicalEditPart)parts.get(i);
      if (childEditPart instanceof JavaDocNoteEditPart)
      {
        JavaDocNoteEditModel javaDocNoteEditModel = (JavaDocNoteEditModel)((JavaDocNoteEditPart)childEditPart).getModel();
        javaDocNoteEditModel.onActivate();
      }
    }
  }

}
