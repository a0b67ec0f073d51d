/*
 * Generic parent and child lookup over a tree of T; every call may throw.
 */
package com.lorsator.uml.diagram;

import java.util.List;

public interface TreeAccessor<T>
{ 
  T getParent(T leaf) throws Exception;
  T[] getChildren(T parent) throws Exception;
  List<T> getChildrenList(T parent) throws Exception;
}
