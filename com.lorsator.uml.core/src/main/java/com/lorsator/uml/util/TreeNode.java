package com.lorsator.uml.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/*
 * A tree node holding a value; as a List it exposes the values of its direct children.
 */
public class TreeNode implements List
{
  /**
   * Starts as the shared immutable empty list and is replaced by an ArrayList on the first insert.
   */
  public List children = Collections.EMPTY_LIST;

  public Object value;

  public TreeNode(Object value)
  {
    this.value = value;
  }

  public TreeNode()
  {
  }

  public void setChildren(List children)
  {
    this.children = children;
  }

  public List getChildren()
  {
    return children;
  }

  public void setValue(Object newValue)
  {
    value = newValue;
  }

  public Object getValue()
  {
    return value;
  }

  /*
   * Uses the underlying implementation's isEmpty().
   */
  public boolean isEmpty()
  {
    return children.isEmpty();
  }

  /**
   * Invoke addValue().
   */
  public boolean add(Object obj)
  {
    addValue(obj);
    return true;
  }

  /**
   * Invoke insertValue().
   */
  public void add(int index, Object obj)
  {
    insertChild(index, new TreeNode(obj));
  }

  /**
   * Invoke addAll(0, c).
   */
  public boolean addAll(Collection c)
  {
    // Inserts at the front and keeps order: children [a] plus [x, y] gives [x, y, a].
    return addAll(0, c);
  }

  /**
   * Invoke insertValue() for each item in the given collection.
   */
  public boolean addAll(int index, Collection c)
  {
    for (Iterator i = c.iterator(); i.hasNext();)
    {
      insertValue(index++, i.next());
    }
    return true;
  }

  public void appendChild(TreeNode child)
  {
    insertChild(children.size(), child);
  }

  /*
   * Creates children List if required.
   */
  public void insertChild(int index, TreeNode child)
  {
    // Any empty list is replaced, including one passed to setChildren(), so that list never sees
    // the new child.
    if (children.isEmpty())
    {
      children = new ArrayList();
    }
    children.add(index, child);
  }

  /**
   * Value is wrapped in a new TreeNode appended as the last child.
   */
  public void addValue(Object obj)
  {
    appendChild(new TreeNode(obj));
  }

  /**
   * Value is wrapped in a new TreeNode inserted at the given index.
   */
  public void insertValue(int index, Object obj)
  {
    insertChild(index, new TreeNode(obj));
  }

  public void convertTree(IClassifierTypeConvertor convertor)
  {
    // Pre-order: this node's value is converted before its children's.
    value = convertor.convert(value);
    for (Iterator i = children.iterator(); i.hasNext();)
    {
      TreeNode node = (TreeNode) i.next();
      node.convertTree(convertor);
    }
  }

  public void clear()
  {
    children.clear();
  }

  public boolean contains(Object obj)
  {
    return false;
  }

  /**
   * True if every item of the given collection is the value of a direct child.
   */
  public boolean containsAll(Collection c)
  {
    Set items = new HashSet();
    for (Iterator i = children.iterator(); i.hasNext();)
    {
      TreeNode node = (TreeNode) i.next();
      items.add(node.getValue());
    }
    for (Iterator i = c.iterator(); i.hasNext();)
    {
      if (!items.contains(i.next()))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Uses List's get(index) and unwraps the child's value.
   */
  public Object get(int index)
  {
    return ((TreeNode) children.get(index)).getValue();
  }

  public int indexOf(Object obj)
  {
    for (int i = 0; i < children.size(); i++)
    {
      // Compares by identity (==), not equals().
      if (((TreeNode) children.get(i)).getValue() == obj)
      {
        return i;
      }
    }
    return -1;
  }

  public Iterator iterator()
  {
    return children.iterator();
  }

  public int lastIndexOf(Object obj)
  {
    for (int i = children.size() - 1; i >= 0; i--)
    {
      if (((TreeNode) children.get(i)).getValue() == obj)
      {
        return i;
      }
    }
    return -1;
  }

  public ListIterator listIterator()
  {
    return children.listIterator();
  }

  public ListIterator listIterator(int index)
  {
    return children.listIterator(index);
  }

  public ListIterator reverseListIterator()
  {
    // A snapshot of the values; changing it does not touch the tree.
    List lifo = new ArrayList();
    for (int i = children.size() - 1; i >= 0; i--)
    {
      lifo.add(((TreeNode) children.get(i)).getValue());
    }
    return lifo.listIterator();
  }

  public boolean remove(Object obj)
  {
    int index = indexOf(obj);
    if (index == -1)
    {
      return false;
    }
    Object removedObj = ((TreeNode) children.remove(index)).getValue();
    if (removedObj == obj)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public Object remove(int index)
  {
    TreeNode node = (TreeNode) children.get(index);
    children.remove(index);
    return node.getValue();
  }

  public boolean removeAll(Collection c)
  {
    return false;
  }

  /**
   * Replaces all children by the items of the given collection.
   */
  public boolean retainAll(Collection c)
  {
    // Drops every child and adds the given items in their place.
    children = new ArrayList();
    return addAll(c);
  }

  public Object set(int index, Object obj)
  {
    // Returns the replaced child node, not its value.
    return children.set(index, new TreeNode(obj));
  }

  /*
   * Uses the underlying implementation's size().
   */
  public int size()
  {
    return children.size();
  }

  /*
   * Uses the underlying implementation's subList().
   */
  public List subList(int fromIndex, int toIndex)
  {
    return children.subList(fromIndex, toIndex);
  }

  /*
   * Returns the values of the children.
   */
  public Object[] toArray()
  {
    Object[] dst = new Object[children.size()];
    for (int i = 0; i < dst.length; i++)
    {
      dst[i] = ((TreeNode) children.get(i)).getValue();
    }
    return dst;
  }

  public Object[] toArray(Object[] dst)
  {
    // A destination that is too short is replaced by a new array of the same component type.
    // The values then fill it and the rest is nulled.
    if (dst.length < children.size())
    {
      dst = (Object[]) Array.newInstance(dst.getClass().getComponentType(), children.size());
    }
    // dst[].length >= children.size() so
    // we fill remainder of buffer with nulls
    int size = children.size();
    for (int i = 0; i < size; i++)
    {
      dst[i] = ((TreeNode) children.get(i)).getValue();
    }
    for (int i = size; i < dst.length; i++)
    {
      dst[i] = null;
    }
    return dst;
  }

}
