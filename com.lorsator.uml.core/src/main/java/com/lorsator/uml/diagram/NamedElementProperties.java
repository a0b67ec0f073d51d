package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

/**
 * Named element properties: name, display name, alias, note and qualified name, plus typed
 * references and a child list. Getters and setters come in pairs. getChildren has no setter; being
 * an EList, it is changed in place instead.
 */
public interface NamedElementProperties extends ElementModel
{

	/**
	 * Returns the value of the '<em><b>First Property</b></em>'.
	 */
	AsItemsOwner getFirstProperty();

	/**
	 * Sets the value of the '{@link com.lorsator.uml.obf.NamedElementProperties#getFirstProperty <em>First Property</em>}'.
	 */
	void setFirstProperty( AsItemsOwner value );

	/**
	 * Returns the value of the '<em><b>Children</b></em>' list.
	 */
	EList<ValidatedTypeH> getChildren();

	/**
	 * Returns the value of the '<em><b>Type3</b></em>'.
	 */
	ElementAccessors2 getType3();

	/**
	 * Sets the value of the '{@link com.lorsator.uml.obf.NamedElementProperties#getType3 <em>Type3</em>}'.
	 */
	void setType3( ElementAccessors2 value );
	
	/**
	 * Sets the value of the '{@link com.lorsator.uml.obf.NamedElementProperties#getRoute <em>Route</em>}'.
	 */
	void setRoute( ValidatedTypeJ route );
	
	/**
	 * Returns the value of the '<em><b>Route</b></em>'.
	 */
	ValidatedTypeJ getRoute();

	/**
	 * Returns the value of the '<em><b>Name3</b></em>'.
	 */
	String getName3();

	/**
	 * Sets the value of the '{@link com.lorsator.uml.obf.NamedElementProperties#getName3 <em>Name3</em>}'.
	 */
	void setName3( String value );

	/**
	 * Returns the value of the '<em><b>Display Name</b></em>'.
	 */
	String getDisplayName();

	/**
	 * Sets the value of the '{@link com.lorsator.uml.obf.NamedElementProperties#getDisplayName <em>Display Name</em>}'.
	 */
	void setDisplayName( String value );

	/**
	 * Returns the value of the '<em><b>Alias</b></em>'.
	 */
	String getAlias();

	/**
	 * Sets the value of the '{@link com.lorsator.uml.obf.NamedElementProperties#getAlias <em>Alias</em>}'.
	 */
	void setAlias( String value );

	/**
	 * Returns the value of the '<em><b>Note</b></em>'.
	 */
	String getNote();

	/**
	 * Sets the value of the '{@link com.lorsator.uml.obf.NamedElementProperties#getNote <em>Note</em>}'.
	 */
	void setNote( String value );

	/**
	 * Returns the value of the '<em><b>Qualified Name</b></em>'.
	 */
	QName getQualifiedName();

	/**
	 * Sets the value of the Qualified Name; pairs with getQualifiedName.
	 */
	void setQualifiedName( QName value );

}
