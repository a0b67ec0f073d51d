/*
 * Adds nothing to ElementCollectionHolder; it only gives that type another name.
 */
package com.lorsator.uml.diagram;

public class UnusedAdapter extends ElementCollectionHolder {
   // EMPTY
}
