package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype;

import com.lorsator.uml.diagram.TreeBuilder;
import com.lorsator.uml.diagram.TreeNode2;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeNodeRepresenter;
import com.lorsator.uml.util.Node;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Static-only helper that turns UML stereotypes into StereotypeNode and PropertyNode trees for the
 * stereotype dialogs.
 */
public class StereotypeCompositeHelper {

	private StereotypeCompositeHelper() {

	}

	/**
	 * Builds the stereotype nodes for a namespace. This will filter
	 * stereotypes using the provided metaclass class.
	 * 
	 * @param context
	 * @param namespace
	 * @param metaclass
	 * @return List [StereotypeNode]
	 */
	public static List<Node> getNodesForNamespace(IProject context,
			Namespace namespace, EClass metaclass) {

		Collection stereotypes = UMLModelCore.getStereotypes(context, namespace,
				metaclass);

		// A null element means the nodes carry only type information and defaults, with no applied
		// values.
		return toNodesWithValues(stereotypes, null);
	}


	public static List<Node> getNodesForElement(IProject context,
			Element element) {

		List stereotypes = UMLModelCore.getAppliedStereotypes(context, element);

		return toNodesWithValues(stereotypes, null);
	}
	
	public static List<Node> getNodesForElementValues(IProject context,
			Element element) {

		List stereotypes = UMLModelCore.getAvailableStereotypes(context, element);

		// Passing the element fills each property node with the value currently applied to that
		// element.
		return toNodesWithValues(stereotypes, element);
	}

	public static final List<String> getNodeNames(List nodes) {

		if (nodes == null) {
			// A null list gives the shared immutable empty list, so callers must not add to the
			// result.
			return Collections.EMPTY_LIST;
		}

		ArrayList result = new ArrayList();

		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			StereotypeNode node = (StereotypeNode) iter.next();
			result.add(node.getName());
		}

		return result;
	}

	/**
	 * Unlike getNodeNames, a null list is not accepted here.
	 */
	public static final List<String> getShortLowerNames(List nodes) {

		ArrayList result = new ArrayList();

		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			StereotypeNode node = (StereotypeNode) iter.next();
			String name = node.getName();

			// Only the text after the first "::" is kept, e.g. "Profile::Entity" becomes "entity"
			// and "A::B::C" becomes "b::c".
			int idx = name.indexOf("::");
			if (idx != -1) {
				name = name.substring(idx + 2);
			}

			result.add(name.toLowerCase());
		}

		return result;
	}

	/**
	 * @param nodes
	 * @return Map map containing all the stereotypes with their non null
	 *         attributes.
	 */
	public static final Map<String, Map<String, Object>> buildPropertyMap(
			List<Node> nodes) {

		Map map = StereotypeHelper.newStereotypeMap();

		for (Iterator iter = nodes.iterator(); iter.hasNext();) {

			StereotypeNode stereotypeNode = (StereotypeNode) iter.next();

			// converts the PropertyNode array of the StereotypeNode to a map
			// of property names and their values
			Map propertyMap = new HashMap();
			// Every node gets an entry, even one with no non-null values. A later node with the
			// same name replaces the earlier entry.
			map.put(stereotypeNode.getName(), propertyMap);

			PropertyNode[] propertyElements = stereotypeNode.getProperties();
			for (int j = 0; j < propertyElements.length; j++) {

				Object value = propertyElements[j].getValue();

				if (null != value) {
					propertyMap.put(propertyElements[j].getName(), value);
				}
			}
		}
		return map;
	}

	/**
	 * Parses an input string of stereotypes and returns the list of nodes.
	 * 
	 * @param stereotypes
	 * @return List [StereotypeNode]
	 */
	public static List<Node> parseStereotypes(String stereotypes) {

		List nodes = new ArrayList();
		String[] stereos = HelperFactory.stereotypeString
				.asArray(stereotypes);

		for (int i = 0; i < stereos.length; ++i) {
			nodes.add(new StereotypeNode(stereos[i]));
		}
		return nodes;
	}

	/**
	 * Builds a list of nodes for a list of stereotypes.
	 * 
	 * @param stereotypes
	 */
	public static final List<Node> toNodes(
			Collection stereotypes) {
		return toNodesWithValues(stereotypes, null);
	}

	/**
	 * Builds a list of nodes for a list of stereotypes initialized with
	 * defaults. If an element isn't null then the nodes are initialized with
	 * the applied values coming from elements.
	 * 
	 * @param stereotypes
	 * @param element
	 */
	public static final List<Node> toNodesWithValues(
			Collection stereotypes, Element element) {

		List result = new ArrayList();
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			Stereotype st = (Stereotype) i.next();

			List pe = new ArrayList();
			List properties = StereotypeHelper.getUnassociatedAttributes(st);
			for (Iterator j = properties.iterator(); j.hasNext();) {
				Property property = (Property) j.next();

				PropertyNode property_element = new PropertyNode(st, property);

				// what if property is of a primitive type
				property_element.setReadOnly(true);
				Type type = property.getType();
				if (type instanceof PrimitiveType) {

					property_element.setReadOnly(false);
					String name = type.getName();
					List allowedValues = null;
					// A null allowed-values list means free input, as for String and Integer.
					// Boolean is limited to TRUE and FALSE. Other primitive types only log a trace
					// and stay editable with free input.
					if ("String".equals(name)) {
						// nop
					} else {
						if ("Boolean".equals(name)) {
							allowedValues = new ArrayList();
							allowedValues.add(Boolean.TRUE);
							allowedValues.add(Boolean.FALSE);
						} else if ("Integer".equals(name)) {
							// "integers" = "strings"
						} else {
							System.err.println("Unsupported type : '" + name
									+ "'");
							new RuntimeException().printStackTrace();
						}
					}
					property_element.setAllowedValues(allowedValues);

				} else if (type instanceof Enumeration) {
					// what if property is of enumeration type

					property_element.setReadOnly(false);
					Enumeration enumeration = (Enumeration) type;
					List allowedValues = new ArrayList();
					for (Iterator iterator = enumeration.getOwnedLiterals()
							.iterator(); iterator.hasNext();) {
						EnumerationLiteral literal = (EnumerationLiteral) iterator
								.next();
						// Allowed values are literal names, not literals, to match the string
						// stored for applied values below.
						allowedValues.add(literal.getName());
					}

					property_element.setAllowedValues(allowedValues);
				}

				if (null != element && element.isStereotypeApplied(st)) {
					Object value = element.getValue(st, property.getName());
					// converts enum to a string
					if (value instanceof EnumerationLiteral) {
						// The literal is stored by name so that it equals one of the entries in
						// allowedValues.
						property_element
								.setValue(((EnumerationLiteral) value).getName());
					} else {
						property_element.setValue(value);
					}
				}
				pe.add(property_element);
			}
			PropertyNode[] pe_array = new PropertyNode[pe.size()];
			pe.toArray(pe_array);

			StereotypeNode sn = new StereotypeNode(st, pe_array);
			sn.setImage(DecorationHelper.getImageDescriptor(st));
			result.add(sn);
		}

		return result;
	}

	/**
	 * Builds a tree of StereotypeNode and PropertyNode using
	 * StereotypeNodeRepresenter.
	 * 
	 * @param nodes
	 * @return the root nodes of the tree, or null if building it failed
	 */
	public static List<TreeNode2<String>> buildRepresenterTree(List<Node> nodes) {
		List result = new ArrayList();
		for (Object o : nodes) {
			// The result is a flat list, with each stereotype followed by its properties.
			// TreeBuilder builds the hierarchy from it.
			result.add(new StereotypeNodeRepresenter((Node) o));
			// adds a representer for each property of a stereotype node
			if (o instanceof StereotypeNode) {
				PropertyNode[] nod = ((StereotypeNode) o).getProperties();
				for (int i = 0; i < nod.length; ++i) {
					result.add(new StereotypeNodeRepresenter(nod[i]));
				}
			}
		}
		TreeBuilder builder = new TreeBuilder(result, true);
		try {
			return builder.getRoots();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Callers must handle null, which is returned when building the tree fails.
		return null;
	}
}
