/*
 * Holds a name and a label fixed at construction; getLabel returns the title, index and count are
 * always 0, and size is always -1.
 */
package com.lorsator.uml.diagram;

public class NamePair implements ItemDescriptor {
   private String name;
   private String title;

   public NamePair(String name, String title) {
      super();
      this.name = name;
      this.title = title;
   }

   public int getIndex() {
      return 0;
   }

   public int getCount() {
      return 0;
   }

   public String getName() {
      return name;
   }

   public String getLabel() {
      return title;
   }

   public int getSize() {
      return -1;
   }
}
