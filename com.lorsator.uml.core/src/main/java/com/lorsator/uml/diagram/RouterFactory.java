/*
 * Holds the connection routers and layouts for one diagram container. getRuntime creates it lazily
 * and caches it as a property of the container under RUNTIME_KEY, so all models in that container
 * share one instance. Many router fields alias the same objects: straight, secondary and tertiary
 * all point to the one AnchorConnectionRouter. Primary, wire, link and active all point to one
 * FanRouter that hands off to a BendpointConnectionRouter. getRouter maps a RouterType value onto
 * these objects.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.figures.GeneralizationManhattanConnectionRouter;
import com.lorsator.uml.ui.figures.layouts.AdvancedBorderConstrainedLayout;
import com.lorsator.uml.ui.figures.layouts.DiagramLayout;
import com.lorsator.uml.ui.figures.layouts.TypeLayout;
import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.FanRouter;

public class RouterFactory
{
	public static final String RUNTIME_KEY = "diagram.runtime";
	public static final String ACTIVATE_KEY = "diagram.activate";

	/**
	 * The fields are public and mutable, but the aliases copy references at construction time.
	 * Reassigning defaultRouter or fanRouter later does not change fields that already point at
	 * the old object.
	 */
	public AnchorConnectionRouter defaultRouter = new AnchorConnectionRouter();
	public FanRouter fanRouter;
	
	/**
	 * Field initializers run in declaration order, so defaultRouter already exists when
	 * straightRouter, secondaryRouter and tertiaryRouter copy it.
	 */
	public ConnectionRouter straightRouter = defaultRouter;
	public ConnectionRouter primaryRouter;
	public ConnectionRouter manhattanRouter = new GeneralizationManhattanConnectionRouter(); 
	public ConnectionRouter secondaryRouter = defaultRouter;
	public ConnectionRouter tertiaryRouter = defaultRouter;
	public ConnectionRouter linkRouter;
	public ConnectionRouter wireRouter;
	public ConnectionRouter activeRouter;
	public DiagramLayout diagramLayout = new DiagramLayout();
	public TypeLayout typeLayout = new TypeLayout();
	public AdvancedBorderConstrainedLayout borderLayout = new AdvancedBorderConstrainedLayout();
	
	public static RouterFactory getRuntime(GraphicalEditModel model)
	{
		// The instance is stored on the model's container, not on the model itself, so sibling
		// models reuse it.
		GraphicalEditModel diagram = model.getContainer();
		RouterFactory runtime = (RouterFactory) diagram.getProperty2(RUNTIME_KEY);
		// On the first lookup for a container, a new instance is created and stored; later calls
		// return that same object.
		if (runtime == null)
		{
			runtime = new RouterFactory();
			diagram.setProperty2(RUNTIME_KEY, runtime);
		}
		return runtime;
	}
	
	public RouterFactory()
	{
		fanRouter = new FanRouter();
		// The draw2d FanRouter spreads connections that would overlap and passes the actual
		// routing to its next router, here a bendpoint router.
		fanRouter.setNextRouter(new BendpointConnectionRouter());
		primaryRouter = fanRouter;
		wireRouter = fanRouter;
		linkRouter = fanRouter;
		// All four router fields share this single FanRouter instance.
		activeRouter = fanRouter;
	}		
	
	public ConnectionRouter getActiveRouter()
	{
		return activeRouter;
	}
	

	public ConnectionRouter getStraightRouter()
	{
		return straightRouter;
	}
	
	public ConnectionRouter getPrimaryRouter()
	{
		return primaryRouter;
	}
	
	public ConnectionRouter getManhattanRouter()
	{
		return manhattanRouter;
	}
	
	public ConnectionRouter getSecondaryRouter()
	{
		return secondaryRouter;

	}
	
	public ConnectionRouter getTertiaryRouter()
	{
		return tertiaryRouter;
	}	
	
	public ConnectionRouter getWireRouter()
	{
		return wireRouter;
	}

	public ConnectionRouter getLinkRouter()
	{
		return linkRouter;
	}

	// unknown router type values fall back to the secondary router
	public ConnectionRouter getRouter(RouterType type)
	{
        // Mapping: value 1 returns the fan router, 2 the anchor router, and 3 the manhattan
        // router. Value 0 and any other value return the secondary router, which is the anchor
        // router unless reassigned. A null type throws a NullPointerException here.
        switch (type.getValue())
        {
        	case 0:
        		return getSecondaryRouter();

        	case 1:
        		return fanRouter;
        		
        	case 2:
        		return defaultRouter;

        	case 3:
        		return getManhattanRouter();
        		
        	default:
        		return getSecondaryRouter();
        }
	}

	public AnchorConnectionRouter getDefaultRouter()
	{
		return defaultRouter;
	}
	
	public DiagramLayout getDiagramLayout()
	{
		return diagramLayout;
	}
	
	public TypeLayout getTypeLayout()
	{
		return typeLayout;
	}
	
	public AdvancedBorderConstrainedLayout getBorderLayout()
	{
		return borderLayout;
	}
	
		
}
