/*
 * Subclass of UMLPreferences that adds no members of its own.
 */
package com.lorsator.uml.std;

import com.lorsator.uml.UMLPreferences;

public class UMLStandardPreferences extends UMLPreferences {
}
