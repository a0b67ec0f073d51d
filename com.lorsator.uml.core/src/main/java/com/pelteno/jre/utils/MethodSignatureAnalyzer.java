/*
 * Answers whether the strings of a call match a row of one of the constant string tables in
 * JBcreJavaConstants, with one predicate per table except isCollectionAddRemove, which scans three
 * in turn. The class holds no state and its methods can be called in any order, so a result
 * depends only on the arguments and the table contents. Column 0 of a row is compared with
 * classOwner and column 1 with methodName, and isQualifierElements also compares column 2 with
 * signature. A row reached before a match that is shorter than the columns read makes the lookup
 * throw ArrayIndexOutOfBoundsException.
 */
package com.pelteno.jre.utils;

import com.pelteno.jre.impl.JBcreJavaConstants;

/**
 * Each lookup scans a table of {@link JBcreJavaConstants} whose rows are {method name, method
 * descriptor, owner}; the callers pass the name and the descriptor of a call (the parameters named
 * classOwner and methodName), and isQualifierElements the owner as well. It returns true on the
 * first row whose columns equal the arguments by String.equals. A null argument never matches, and
 * an empty table always gives false.
 */
public class MethodSignatureAnalyzer {
	
	/**
	 * With a single row {X, Y}, the call ("X", "Y") returns true at i = 0, while ("X", "Z") fails
	 * the second test and, with no row left, falls through to false.
	 */
	public static boolean isContainerIsEmpty(String classOwner, String methodName)
	{
		// Here, as in every lookup except isListIndexOf and isCollectionGet, each row must have a
		// non-null name and descriptor, since both are dereferenced unchecked.
		for (int i = 0; i < JBcreJavaConstants.CONTAINER_IS_EMPTY.length; i++)
		{
			String[] method = JBcreJavaConstants.CONTAINER_IS_EMPTY[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * The && short-circuits, so column 1 of a row is read only when column 0 already equals
	 * classOwner.
	 */
	public static boolean isContainerSize(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.CONTAINER_SIZE.length; i++)
		{
			String[] method = JBcreJavaConstants.CONTAINER_SIZE[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * The add table is checked first, then the remove table, then the index table; the first hit
	 * returns true without looking further.
	 */
	public static boolean isCollectionAddRemove(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.COLLECTION_ADD_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.COLLECTION_ADD_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		// Reached only when no add row matched; a pair listed in both the add and remove tables
		// gives the same true, and the caller cannot tell which table held it.
		for (int i = 0; i < JBcreJavaConstants.COLLECTION_REMOVE_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.COLLECTION_REMOVE_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		// isListIndexOf reads this same table, so a pair listed here makes both predicates true,
		// though here column 0 must equal classOwner exactly.
		for (int i = 0; i < JBcreJavaConstants.COLLECTION_INDEX_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.COLLECTION_INDEX_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * Among these predicates, COLLECTION_INDEX_METHODS is the only table read by two of them
	 * (isCollectionAddRemove and isListIndexOf); editing any other table changes only the
	 * predicate that scans it.
	 */
	public static boolean isQualifierPut(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_PUT_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_PUT_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * Matching is exact and case-sensitive: String.equals does no trimming, so a value with extra
	 * spaces or different case finds no row.
	 */
	public static boolean isQualifierGet(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_GET_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_GET_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isQualifierContainKey(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_CONTAINS_KEY_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_CONTAINS_KEY_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * The container and qualifier contains checks read separate tables, so a pair listed in only
	 * one of them makes only that predicate true.
	 */
	public static boolean isContainerContainValue(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.CONTAINER_CONTAINS_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.CONTAINER_CONTAINS_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isQualifierContainValue(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_CONTAINS_VALUE_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_CONTAINS_VALUE_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * A row matches only when all three columns equal the three arguments, so rows here need at
	 * least three entries; a row equal on the first two but different in the third is passed over
	 * and the scan goes on.
	 */
	public static boolean isQualifierElements(String classOwner, String methodName, String signature)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_ELEMENTS_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_ELEMENTS_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName) && method[2].equals(signature))
				return true;
		}
		return false;
	}
	
	public static boolean isQualifierKeys(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_KEYS_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_KEYS_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * Pairs in QUALIFIER_REMOVE_METHODS are not seen by isCollectionAddRemove unless also listed
	 * in one of its three tables.
	 */
	public static boolean isQualifierRemove(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_REMOVE_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_REMOVE_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isQualifierValues(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_VALUES_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_VALUES_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isQualifierKeySet(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.QUALIFIER_KEYSET_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.QUALIFIER_KEYSET_METHODS[i];
			if (method[0].equals(classOwner) &&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * A row whose column 0 is null matches any classOwner, null included, so methodName alone
	 * decides: a row {null, Y} accepts both ("A", "Y") and (null, "Y"). Column 1 is still
	 * dereferenced and must be non-null.
	 */
	public static boolean isListIndexOf(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.COLLECTION_INDEX_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.COLLECTION_INDEX_METHODS[i];
			// The owner (third column, null in this table) is not compared, so the method matches
			// under any owner.
			if ((method[0] == null || method[0].equals(classOwner))&&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isCollectionGet(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.COLLECTION_GET_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.COLLECTION_GET_METHODS[i];
			// Same rule as isListIndexOf: the owner is not compared.
			if ((method[0] == null || method[0].equals(classOwner))&&
				method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * The iterator and enumerator lookups below use exact matching on the name and descriptor
	 * columns.
	 */
	public static boolean isIteratorMethod(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.COLLECTION_ITERATION_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.COLLECTION_ITERATION_METHODS[i];
			if (method[0].equals(classOwner) && method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	/**
	 * Next and has-next checks read separate tables, so a caller can tell a step call from a test
	 * call; a pair placed in both would make both true.
	 */
	public static boolean isIteratorNext(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.ITERATION_NEXT_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.ITERATION_NEXT_METHODS[i];
			if (method[0].equals(classOwner) && method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isIteratorHasNext(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.ITERATION_HAS_NEXT_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.ITERATION_HAS_NEXT_METHODS[i];
			if (method[0].equals(classOwner) && method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isEnumerator(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.COLLECTION_ENUMERATION_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.COLLECTION_ENUMERATION_METHODS[i];
			if (method[0].equals(classOwner) && method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isEnumeratorNext(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.ENUMERATION_NEXT_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.ENUMERATION_NEXT_METHODS[i];
			if (method[0].equals(classOwner) && method[1].equals(methodName))
				return true;
		}
		return false;
	}
	
	public static boolean isEnumeratorHasNext(String classOwner, String methodName)
	{
		for (int i = 0; i < JBcreJavaConstants.ENUMERATION_HAS_NEXT_METHODS.length; i++)
		{
			String[] method = JBcreJavaConstants.ENUMERATION_HAS_NEXT_METHODS[i];
			if (method[0].equals(classOwner) && method[1].equals(methodName))
				return true;
		}
		return false;
	}
}
