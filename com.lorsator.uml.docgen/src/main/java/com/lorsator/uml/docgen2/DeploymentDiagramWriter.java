/*
 * Turns a deployment diagram's edit model into XML through an XmlBuilder. writeContent opens the
 * diagram tag, walks the diagram's children in order, hands each node, component or artifact to
 * its own writer, and then closes the tag. All three writers emit the same shape: an element with
 * a sanitized id, an optional name element with a link from the link map, an optional description
 * and an optional documentation block from the comment map. The link and comment maps come from
 * the inherited getLinkMap and getCommentMap and are kept in fields between calls.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;

/**
 * Deployment diagram writer
 */  
public class DeploymentDiagramWriter extends DiagramHtmlExporter {
  /**
   * links and documentations are reassigned on every element written, so they only hold the maps
   * fetched by the most recent writer call; link and documentation likewise hold the last value
   * found.
   */
  private HashMap links, documentations, elementMap3;    
  private String link,  documentation;    
    
  /**
   * All arguments go to the superclass unchanged; DiagramFileIndex builds this writer for files
   * with the udd extension.
   */
  public DeploymentDiagramWriter(IFile umlFile, boolean recursive, String baseDir, List filesInProject, TypeCollector collector) {
    super(umlFile, recursive, baseDir, filesInProject, collector);  
  }

  /**
   * Root element name that writeContent opens around every child entry.
   */
  public String getDiagramTag() {           
    return "deploymentdiagram";               
  } 

  @Override
  public void writeContent(DiagramEditModel schema, XmlBuilder writer) {
    writer.open(getDiagramTag());              
    DeploymentDiagramEditModel activityDiagramDiagramModel  =(DeploymentDiagramEditModel)schema;  
    List classschemalist = activityDiagramDiagramModel.getChildren();
    // Children are written in list order and the first matching instanceof check picks the writer;
    // a child of any other type is skipped with no output.
    for(ListIterator boxMember = classschemalist.listIterator(); boxMember.hasNext();) { 
      Object boxObject = boxMember.next();
      if(boxObject instanceof NodeEditModel) 
        writeNode(activityDiagramDiagramModel, (NodeEditModel)boxObject,writer);
      else if(boxObject instanceof ComponentEditModel) 
        writeComponent(writer, activityDiagramDiagramModel, (ComponentEditModel)boxObject);
      else if(boxObject instanceof ArtifactEditModel) 
        writeArtifact(activityDiagramDiagramModel, (ArtifactEditModel)boxObject, writer);
    } 
    // Closes the deploymentdiagram element; each per-element writer leaves the builder at the
    // depth it found it, so this close matches the open above.
    writer.close();
  } 

  /**
   * Writes one artifact element. The id attribute is always written, even when the name is null or
   * empty, while the name element and the link appear only for a non-empty name. For example, an
   * artifact whose sanitized name is a key of the link map gets a link attribute holding the
   * mapped string; a missing key or a null map leaves the attribute out.
   */
  private void writeArtifact(DeploymentDiagramEditModel activityDiagramDiagramModel, ArtifactEditModel artifact, XmlBuilder writer) {
    writer.open("artifact");      
    String name = artifact.getItemName();  
    writer.attribute("id",EditModelNames.sanitize(name));
    if(name != null && !name.equals("")) {   
      writer.open("name");      
      writer.attribute("name",name);
      writeHtmlText(artifact.getItemName(),name,writer);
      links = getLinkMap();
      if(links != null && (links.containsKey(EditModelNames.sanitize(name)))) {
      	link =  (String)links.get(EditModelNames.sanitize(name));
      	writer.attribute("link",link);
      }  
      writer.close();
    }    
    // The description is passed through writeHtmlText with the diagram's context instead of being
    // written as plain text.
    String info = artifact.getStatus();  
    // A null or empty status produces no description element at all.
    if(info != null && !info.equals("")) {    
      writer.open("description");      
      writer.open("p");   
      writeHtmlText(activityDiagramDiagramModel.getTitle(),info,writer); 
      writer.close();
      writer.close();
    }
    documentations = getCommentMap();
    // A documentation entry is written twice with the same text, once as a summary wrapped in font
    // and once as a content paragraph, both inside one documentation element.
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
    // Closes artifact. Open and close calls must stay balanced for the root close in writeContent
    // to match.
    writer.close();     
  }

  /**
   * Same output shape as writeArtifact under a component element; only the model type and the
   * order of the parameters differ.
   */
  private void writeComponent(XmlBuilder writer, DeploymentDiagramEditModel activityDiagramDiagramModel, ComponentEditModel component) {
    writer.open("component");      
    String name = component.getItemName();  
    writer.attribute("id",EditModelNames.sanitize(name));
    if(name != null && !name.equals("")) {   
      writer.open("name");      
      writer.attribute("name",name);
      writeHtmlText(component.getItemName(),name,writer);
      links = getLinkMap();
      if(links != null && (links.containsKey(EditModelNames.sanitize(name)))) {
      	link =  (String)links.get(EditModelNames.sanitize(name));
      	writer.attribute("link",link);
      }  
      writer.close();
    }    
    String info = component.getStatus();  
    if(info != null && !info.equals("")) {    
      writer.open("description");      
      writer.open("p");    
      writeHtmlText(activityDiagramDiagramModel.getTitle(),info,writer); 
      writer.close();
      writer.close();
    }
    documentations = getCommentMap();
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
    writer.close();     
  }  
  
  /**
   * Same output shape as writeArtifact under a node element.
   */
  private void writeNode(DeploymentDiagramEditModel activityDiagramDiagramModel, NodeEditModel node, XmlBuilder writer) {
    writer.open("node");      
    String name = node.getItemName();  
    writer.attribute("id",EditModelNames.sanitize(name));
    if(name != null && !name.equals("")) {   
      writer.open("name");      
      writer.attribute("name",name);
      writeHtmlText(node.getItemName(),name,writer);
      links = getLinkMap();
      if(links != null && (links.containsKey(EditModelNames.sanitize(name)))) {
      	link =  (String)links.get(EditModelNames.sanitize(name));
      	writer.attribute("link",link);
      }  
      writer.close();
    }    
    String info = node.getStatus();  
    if(info != null && !info.equals("")) {    
      writer.open("description");      
      writer.open("p");    
      writeHtmlText(activityDiagramDiagramModel.getTitle(),info,writer); 
      writer.close();
      writer.close();
    }
    documentations = getCommentMap();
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
    writer.close();     
  }  
}
