package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Edit model of an association between components
 */
public class ComponentAssociationEditModelImpl extends AssociationModelImpl 
    implements ComponentAssociationEditModel
{

    /**
     * Checks if various editmodels are part of the association
     * @param source source
     * @param target target 
     * @return true if target can be attached to source
     */
    @Override
    public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target)
    {
        GraphicalEditModel currentSource = getSource();
        GraphicalEditModel currentTarget = getTarget();

        // A null argument means "keep the current end", so callers can check one end at a time.
        if (source == null) source = currentSource;
        if (target == null) target = currentTarget;
        
        // && binds tighter than ||, so each end that is present must be a SchemaEditModel. A null
        // end passes this check.
        if ((source != null) && (!(source instanceof SchemaEditModel)) ||
            (target != null) && (!(target instanceof SchemaEditModel)))
        {
            return false;
        }

        // Ends that are already set cannot change. The comparison is by identity, so an equal but
        // different model is refused.
        if ((currentSource != null) && (source != currentSource)) return false;
        if ((currentTarget != null) && (target != currentTarget)) return false;

        return true;
    }

	@Override
	public List<Stereotype> getStereotypesByFlag(boolean nonProfile)
	{
		return null;
	}

	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.eINSTANCE.getComponentAssociationEditModel();
	}
} //ComponentAssociationEditModelImpl
