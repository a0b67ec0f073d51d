/*
 * Turns a state diagram's edit model into XML through an XmlBuilder. writeContent opens the
 * statediagram tag, walks the diagram's children and sends each recognised kind of state element
 * to a small writer that opens its own tag. All of those writers delegate the body to writeItem.
 * writeItem writes a sanitized id, an optional name with a link from the inherited link map, an
 * optional description and an optional documentation block from the comment map. The fetched maps
 * and looked-up values are kept in fields between calls.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;

/**
 * State diagram writer
 */
public class StateDiagramWriter extends DiagramHtmlExporter {
  /**
   * links and documentations are refetched in every writeItem call, so they only hold the maps of
   * the most recent item.
   */
  private HashMap links, documentations, elementMap2;    
  private String link, documentation;    
    
  /**
   * All arguments go to the superclass unchanged; DiagramFileIndex builds this writer for files
   * with the utd extension.
   */
  public StateDiagramWriter(IFile umlFile, boolean recursive, String baseDir, List filesInProject, TypeCollector collector) {    
    super(umlFile, recursive, baseDir, filesInProject, collector);  
  }

  public String getDiagramTag() {           
    return "statediagram";          
  } 

  @Override
  public void writeContent(DiagramEditModel schema, XmlBuilder writer) {            
    writer.open(getDiagramTag());              
    StateDiagramEditModel classDiagramModel = (StateDiagramEditModel)schema ;
    List classschemalist = classDiagramModel.getChildren();
    // Children are written in list order and the first matching instanceof check picks the writer;
    // any other child type is skipped with no output.
    for(ListIterator boxMember = classschemalist.listIterator(); boxMember.hasNext();) { 
     Object boxObject = boxMember.next();
     if(boxObject instanceof StateEditModel ) 
      writeState(classDiagramModel,(StateEditModel)boxObject,writer); 
     else if(boxObject instanceof  StateEndPointEditModel) 
        writeStateEndPoint(writer,classDiagramModel,(StateEndPointEditModel)boxObject);  
     else if(boxObject instanceof StateStartEditModel) 
       writeStateStart(classDiagramModel,(StateStartEditModel)boxObject,writer);
     else if(boxObject instanceof ChoicePointEditModel) 
       writeChoicePoint(classDiagramModel,(ChoicePointEditModel)boxObject,writer);
     else if(boxObject instanceof ExitPointEditModel) 
       writeExitPoint(classDiagramModel,(ExitPointEditModel)boxObject,writer);
     else if(boxObject instanceof StateForkEditModel) 
       writeStateFork(classDiagramModel,(StateForkEditModel)boxObject,writer);
     else if(boxObject instanceof StateJoinEditModel) 
       writeStateJoin(classDiagramModel,(StateJoinEditModel)boxObject,writer);
     else if(boxObject instanceof TerminateEditModel) 
       writeTerminate(classDiagramModel,(TerminateEditModel)boxObject,writer);
     else if(boxObject instanceof EntryPointEditModel) 
       writeEntryPoint(classDiagramModel,(EntryPointEditModel)boxObject,writer);
    } 
    // Closes statediagram; every element writer opens one tag and closes it, and writeItem leaves
    // the depth unchanged, so this close matches the open above.
    writer.close();     
  }

  /**
   * Each of these writers opens the element tag, lets writeItem add the id and the children inside
   * it, and closes it; the tag name is the only difference between them. writeItem opens no
   * wrapper tag of its own, so its content belongs to the tag opened here.
   */
  private void writeEntryPoint(StateDiagramEditModel classDiagramModel, EntryPointEditModel entrypoint, XmlBuilder writer) {
    writer.open("entrypoint");      
    writeItem(classDiagramModel,(SchemaEditModel)entrypoint,writer);     
    writer.close();     
  }

  private void writeTerminate(StateDiagramEditModel classDiagramModel, TerminateEditModel terminate, XmlBuilder writer) {
    writer.open("terminate");      
    writeItem(classDiagramModel,(SchemaEditModel)terminate,writer);     
    writer.close();     
  }

  private void writeStateJoin(StateDiagramEditModel classDiagramModel, StateJoinEditModel statejoin, XmlBuilder writer) {
    writer.open("statejoin ");      
    writeItem(classDiagramModel,(SchemaEditModel)statejoin,writer);     
    writer.close();     
  }

  private void writeStateFork(StateDiagramEditModel classDiagramModel, StateForkEditModel statefork, XmlBuilder writer) {
    writer.open("statefork ");      
    writeItem(classDiagramModel,(SchemaEditModel)statefork,writer);     
    writer.close();     
    
  }

  private void writeExitPoint(StateDiagramEditModel classDiagramModel, ExitPointEditModel exitpoint, XmlBuilder writer) {
    writer.open("exitpoint ");      
    writeItem(classDiagramModel,(SchemaEditModel)exitpoint,writer);     
    writer.close();     
    
  }

  private void writeChoicePoint(StateDiagramEditModel classDiagramModel, ChoicePointEditModel choicepoint, XmlBuilder writer) {
    writer.open("choicepoint");      
    writeItem(classDiagramModel,(SchemaEditModel)choicepoint,writer);     
    writer.close();     
  }

  private void writeStateStart(StateDiagramEditModel classDiagramModel, StateStartEditModel statestart, XmlBuilder writer) {
    writer.open("statestart ");      
    writeItem(classDiagramModel,(SchemaEditModel)statestart,writer);     
    writer.close();     
  }

  /**
   * Unlike the other writers, this one takes the builder as its first parameter; the output shape
   * is the same.
   */
  private void writeStateEndPoint(XmlBuilder writer, StateDiagramEditModel classDiagramModel, StateEndPointEditModel stateEndPointObject) {
    writer.open("stateendpoint ");      
    writeItem(classDiagramModel,(SchemaEditModel)stateEndPointObject,writer);     
    writer.close();     
  }

  private void writeState(StateDiagramEditModel classDiagramModel, StateEditModel statemodelObject, XmlBuilder writer) {
    writer.open("state");      
    writeItem(classDiagramModel,(SchemaEditModel)statemodelObject,writer);     
    writer.close();     
  }   

 /**
  * Writes the id attribute before any child and writes it even for a null or empty name; the name
  * element and the link appear only for a non-empty name.
  */
 private void writeItem(StateDiagramEditModel diagramModel,SchemaEditModel schemaModel,XmlBuilder writer) {
      // Every state element passed in must also be an ItemEditModel, or this cast throws
      // ClassCastException.
      String name =  ((ItemEditModel)schemaModel).getItemName();  
      writer.attribute("id",EditModelNames.sanitize(name));
      if(name != null && !name.equals("")) {   
        writer.open("name");      
        writer.attribute("name",name);
        writeHtmlText(((ItemEditModel)schemaModel).getItemName(),name,writer);
        links = getLinkMap();
        // For example, when the link map has the sanitized name as a key, the mapped string
        // becomes the name element's link attribute; without the key or without the map, no link
        // is written.
        if(links != null && (links.containsKey(EditModelNames.sanitize(name)))) {
        	link =  (String)links.get(EditModelNames.sanitize(name));
        	writer.attribute("link",link);
        }  
        writer.close();
      }       
      // The description is passed through writeHtmlText with the diagram's context instead of being
      // written as plain text.
      String info = schemaModel.getStatus();  
      // A null or empty status leaves out the description element entirely.
      if(info != null && !info.equals("")) {    
        writer.open("description");      
        writer.open("p");   
        writeHtmlText(diagramModel.getTitle(),info,writer); 
        writer.close();
        writer.close();
      }
      documentations = getCommentMap();
      // The same documentation text is written twice, as a summary wrapped in font and as a
      // content paragraph, and the documentation element encloses both.
      if(documentations.containsKey(EditModelNames.sanitize(EditModelNames.sanitize(name)))) {                  
      	documentation =  (String)documentations.get(EditModelNames.sanitize(name));              
          writer.open("documentation");                                  
          writer.open("summary");                              
          writer.open("font");
          writer.text(documentation);
          writer.close();
          writer.close();      
          writer.open("content");
          writer.open("p"); 
          writer.text(documentation);
          writer.close();
          writer.close();
          writer.close();      
       }        
  }   
}
