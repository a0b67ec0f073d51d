/*
 * Holds six collaborators that travel together as one bundle: a display preference, a command, an
 * element collection, a children collection, an adapter and a backed model. The no-argument
 * constructor creates a fresh instance of each. The five-argument constructor leaves the profile
 * null. Profile has a getter but no setter, so it can only be supplied through the six-argument
 * constructor.
 */
package com.lorsator.uml.diagram;

public class DiagramContext
{
	private CollectionCommand view;

	private ChildrenCollection model;

	private ClassifierDisplayPreference diagram;

	private ModelElementCollection elementModel;

	private UnusedAdapter settings;

	private CollectionBackedModel profile;

	/**
	 * Only this constructor creates its own instances; the others store exactly the references
	 * they receive, including null.
	 */
	public DiagramContext()
	{
		super();
		diagram = new ClassifierDisplayPreference();
		view = new CollectionCommand();
		elementModel = new ModelElementCollection();
		model = new ChildrenCollection();
		settings = new UnusedAdapter();
		profile = new CollectionBackedModel();
	}

	/**
	 * Leaves profile null, so getProfile returns null for objects built this way.
	 */
	public DiagramContext(ClassifierDisplayPreference diagram, CollectionCommand view, ModelElementCollection elementModel,
			ChildrenCollection model, UnusedAdapter settings)
	{
		super();
		this.diagram = diagram;
		this.view = view;
		this.elementModel = elementModel;
		this.model = model;
		this.settings = settings;
	}

	public DiagramContext(ClassifierDisplayPreference diagram, CollectionCommand view, ModelElementCollection elementModel,
			ChildrenCollection model, UnusedAdapter settings, CollectionBackedModel profile)
	{
		super();
		this.diagram = diagram;
		this.view = view;
		this.elementModel = elementModel;
		this.model = model;
		this.settings = settings;
		this.profile = profile;
	}

	public void setView(CollectionCommand view)
	{
		this.view = view;
	}

	public CollectionCommand getView()
	{
		return view;
	}

	public void setModel(ChildrenCollection model)
	{
		this.model = model;
	}

	public ChildrenCollection getModel()
	{
		return model;
	}

	public void setDiagram(ClassifierDisplayPreference diagram)
	{
		this.diagram = diagram;
	}

	public ClassifierDisplayPreference getDiagram()
	{
		return diagram;
	}

	public void setElementModel(ModelElementCollection elementModel)
	{
		this.elementModel = elementModel;
	}

	public ModelElementCollection getElementModel()
	{
		return elementModel;
	}

	public void setSettings(UnusedAdapter settings)
	{
		this.settings = settings;
	}

	public UnusedAdapter getSettings()
	{
		return settings;
	}

	public CollectionBackedModel getProfile()
	{
		return profile;
	}

}
