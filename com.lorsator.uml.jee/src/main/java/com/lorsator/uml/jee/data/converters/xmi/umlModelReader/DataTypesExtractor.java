package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.DataTypes;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Collects the data types found in a UML document into AppliedDataTypes; each call adds to the
 * list and nothing here clears it.
 */
public class DataTypesExtractor {
	private Vector<DataTypes> AppliedDataTypes = new Vector<DataTypes>();

	/**
	 * The document is not kept; it is passed again to getAllAppliedDataTypes.
	 */
	public DataTypesExtractor(Document doc) {

		super();

	}

	/**
	 * This method extracts the data types declared inside the packaged elements
	 * 
	 * @param isProject
	 * @param doc
	 */
	public void getAllAppliedDataTypes(boolean isProject, Document doc) {
		Vector vecPackagedElement = null;

		if (isProject) {
			// With an xmi:XMI root, packages are searched under the first uml:Model node, so at
			// least one must exist.
			if (ParseUtil.getRootName(doc).equalsIgnoreCase("xmi:XMI")) {

				Node nodeModel = (Node) ParseUtil.getNodeFromDoc(doc,
						"uml:Model").get(0);

				vecPackagedElement = ParseUtil.getNodesFromNode(nodeModel,
						"packagedElement", "xmi:type", "uml:Package");

			} else {

				vecPackagedElement = ParseUtil.getNodesFromNode(doc,
						"packagedElement", "xmi:type", "uml:Package");
			}
		} else {
			// Outside a project, packages are taken from uml:Package nodes, whose node name is not
			// packagedElement, so getElementFromPackages collects nothing from them.
			vecPackagedElement = ParseUtil.getNodeFromDoc(doc, "uml:Package");
		}

		// Java types are collected before local ones, so they come first in AppliedDataTypes.
		getJavaDataTypes(isProject, vecPackagedElement);
		getLocalTypes(isProject, vecPackagedElement);

	}

	/**
	 * This method collects the data types declared in the java and javax
	 * packages
	 * 
	 * @param isProject
	 * @param vecPackagedElement
	 */
	public void getJavaDataTypes(boolean isProject, Vector vecPackagedElement) {

		for (int i = 0; i < vecPackagedElement.size(); i++) {

			Node node = (Node) vecPackagedElement.get(i);
			if (ParseUtil.isAttributExist(node, "name", "java")
					|| ParseUtil.isAttributExist(node, "name", "javax")) {
				Node PackageDatatype = (Node) vecPackagedElement.get(i);
				// The path vector is cleared before each search so names from an earlier search
				// cannot enter the package path.
				imbricatedPackages.clear();
				getElementFromPackages(imbricatedPackages, false, isProject,
						PackageDatatype, "packagedElement", "xmi:type",
						"uml:Class");
				imbricatedPackages.clear();
				getElementFromPackages(imbricatedPackages, false, isProject,
						PackageDatatype, "packagedElement", "xmi:type",
						"uml:Interface");
				imbricatedPackages.clear();
				getElementFromPackages(imbricatedPackages, false, isProject,
						PackageDatatype, "packagedElement", "xmi:type",
						"uml:Enumeration");
			}

		}

	}

	/**
	 * This method collects the local data types, declared outside the java and
	 * javax packages.
	 * 
	 * @param isProject
	 * @param vecPackagedElement
	 */
	public void getLocalTypes(boolean isProject, Vector vecPackagedElement) {

		for (int i = 0; i < vecPackagedElement.size(); i++) {

			if (!ParseUtil.isAttributExist(
					(Node) vecPackagedElement.get(i), "name", "java")
					&& !ParseUtil.isAttributExist(
							(Node) vecPackagedElement.get(i), "name", "javax")) {

				Node nodeElement = (Node) vecPackagedElement.get(i);
				// Each search removes the package names it adds on the way back, so the vector
				// ends as it started.
				getElementFromPackages(imbricatedPackages, true, isProject,
						nodeElement, "packagedElement", "xmi:type", "uml:Class");
				imbricatedPackages.clear();
				getElementFromPackages(imbricatedPackages, true, isProject,
						nodeElement, "packagedElement", "xmi:type",
						"uml:Interface");
				imbricatedPackages.clear();
				getElementFromPackages(imbricatedPackages, true, isProject,
						nodeElement, "packagedElement", "xmi:type",
						"uml:Enumeration");

			}

		}

	}

	/**
	 * This method joins the package names with dots
	 * 
	 * @param vec
	 */
	private String getCompletePath(Vector<String> vec) {
		StringBuffer path = new StringBuffer();
		for (int i = 0; i < vec.size(); i++) {
			path.append(vec.get(i));
			// No dot follows the last name: ["java", "util"] gives "java.util"; an empty vector
			// gives "".
			if (i != vec.size() - 1) {
				path.append(".");
			}

		}
		return path.toString();
	}

	private Vector<String> imbricatedPackages = new Vector<String>();

	/**
	 * This method extracts the matching elements of a package and its nested
	 * packages
	 * 
	 * @param ibVec
	 * @param isLocal
	 * @param isProject
	 * @param node
	 * @param NodeName
	 * @param AttName
	 * @param AttVal
	 */
	private void getElementFromPackages(Vector<String> ibVec, boolean isLocal,
			boolean isProject, Node node, String NodeName, String AttName,
			String AttVal) {
		// Only packagedElement nodes are visited, and only when isProject is true.
		if (isProject && node.getNodeName().equalsIgnoreCase("packagedElement")) {

			if (ParseUtil.isNodeEqual(node, NodeName, AttName, AttVal)) {
				if (isLocal) {
					getDataType(node, null, null);
				} else {
					// Java types get the dotted path of their enclosing packages, including the
					// top java or javax package, for example "java.util".
					getDataType(node, null, getCompletePath(ibVec));

				}
			} else if (ParseUtil.isNodeEqual(node, "packagedElement",
					"xmi:type", "uml:Package")) {
				ibVec.add(ParseUtil.getAttributeFromNode(node, "name"));
				NodeList listPackagesElement = node.getChildNodes();
				for (int i = 0; i < listPackagesElement.getLength(); i++) {

					Node nodePackageElement = listPackagesElement.item(i);
					// Text nodes between child elements are skipped.
					if (!nodePackageElement.getNodeName().equalsIgnoreCase(
							"#text")) {
						getElementFromPackages(ibVec, isLocal, isProject,
								nodePackageElement, NodeName, AttName, AttVal);
					}

				}

				// Removing the name added above keeps the path right for the next sibling package.
				ibVec.remove(ibVec.size() - 1);
			}

			else {
				return;
			}
		}

	}

	/**
	 * This method creates a data type object from the node and adds it to the
	 * applied data types
	 * 
	 * @param nodeDataType
	 * @param idPackage
	 * @param namePackage
	 */
	private void getDataType(Node nodeDataType, String idPackage,
			String namePackage) {
		// idPackage and namePackage may be null; local types get a null package name.
		DataTypes dataType = new DataTypes();
		dataType.setIdPackage(idPackage);
		dataType.setNamePackage(namePackage);
		dataType.setName(ParseUtil.getAttributeFromNode(nodeDataType, "name"));
		dataType
				.setId(ParseUtil.getAttributeFromNode(nodeDataType, "xmi:id"));
		dataType.setType(ParseUtil
				.getAttributeFromNode(nodeDataType, "xmi:type"));

		AppliedDataTypes.add(dataType);

	}

	public Vector<DataTypes> getAppliedDataTypes() {
		return AppliedDataTypes;
	}

	/**
	 * get all features in declared DataTypes inside a package
	 * 
	 * @param nodePackage
	 */
	private void getPackage(Node nodePackage) {
		// Packages named MyProfiles, in any letter case, are skipped.
		if (!ParseUtil.getAttributeFromNode(nodePackage, "name").equalsIgnoreCase(
				"MyProfiles")) {
			Vector<Node> VecData = ParseUtil.getNodesFromNode(nodePackage,
					"packagedElement");

			for (int i = 0; i < VecData.size(); i++) {

				// Every packagedElement child is recorded with the id and name of this package.
				getDataType(VecData.get(i),
						ParseUtil.getAttributeFromNode(nodePackage, "xmi:id"),
						ParseUtil.getAttributeFromNode(nodePackage, "name"));
			}
		} 
	}
}
