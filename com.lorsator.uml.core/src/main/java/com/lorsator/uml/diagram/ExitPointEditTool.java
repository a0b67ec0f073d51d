/*
 * Creates and edits a UML exit point pseudostate for a state diagram item. isCompatible asks for a
 * name through a single-field dialog. When the parent has a region, it adds a new exit point with
 * that name to the region and registers it. close renames the item and, when an element is held,
 * the pseudostate too. loadModel recovers the pseudostate, either from the context or by searching
 * the parent's region for an exit point with the item's name. The inherited fields changed and
 * savedElement carry the held pseudostate, and whether there is one, between these calls.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

public class ExitPointEditTool extends AbstractStateEditModel implements TransitionDelegateModel {

    /**
     * Set only by the first constructor; loadModel reads the item name and parent from it.
     */
    private ExitPointEditModel editModel5;
    
    public ExitPointEditTool( ExitPointEditModel t, String namePrefix, IProject project, IDomainFactory modelFactory) {
        super( t, namePrefix, project, modelFactory);
        editModel5 = t;
    }

    /**
     * Wraps an existing pseudostate; this constructor leaves editModel5 unset.
     */
    public ExitPointEditTool(ExitPointEditModel stateItemModel, Pseudostate pseudostate, IProject project, IDomainFactory modelFactory){
        super( stateItemModel, pseudostate, project, modelFactory);
    }


    @Override
    public boolean isCompatible( GraphicalEditModel parent) {
        String name = "";
        StateItemEditModel itemModel = getStateItemEditModel();
        SinglePropertyDialog dialog = createDialog();
        dialog.setDiagram( parent);
        dialog.setEditModel( itemModel);
        Region region = getStateRegion( parent);
        // changed records whether the parent has a region; only then is a pseudostate made and
        // later added.
        changed = region != null;
        if( changed){
            // The pseudostate is created before the dialog opens; if the dialog is not accepted,
            // it is never added to a region.
            savedElement = UMLFactory.eINSTANCE.createPseudostate();
            ((Pseudostate)savedElement).setKind( PseudostateKind.EXIT_POINT_LITERAL);
        }
        // A return of 0 from open accepts the entry. Any other value returns false and leaves the
        // item's name as it was.
        if ( dialog.open() == 0) {
            name = dialog.getFieldValue();
            if( changed){
                ((Pseudostate)savedElement).setName( name);
                // Adding the pseudostate to the region's subvertices makes the region own it
                // before it is registered.
                region.getSubvertices().add( (Vertex)savedElement);
                registerElement(savedElement);
            }
            itemModel.setItemName( name);
            itemModel.clearCache();
            return true;
        } else {
            return false;
        }
    }


    private SinglePropertyDialog createDialog() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String title = UMLResources.getString("StateDiagram.properties.exit.label");
        String label = UMLResources.getString("StateDiagram.properties.exit.description");
        String hint = UMLResources.getMessage(702);
        StateItemEditModel itemModel = getStateItemEditModel();
        // The field is editable only when the item is not locked.
        return new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, label,
                                        hint, !itemModel.isLocked());
    }


    @Override
    public void close(){
        String name="";
        StateItemEditModel itemModel = getStateItemEditModel();
        SinglePropertyDialog dialog = createDialog();
        // The dialog starts out showing the item's current name.
        dialog.setFieldValue( itemModel.getItemName());
        dialog.setDiagram( itemModel.getParent());
        dialog.setEditModel( itemModel);

        if ( dialog.open() == 0) {
            // an empty entry keeps the current name
            if( !dialog.getFieldValue().trim().equals( "")){
                name = dialog.getFieldValue();
            }else{
                name = itemModel.getItemName();
            }
            // The UML element is renamed only while one is held; the item name is updated in
            // either case.
            if( changed){
                ((Pseudostate)savedElement).setName( name);
            }
            itemModel.setItemName( name);
            itemModel.clearCache();
        }
    }


    /**
     * Looks up the exit point with the given name in the state's region;
     * returns null when there is none or the lookup fails.
     */
    private Pseudostate findExitPoint( String name, GraphicalEditModel model ){

        Region region = getStateRegion( model);
        // Any exception ends the search with null. This covers a null region. A subvertex with no
        // name does not match.
        try{
            Iterator subvertexes = region.getSubvertices().iterator();
            Vertex vertex;
            while( subvertexes.hasNext()){
                vertex = (Vertex)subvertexes.next();
                if( vertex instanceof Pseudostate &&
                    ((Pseudostate)vertex).getKind().equals( PseudostateKind.EXIT_POINT_LITERAL)
                    && vertex.getName() != null && vertex.getName().equals( name)){
                    return (Pseudostate)vertex;
                }
            }
            return null;
        }catch( Exception e){
        }
        return null;
    }


    @Override
    public void loadModel( IProgressMonitor monitor){

        // Without a context, the pseudostate is looked up by the item's name in the parent's
        // region and stored as the saved element, and the result of getUmlElement is then
        // registered.
        if( getContext() == null){
            setSavedElement( findExitPoint(  editModel5.getItemName(), editModel5.getParent() ));
            registerElement( getUmlElement() );
        }else{
            setSavedElement( (Element)getContext() );
        }
        // changed is true only when a pseudostate was found or given, so close renames it only in
        // that case.
        changed = savedElement != null;
    }


}
