package com.pelteno.jre.impl;

/**
 * Names of the JDK types and methods that the byte code readers recognise. Each method table holds
 * rows {owner class, method name, method descriptor}: the owner is the fully qualified class name
 * in dotted form, the descriptor is the JVM one, e.g. {"java.util.Map", "put",
 * "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"}. A row with a null owner stands for
 * the method name under any owner (only the index and get tables use this).
 */
public interface JBcreJavaConstants {

	/** The root class, never counted as a dependency or a container element type. */
	String JAVA_LANG_OBJECT_CLASS = "java.lang.Object"; //$NON-NLS-1$

	/** Methods that return an Iterator over a container. */
	String[][] COLLECTION_ITERATION_METHODS = {
		{ "java.lang.Iterable", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Collection", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "listIterator", "()Ljava/util/ListIterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Set", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.ArrayList", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.LinkedList", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Vector", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashSet", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeSet", "iterator", "()Ljava/util/Iterator;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Same rows as {@link #COLLECTION_ITERATION_METHODS}, read by the class parser. */
	String[][] CONTAINER_ITERATION_METHODS = COLLECTION_ITERATION_METHODS;

	/** Iterator.next and its kin. */
	String[][] ITERATION_NEXT_METHODS = {
		{ "java.util.Iterator", "next", "()Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.ListIterator", "next", "()Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.ListIterator", "previous", "()Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Iterator.hasNext and its kin. */
	String[][] ITERATION_HAS_NEXT_METHODS = {
		{ "java.util.Iterator", "hasNext", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.ListIterator", "hasNext", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.ListIterator", "hasPrevious", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Methods that return an Enumeration over a container. */
	String[][] COLLECTION_ENUMERATION_METHODS = {
		{ "java.util.Vector", "elements", "()Ljava/util/Enumeration;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "elements", "()Ljava/util/Enumeration;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "keys", "()Ljava/util/Enumeration;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Enumeration.nextElement. */
	String[][] ENUMERATION_NEXT_METHODS = {
		{ "java.util.Enumeration", "nextElement", "()Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Enumeration.hasMoreElements. */
	String[][] ENUMERATION_HAS_NEXT_METHODS = {
		{ "java.util.Enumeration", "hasMoreElements", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Methods that add an element to a collection. */
	String[][] COLLECTION_ADD_METHODS = {
		{ "java.util.Collection", "add", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "add", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "add", "(ILjava/lang/Object;)V" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "set", "(ILjava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Set", "add", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.ArrayList", "add", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.LinkedList", "add", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashSet", "add", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeSet", "add", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Vector", "add", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Vector", "addElement", "(Ljava/lang/Object;)V" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Methods that remove an element from a collection. */
	String[][] COLLECTION_REMOVE_METHODS = {
		{ "java.util.Collection", "remove", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "remove", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Set", "remove", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.ArrayList", "remove", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.LinkedList", "remove", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashSet", "remove", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeSet", "remove", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Vector", "remove", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Vector", "removeElement", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** List.indexOf and lastIndexOf, under any owner. */
	String[][] COLLECTION_INDEX_METHODS = {
		{ null, "indexOf", "(Ljava/lang/Object;)I" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ null, "lastIndexOf", "(Ljava/lang/Object;)I" }, //$NON-NLS-1$ //$NON-NLS-2$
	};

	/** Methods that read an element of a list by its index, under any owner. */
	String[][] COLLECTION_GET_METHODS = {
		{ null, "get", "(I)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ null, "elementAt", "(I)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ null, "firstElement", "()Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ null, "lastElement", "()Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$
	};

	/** Collection.isEmpty and Map.isEmpty. */
	String[][] CONTAINER_IS_EMPTY = {
		{ "java.util.Collection", "isEmpty", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "isEmpty", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Set", "isEmpty", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Map", "isEmpty", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Vector", "isEmpty", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "isEmpty", "()Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Collection.size and Map.size. */
	String[][] CONTAINER_SIZE = {
		{ "java.util.Collection", "size", "()I" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "size", "()I" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Set", "size", "()I" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Map", "size", "()I" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Vector", "size", "()I" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "size", "()I" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Collection.contains. */
	String[][] CONTAINER_CONTAINS_METHODS = {
		{ "java.util.Collection", "contains", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.List", "contains", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Set", "contains", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Vector", "contains", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.put. */
	String[][] QUALIFIER_PUT_METHODS = {
		{ "java.util.Map", "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashMap", "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeMap", "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.get. */
	String[][] QUALIFIER_GET_METHODS = {
		{ "java.util.Map", "get", "(Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashMap", "get", "(Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeMap", "get", "(Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "get", "(Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.remove. */
	String[][] QUALIFIER_REMOVE_METHODS = {
		{ "java.util.Map", "remove", "(Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashMap", "remove", "(Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeMap", "remove", "(Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "remove", "(Ljava/lang/Object;)Ljava/lang/Object;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.containsKey. */
	String[][] QUALIFIER_CONTAINS_KEY_METHODS = {
		{ "java.util.Map", "containsKey", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashMap", "containsKey", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeMap", "containsKey", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "containsKey", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.containsValue and Hashtable.contains. */
	String[][] QUALIFIER_CONTAINS_VALUE_METHODS = {
		{ "java.util.Map", "containsValue", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashMap", "containsValue", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeMap", "containsValue", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "containsValue", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "contains", "(Ljava/lang/Object;)Z" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Hashtable.keys, the Enumeration of the keys. */
	String[][] QUALIFIER_KEYS_METHODS = {
		{ "java.util.Hashtable", "keys", "()Ljava/util/Enumeration;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Hashtable.elements, the Enumeration of the values; matched with its descriptor. */
	String[][] QUALIFIER_ELEMENTS_METHODS = {
		{ "java.util.Hashtable", "elements", "()Ljava/util/Enumeration;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.keySet. */
	String[][] QUALIFIER_KEYSET_METHODS = {
		{ "java.util.Map", "keySet", "()Ljava/util/Set;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashMap", "keySet", "()Ljava/util/Set;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeMap", "keySet", "()Ljava/util/Set;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "keySet", "()Ljava/util/Set;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.values. */
	String[][] QUALIFIER_VALUES_METHODS = {
		{ "java.util.Map", "values", "()Ljava/util/Collection;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.HashMap", "values", "()Ljava/util/Collection;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.TreeMap", "values", "()Ljava/util/Collection;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "java.util.Hashtable", "values", "()Ljava/util/Collection;" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};
}
