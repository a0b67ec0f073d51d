/*
 * Sorts int arrays in place with a Hoare-style quicksort, optionally carrying a parallel int array
 * through every swap so that key/value pairs stay aligned. sort covers a prefix in ascending
 * order; sortRange covers any inclusive range in either order.
 */
package com.lorsator.uml.diagram;

/**
 * Quicksort of int keys in place. A second array, when given, is permuted along with the keys, so
 * that entries at the same index stay together.
 */
public class QuickSort {

	private QuickSort() {
	}

	/**
	 * Sorts the first count keys in ascending order.
	 * 
	 * @param keys the keys to sort
	 * @param values permuted along with the keys, or null
	 * @param count number of keys to sort, from index 0
	 */
	public static void sort(int[] keys, int[] values, int count) {
		// A count of 0 or 1 gives hi at or below lo, so nothing happens.
		sortRange(keys, values, 0, count - 1, true);
	}

	/**
	 * Sorts the keys from index lo to index hi, both included.
	 * 
	 * @param keys the keys to sort
	 * @param values permuted along with the keys, or null
	 * @param lo first index of the range
	 * @param hi last index of the range
	 * @param ascending true for ascending, false for descending order
	 */
	public static void sortRange(int[] keys, int[] values, int lo, int hi, boolean ascending) {
		while (lo < hi) {
			// Takes the middle element as pivot; the unsigned shift keeps the midpoint correct
			// even if lo + hi overflows.
			int pivot = keys[(lo + hi) >>> 1];
			int i = lo;
			int j = hi;
			while (i <= j) {
				if (ascending) {
					while (keys[i] < pivot) i++;
					while (keys[j] > pivot) j--;
				} else {
					while (keys[i] > pivot) i++;
					while (keys[j] < pivot) j--;
				}
				// The scans also stop on keys equal to the pivot. Example: 3,1,2 with pivot 1
				// swaps indices 0 and 1 to give 1,3,2, leaving parts 0..0 and 1..2.
				if (i <= j) {
					swap(keys, values, i, j);
					i++;
					j--;
				}
			}
			// Recursion goes into the smaller part, the loop continues with the larger one.
			if (j - lo < hi - i) {
				sortRange(keys, values, lo, j, ascending);
				lo = i;
			} else {
				sortRange(keys, values, i, hi, ascending);
				hi = j;
			}
		}
	}

	private static void swap(int[] keys, int[] values, int i, int j) {
		int k = keys[i];
		keys[i] = keys[j];
		keys[j] = k;
		if (values != null) {
			int v = values[i];
			values[i] = values[j];
			values[j] = v;
		}
	}
}
