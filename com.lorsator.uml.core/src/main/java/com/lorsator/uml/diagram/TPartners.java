/*
 * Types the partners' items as an EMF list of TVariable.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * The partners of a process: a list of items.
 */
public interface TPartners extends ItemListProvider {

	EList<TVariable> getItems();
}
