package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * Group of diagram edit models. Members enter and leave through toRelative/toAbsolute against the
 * group's location, and the group listens to each member so that member changes can refit it.
 */
public class GroupEditModelImpl extends AbstractGraphicalEditModel implements GroupEditModel 
{
    /**
     * The first child fixes the group's size and location and is placed at the group origin. Later
     * children are converted against the group's location after any shift for overflow.
     */
    public GraphicalEditModel insertChild(GraphicalEditModel edit_model, int index) 
    {
        Rectangle child_rect = edit_model.getClientArea();
        Point center = getCenter2();
        
        if (this.getChildren().size() == 0)
        {
            setPreferredSize(child_rect.getSize());
            moveTo(child_rect.x, child_rect.y);
            edit_model.moveTo(0, 0);
        }
        else
        {
            // Only a child lying left of or above the group can clip existing members, so positive
            // offsets are clamped to zero. For example, a group at (100,50) and a child at (80,70)
            // give dx = -20 and dy = 0.
            int dx = child_rect.x - center.x;
            int dy = child_rect.y - center.y;
            
            if (dx > 0) 
            	dx = 0;
            
            if (dy > 0) 
            	dy = 0;
            
            // If our current children out of the new bounds, shift them.
            if (dx < 0 || dy < 0)
            {
                // Existing children move right and down by the overflow while the group moves left
                // and up by the same amount. With dx = -20, each child gets +20 and the group gets
                // -20.
                for (Iterator i = this.getChildren().iterator(); i.hasNext();)
                {
                    GraphicalEditModel model = (GraphicalEditModel)i.next();
                    model.toRelative(-dx, -dy);
                }
                
                toRelative(dx, dy);
            }
            
            // The location is read again after the shift, so the new child is made relative to the
            // group's final origin.
            center = getCenter2();
            edit_model.toRelative(-center.x, -center.y);
        }
        
        // Insert the new child
        GraphicalEditModel insertedChild = super.insertChild(edit_model, index);
        // Without this listener, later moves or resizes of the member would never reach
        // propertyChange.
        edit_model.addPropertyListener(this);
        fitBoundsToChildren();
        return insertedChild;
    }

    /**
     * The children are copied first because updateMembers moves them to the parent. Nested groups
     * are then dissolved recursively, so the whole hierarchy is flattened.
     */
    public void ungroup() 
    {
        List data = new ArrayList(getChildren());
        updateMembers();
        for (Object element : data) 
        {
            if (element instanceof GroupEditModel)
                ((GroupEditModel) element).ungroup();
        }
    }

    /**
     * Override of <code>eBasicRemoveFromContainer</code> in <code>EObjectImpl</code>.
     */  
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) 
	{
		// Case 0 is the feature holding this object. It is removed through the container's inverse
		// feature 1, which is the children list. Negative IDs are converted with
		// EOPPOSITE_FEATURE_BASE.
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

    /**
     * Override of <code>eGet</code> in <code>EObjectImpl</code>.
     */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// These case numbers are this class's feature IDs. eGet, eIsSet, eSet, eUnset, eInverseAdd
		// and eInverseRemove must all keep the same numbering.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				// With resolve false, cases 4, 5 and 22 return the stored reference without
				// resolving it.
				if (resolve) return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if (resolve) return getGuide();
				return getRawHorizontalGuide();
			case 6:
				return getTitle();
			case 7:
				return getBackgroundRGB();
			case 8:
				return getForegroundRGB();
			case 9:
				return getCenter2();
			case 10:
				return getPreferredSize();
			case 11:
				return getFontInfo();
			case 12:
				// Primitive values are boxed because eGet returns Object. Cases 13 and 23 do the
				// same.
				return new Long(getIdentifier());
			case 13:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return getDisplayName();
			case 15:
				return getComment();
			case 16:
				return getAttributes();
			case 17:
				return getExtraProperties();
			case 18:
				return getState();
			case 19:
				return getStyle();
			case 20:
				return getStatus();
			case 21:
				return getDiagramElements();
			case 22:
				if (resolve) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

    /**
     * Override of <code>eInverseAdd</code> in <code>EObjectImpl</code>.
     */  
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureBaseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass))
			{
				case 0:
					// The object leaves its old container before the new one is set, so it is
					// never held by two containers.
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The previous linked model's feature 21 drops this object first, so both ends
					// of the two-way reference stay in step.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureBaseClass, msgs);
			}
		}
		// Negative IDs are container features not declared here; they use the same
		// detach-then-attach order.
		if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

    /**
     * Override of <code>eInverseRemove</code> in <code>EObjectImpl</code>.
     */  
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureBaseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			// Only this object's side of the reference is cleared here.
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass))
			{
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureBaseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	
    /**
     * Override of <code>eIsSet</code> in <code>EObjectImpl</code>.
     */  
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// Lists count as set when non-empty, references when non-null, and values when they differ
		// from their default.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return outputs != null && !outputs.isEmpty();
			case 3:
				return inputs != null && !inputs.isEmpty();
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				return "" == null ? name != null : !"".equals(name);
			case 7:
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8:
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9:
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				// -1 is the value eUnset gives the identifier.
				return timestamp != -1;
			case 13:
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15:
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17:
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18:
				return state != defaultState;
			case 19:
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
		}
		return eDynamicIsSet(eFeature);
	}
	
    /**
     * Override of <code>eSet</code> in <code>EObjectImpl</code>.
     */  
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// Multi-valued features are replaced wholesale: cleared, then filled from newValue, which
		// must be a non-null Collection.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2:
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3:
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4:
				setSnapGuide((Guide)newValue);
				return;
			case 5:
				setGuide((Guide)newValue);
				return;
			case 6:
				setTitle((String)newValue);
				return;
			case 7:
				setForeground((RGB)newValue);
				return;
			case 8:
				setBackgroundRGB((RGB)newValue);
				return;
			case 9:
				setLocation((Point)newValue);
				return;
			case 10:
				setPreferredSize((Dimension)newValue);
				return;
			case 11:
				setFontInfo((FontInfo)newValue);
				return;
			case 12:
				// A null newValue throws NullPointerException on unboxing. The same holds for case
				// 23.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible((Boolean)newValue);
				return;
			case 14:
				getIntOption((String)newValue);
				return;
			case 15:
				setComment((String)newValue);
				return;
			case 16:
				setExtraProperties((Properties)newValue);
				return;
			case 17:
				setProperties((Properties)newValue);
				return;
			case 18:
				setState((EditModelState)newValue);
				return;
			case 19:
				setStyle((ChainedComparator)newValue);
				return;
			case 20:
				setStatus((String)newValue);
				return;
			case 21:
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22:
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23:
				setLocked(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	/**
	 * Unsets a feature.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		// Lists are emptied, references are cleared, and other features are reset to their stored
		// defaults.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setContainer(null);
				return;
			case 1:
				getChildren().clear();
				return;
			case 2:
				getLabels().clear();
				return;
			case 3:
				getLinks().clear();
				return;
			case 4:
				setSnapGuide((Guide)null);
				return;
			case 5:
				setGuide((Guide)null);
				return;
			case 6:
				setTitle("");
				return;
			case 7:
				setForeground(defaultBackgroundRGB);
				return;
			case 8:
				setBackgroundRGB(defaultForegroundRGB);
				return;
			case 9:
				setLocation(defaultLocation);
				return;
			case 10:
				setPreferredSize(defaultSize);
				return;
			case 11:
				setFontInfo(defaultFontInfo);
				return;
			case 12:
				setIdentifier(-1L);
				return;
			case 13:
				setVisible(false);
				return;
			case 14:
				getIntOption(defaultDisplayName);
				return;
			case 15:
				setComment(defaultStereotype);
				return;
			case 16:
				setExtraProperties(defaultTaggedValues);
				return;
			case 17:
				setProperties(defaultLinks);
				return;
			case 18:
				setState(defaultState);
				return;
			case 19:
				setStyle(defaultSorter);
				return;
			case 20:
				setStatus(defaultDescription);
				return;
			case 21:
				getDiagramElements().clear();
				return;
			case 22:
				setOwner((GraphicalEditModel)null);
				return;
			case 23:
				setLocked(false);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
    /**
     * Adds a new member to this group.
     * @param member the member to be added
     */
    public void addMember(GraphicalEditModel member) 
    {
        addChild(member);
    }

    /**
     * Add a collection of new members to this group, after resizing this group so that its bounds will contain all the new members.
     * @param models <code>Collection</code> of <code>GraphicalEditModel</code>
     */
    public void addMembers(Collection models) 
    {
        // Members nested inside another selected member are dropped. Their ancestor carries them,
        // so none is inserted twice.
        Collection members = GroupEditModelImpl.withoutDescendants(models);
        if (members.size() == 0)
            return;

        // If the group will end up with no member, no point in changing it (or would cause exception below).
        int count = members.size();
        if (count == 0)
            return;

        Point center = getCenter2();
        Rectangle bounds = null;
        GraphicalEditModel current_model;
        Rectangle client_area;

        // Compute the union of the bounds of all new members.
        for (Iterator i = members.iterator(); i.hasNext();) 
        {
            // Rectangle.union grows bounds in place, starting from the first member's client area.
            current_model = (GraphicalEditModel) i.next();
            client_area = current_model.getClientArea();
            if (bounds == null)
                bounds = client_area;
            else
                bounds.union(client_area);
        }

        // Now, we need to adjust these new bounds. As the group is already
        // containing other models, the new bounds should not clip any of those
        // already contained models. If such a condition is detected, shift
        // all current children down and to the right.

        if (getChildren().size() != 0) 
        {
            // The same clamping as insertChild applies. With bounds.x = 40 and the group at 60, dx
            // = -20 and each existing child moves +20.
            int dx = bounds.x - center.x;
            int dy = bounds.y - center.y;

            if (dx > 0)
                dx = 0;
            if (dy > 0)
                dy = 0;

            // If our current children out of the new bounds, shift them.
            if (dx < 0 || dy < 0) 
            {
                for (Iterator i = getChildren().iterator(); i.hasNext();) 
                {
                    GraphicalEditModel model = (GraphicalEditModel)i.next();
                    model.toRelative(-dx, -dy);
                }
            }

            // Update the bounds to also contain the group's current area.
            bounds.union(getClientArea());
        }

        // Now we can set the new location and size.
        setPreferredSize(bounds.getSize());
        // The group's new origin is the top-left corner of the union of the new members and its
        // own area.
        setLocation(bounds.getLocation());

        // Put each new member into the group, relative to the group's new location.

        center = getCenter2();
        // toAbsolute receives the negated origin. A group at (40,30) passes (-40,-30).
        center.negate();

        for (Iterator i = members.iterator(); i.hasNext();) 
        {
            current_model = (GraphicalEditModel) i.next();
            current_model.toAbsolute(center);
            // super.insertChild skips this class's insertChild, whose per-child resizing was
            // already done for the whole batch above. That is why the listener is added here by
            // hand.
            super.insertChild(current_model, -1);
            current_model.addPropertyListener(this);
        }
        fitBoundsToChildren();
    }

    /**
     * Set the bounds of the group so that it exactly fits all its children
     */
    public void fitBoundsToChildren() 
    {
        // Children's areas are offset by the group location so they compare in the parent's
        // coordinates. For example, a group at (100,100) with children spanning
        // (110,120)-(150,160) gives dx = 10 and dy = 20. The children shift by (-10,-20), and the
        // group moves to (110,120) with size 40x40.
        Rectangle my_bounds = getClientArea();
        Rectangle children_bounds = null;
        for (Iterator i = getChildren().iterator(); i.hasNext();) 
        {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            Rectangle model_bounds = model.getClientArea();
            model_bounds.translate(my_bounds.x, my_bounds.y);
            if (children_bounds == null)
                children_bounds = model_bounds;
            else
                children_bounds.union(model_bounds);
        }

        // Can occur if there is no children for instance (like for an empty group).
        if (children_bounds == null)
            return;

        // Shift all the children by the offset of their bounds w,r,t. the group.
        int dx = children_bounds.x - my_bounds.x;
        int dy = children_bounds.y - my_bounds.y;

        for (Iterator i = getChildren().iterator(); i.hasNext();) 
        {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            model.toRelative(-dx, -dy);
        }

        // Now, we set the size and position of the group itself, to its new bounds.
        moveTo(children_bounds.x, children_bounds.y);
        setPreferredSize(children_bounds.getSize());
    }

    /* ***********************************************************************
     * Change support
     *************************************************************************/

    /**
     * Reacts to property changes fired by the members of this group.
     * @param event
     */    
    public void propertyChange(PropertyChangeEvent event) 
    {
        String property = event.getPropertyName();
        // Only these member events can change the group's extent; all other properties are
        // ignored.
        if ("Model.drop.children".equals(property) //$NON-NLS-1$
                || "Model.location".equals(property) //$NON-NLS-1$
                || "Model.size".equals(property) //$NON-NLS-1$
                || "Model.inputs".equals(property) //$NON-NLS-1$
                || "Model.layout.pack".equals(property) //$NON-NLS-1$
                || "Model.outputs".equals(property)) //$NON-NLS-1$
        {
            fitBoundsToChildren();
        }
    }

    /**
     * The model leaves group coordinates by adding the group location, then joins the model
     * returned by getParent. That call must not return null, or addChild throws.
     */
    public void removeChild(GraphicalEditModel model) 
    {
        // Bring the model at this level
        GraphicalEditModel parent = getParent();
        Point clientLoc = getCenter2();
        model.removePropertyListener(this);
        // For a group at (200,100), a member at (10,5) ends at (210,105), provided toRelative adds
        // its arguments.
        model.toRelative(clientLoc.x, clientLoc.y);
        parent.addChild(model);
        activate();
        
        fitBoundsToChildren();
    }

    /**
     * Remove all the members that are in the collection.
     */
    public void removeMembers(Collection members)
    {
        // Each member is converted the same way as in removeChild, and one refit follows at the
        // end.
        GraphicalEditModel parent = getParent();
        Point clientLoc = getCenter2();

        // For each member to remove...
        for (Iterator i = members.iterator(); i.hasNext();) 
        {
            GraphicalEditModel current_model = (GraphicalEditModel) i.next();
            current_model.removePropertyListener(this);
            current_model.toRelative(clientLoc.x, clientLoc.y);
            parent.addChild(current_model);
        }

        fitBoundsToChildren();
    }

    /**
     * Move all group's members out of this level.
     */
    public void updateMembers() 
    {
        // This iterates over a copy because handing a child to the parent changes the live
        // children list. The group itself is neither refitted nor removed.
        GraphicalEditModel parent = getParent();
        Point clientLoc = getCenter2();

        List children_list = new ArrayList(getChildren());
        GraphicalEditModel c;

        for (Iterator i = children_list.iterator(); i.hasNext();) 
        {
            c = (GraphicalEditModel) i.next();
            c.removePropertyListener(this);
            c.toRelative(clientLoc.x, clientLoc.y);
            parent.addChild(c);
        }
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
     */
    public EClass eStaticClass() 
    {
        return EditmodelPackage.eINSTANCE.getGroupEditModel();
    }

    /* ***********************************************************************
     * Static helpers
     *************************************************************************/
   
    /**
     * Create and return a new collection of elements from the given 'models' parameter, minus any element that are 'descendant'
     * of another, also in 'models'. Example: if 'models' contains <code>[ g1=Group1, g2=Group2 ]</code> where g1 is a grandchild of g2,
     * then the returned collection will contain <code>[ g2 ]</code>.
     * 
     * @param models the collection or <code>GraphicalEditModel</code>.
     * @return the new collection.
     */    
    public static Collection withoutDescendants(Collection models) 
    {
        // Collections.EMPTY_LIST is immutable, so callers must not add to the result in that case.
        if (models.size() == 0)
            return Collections.EMPTY_LIST;

        // Each model walks its whole ancestor chain and calls contains at every step, so the cost
        // grows with size times depth.
        Collection result = new ArrayList();
        for (Iterator i = models.iterator(); i.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            if (!GroupEditModelImpl.hasAncestorIn(models, model)) 
                result.add(model);
        }

        return result;
    }

    /**
     * Return <code>true</code> if 'model' has an ancestor in 'models', or <code>false</code> otherwise.
     * 
     * @param models the list of models to verify
     * @param model the model to search ancestors for
     * @return <code>true</code> if 'model' has an ancestor in 'models', or <code>false</code> otherwise
     */
    public static boolean hasAncestorIn(Collection models, GraphicalEditModel model) 
    {
        // The model itself is not tested, so it never counts as its own ancestor. The loop ends
        // only when the getParent chain reaches null.
        GraphicalEditModel parent = model.getParent();

        while (parent != null) 
        {
            if (models.contains(parent))
                return true;

            parent = parent.getParent();
        }

        return false;
    }
} // GroupEditModelImpl
