/*
 * Shared delegate for fork and join bars. Its constructors only forward to AbstractStateEditModel,
 * either with a name or with an existing element. It adds a lookup of an activity node by type and
 * name under an owner. elementExists is a plain flag that subclasses set when they create or load
 * the element, and read before writing a name into it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.StructuredActivityNode;

/**
 * Delegate of a fork or join bar, on activity and state diagrams. The fork and join delegates
 * below it keep the UML node in savedElement.
 */
public class ForkJoinDelegate extends AbstractStateEditModel implements IInterfaceFigureSource {

	/**
	 * Whether the node has an owner in the UML model. Renames reach the UML node only then; the
	 * edit model is renamed either way.
	 */
	public boolean elementExists;

	public ForkJoinDelegate(ForkJoinEditModel editModel, String name, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	public ForkJoinDelegate(ForkJoinEditModel editModel, NamedElement element, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}

	/**
	 * Returns the first node of the given type and name among the nodes of owner, which may be an
	 * activity, an activity partition or a structured activity node. A null owner, any other
	 * owner, a null name or no match gives null; unnamed nodes never match.
	 */
	public ActivityNode findNode(Class type, String name, Element owner) {
		// Starts empty, so a null or unsupported owner skips the loop and returns null.
		List nodes = Collections.EMPTY_LIST;
		if (owner instanceof Activity) {
			nodes = ((Activity)owner).getNodes();
		} else if (owner instanceof ActivityPartition) {
			nodes = ((ActivityPartition)owner).getNodes();
		} else if (owner instanceof StructuredActivityNode) {
			nodes = ((StructuredActivityNode)owner).getNodes();
		}
		for (Iterator i = nodes.iterator(); i.hasNext();) {
			ActivityNode node = (ActivityNode)i.next();
			// isInstance also accepts subtypes of type. The null check keeps unnamed nodes from
			// matching, and a null name matches nothing because equals(null) is false.
			if (type.isInstance(node) && node.getName() != null && node.getName().equals(name)) {
				return node;
			}
		}
		return null;
	}
}
