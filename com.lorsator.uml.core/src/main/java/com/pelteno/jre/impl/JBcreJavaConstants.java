package com.pelteno.jre.impl;

/**
 * Names of the JDK types and methods that the byte code readers recognise. Each method table holds
 * rows {method name, method descriptor, owner class}, the order in which the readers pass a call
 * to {@link com.pelteno.jre.utils.MethodSignatureAnalyzer}: the descriptor has the JVM layout with
 * dotted class names, as the class file reader gives it, and the owner is the fully qualified class
 * name in dotted form, e.g. {"put", "(Ljava.lang.Object;Ljava.lang.Object;)Ljava.lang.Object;",
 * "java.util.Map"}. A row with a null owner stands for the method under any owner (only the index
 * and get tables use this).
 */
public interface JBcreJavaConstants {

	/** The root class, never counted as a dependency or a container element type. */
	String JAVA_LANG_OBJECT_CLASS = "java.lang.Object"; //$NON-NLS-1$

	/** Methods that return an Iterator over a container. */
	String[][] COLLECTION_ITERATION_METHODS = {
		{ "iterator", "()Ljava.util.Iterator;", "java.lang.Iterable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "iterator", "()Ljava.util.Iterator;", "java.util.Collection" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "iterator", "()Ljava.util.Iterator;", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "listIterator", "()Ljava.util.ListIterator;", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "iterator", "()Ljava.util.Iterator;", "java.util.Set" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "iterator", "()Ljava.util.Iterator;", "java.util.ArrayList" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "iterator", "()Ljava.util.Iterator;", "java.util.LinkedList" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "iterator", "()Ljava.util.Iterator;", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "iterator", "()Ljava.util.Iterator;", "java.util.HashSet" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "iterator", "()Ljava.util.Iterator;", "java.util.TreeSet" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Same rows as {@link #COLLECTION_ITERATION_METHODS}, read by the class parser. */
	String[][] CONTAINER_ITERATION_METHODS = COLLECTION_ITERATION_METHODS;

	/** Iterator.next and its kin. */
	String[][] ITERATION_NEXT_METHODS = {
		{ "next", "()Ljava.lang.Object;", "java.util.Iterator" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "next", "()Ljava.lang.Object;", "java.util.ListIterator" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "previous", "()Ljava.lang.Object;", "java.util.ListIterator" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Iterator.hasNext and its kin. */
	String[][] ITERATION_HAS_NEXT_METHODS = {
		{ "hasNext", "()Z", "java.util.Iterator" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "hasNext", "()Z", "java.util.ListIterator" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "hasPrevious", "()Z", "java.util.ListIterator" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Methods that return an Enumeration over a container. */
	String[][] COLLECTION_ENUMERATION_METHODS = {
		{ "elements", "()Ljava.util.Enumeration;", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "elements", "()Ljava.util.Enumeration;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "keys", "()Ljava.util.Enumeration;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Enumeration.nextElement. */
	String[][] ENUMERATION_NEXT_METHODS = {
		{ "nextElement", "()Ljava.lang.Object;", "java.util.Enumeration" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Enumeration.hasMoreElements. */
	String[][] ENUMERATION_HAS_NEXT_METHODS = {
		{ "hasMoreElements", "()Z", "java.util.Enumeration" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Methods that add an element to a collection. */
	String[][] COLLECTION_ADD_METHODS = {
		{ "add", "(Ljava.lang.Object;)Z", "java.util.Collection" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "add", "(Ljava.lang.Object;)Z", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "add", "(ILjava.lang.Object;)V", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "set", "(ILjava.lang.Object;)Ljava.lang.Object;", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "add", "(Ljava.lang.Object;)Z", "java.util.Set" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "add", "(Ljava.lang.Object;)Z", "java.util.ArrayList" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "add", "(Ljava.lang.Object;)Z", "java.util.LinkedList" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "add", "(Ljava.lang.Object;)Z", "java.util.HashSet" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "add", "(Ljava.lang.Object;)Z", "java.util.TreeSet" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "add", "(Ljava.lang.Object;)Z", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "addElement", "(Ljava.lang.Object;)V", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Methods that remove an element from a collection. */
	String[][] COLLECTION_REMOVE_METHODS = {
		{ "remove", "(Ljava.lang.Object;)Z", "java.util.Collection" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Z", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Z", "java.util.Set" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Z", "java.util.ArrayList" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Z", "java.util.LinkedList" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Z", "java.util.HashSet" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Z", "java.util.TreeSet" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Z", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "removeElement", "(Ljava.lang.Object;)Z", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** List.indexOf and lastIndexOf, under any owner. */
	String[][] COLLECTION_INDEX_METHODS = {
		{ "indexOf", "(Ljava.lang.Object;)I", null }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "lastIndexOf", "(Ljava.lang.Object;)I", null }, //$NON-NLS-1$ //$NON-NLS-2$
	};

	/** Methods that read an element of a list by its index, under any owner. */
	String[][] COLLECTION_GET_METHODS = {
		{ "get", "(I)Ljava.lang.Object;", null }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "elementAt", "(I)Ljava.lang.Object;", null }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "firstElement", "()Ljava.lang.Object;", null }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "lastElement", "()Ljava.lang.Object;", null }, //$NON-NLS-1$ //$NON-NLS-2$
	};

	/** Collection.isEmpty and Map.isEmpty. */
	String[][] CONTAINER_IS_EMPTY = {
		{ "isEmpty", "()Z", "java.util.Collection" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "isEmpty", "()Z", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "isEmpty", "()Z", "java.util.Set" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "isEmpty", "()Z", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "isEmpty", "()Z", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "isEmpty", "()Z", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Collection.size and Map.size. */
	String[][] CONTAINER_SIZE = {
		{ "size", "()I", "java.util.Collection" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "size", "()I", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "size", "()I", "java.util.Set" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "size", "()I", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "size", "()I", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "size", "()I", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Collection.contains. */
	String[][] CONTAINER_CONTAINS_METHODS = {
		{ "contains", "(Ljava.lang.Object;)Z", "java.util.Collection" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "contains", "(Ljava.lang.Object;)Z", "java.util.List" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "contains", "(Ljava.lang.Object;)Z", "java.util.Set" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "contains", "(Ljava.lang.Object;)Z", "java.util.Vector" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.put. */
	String[][] QUALIFIER_PUT_METHODS = {
		{ "put", "(Ljava.lang.Object;Ljava.lang.Object;)Ljava.lang.Object;", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "put", "(Ljava.lang.Object;Ljava.lang.Object;)Ljava.lang.Object;", "java.util.HashMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "put", "(Ljava.lang.Object;Ljava.lang.Object;)Ljava.lang.Object;", "java.util.TreeMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "put", "(Ljava.lang.Object;Ljava.lang.Object;)Ljava.lang.Object;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.get. */
	String[][] QUALIFIER_GET_METHODS = {
		{ "get", "(Ljava.lang.Object;)Ljava.lang.Object;", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "get", "(Ljava.lang.Object;)Ljava.lang.Object;", "java.util.HashMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "get", "(Ljava.lang.Object;)Ljava.lang.Object;", "java.util.TreeMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "get", "(Ljava.lang.Object;)Ljava.lang.Object;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.remove. */
	String[][] QUALIFIER_REMOVE_METHODS = {
		{ "remove", "(Ljava.lang.Object;)Ljava.lang.Object;", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Ljava.lang.Object;", "java.util.HashMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Ljava.lang.Object;", "java.util.TreeMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "remove", "(Ljava.lang.Object;)Ljava.lang.Object;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.containsKey. */
	String[][] QUALIFIER_CONTAINS_KEY_METHODS = {
		{ "containsKey", "(Ljava.lang.Object;)Z", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "containsKey", "(Ljava.lang.Object;)Z", "java.util.HashMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "containsKey", "(Ljava.lang.Object;)Z", "java.util.TreeMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "containsKey", "(Ljava.lang.Object;)Z", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.containsValue and Hashtable.contains. */
	String[][] QUALIFIER_CONTAINS_VALUE_METHODS = {
		{ "containsValue", "(Ljava.lang.Object;)Z", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "containsValue", "(Ljava.lang.Object;)Z", "java.util.HashMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "containsValue", "(Ljava.lang.Object;)Z", "java.util.TreeMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "containsValue", "(Ljava.lang.Object;)Z", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "contains", "(Ljava.lang.Object;)Z", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Hashtable.keys, the Enumeration of the keys. */
	String[][] QUALIFIER_KEYS_METHODS = {
		{ "keys", "()Ljava.util.Enumeration;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Hashtable.elements, the Enumeration of the values; matched with its descriptor. */
	String[][] QUALIFIER_ELEMENTS_METHODS = {
		{ "elements", "()Ljava.util.Enumeration;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.keySet. */
	String[][] QUALIFIER_KEYSET_METHODS = {
		{ "keySet", "()Ljava.util.Set;", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "keySet", "()Ljava.util.Set;", "java.util.HashMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "keySet", "()Ljava.util.Set;", "java.util.TreeMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "keySet", "()Ljava.util.Set;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/** Map.values. */
	String[][] QUALIFIER_VALUES_METHODS = {
		{ "values", "()Ljava.util.Collection;", "java.util.Map" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "values", "()Ljava.util.Collection;", "java.util.HashMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "values", "()Ljava.util.Collection;", "java.util.TreeMap" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{ "values", "()Ljava.util.Collection;", "java.util.Hashtable" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	/**
	 * The length in bytes, opcode included, of each JVM instruction, indexed by opcode (0 to 201).
	 * The instructions of variable length (tableswitch, lookupswitch, wide) are measured by
	 * {@link com.pelteno.jre.utils.Utils#nextOP(byte[], int)} itself and hold 1 here.
	 */
	byte[] OP_CODE_LENGTHS = {
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // 0x00 nop .. 0x0f dconst_1
		2, 3, 2, 3, 3, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, // 0x10 bipush .. 0x1f lload_1
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // 0x20 lload_2 .. 0x2f laload
		1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, // 0x30 faload .. 0x3f lstore_0
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // 0x40 lstore_1 .. 0x4f iastore
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // 0x50 lastore .. 0x5f swap
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // 0x60 iadd .. 0x6f ddiv
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // 0x70 irem .. 0x7f land
		1, 1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // 0x80 ior .. 0x8f d2l
		1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 3, 3, 3, 3, 3, // 0x90 d2f .. 0x9f if_icmpeq
		3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 1, 1, 1, 1, 1, 1, // 0xa0 if_icmpne .. 0xaf dreturn
		1, 1, 3, 3, 3, 3, 3, 3, 3, 5, 5, 3, 2, 3, 1, 1, // 0xb0 areturn .. 0xbf athrow
		3, 3, 1, 1, 1, 4, 3, 3, 5, 5 // 0xc0 checkcast .. 0xc9 jsr_w
	};
}
