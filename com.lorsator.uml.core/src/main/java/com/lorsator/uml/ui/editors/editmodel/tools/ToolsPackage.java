/*
 * Describes the tools model package: its name, its namespace and file strings, a shared instance,
 * the ids of two wire classifiers, one reference accessor, and the factory getter. The feature
 * constants are declared out of numeric order, but each name's number equals its value. Each
 * classifier covers every id from 0 to 43 exactly once, which makes 44 features. The
 * interface-connection classifier repeats the chain classifier's ids in the same order and with
 * the same values, matching its Java interface, which extends the chain interface.
 */
package com.lorsator.uml.ui.editors.editmodel.tools;

import com.lorsator.uml.diagram.ToolsPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Tools domain package
 */
public interface ToolsPackage extends EPackage {
	String NAME = "tools";
	String NS_URI = NAME;
	/**
	 * Evaluates to "tools.xml" at compile time, which differs from the robustness package's ".xmi"
	 * extension.
	 */
	String FILE_NAME = NAME + ".xml";
	/**
	 * This is the only non-constant field, so reading it initializes the interface and calls
	 * ToolsPackageImpl.getInstance(); the int ids can be read without that call.
	 */
	ToolsPackage INSTANCE = ToolsPackageImpl.getInstance();

	// classifier ids, each followed by the feature ids of that classifier
	int CHAIN_WIRES = 0;
	/**
	 * The declaration order is not numeric, so add a new feature by its value, not by its
	 * position. Values run 0 to 43 with no gaps or duplicates, for example 43 here and 0 partway
	 * down the list.
	 */
	int CHAIN_WIRES__FEATURE_43 = 43;
	int CHAIN_WIRES__FEATURE_38 = 38;
	int CHAIN_WIRES__FEATURE_21 = 21;
	int CHAIN_WIRES__FEATURE_22 = 22;
	int CHAIN_WIRES__FEATURE_23 = 23;
	int CHAIN_WIRES__FEATURE_7 = 7;
	int CHAIN_WIRES__FEATURE_35 = 35;
	int CHAIN_WIRES__FEATURE_1 = 1;
	int CHAIN_WIRES__FEATURE_37 = 37;
	int CHAIN_WIRES__FEATURE_30 = 30;
	int CHAIN_WIRES__FEATURE_20 = 20;
	int CHAIN_WIRES__FEATURE_14 = 14;
	int CHAIN_WIRES__FEATURE_29 = 29;
	int CHAIN_WIRES__FEATURE_11 = 11;
	int CHAIN_WIRES__FEATURE_8 = 8;
	int CHAIN_WIRES__FEATURE_5 = 5;
	int CHAIN_WIRES__FEATURE_25 = 25;
	int CHAIN_WIRES__FEATURE_34 = 34;
	int CHAIN_WIRES__FEATURE_17 = 17;
	int CHAIN_WIRES__FEATURE_9 = 9;
	int CHAIN_WIRES__FEATURE_24 = 24;
	int CHAIN_WIRES__FEATURE_28 = 28;
	int CHAIN_WIRES__FEATURE_27 = 27;
	int CHAIN_WIRES__FEATURE_6 = 6;
	int CHAIN_WIRES__FEATURE_40 = 40;
	int CHAIN_WIRES__FEATURE_0 = 0;
	int CHAIN_WIRES__FEATURE_41 = 41;
	int CHAIN_WIRES__FEATURE_39 = 39;
	int CHAIN_WIRES__FEATURE_26 = 26;
	int CHAIN_WIRES__FEATURE_10 = 10;
	int CHAIN_WIRES__FEATURE_31 = 31;
	int CHAIN_WIRES__FEATURE_2 = 2;
	int CHAIN_WIRES__FEATURE_36 = 36;
	int CHAIN_WIRES__FEATURE_18 = 18;
	int CHAIN_WIRES__FEATURE_15 = 15;
	int CHAIN_WIRES__FEATURE_16 = 16;
	int CHAIN_WIRES__FEATURE_32 = 32;
	int CHAIN_WIRES__FEATURE_3 = 3;
	int CHAIN_WIRES__FEATURE_33 = 33;
	int CHAIN_WIRES__FEATURE_12 = 12;
	int CHAIN_WIRES__FEATURE_4 = 4;
	int CHAIN_WIRES__FEATURE_13 = 13;
	int CHAIN_WIRES__FEATURE_19 = 19;
	int CHAIN_WIRES__FEATURE_42 = 42;
	/**
	 * Classifier 1 reuses every feature value of classifier 0, so a feature id alone cannot show
	 * which of the two wire classifiers it refers to.
	 */
	int INTERFACE_CONNECTION_WIRES = 1;
	int INTERFACE_CONNECTION_WIRES__FEATURE_43 = 43;
	int INTERFACE_CONNECTION_WIRES__FEATURE_38 = 38;
	int INTERFACE_CONNECTION_WIRES__FEATURE_21 = 21;
	int INTERFACE_CONNECTION_WIRES__FEATURE_22 = 22;
	int INTERFACE_CONNECTION_WIRES__FEATURE_23 = 23;
	int INTERFACE_CONNECTION_WIRES__FEATURE_7 = 7;
	int INTERFACE_CONNECTION_WIRES__FEATURE_35 = 35;
	int INTERFACE_CONNECTION_WIRES__FEATURE_1 = 1;
	int INTERFACE_CONNECTION_WIRES__FEATURE_37 = 37;
	int INTERFACE_CONNECTION_WIRES__FEATURE_30 = 30;
	int INTERFACE_CONNECTION_WIRES__FEATURE_20 = 20;
	int INTERFACE_CONNECTION_WIRES__FEATURE_14 = 14;
	int INTERFACE_CONNECTION_WIRES__FEATURE_29 = 29;
	int INTERFACE_CONNECTION_WIRES__FEATURE_11 = 11;
	int INTERFACE_CONNECTION_WIRES__FEATURE_8 = 8;
	int INTERFACE_CONNECTION_WIRES__FEATURE_5 = 5;
	int INTERFACE_CONNECTION_WIRES__FEATURE_25 = 25;
	int INTERFACE_CONNECTION_WIRES__FEATURE_34 = 34;
	int INTERFACE_CONNECTION_WIRES__FEATURE_17 = 17;
	int INTERFACE_CONNECTION_WIRES__FEATURE_9 = 9;
	int INTERFACE_CONNECTION_WIRES__FEATURE_24 = 24;
	int INTERFACE_CONNECTION_WIRES__FEATURE_28 = 28;
	int INTERFACE_CONNECTION_WIRES__FEATURE_27 = 27;
	int INTERFACE_CONNECTION_WIRES__FEATURE_6 = 6;
	int INTERFACE_CONNECTION_WIRES__FEATURE_40 = 40;
	int INTERFACE_CONNECTION_WIRES__FEATURE_0 = 0;
	int INTERFACE_CONNECTION_WIRES__FEATURE_41 = 41;
	int INTERFACE_CONNECTION_WIRES__FEATURE_39 = 39;
	int INTERFACE_CONNECTION_WIRES__FEATURE_26 = 26;
	int INTERFACE_CONNECTION_WIRES__FEATURE_10 = 10;
	int INTERFACE_CONNECTION_WIRES__FEATURE_31 = 31;
	int INTERFACE_CONNECTION_WIRES__FEATURE_2 = 2;
	int INTERFACE_CONNECTION_WIRES__FEATURE_36 = 36;
	int INTERFACE_CONNECTION_WIRES__FEATURE_18 = 18;
	int INTERFACE_CONNECTION_WIRES__FEATURE_15 = 15;
	int INTERFACE_CONNECTION_WIRES__FEATURE_16 = 16;
	int INTERFACE_CONNECTION_WIRES__FEATURE_32 = 32;
	int INTERFACE_CONNECTION_WIRES__FEATURE_3 = 3;
	int INTERFACE_CONNECTION_WIRES__FEATURE_33 = 33;
	int INTERFACE_CONNECTION_WIRES__FEATURE_12 = 12;
	int INTERFACE_CONNECTION_WIRES__FEATURE_4 = 4;
	int INTERFACE_CONNECTION_WIRES__FEATURE_13 = 13;
	int INTERFACE_CONNECTION_WIRES__FEATURE_19 = 19;
	int INTERFACE_CONNECTION_WIRES__FEATURE_42 = 42;

	public EClass getChainWiresClass();

	/**
	 * The package declares only this one reference accessor, and it sits beside the chain
	 * classifier getter.
	 */
	public EReference getWiresReference();

	public EClass getInterfaceConnectionWiresClass();

	public ToolsFactory getToolsFactory();
}
