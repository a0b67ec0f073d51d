/*
 * An EMF Resource.Diagnostic for a failure while loading a diagram, tied to the edit model
 * involved. The constructor sets only the model and the message, so line and column stay 0 and
 * location stays null until their setters run. All fields are public, so writing a field directly
 * has the same effect as calling its setter.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.ecore.resource.Resource;

public class LoadingDiagramError implements Resource.Diagnostic
{
   public int column;
   public GraphicalEditModel editModel;
   public int line;
   public String location;
   public String message;
   
   public LoadingDiagramError(GraphicalEditModel editModel, String message)
   {
      this.editModel = editModel;
      this.message = message;
   }
   
   public void setColumn(int column)
   {
      this.column = column;         
   }
   
   public int getColumn()
   {
      return column;
   }
   
   public void setEditModel(GraphicalEditModel editModel)
   {
      this.editModel = editModel;
   }
   
   public GraphicalEditModel getEditModel()
   {
      return editModel;
   }
   
   public void setLine(int line)
   {
      this.line = line;
   }
   
   public int getLine()
   {
      return line;
   }
   
   public void setLocation(String location)
   {
      this.location = location;
   }
   
   public String getLocation()
   {
      return location;
   }
   
   public void setMessage(String message)
   {
      this.message = message;
   }
   public String getMessage()
   {
      return message;
   }   
}
