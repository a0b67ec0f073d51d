/*
 * Supplies table labels for tree nodes that wrap UML elements. The image is chosen by node kind
 * from the shared ImageProvider, and the text is the wrapped element's name. The listener and
 * disposal methods do nothing, since the provider keeps no state.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.views.ImageProvider;
import com.lorsator.uml.util.Node;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;

public class NodeLabelProvider implements ITableLabelProvider {

    public void addListener(ILabelProviderListener listener) {   
    }
 
    public void dispose() { }

    /**
     * Returning false tells JFace viewers that no property change ever needs a label refresh.
     */
    public boolean isLabelProperty(Object element, String property) {
          return false;
    }

    public void removeListener(ILabelProviderListener listener) { 
    }
    
    /**
     * columnIndex is ignored, so each column shows the same image; any other element type gets
     * null, meaning no image.
     */
    public Image getColumnImage(Object element, int columnIndex) {

       if (element instanceof NamespaceNode)
    	   return ImageProvider.getInstance().getImage("Package");		   
       else if (element instanceof ClassNode)
    	   return ImageProvider.getInstance().getImage("Class");   
       else if (element instanceof OperationNode)
    	   return ImageProvider.getInstance().getImage("Operation");

       return null;

    }
    
    /**
     * Anything that is not a NamespaceNode or ClassNode is cast to OperationNode, so other
     * types throw ClassCastException. A null name is shown as an empty string.
     */
    public String getColumnText(Object element, int column) {

    	Namespace namespaceItem;
    	Node namespaceNode = (Node)element;    		
    	String name = "";
    	
        // Package and class nodes are named after their element, while an operation node is named
        // after the Operation returned by its getNamespace; the column argument is ignored
        // throughout.
        if (namespaceNode instanceof NamespaceNode)
        	namespaceItem = (org.eclipse.uml2.uml.Package)((NamespaceNode)namespaceNode).getElement();
        else if (namespaceNode instanceof ClassNode)
    		namespaceItem = (Namespace)((ClassNode)namespaceNode).getElement();
    	else
    		namespaceItem = (Operation)((OperationNode)namespaceNode).getNamespace();    		
    	
    		 
    	name = namespaceItem.getName();
    	
    	if (name == null)
    		return "";
    	else
    		return name;    	
    }
}
