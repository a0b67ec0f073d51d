/*
 * Builds the label text and icon for each UML2 element shown in a JFace tree. getText and getImage
 * each run an instanceof chain where the first matching type wins, so a subtype placed after its
 * supertype is never reached. Labels are either the element's name, with "No name" used for some
 * types, or a tag such as "<Operation>" followed by the name. Icons are looked up by fixed string
 * keys through ImageProvider.getInstance(). Neither method keeps state, so each result depends
 * only on its argument.
 */
package com.lorsator.uml.ui.views;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Action;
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
import org.eclipse.uml2.uml.Dependency;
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
import org.eclipse.uml2.uml.Usage;
import org.eclipse.uml2.uml.UseCase;

/**
 * Supplies label text and icons for the UML2 elements shown in the view.
 */
public class ViewLabelProvider extends LabelProvider {

	/**
	 * Any exception while building a label is printed, and the label falls back to obj.toString().
	 * A Generalization whose general is null, or an Association with fewer than two member ends,
	 * ends up there. obj must not be null, because that fallback is outside the try.
	 */
	@Override
	public String getText(Object obj) {
		// The try covers every branch, so a failed cast, an empty list or a null reference in any
		// of them reaches the catch instead of the viewer.
		try {
			// These first six types show their name, or "No name" when it is null. None of them is
			// a Classifier, so the Classifier branch below could not take them.
			if (obj instanceof InstanceSpecification) {
				if (((InstanceSpecification)obj).getName() == null) {
					return "No name";
				} else {
					return ((InstanceSpecification)obj).getName();
				}
			} else if (obj instanceof Lifeline) {
				if (((Lifeline)obj).getName() == null) {
					return "No name";
				} else {
					return ((Lifeline)obj).getName();
				}
			} else if (obj instanceof Pseudostate) {
				if (((Pseudostate)obj).getName() == null) {
					return "No name";
				} else {
					return ((Pseudostate)obj).getName();
				}
			} else if (obj instanceof Action) {
				// This branch also covers action subtypes such as CallBehaviorAction and
				// OpaqueAction, so they all get their plain name.
				if (((Action)obj).getName() == null) {
					return "No name";
				} else {
					return ((Action)obj).getName();
				}
			} else if (obj instanceof CentralBufferNode) {
				if (((CentralBufferNode)obj).getName() == null) {
					return "No name";
				} else {
					return ((CentralBufferNode)obj).getName();
				}
			} else if (obj instanceof ControlNode) {
				// ControlNode covers initial, final, fork, join, merge and decision nodes, so each
				// of them is labeled here by name.
				if (((ControlNode)obj).getName() == null) {
					return "No name";
				} else {
					return ((ControlNode)obj).getName();
				}
			} else if (obj instanceof org.eclipse.uml2.uml.Package) {
				// Model and Profile are Packages too, so they get the same empty-name handling.
				String name = ((org.eclipse.uml2.uml.Package)obj).getName();
				// Packages treat an empty name like a missing one. The other branches show an
				// empty name as it is.
				if (name == null || name.equals("")) {
					return "No name";
				} else {
					return name;
				}
			} else if (obj instanceof Generalization) {
				// StringBuilder appends a null name as the word null, so a nameless property shows
				// as "<Property>null".
				return new StringBuilder("<Generalization>").append(((Generalization)obj).getGeneral().getName()).toString();
			} else if (obj instanceof Realization) {
				// The tag is followed by the realization's own name, not by the name of either
				// related element. A nameless one shows as "<Realization>null".
				return new StringBuilder("<Realization>").append(((Realization)obj).getName()).toString();
			} else if (obj instanceof InterfaceRealization) {
				return new StringBuilder("<Interface Realization>").append(((InterfaceRealization)obj).getName()).toString();
			} else if (obj instanceof Classifier && !(obj instanceof Association)) {
				// Every Classifier not matched above, other than an Association, shows its bare name,
				// which may be null. This includes classes, actors and interfaces.
				return ((Classifier)obj).getName();
			} else if (obj instanceof Property) {
				// Property is not a Classifier, so attributes and association ends get here. For
				// example, an attribute named size shows as "<Property>size".
				return new StringBuilder("<Property>").append(((Property)obj).getName()).toString();
			} else if (obj instanceof Operation) {
				// An operation named run shows as "<Operation>run".
				return new StringBuilder("<Operation>").append(((Operation)obj).getName()).toString();
			} else if (obj instanceof Association) {
				// Association is itself a Classifier, which is why the Classifier test above
				// excludes it. The label joins the names of the first two member ends, so ends a
				// and b give "<Association>a/b".
				return new StringBuilder("<Association>").append(
						((Association)obj).getMemberEnds().get(0).getName()).append("/").append(
								((Association)obj).getMemberEnds().get(1).getName()
						).toString();
			} else if (obj instanceof Usage) {
				// The first client and the first supplier are cast to Classifier. Client A and
				// supplier B give "<dependency>A/B". An empty list or a client that is not a
				// Classifier throws and lands in the fallback.
				return new StringBuilder("<dependency>").append(
						((Classifier)((Usage)obj).getClients().get(0)).getName()).append("/").append(
								((Classifier)((Usage)obj).getSuppliers().get(0)).getName()
						).toString();
			} else if (obj instanceof Collaboration) {
				if (((NamedElement)obj).getName() == null) {
					return "No name";
				} else {
					return ((NamedElement)obj).getName();
				}
			} else if (obj instanceof EObject) {
				// Any other EObject is cast to NamedElement. One that is not a NamedElement ends
				// in the fallback label.
				if (((NamedElement)obj).getName() == null) {
					return "No name";
				} else {
					return ((NamedElement)obj).getName();
				}
			}
		} catch (Exception ex) {
			// The stack trace goes to standard error, and the method then continues to the
			// toString fallback.
			ex.printStackTrace();
		}
		
		// Also reached without any exception when obj is not an EObject, because no branch matches
		// it. A plain String, for example, is returned as itself.
		return obj.toString();
	}

	/**
	 * Order matters where one UML2 type extends another. Model comes before Package, Enumeration
	 * before DataType and FinalState before State. Activity, Interaction, Component, Node and
	 * StateMachine come before Class. Types not listed return null, which means no icon.
	 */
	@Override
	public Image getImage(Object obj) {
		// Each branch asks ImageProvider.getInstance() for the image under one fixed key and
		// returns that result unchanged.
		if (obj instanceof Activity) {
			return ImageProvider.getInstance().getImage("Activity");
		} else if (obj instanceof Actor) {
			return ImageProvider.getInstance().getImage("Actor");
		} else if (obj instanceof CentralBufferNode) {
			return ImageProvider.getInstance().getImage("CentralBufferNode");
		} else if (obj instanceof Interaction) {
			return ImageProvider.getInstance().getImage("Interaction");
		} else if (obj instanceof Collaboration) {
			return ImageProvider.getInstance().getImage("Collaboration");
		} else if (obj instanceof Component) {
			return ImageProvider.getInstance().getImage("Component");
		} else if (obj instanceof Enumeration) {
			return ImageProvider.getInstance().getImage("Enumeration");
		} else if (obj instanceof DataType) {
			return ImageProvider.getInstance().getImage("DataType");
		} else if (obj instanceof FinalState) {
			return ImageProvider.getInstance().getImage("FinalState");
		} else if (obj instanceof InstanceSpecification) {
			return ImageProvider.getInstance().getImage("InstanceSpecification");
		} else if (obj instanceof Interface) {
			return ImageProvider.getInstance().getImage("Interface");
		} else if (obj instanceof Lifeline) {
			return ImageProvider.getInstance().getImage("Lifeline");
		} else if (obj instanceof Node) {
			return ImageProvider.getInstance().getImage("Node");
		} else if (obj instanceof Model) {
			return ImageProvider.getInstance().getImage("Model");
		} else if (obj instanceof org.eclipse.uml2.uml.Package) {
			return ImageProvider.getInstance().getImage("Package");
		} else if (obj instanceof Pseudostate) {
			// A pseudostate kind not listed here leaves the chain and gets no icon.
			if (((Pseudostate)obj).getKind().equals(PseudostateKind.CHOICE_LITERAL)) {
				// The kind is compared with each literal in turn. An initial pseudostate fails
				// five comparisons and matches the sixth, which returns the "Initial" image.
				return ImageProvider.getInstance().getImage("PseudoChoice");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.DEEP_HISTORY_LITERAL)) {
				return ImageProvider.getInstance().getImage("DeepHistory");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.ENTRY_POINT_LITERAL)) {
				return ImageProvider.getInstance().getImage("entryPoint");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.EXIT_POINT_LITERAL)) {
				return ImageProvider.getInstance().getImage("ExitPoint");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.FORK_LITERAL)) {
				return ImageProvider.getInstance().getImage("Fork");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.INITIAL_LITERAL)) {
				return ImageProvider.getInstance().getImage("Initial");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.JOIN_LITERAL)) {
				return ImageProvider.getInstance().getImage("Join");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.JUNCTION_LITERAL)) {
				return ImageProvider.getInstance().getImage("Junction");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.SHALLOW_HISTORY_LITERAL)) {
				return ImageProvider.getInstance().getImage("ShallowHistory");
			} else if (((Pseudostate)obj).getKind().equals(PseudostateKind.TERMINATE_LITERAL)) {
				return ImageProvider.getInstance().getImage("Terminate");
			}
		} else if (obj instanceof Region) {
			// Region, State and StateMachine are not related by subtyping, so their order here
			// does not affect which icon they get.
			return ImageProvider.getInstance().getImage("Region");
		} else if (obj instanceof State) {
			return ImageProvider.getInstance().getImage("State");
		} else if (obj instanceof StateMachine) {
			return ImageProvider.getInstance().getImage("StateMachine");
		} else if (obj instanceof UseCase) {
			return ImageProvider.getInstance().getImage("UseCase");
		} else if (obj instanceof org.eclipse.uml2.uml.Class) {
			return ImageProvider.getInstance().getImage("Class");
		} else if (obj instanceof ActivityFinalNode) {
			// These activity nodes are not Classes, so placing them after the Class test does not
			// hide them.
			return ImageProvider.getInstance().getImage("ActivityFinalNode");
		} else if (obj instanceof CallBehaviorAction) {
			return ImageProvider.getInstance().getImage("CallBehaviourAction");
		} else if (obj instanceof ForkNode) {
			return ImageProvider.getInstance().getImage("ForkNode");
		} else if (obj instanceof InitialNode) {
			return ImageProvider.getInstance().getImage("InitialNode");
		} else if (obj instanceof JoinNode) {
			return ImageProvider.getInstance().getImage("JoinNode");
		} else if (obj instanceof MergeNode) {
			return ImageProvider.getInstance().getImage("MergeNode");
		} else if (obj instanceof OpaqueAction) {
			// Actions other than CallBehaviorAction and OpaqueAction have no branch of their own.
			// The same is true of DecisionNode and FlowFinalNode, so these get no icon.
			return ImageProvider.getInstance().getImage("OpaqueAction");
		} else if (obj instanceof Generalization) {
			return ImageProvider.getInstance().getImage("Generalization");
		} else if (obj instanceof Realization) {
			// Both kinds of realization reuse the generalization icon.
			return ImageProvider.getInstance().getImage("Generalization");
		} else if (obj instanceof InterfaceRealization) {
			return ImageProvider.getInstance().getImage("Generalization");
		} else if (obj instanceof Property) {
			// Properties, including association ends, share one icon whatever their type or owner.
			return ImageProvider.getInstance().getImage("Property");
		} else if (obj instanceof Operation) {
			return ImageProvider.getInstance().getImage("Operation");
		} else if (obj instanceof Association) {
			return ImageProvider.getInstance().getImage("Association");
		} else if (obj instanceof Usage) {
			// Usage is a Dependency, so it is tested first to get its own icon. Realization is
			// also a Dependency and is caught by its earlier branch.
			return ImageProvider.getInstance().getImage("Usage");
		} else if (obj instanceof Dependency) {
			return ImageProvider.getInstance().getImage("Dependancy");
		} 
		
		// A null obj also ends here, because every instanceof test is false for null.
		return null;
	}
}
