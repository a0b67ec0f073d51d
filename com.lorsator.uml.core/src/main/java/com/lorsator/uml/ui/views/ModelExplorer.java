/*
 * Shows a UML model loaded through EMF as a tree in a workbench view. createPartControl first
 * shows only an information label. createViewer later replaces it with a TreeViewer whose input is
 * the view site, and the first request for elements then lazily builds the root node, the resource
 * set and the elements vector. loadModel reads the resource at the model URI, keeps the
 * displayable top-level objects under the root and refreshes the tree. The content provider
 * expands each UML element by its kind, while filterElements and getStereotypedName share the
 * elements vector of dynamic objects used to prefix labels with <<...>>.
 */
package com.lorsator.uml.ui.views;

import com.lorsator.uml.ui.views.actions.ShowModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.DrillDownAdapter;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.CentralBufferNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.ControlNode;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Usage;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.internal.resource.UMLResourceFactoryImpl;

/**
 * This view renders the elements of a UML 2.1 model as a tree.
 * 
 * @see ViewPart
 */
public class ModelExplorer extends ViewPart {

	/**
	 * Null until createViewer runs, which is why setFocus checks it; loadModel assumes it has been
	 * created.
	 */
	private TreeViewer viewer;

	/**
	 * Supplies the drill-down navigation buttons added to the toolbar in fillToolBar.
	 */
	private DrillDownAdapter drillDownAdapter;

	/**
	 * Replaced by each call to createActions; the menus and toolbar hold whichever instance
	 * existed when fillActionBars ran.
	 */
	private Action updateAction;

	/**
	 * Created lazily by resetModel on the first getElements call for the view site; loadModel
	 * dereferences it, so the viewer must have been created first.
	 */
	private NodeRoot root;

	/**
	 * Must be set through setModelUri before loadModel, which creates a resource from it.
	 */
	private URI modelUri;

	/**
	 * Built by resetModel; every call to loadModel creates its resource in this same set.
	 */
	private ResourceSet resourceSet;

	/**
	 * Replaced on every loadModel call with a new resource for modelUri.
	 */
	private Resource resource;

	/**
	 * Gates the update action and names the empty fallback model when loading fails.
	 */
	private IJavaProject javaProject;

	/**
	 * Dynamic objects gathered by filterElements and scanned by getStereotypedName; it is only
	 * replaced by resetModel or setElements, so entries from earlier filter calls remain.
	 */
	private Vector elements;

	/**
	 * Kept so that createViewer can later place the tree in the same parent that held the info
	 * panel.
	 */
	private Composite parentComposite;

	/**
	 * Holds the info label until createViewer disposes it.
	 */
	private Composite infoComposite;

	/**
	 * Wrapping label with the instructions shown before the tree exists.
	 */
	private Label infoLabel = null;

	

	/**
	 * Creates the information panel and the actions; the tree viewer itself
	 * is created later by createViewer().
	 */
	public void createPartControl(Composite parent) {		
		// Stored so that the tree can be built later in this parent.
		this.parentComposite = parent;
		// Until createViewer runs, the only content of the view is this instruction panel.
		this.createInfoPanel(parent);
		// Builds the update action early; createViewer builds it again before the menus and
		// toolbar are filled.
		createActions();
	}

	/**
	 * Builds the right-click menu of the tree; it must run after viewer exists because it attaches
	 * to viewer.getControl().
	 */
	private void createContextMenu() {
		// Create menu manager.
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// Clears the menu each time it opens, so fillContextMenu rebuilds it from scratch and
		// entries do not pile up.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		// Registering with the site lets other contributions add items to the menu, which is where
		// the "additions" separator is used.
		getSite().registerContextMenu(menuMgr, viewer);
	}

	/**
	 * Fills the view's pull-down menu and toolbar; this needs drillDownAdapter, so it runs only
	 * from createViewer.
	 */
	private void fillActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillMenu(bars.getMenuManager());
		fillToolBar(bars.getToolBarManager());
	}

	private void fillMenu(IMenuManager manager) {
		manager.add(updateAction);
		manager.add(new Separator());
	}

	/**
	 * Called through the menu listener on every opening of the context menu.
	 */
	private void fillContextMenu(IMenuManager manager) {
		manager.add(updateAction);
		manager.add(new Separator());
		// Other plugins can contribute their actions here
		manager.add(new Separator("additions"));
	}

	private void fillToolBar(IToolBarManager manager) {
		manager.add(updateAction);
		manager.add(new Separator());
		// Adds the drill-down back, home and go-into buttons after the update action.
		drillDownAdapter.addNavigationActions(manager);
	}

	private void createActions() {

		// The action hands the current project to a ShowModel action and runs it with a null
		// argument; nothing happens when no project has been set.
		this.updateAction = new Action() {
			@Override
			public void run() {

				ShowModel action = new ShowModel();
				// The project is passed before the null check, so ShowModel may receive null, but
				// it is only run when a project exists.
				action.setProject(javaProject);

				if (getJavaProject() != null) {
					action.run(null);
				}
			}
		};
		this.updateAction.setText("Update UML Model");
		this.updateAction.setToolTipText("Refresh view");
		// The icon is fetched by its key from the shared ImageProvider and wrapped as a
		// descriptor.
		this.updateAction.setImageDescriptor(ImageDescriptor
				.createFromImage(ImageProvider.getInstance().getImage("Refresh")));
	}

	/**
	 * Method passing back the focus to the tree viewer.
	 */
	public void setFocus() {
		// The viewer does not exist while only the info panel is shown, so focus is skipped then.
		if (this.viewer != null)
			viewer.getControl().setFocus();
	}

	/**
	 * this method loads the model into the model explorer.
	 */
	public void loadModel() {

		// Clearing and refreshing first empties the tree before loading starts, so the old
		// elements are not shown during a slow load.
		this.root.clearChildren();
		this.viewer.refresh();

		// Requires resetModel to have run so that resourceSet exists and maps every extension to
		// the UML resource factory.
		this.resource = this.resourceSet.createResource(this.modelUri);

		try {
			// Any exception from loading, filtering or adding falls into the catch below rather
			// than propagating.
			this.resource.load(null);

			EList list = this.resource.getContents();
			// Only top-level contents are filtered here, so the dynamic objects at the root of the
			// resource are collected into elements while the UML elements go to the root.
			Iterator iter = this.filterElements(list).iterator();
			EObject o;

			while (iter.hasNext()) {
				o = (EObject) iter.next();
				this.root.addChild(o);
			}			
		} catch (Exception eIo) {
			// On failure an empty Model named after the Java project's project is shown instead,
			// so the tree never stays blank after a failed load; this model is only added to the
			// root and not to the resource.
			Model model = UMLFactory.eINSTANCE.createModel();
			model.setName(this.javaProject.getProject().getName());
			this.root.addChild(model);
		}

		// Refreshes the tree from the root's new children.
		this.viewer.refresh();

		// Forces pending paint events of the workbench display to be processed now, so the
		// refreshed tree appears at once.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
				.getDisplay().update();
	}

	/**
	 * this method returns the URI of the model
	 */
	public URI getModelUri() {
		return modelUri;
	}

	/**
	 * this method sets the model URI
	 */
	public void setModelUri(URI modelUri) {
		this.modelUri = modelUri;
	}

	/**
	 * Adds nothing to ViewerSorter, so children are ordered by their label text; for example
	 * "<Generalization>A", "<Operation>b" and "<Property>c" sort in that order, whatever order
	 * getChildren returned them in.
	 */
	class NameSorter extends ViewerSorter {
	}

	/**
	 * The content provider class is responsible for providing objects to the
	 * view.
	 */

	class ViewContentProvider implements IStructuredContentProvider,
			ITreeContentProvider {

		/**
		 * Creates the root, the resource set and the elements vector together; "*" maps every file
		 * extension to the UML resource factory, and the UML package is registered under the
		 * namespace URI given here so that loaded files using it resolve to the UML metamodel.
		 */
		private void resetModel() {
			root = new NodeRoot("");
			resourceSet = new ResourceSetImpl();
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
					.put("*", new UMLResourceFactoryImpl());
			resourceSet.getPackageRegistry().put(
					"http://www.eclipse.org/uml2/2.1.0/UML", UMLPackage.eINSTANCE);

			elements = new Vector();
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}

		/**
		 * The viewer input is the view site, so a request for its elements means the top level of
		 * the tree; any other parent is expanded like a normal node.
		 */
		public Object[] getElements(Object parent) {

			// The first top-level request initialises the shared model state, which is why
			// loadModel depends on the viewer having been given its input.
			if (parent.equals(ModelExplorer.this.getViewSite())) {
				if (root == null) {
					resetModel();
				}

				return getChildren(root);
			}
			return getChildren(parent);
		}

		/**
		 * Only TreeObject instances record a parent; UML elements and the root objects held by
		 * NodeRoot get null.
		 */
		public Object getParent(Object child) {
			if (child instanceof TreeObject) {
				return ((TreeObject) child).getParent();
			}
			return null;
		}

		/**
		 * Branch order matters because of subtyping: for example a Model is a Package and is
		 * handled by the package branch, and an Activity is caught by its own branch before the
		 * Class branch.
		 */
		public Object[] getChildren(Object parent) {
			if (parent instanceof TreeParent) {
				return ((TreeParent) parent).getChildren();
			} else if (parent instanceof NodeRoot) {
				return ((NodeRoot) parent).getChildren();
			}

			/*************************************************************************
			 * 
			 * Only the first owned behavior of a collaboration is shown
			 */
			else if (parent instanceof Collaboration) {
				if (((Collaboration) parent).getOwnedBehaviors().isEmpty())
					return new Object[0];
				// Only element 0 of the owned behaviors is returned, even when the collaboration
				// owns several.
				return new Object[] { ((Collaboration) parent).getOwnedBehaviors().get(0) };
			}

			else if (parent instanceof Interaction) {
				return ((Interaction) parent).getLifelines().toArray();
			}

			/* A package shows its filtered packaged elements */
			else if (parent instanceof org.eclipse.uml2.uml.Package) {
				EList list = ((org.eclipse.uml2.uml.Package) parent).getPackagedElements();
				// Filtering drops unsupported element kinds and, as a side effect, adds any
				// dynamic objects among them to elements.
				list = filterElements(list);
				return list.toArray();
			}

			/* A state machine shows its regions */
			else if (parent instanceof StateMachine) {
				return ((StateMachine) parent).getRegions().toArray();
			}

			/* A region may have many states */
			else if (parent instanceof Region) {
				return ((Region) parent).getSubvertices().toArray();
			}

			/* A state may have many regions */
			else if (parent instanceof State) {
				return ((State) parent).getRegions().toArray();
			}

			/* An activity can have many nodes */
			else if (parent instanceof Activity) {
				return ((Activity) parent).getNodes().toArray();
			}

			/* A class can have many generalizations, attributes and operations */
			else if (parent instanceof org.eclipse.uml2.uml.Class) {
				// Children come out as generalizations, then attributes, then operations, though
				// the sorter then orders them by label.
				Vector v = new Vector();
				for (Iterator iter = ((org.eclipse.uml2.uml.Class) parent).getGeneralizations()
						.iterator(); iter.hasNext();)
					v.add(iter.next());
				for (Iterator iter = ((org.eclipse.uml2.uml.Class) parent).getAttributes().iterator(); iter
						.hasNext();)
					v.add(iter.next());
				for (Iterator iter = ((org.eclipse.uml2.uml.Class) parent).getOperations()
						.iterator(); iter.hasNext();)
					v.add(iter.next());
				return v.toArray();
			}

			/* An interface can have many generalizations and operations */
			else if (parent instanceof Interface) {
				Vector v = new Vector();
				for (Iterator iter = ((Interface) parent).getGeneralizations()
						.iterator(); iter.hasNext();)
					v.add(iter.next());
				for (Iterator iter = ((Interface) parent).getOperations()
						.iterator(); iter.hasNext();)
					v.add(iter.next());
				return v.toArray();
			}
			return new Object[0];
		}

		/**
		 * Must stay consistent with getChildren to decide whether an expander is drawn; several
		 * kinds return true without checking, so expanding them can yield an empty array.
		 */
		public boolean hasChildren(Object parent) {

			/* A collaboration always shows its behavior */
			if (parent instanceof Collaboration) {
				return true;
			}

			/* A Interaction can have multiple lifelines */
			else if (parent instanceof Interaction) {
				return true;
			}

			/* A Package can have multiple packaged elements */
			else if (parent instanceof org.eclipse.uml2.uml.Package) {
				// Tests the unfiltered packaged elements, so a package whose elements are all
				// filtered out still shows an expander.
				if (((org.eclipse.uml2.uml.Package) parent).getPackagedElements().isEmpty() == false)
					return true;
				else
					return false;
			}

			/* A statemachine can have multiple regions */
			else if (parent instanceof StateMachine) {
				return true;
			}

			/* A region can have many states */
			else if (parent instanceof Region) {
				return true;

			}

			/* A state can have many regions */
			else if (parent instanceof State) {
				return true;
			}

			/* An activity can have many nodes */
			else if (parent instanceof Activity) {
				return true;
			}

			/* A class can have attributes, operations and generalizations */
			else if (parent instanceof org.eclipse.uml2.uml.Class) {
				// True as soon as any of attributes, operations or generalizations is non-empty,
				// matching the three lists merged by getChildren.
				if (((org.eclipse.uml2.uml.Class) parent).getAttributes().isEmpty() == false)
					return true;
				else if (((org.eclipse.uml2.uml.Class) parent).getOperations().isEmpty() == false)
					return true;
				else if (((org.eclipse.uml2.uml.Class) parent).getGeneralizations().isEmpty() == false)
					return true;
				else
					return false;
			}

			/* An interface can have generalization and operations */
			else if (parent instanceof Interface) {
				if (((Interface) parent).getOperations().isEmpty() == false)
					return true;
				else if (((Interface) parent).getGeneralizations().isEmpty() == false)
					return true;
				else
					return false;
			}
			return (false);
		}
	}

	class ViewLabelProvider extends LabelProvider {

		/**
		 * Tries the branches in order and returns the first match; any exception thrown while
		 * building a label is printed and the object's toString result is used instead.
		 */
		public String getText(Object obj) {

			// The try also covers casts and index lookups in the branches below, such as an
			// association with fewer than two member ends.
			try {

				/*************************************************************************
				 * 
				 * An instance specification without a name is shown as "No name"
				 */
				if (obj instanceof InstanceSpecification) {
					// The InstanceSpecification through ControlNode branches all show "No name"
					// for a null name, since these kinds are often left unnamed.
					return ((InstanceSpecification) obj).getName() == null ? "No name"
							: ((InstanceSpecification) obj).getName();
				}

				/*************************************************************************
				 * 
				 * A lifeline without a name is shown as "No name"
				 */
				else if (obj instanceof Lifeline) {
					return ((Lifeline) obj).getName() == null ? "No name"
							: ((Lifeline) obj).getName();
				}

				/*************************************************************************
				 * 
				 * A pseudostate without a name is shown as "No name"
				 */
				else if (obj instanceof Pseudostate) {
					return ((Pseudostate) obj).getName() == null ? "No name"
							: ((Pseudostate) obj).getName();
				}
				/***********************************************************************
				 * An action without a name is shown as "No name"
				 */
				else if (obj instanceof org.eclipse.uml2.uml.Action) {
					// Covers every kind of action, so OpaqueAction and CallBehaviorAction elements
					// get their plain name here.
					return ((org.eclipse.uml2.uml.Action) obj).getName() == null ? "No name"
							: ((org.eclipse.uml2.uml.Action) obj).getName();
				}

				/***********************************************************************
				 * A centralbuffernode without a name is shown as "No name"
				 */
				else if (obj instanceof CentralBufferNode) {
					return ((CentralBufferNode) obj).getName() == null ? "No name"
							: ((CentralBufferNode) obj).getName();
				}

				/***********************************************************************
				 * A controlnode without a name is shown as "No name"
				 */
				else if (obj instanceof ControlNode) {
					return ((ControlNode) obj).getName() == null ? "No name"
							: ((ControlNode) obj).getName();
				}

				else if (obj instanceof org.eclipse.uml2.uml.Package) {
					// test if has stereotype

					String stereotypedName = getStereotypedName((NamedElement) obj);

					// Packages, models included, get any stereotype prefix; both a null and an
					// empty result become "No name".
					return stereotypedName == null || stereotypedName.equals("") ? "No name"
							: stereotypedName;
				}

				/*************************************************************************
				 * 
				 * A generalization is shown as '<Generalization>' followed by
				 * the name of the general classifier
				 */
				else if (obj instanceof Generalization) {
					// The label uses the general classifier, e.g. a generalization to Animal reads
					// "<Generalization>Animal".
					return "<Generalization>"
							+ ((Generalization) obj).getGeneral().getName();
				}

				else if (obj instanceof Realization) {
					// Realization and InterfaceRealization use the relationship's own name, unlike
					// the generalization branch.
					return "<Realization>" + ((Realization) obj).getName();
				}

				else if (obj instanceof InterfaceRealization) {
					return "<Interface Realization>"
							+ ((InterfaceRealization) obj).getName();
				}
				/*************************************************************************
				 * 
				 * Property
				 */
				else if (obj instanceof Property) {
					// Properties and operations carry a kind prefix, which also groups them under
					// the name sorter.
					return "<Property>" + ((Property) obj).getName();
				}

				/*************************************************************************
				 * 
				 * Operation
				 */
				else if (obj instanceof Operation) {
					// For example an operation named run is shown as "<Operation>run".
					return "<Operation>" + ((Operation) obj).getName();
				}

				/*************************************************************************
				 * 
				 * Association
				 */
				else if (obj instanceof Association) {
					// Joins the names of member ends 0 and 1 with a slash, e.g. ends a and b give
					// "<Association>a/b"; fewer than two ends throws and falls back to toString.
					return "<Association>"
							+ ((Association) obj).getMemberEnds()
									.get(0).getName()
							+ "/"
							+ ((Association) obj).getMemberEnds()
									.get(1).getName();
				}

				/*************************************************************************
				 * 
				 * Usage dependency
				 */
				else if (obj instanceof Usage) {
					// Uses the first client and the first supplier, each cast to Classifier, e.g.
					// "<dependency>Client/Service"; any other element type there throws and falls
					// back to toString.
					return "<dependency>"
							+ ((Classifier) ((Usage) obj).getClients().get(0))
									.getName()
							+ "/"
							+ ((Classifier) ((Usage) obj).getSuppliers()
									.get(0)).getName();
				} else if (obj instanceof Classifier) {
					// Returns getStereotypedName directly, so a classifier without stereotypes
					// shows only its own name.
					return getStereotypedName((NamedElement) obj);
				}

				/*************************************************************************
				 * 
				 * Other element
				 */
				else if (obj instanceof EObject) {
					// Assumes any remaining EObject is a NamedElement; one that is not throws
					// ClassCastException and is shown by toString.
					return ((NamedElement) obj).getName() == null ? "No name"
							: ((NamedElement) obj).getName();
				}
			} catch (Exception e) {
				// The exception is printed and the method falls through to the toString fallback
				// below.
				e.printStackTrace();
			}

			// Reached for non-EObject input such as tree nodes and for any failed branch above.
			return obj.toString();
		}

		/**
		 * Returns the ImageProvider icon for the first matching kind, tested most specific first
		 * where it matters: Enumeration before DataType, FinalState before State, Model before
		 * Package, and Activity, Interaction, StateMachine and Component before Class. A
		 * pseudostate whose kind has no case, and any unlisted element, gets null and so shows no
		 * icon.
		 */
		public Image getImage(Object obj) {

			/*************************************************************************
			 * 
			 * Activity diagrams elements
			 */

			/*
			 * ACTIVITY DIAGRAM - Element
			 */
			if (obj instanceof Activity)
				return ImageProvider.getInstance().getImage("Activity");
			/*
			 * USECASE DIAGRAM - ACTOR
			 */
			else if (obj instanceof Actor)
				return ImageProvider.getInstance().getImage("Actor");

			/*
			 * ACTIVITY DIAGRAM - CentralBufferNode
			 */
			else if (obj instanceof CentralBufferNode)
				return ImageProvider.getInstance().getImage(
						"CentralBufferNode");

			/*************************************************************************
			 * 
			 * Sequence diagrams elements
			 */

			/*
			 * SEQUENCE DIAGRAM - Interaction
			 */
			else if (obj instanceof Interaction)
				return ImageProvider.getInstance().getImage("Interaction");

			/*
			 * COLLABORATION DIAGRAM - Collaboration
			 */
			else if (obj instanceof Collaboration)
				return ImageProvider.getInstance().getImage("Collaboration");

			/*
			 * COMPONENT DIAGRAM - Component
			 */
			else if (obj instanceof Component)
				return ImageProvider.getInstance().getImage("Component");

			/*
			 * CLASS DIAGRAM - Enumeration
			 */
			else if (obj instanceof Enumeration)
				return ImageProvider.getInstance().getImage("Enumeration");

			/*
			 * CLASS DIAGRAM - Datatype
			 */
			else if (obj instanceof DataType)
				return ImageProvider.getInstance().getImage("DataType");

			/*************************************************************************
			 * 
			 * State Machine elements
			 */

			/*
			 * STATE MACHINE - Final state
			 */
			else if (obj instanceof FinalState)
				return ImageProvider.getInstance().getImage("FinalState");

			/*
			 * CLASS DIAGRAM - Instance specification
			 */
			else if (obj instanceof InstanceSpecification)
				return ImageProvider.getInstance().getImage(
						"InstanceSpecification");

			/*
			 * CLASS DIAGRAM - Interface
			 */
			else if (obj instanceof Interface)
				return ImageProvider.getInstance().getImage("Interface");

			/*
			 * SEQUENCE DIAGRAM - Lifeline
			 */
			else if (obj instanceof Lifeline)
				return ImageProvider.getInstance().getImage("Lifeline");

			/*
			 * DEPLOYEMENT DIAGRAM - Node
			 */
			else if (obj instanceof Node)
				return ImageProvider.getInstance().getImage("Node");

			/*************************************************************************
			 * 
			 * A model
			 */
			else if (obj instanceof Model)
				return ImageProvider.getInstance().getImage("Model");

			/*************************************************************************
			 * 
			 * A package
			 */
			else if (obj instanceof org.eclipse.uml2.uml.Package)
				return ImageProvider.getInstance().getImage("Package");

			/*************************************************************************
			 * 
			 * Pseudo states (entry point, exit point, history, shallow history,
			 * deephistory ...)
			 */
			else if (obj instanceof Pseudostate) {

				/*
				 * PSEUDOSTATE - Choice
				 */
				if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.CHOICE_LITERAL))
					return ImageProvider.getInstance().getImage("PseudoChoice");

				/*
				 * PSEUDOSTATE - Deep history
				 */
				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.DEEP_HISTORY_LITERAL))
					return ImageProvider.getInstance().getImage("DeepHistory");

				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.ENTRY_POINT_LITERAL))
					return ImageProvider.getInstance().getImage("entryPoint");

				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.EXIT_POINT_LITERAL))
					return ImageProvider.getInstance().getImage("ExitPoint");

				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.FORK_LITERAL))
					return ImageProvider.getInstance().getImage("Fork");

				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.INITIAL_LITERAL))
					return ImageProvider.getInstance().getImage("Initial");

				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.JOIN_LITERAL))
					return ImageProvider.getInstance().getImage("Join");

				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.JUNCTION_LITERAL))
					return ImageProvider.getInstance().getImage("Junction");

				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.SHALLOW_HISTORY_LITERAL))
					return ImageProvider.getInstance().getImage(
							"ShallowHistory");

				else if (((Pseudostate) obj).getKind().equals(
						PseudostateKind.TERMINATE_LITERAL))
					return ImageProvider.getInstance().getImage("Terminate");
			}

			/***********************************************************************
			 * State machine - Region
			 */
			else if (obj instanceof Region)
				return ImageProvider.getInstance().getImage("Region");

			/***********************************************************************
			 * State machine - state
			 */
			else if (obj instanceof State)
				return ImageProvider.getInstance().getImage("State");

			/***********************************************************************
			 * State machine - state machine
			 */
			else if (obj instanceof StateMachine)
				return ImageProvider.getInstance().getImage("StateMachine");

			/***********************************************************************
			 * A use case
			 */
			else if (obj instanceof UseCase)
				return ImageProvider.getInstance().getImage("UseCase");

			/***********************************************************************
			 * In all diagrams, a class
			 */
			else if (obj instanceof org.eclipse.uml2.uml.Class)
				return ImageProvider.getInstance().getImage("Class");

			/***********************************************************************
			 * ACTIVITY DIAGRAM - final node
			 */
			else if (obj instanceof ActivityFinalNode)
				return ImageProvider.getInstance().getImage("ActivityFinalNode");

			/***********************************************************************
			 * ACTIVITY DIAGRAM - Call behavior action
			 */
			else if (obj instanceof CallBehaviorAction)
				return ImageProvider.getInstance().getImage(
						"CallBehaviourAction");

			/***********************************************************************
			 * ACTIVITY DIAGRAM - fork node
			 */
			else if (obj instanceof ForkNode)
				return ImageProvider.getInstance().getImage("ForkNode");

			/***********************************************************************
			 * ACTIVITY DIAGRAM - initial node
			 */
			else if (obj instanceof InitialNode)
				return ImageProvider.getInstance().getImage("InitialNode");

			/***********************************************************************
			 * ACTIVITY DIAGRAM - join node
			 */
			else if (obj instanceof JoinNode)
				return ImageProvider.getInstance().getImage("JoinNode");

			/***********************************************************************
			 * ACTIVITY DIAGRAM - merge node
			 */
			else if (obj instanceof MergeNode)
				return ImageProvider.getInstance().getImage("MergeNode");

			/***********************************************************************
			 * ACTIVITY DIAGRAM - opaque action
			 */

			else if (obj instanceof OpaqueAction)
				return ImageProvider.getInstance().getImage("OpaqueAction");

			/***********************************************************************
			 * CLASS DIAGRAM - Generalization relation
			 */

			else if (obj instanceof Generalization)
				return ImageProvider.getInstance().getImage("Generalization");

			/***********************************************************************
			 * CLASS DIAGRAM - Realization relation, shown with the generalization icon
			 */

			else if (obj instanceof Realization)
				return ImageProvider.getInstance().getImage("Generalization");

			/***********************************************************************
			 * CLASS DIAGRAM - Interface realization, shown with the generalization icon
			 */

			else if (obj instanceof InterfaceRealization)
				return ImageProvider.getInstance().getImage("Generalization");

			/***********************************************************************
			 * CLASS DIAGRAM - Property
			 */

			else if (obj instanceof Property)
				return ImageProvider.getInstance().getImage("Property");

			/***********************************************************************
			 * CLASS DIAGRAM - Operation
			 */

			else if (obj instanceof Operation)
				return ImageProvider.getInstance().getImage("Operation");

			/***********************************************************************
			 * CLASS DIAGRAM - Association
			 */
			else if (obj instanceof Association)
				return ImageProvider.getInstance().getImage("Association");

			/***********************************************************************
			 * CLASS DIAGRAM - Usage
			 */
			else if (obj instanceof Usage)
				return ImageProvider.getInstance().getImage("Usage");

			/***********************************************************************
			 * Other UML/EMF element
			 */
			return null;
		}
	}

	/**
	 * Read by the update action to decide whether to run.
	 */
	public IJavaProject getJavaProject() {
		return javaProject;
	}

	/**
	 * Must be set before an update or a failed load, which both use it.
	 */
	public void setJavaProject(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}

	/**
	 * The tree objects are the objects displayed in the tree viewer.
	 */
	class TreeObject implements IAdaptable {
		/**
		 * Also returned by toString, so it is the label used when the label provider falls back to
		 * toString.
		 */
		private String name;

		private TreeParent parent;

		/**
		 * The parent starts as null and is set by TreeParent.addChild.
		 */
		public TreeObject(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setParent(TreeParent parent) {
			this.parent = parent;
		}

		public TreeParent getParent() {
			return parent;
		}

		public String toString() {
			return getName();
		}

		/**
		 * Offers no adapters for any key.
		 */
		public Object getAdapter(Class key) {
			return null;
		}
	}

	/**
	 * The tree parents are the objects displayed as parents in the tree viewer.
	 */
	class TreeParent extends TreeObject {
		private ArrayList children;

		public TreeParent(String name) {
			super(name);
			children = new ArrayList();
		}

		/**
		 * Links both ways: the child is stored and its parent pointer is set to this node, which
		 * getParent in the content provider relies on.
		 */
		public void addChild(TreeObject child) {
			children.add(child);
			child.setParent(this);
		}

		/**
		 * Clears the child's parent pointer so it no longer reports this node.
		 */
		public void removeChild(TreeObject child) {
			children.remove(child);
			child.setParent(null);
		}

		/**
		 * Returns a new array each call, so callers cannot change the child list through it.
		 */
		public TreeObject[] getChildren() {
			return (TreeObject[]) children.toArray(new TreeObject[children
					.size()]);
		}

		public boolean hasChildren() {
			return children.size() > 0;
		}
	}

	/**
	 * The root node holding the model elements shown at the top of the tree.
	 */

	class NodeRoot extends TreeObject {

		private ArrayList children;

		public NodeRoot(String name) {

			super(name);
			children = new ArrayList();
		}

		public void addChild(Object child) {
			children.add(child);
		}

		public void removeChild(Object child) {
			children.remove(child);
		}

		/**
		 * Used by loadModel so that each load starts from an empty top level.
		 */
		public void clearChildren() {
			children.clear();
		}

		/**
		 * Returns a snapshot array of the current top-level objects.
		 */
		public Object[] getChildren() {
			return children.toArray(new Object[children.size()]);
		}

		public boolean hasChildren() {
			return children.size() > 0;
		}
	}

	/**
	 * this method returns the nodes's stereotyped name
	 */
	public String getStereotypedName(NamedElement elem) {

		// Collects the trimmed EClass names of every dynamic object whose first feature refers to
		// elem, comma separated, then wraps them before the element name.
		String stereotypedList = "";
		Iterator iter = elements.iterator();
		DynamicEObjectImpl dynamicEObject;
		EClass dynamicEClass;

		while (iter.hasNext()) {

			// Every entry of elements is cast to DynamicEObjectImpl, which holds because
			// filterElements only adds objects of that type.
			dynamicEObject = (DynamicEObjectImpl) iter.next();
			// Feature 0 of the dynamic object is compared with elem by identity, not by equals.
			EObject object = (EObject) dynamicEObject.dynamicGet(0);
			dynamicEClass = dynamicEObject.eClass();

			if (object == elem) {

				int index = 0;
				// The class name is cut after the first "__" or, failing that, the first "_", e.g.
				// "Profile__Entity" gives "Entity", "A_B_C" gives "B_C", and a name with neither
				// is kept whole.
				String name = dynamicEClass.getName();
				if (name.indexOf("__") != -1) {
					index = name.indexOf("__") + 2;
				}

				else if (name.indexOf("_") != -1) {
					index = name.indexOf("_") + 1;
				}

				name = name.substring(index);

				// Each match appends its name and a comma, so two matches give
				// "Entity,Persistent,".
				stereotypedList += name + ",";
			}
		}

		// The trailing comma is dropped, e.g. "Entity,Persistent," on an element named Customer
		// becomes "<<Entity,Persistent>>Customer"; with no match the plain name, which may be
		// null, is returned.
		if (!stereotypedList.equals(""))
			stereotypedList = "<<"
					+ stereotypedList.substring(0, stereotypedList
							.lastIndexOf(','))
					+ ">>"
					+ elem.getName();
		else
			stereotypedList = elem.getName();

		return stereotypedList;
	}

	/**
	 * this method keeps the displayable elements of the list and collects the
	 * dynamic objects (stereotype applications) into the elements vector
	 */
	public EList filterElements(EList elems) {
		// Builds a new list so the model's own list is never changed; input order is kept and
		// unlisted kinds are left out.
		BasicEList res = new BasicEList();

		// Each element is tested against the branches below; the first match adds it, so a kind
		// listed twice only needs one match.
		for (Iterator iter = elems.iterator(); iter.hasNext();) {
			EObject elem = (EObject) iter.next();

			/* Activities */
			if (elem instanceof Activity) {
				res.add(elem);
			} else if (elem instanceof Actor) {
				res.add(elem);
			} else if (elem instanceof CentralBufferNode) {
				res.add(elem);
			} else if (elem instanceof org.eclipse.uml2.uml.Class) {
				res.add(elem);
			} else if (elem instanceof Collaboration) {
				res.add(elem);
			} else if (elem instanceof Component) {
				res.add(elem);
			} else if (elem instanceof DataType) {
				res.add(elem);
			} else if (elem instanceof Enumeration) {
				res.add(elem);
			} else if (elem instanceof FinalState) {
				res.add(elem);
			} else if (elem instanceof InstanceSpecification) {
				res.add(elem);
			} else if (elem instanceof Interaction) {
				res.add(elem);

			} else if (elem instanceof Interface) {
				res.add(elem);

			} else if (elem instanceof Lifeline) {
				res.add(elem);

			} else if (elem instanceof Node) {
				res.add(elem);

			}

			else if (elem instanceof org.eclipse.uml2.uml.Package) {
				res.add(elem);

			} else if (elem instanceof Pseudostate) {
				res.add(elem);

			} else if (elem instanceof State) {
				res.add(elem);
			}

			// state diagram
			else if (elem instanceof StateMachine) {
				res.add(elem);
			}

			// usecases diagram
			else if (elem instanceof UseCase) {
				res.add(elem);

			} else if (elem instanceof Generalization) {
				res.add(elem);

			} else if (elem instanceof Property) {
				res.add(elem);

			} else if (elem instanceof Operation) {
				res.add(elem);

			} else if (elem instanceof Association) {
				res.add(elem);

			} else if (elem instanceof Usage) {
				res.add(elem);

			} else if (elem instanceof DynamicEObjectImpl) {
				// Dynamic objects are not shown but stored in the shared elements vector, where
				// getStereotypedName later finds them.
				elements.add(elem);
			}
		}

		return (EList) res;
	}

	/**
	 * Opens or activates the view in the active page of the active window, using the fully
	 * qualified class name as the view id; a failure to create the part is only printed.
	 */
	public static void openView() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		try {
			page.showView(ModelExplorer.class.getName().toString());
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

	public void createViewer() {

		// Removes the instruction panel; the tree is then built only on the first call.
		infoComposite.dispose();
		if (this.viewer == null) {
			// Allows multiple selection and both scroll bars.
			this.viewer = new TreeViewer(this.parentComposite, SWT.V_SCROLL
					| SWT.H_SCROLL | SWT.MULTI);
			this.drillDownAdapter = new DrillDownAdapter(viewer);
			this.viewer.setContentProvider(new ViewContentProvider());
			this.viewer.setLabelProvider(new ViewLabelProvider());
			// Set before the input, so the first fill of the tree is already sorted by label.
			this.viewer.setSorter(new NameSorter());
			// Setting the view site as input triggers getElements, which runs resetModel and so
			// prepares root, resourceSet and elements for loadModel.
			this.viewer.setInput(getViewSite());

			// Actions are rebuilt here, so the menus and toolbar filled next use this instance.
			this.createActions();
			this.createContextMenu();
			this.fillActionBars();

			// The tree takes the place of the disposed info panel only once the parent is laid
			// out again.
			this.parentComposite.layout();
		}
	}

	/**
	 * Creates a one-column panel whose label fills and grabs the available space so the wrapping
	 * text uses the full width.
	 */
	public void createInfoPanel(Composite parent) {
		GridLayout layout = new GridLayout();
		GridData data = new GridData();
		this.infoComposite = new Composite(parent, SWT.NONE);
		layout.numColumns = 1;
		data.horizontalSpan = 1;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		this.infoComposite.setLayout(layout);
		this.infoLabel = new Label(this.infoComposite, SWT.WRAP);
		this.infoLabel.setLayoutData(data);
		this.infoLabel
				.setText("Select your project in the package explorer, then Open / Reverse UML > UML 2.1 Model Explorer in order to activate the model explorer.");
	}

	/**
	 * This and the static accessors below give code holding a ModelExplorer access to its private
	 * fields and its context menu filling.
	 */
	public static NodeRoot getRoot(ModelExplorer modelExplorer) {
		return modelExplorer.root;
	}

	/**
	 * Replacing the root takes effect in the tree only after the viewer is refreshed.
	 */
	public static void setRoot(ModelExplorer modelExplorer, NodeRoot newRoot) {
		modelExplorer.root = newRoot;
	}

	public static void setResourceSet(ModelExplorer modelExplorer,
			ResourceSet newResourceSet) {
		modelExplorer.resourceSet = newResourceSet;
	}

	public static ResourceSet getResourceSet(ModelExplorer modelExplorer) {
		return modelExplorer.resourceSet;
	}

	/**
	 * Replaces the vector that filterElements fills and getStereotypedName reads.
	 */
	public static void setElements(ModelExplorer modelExplorer,
			Vector newElements) {
		modelExplorer.elements = newElements;
	}

	public static void fillContextMenu(ModelExplorer modelExplorer,
			IMenuManager manager) {
		modelExplorer.fillContextMenu(manager);
	}

	public static IJavaProject getJavaProjectOf(ModelExplorer modelExplorer) {
		return modelExplorer.javaProject;
	}

}
