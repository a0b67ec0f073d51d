package com.lorsator.uml.diagram;

import com.lorsator.common.execution.Executor;

/**
 * resolves a value common to a list of queried values, or returns a
 * default if there is no common value
 */
public class ResultMatcher {
	/**
	 * With no fn, items are compared as given, and an empty array yields defaultValue. [a, a]
	 * gives a; [a, b] or [a, null] give the default.
	 */
	public static Object resolveCommonValue(Object[] items, Executor fn, Object defaultValue) throws Exception {
		Object compare=defaultValue;
		if (fn==null) fn=new Executor() {
			public Object execute(Object query) throws Exception {
				return query;
			}
		};
		for (int i=0; i<items.length; i++) {
			if (i==0) {
				compare=fn.execute(items[0]);
			} else {
				if (compare!=null||fn.execute(items[i])!=null) {
					if (!(compare!=null&&compare.equals(fn.execute(items[i])))) {
						return defaultValue;
					}
				}
			}
		}
		return compare;
	}
}
