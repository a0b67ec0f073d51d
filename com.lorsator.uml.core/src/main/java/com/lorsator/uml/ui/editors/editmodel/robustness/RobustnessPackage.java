/*
 * Describes the robustness model package: its name, its file and namespace strings, a shared
 * instance, and the integer ids of four classifiers and their features. Each of the four getters
 * returns one classifier as an EClass, and the factory getter gives the object that creates
 * Boundary, Controller and Entity models. The item classifier and the three kinds each declare the
 * same 32 feature ids. Code that reads these ids usually checks the classifier id first and then
 * the feature id.
 */
package com.lorsator.uml.ui.editors.editmodel.robustness;

import com.lorsator.uml.diagram.RobustnessPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * Robustness domain package.
 */
public interface RobustnessPackage extends EPackage {
	/**
	 * These three strings are compile-time constants, so reading them does not initialize the
	 * interface or run the INSTANCE initializer below.
	 */
	String NAME = "robustness";
	/**
	 * Concatenation of two constants, so the value is fixed at compile time as "robustness.xmi".
	 */
	String FILE_NAME = NAME + ".xmi";
	/**
	 * The namespace URI is the plain package name "robustness", not a full URI.
	 */
	String NS_URI = NAME;
	/**
	 * This is not a compile-time constant, so the first read of INSTANCE runs
	 * RobustnessPackageImpl.init() during interface initialization; the int ids below can be read
	 * without triggering it.
	 */
	RobustnessPackage INSTANCE = RobustnessPackageImpl.init();

	// classifier ids, each followed by the feature ids of that classifier
	int ROBUSTNESS_ITEM = 0;
	/**
	 * Feature ids count from 0 within each classifier, so they are only meaningful together with a
	 * classifier id: ROBUSTNESS_ITEM__FEATURE_5 and ENTITY__FEATURE_5 are both 5.
	 */
	int ROBUSTNESS_ITEM__FEATURE_0 = 0;
	int ROBUSTNESS_ITEM__FEATURE_1 = 1;
	int ROBUSTNESS_ITEM__FEATURE_2 = 2;
	int ROBUSTNESS_ITEM__FEATURE_3 = 3;
	int ROBUSTNESS_ITEM__FEATURE_4 = 4;
	int ROBUSTNESS_ITEM__FEATURE_5 = 5;
	int ROBUSTNESS_ITEM__FEATURE_6 = 6;
	int ROBUSTNESS_ITEM__FEATURE_7 = 7;
	int ROBUSTNESS_ITEM__FEATURE_8 = 8;
	int ROBUSTNESS_ITEM__FEATURE_9 = 9;
	int ROBUSTNESS_ITEM__FEATURE_10 = 10;
	int ROBUSTNESS_ITEM__FEATURE_11 = 11;
	int ROBUSTNESS_ITEM__FEATURE_12 = 12;
	int ROBUSTNESS_ITEM__FEATURE_13 = 13;
	int ROBUSTNESS_ITEM__FEATURE_14 = 14;
	int ROBUSTNESS_ITEM__FEATURE_15 = 15;
	int ROBUSTNESS_ITEM__FEATURE_16 = 16;
	int ROBUSTNESS_ITEM__FEATURE_17 = 17;
	int ROBUSTNESS_ITEM__FEATURE_18 = 18;
	int ROBUSTNESS_ITEM__FEATURE_19 = 19;
	int ROBUSTNESS_ITEM__FEATURE_20 = 20;
	int ROBUSTNESS_ITEM__FEATURE_21 = 21;
	int ROBUSTNESS_ITEM__FEATURE_22 = 22;
	int ROBUSTNESS_ITEM__FEATURE_23 = 23;
	int ROBUSTNESS_ITEM__FEATURE_24 = 24;
	int ROBUSTNESS_ITEM__FEATURE_25 = 25;
	int ROBUSTNESS_ITEM__FEATURE_26 = 26;
	int ROBUSTNESS_ITEM__FEATURE_27 = 27;
	int ROBUSTNESS_ITEM__FEATURE_28 = 28;
	int ROBUSTNESS_ITEM__FEATURE_29 = 29;
	int ROBUSTNESS_ITEM__FEATURE_30 = 30;
	int ROBUSTNESS_ITEM__FEATURE_31 = 31;
	/**
	 * Classifier ids follow declaration order, 0 to 3, while Boundary's feature ids start again at
	 * 0 and repeat the same 0 to 31 range as the item classifier.
	 */
	int BOUNDARY = 1;
	int BOUNDARY__FEATURE_0 = 0;
	int BOUNDARY__FEATURE_1 = 1;
	int BOUNDARY__FEATURE_2 = 2;
	int BOUNDARY__FEATURE_3 = 3;
	int BOUNDARY__FEATURE_4 = 4;
	int BOUNDARY__FEATURE_5 = 5;
	int BOUNDARY__FEATURE_6 = 6;
	int BOUNDARY__FEATURE_7 = 7;
	int BOUNDARY__FEATURE_8 = 8;
	int BOUNDARY__FEATURE_9 = 9;
	int BOUNDARY__FEATURE_10 = 10;
	int BOUNDARY__FEATURE_11 = 11;
	int BOUNDARY__FEATURE_12 = 12;
	int BOUNDARY__FEATURE_13 = 13;
	int BOUNDARY__FEATURE_14 = 14;
	int BOUNDARY__FEATURE_15 = 15;
	int BOUNDARY__FEATURE_16 = 16;
	int BOUNDARY__FEATURE_17 = 17;
	int BOUNDARY__FEATURE_18 = 18;
	int BOUNDARY__FEATURE_19 = 19;
	int BOUNDARY__FEATURE_20 = 20;
	int BOUNDARY__FEATURE_21 = 21;
	int BOUNDARY__FEATURE_22 = 22;
	int BOUNDARY__FEATURE_23 = 23;
	int BOUNDARY__FEATURE_24 = 24;
	int BOUNDARY__FEATURE_25 = 25;
	int BOUNDARY__FEATURE_26 = 26;
	int BOUNDARY__FEATURE_27 = 27;
	int BOUNDARY__FEATURE_28 = 28;
	int BOUNDARY__FEATURE_29 = 29;
	int BOUNDARY__FEATURE_30 = 30;
	int BOUNDARY__FEATURE_31 = 31;
	/**
	 * Controller is classifier 2, and its 32 feature ids have the same values as Boundary's.
	 */
	int CONTROLLER = 2;
	int CONTROLLER__FEATURE_0 = 0;
	int CONTROLLER__FEATURE_1 = 1;
	int CONTROLLER__FEATURE_2 = 2;
	int CONTROLLER__FEATURE_3 = 3;
	int CONTROLLER__FEATURE_4 = 4;
	int CONTROLLER__FEATURE_5 = 5;
	int CONTROLLER__FEATURE_6 = 6;
	int CONTROLLER__FEATURE_7 = 7;
	int CONTROLLER__FEATURE_8 = 8;
	int CONTROLLER__FEATURE_9 = 9;
	int CONTROLLER__FEATURE_10 = 10;
	int CONTROLLER__FEATURE_11 = 11;
	int CONTROLLER__FEATURE_12 = 12;
	int CONTROLLER__FEATURE_13 = 13;
	int CONTROLLER__FEATURE_14 = 14;
	int CONTROLLER__FEATURE_15 = 15;
	int CONTROLLER__FEATURE_16 = 16;
	int CONTROLLER__FEATURE_17 = 17;
	int CONTROLLER__FEATURE_18 = 18;
	int CONTROLLER__FEATURE_19 = 19;
	int CONTROLLER__FEATURE_20 = 20;
	int CONTROLLER__FEATURE_21 = 21;
	int CONTROLLER__FEATURE_22 = 22;
	int CONTROLLER__FEATURE_23 = 23;
	int CONTROLLER__FEATURE_24 = 24;
	int CONTROLLER__FEATURE_25 = 25;
	int CONTROLLER__FEATURE_26 = 26;
	int CONTROLLER__FEATURE_27 = 27;
	int CONTROLLER__FEATURE_28 = 28;
	int CONTROLLER__FEATURE_29 = 29;
	int CONTROLLER__FEATURE_30 = 30;
	int CONTROLLER__FEATURE_31 = 31;
	/**
	 * Entity is classifier 3 and the last one, again with feature ids 0 to 31.
	 */
	int ENTITY = 3;
	int ENTITY__FEATURE_0 = 0;
	int ENTITY__FEATURE_1 = 1;
	int ENTITY__FEATURE_2 = 2;
	int ENTITY__FEATURE_3 = 3;
	int ENTITY__FEATURE_4 = 4;
	int ENTITY__FEATURE_5 = 5;
	int ENTITY__FEATURE_6 = 6;
	int ENTITY__FEATURE_7 = 7;
	int ENTITY__FEATURE_8 = 8;
	int ENTITY__FEATURE_9 = 9;
	int ENTITY__FEATURE_10 = 10;
	int ENTITY__FEATURE_11 = 11;
	int ENTITY__FEATURE_12 = 12;
	int ENTITY__FEATURE_13 = 13;
	int ENTITY__FEATURE_14 = 14;
	int ENTITY__FEATURE_15 = 15;
	int ENTITY__FEATURE_16 = 16;
	int ENTITY__FEATURE_17 = 17;
	int ENTITY__FEATURE_18 = 18;
	int ENTITY__FEATURE_19 = 19;
	int ENTITY__FEATURE_20 = 20;
	int ENTITY__FEATURE_21 = 21;
	int ENTITY__FEATURE_22 = 22;
	int ENTITY__FEATURE_23 = 23;
	int ENTITY__FEATURE_24 = 24;
	int ENTITY__FEATURE_25 = 25;
	int ENTITY__FEATURE_26 = 26;
	int ENTITY__FEATURE_27 = 27;
	int ENTITY__FEATURE_28 = 28;
	int ENTITY__FEATURE_29 = 29;
	int ENTITY__FEATURE_30 = 30;
	int ENTITY__FEATURE_31 = 31;

	/**
	 * Returns the classifier that ROBUSTNESS_ITEM (0) indexes, whose kind-specific classifiers
	 * follow.
	 */
	public EClass getRobustnessItemClass();

	public EClass getBoundaryClass();

	public EClass getControllerClass();

	public EClass getEntityClass();

	/**
	 * Links the package to its factory, so code holding only the package can create items.
	 */
	public RobustnessFactory getRobustnessFactory();
}
