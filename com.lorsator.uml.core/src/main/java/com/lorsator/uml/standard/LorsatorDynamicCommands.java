/*
 * Command list that executes its collected GEF commands in insertion order and undoes them in
 * reverse order. getCommands creates the list lazily, so addCommand, execute and undo work before
 * any command has been added. execute and undo on an empty list do nothing.
 */
package com.lorsator.uml.standard;

import java.util.ArrayList;

import org.eclipse.gef.commands.Command;

public class LorsatorDynamicCommands extends LorsatorAbstractCommand
{

  public ArrayList commands;
  
  public LorsatorDynamicCommands(){}

  /**
   * Constructor
   * @param aLabel
   */
  public LorsatorDynamicCommands(String aLabel)
  {
    super(aLabel);
  }
  
  public void addCommand(Command command){
    getCommands().add(command);    
  }
  
  /**
   * @see org.eclipse.gef.commands.Command#execute()
   */
  public void execute() {
    for (Command command : (ArrayList<Command>) getCommands()) {
        command.execute();
    }
  }
  
  /**
   * @see org.eclipse.gef.commands.Command#redo()
   */
  public void redo() {
      // Redo empties the list before delegating to the inherited redo, so any later execute or
      // undo call finds no commands.
      getCommands().clear();
      super.redo();
  }
  
  /**
   * @see org.eclipse.gef.commands.Command#undo()
   */
  public void undo() {
      ArrayList<Command> list = (ArrayList<Command>) getCommands();
      for (int i = list.size() - 1; i >= 0; i--) {
          list.get(i).undo();
      }
  } 
  
  public ArrayList getCommands(){
    if (commands == null)
      commands = new ArrayList(); 
    return commands;
  }
  
  public void clearCommands(){
    if(commands != null)
      commands.clear();
  }

}
