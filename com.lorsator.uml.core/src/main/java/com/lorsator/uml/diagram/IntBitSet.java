/*
 * Maps integer i to bit i & 63 of words[i >> 6]. The array grows in set, setUpTo, or and andNot
 * but never shrinks. Words past the end of an array count as zero, so the comparison and
 * combination methods work on sets of different lengths. first() and next() share a single cursor,
 * lastIndex, which toString, toRangeString, cardinality and unionOf (on its mask) also move. Two
 * iterations over the same set must therefore not interleave.
 */
package com.lorsator.uml.diagram;

import java.util.NoSuchElementException;

/**
 * Growable set of non-negative integers, stored as bits in an array of
 * 64-bit words.
 */
public class IntBitSet implements Cloneable
{
   /**
    * Shifting an index right by 6 gives its word, and masking with 63 gives its bit: 130 is word
    * 2, bit 2.
    */
   public static final int LOG2_BITS_PER_WORD = 6;

   public static final int BIT_INDEX_MASK = 63;

   private long[] words;

   /**
    * One past the index last returned by first() or next(). It is 0 after -1 is returned.
    */
   private int lastIndex = 0;

   public IntBitSet()
   {
      words = new long[1];
   }

   public IntBitSet(int index)
   {
      words = new long[1];
      this.set(index);
   }

   /**
    * Callers only pass a count larger than the current length; a smaller one would make arraycopy
    * throw IndexOutOfBoundsException.
    */
   private void ensureCapacity(int wordsRequired)
   {
      long[] newBits = new long[wordsRequired];
      System.arraycopy(words, 0, newBits, 0, words.length);
      words = newBits;
   }

   /**
    * Returns the lowest member not below fromIndex, or -1. For {3, 70}, nextSetBit(4) scans word 0
    * from bit 4 to bit 63 without a hit, moves to word 1 and returns 64 + 6 = 70.
    */
   public int nextSetBit(int fromIndex)
   {

      int u = fromIndex >> LOG2_BITS_PER_WORD;
      int x = 0;

      while (u < words.length && words[u] == 0)
         u++;
      if (u == words.length)
         return -1;

      long word = words[u];

      if (u == (fromIndex >> LOG2_BITS_PER_WORD))
      {
         int sub = fromIndex;
         long bit = 1L << (sub & BIT_INDEX_MASK); // Fix up first word
         // The guard stops at bit 63, the sign bit. One more shift would make bit zero, and the
         // loop would never end.
         while ((bit & word) == 0 && bit != Long.MIN_VALUE)
         {
            bit = bit << 1;
            sub++;
         }

         if ((bit & word) != 0)
            return sub;

         u++;

         while (u < words.length && words[u] == 0)
            u++;
         if (u == words.length)
            return -1;

         word = words[u];
      }

      x = u << LOG2_BITS_PER_WORD;
      long bit = 1;
      while ((bit & word) == 0 && bit != Long.MIN_VALUE)
      {
         bit = bit << 1;
         x++;
      }

      if ((bit & word) == 0)
      {
         return -1;
      }

      return x;
   }

   public boolean isEmpty()
   {
      for (int x = 0; x < words.length; x++)
         if (words[x] != 0L)
            return false;
      return true;
   }

   public int first()
   {
      lastIndex = nextSetBit(0) + 1;
      return lastIndex - 1;
   }

   /**
    * After next() returns -1, the cursor is back at 0, so the following call starts again from the
    * lowest member.
    */
   public int next()
   {
      lastIndex = nextSetBit(lastIndex) + 1;
      return lastIndex - 1;
   }

   public boolean get(int index)
   {
      int word = index >> LOG2_BITS_PER_WORD;
      if (word >= words.length)
         return false;
      return (words[word] & (1L << (index & BIT_INDEX_MASK))) != 0 ? true : false;
   }

   public void set(int index)
   {
      int word = index >> LOG2_BITS_PER_WORD;
      if (word >= words.length)
         ensureCapacity(word + 1);
      words[word] |= (1L << (index & BIT_INDEX_MASK));
   }

   public void clear(int index) throws NoSuchElementException
   {
      int word = index >> LOG2_BITS_PER_WORD;
      if (word >= words.length)
         return;
      words[word] &= ~(1L << (index & BIT_INDEX_MASK));
   }

   /**
    * Words of bs beyond this array must be all zero; each shared word of bs must be a subset of
    * the matching word here.
    */
   public boolean containsAll(IntBitSet bs)
   {
      int n = Math.min(words.length, bs.words.length);
      if (n < bs.words.length)
      {
         for (int i = n; i < bs.words.length; i++)
            if (bs.words[i] != 0)
               return false;
      }
      for (int i = 0; i < n; i++)
         if ((bs.words[i] & words[i]) != bs.words[i])
            return false;
      return true;
   }

   public void and(IntBitSet bs)
   {
      int n = Math.min(words.length, bs.words.length);
      for (int i = 0; i < n; i++)
         words[i] &= bs.words[i];
      // Missing words of bs count as zero, so the extra words here are cleared.
      if (words.length > bs.words.length)
         for (int i = bs.words.length; i < words.length; i++)
            words[i] = 0;
   }

   public void or(IntBitSet bs)
   {
      if (bs.words.length > words.length)
         ensureCapacity(bs.words.length);
      for (int i = 0; i < bs.words.length; i++)
         words[i] |= bs.words[i];
   }

   public void andNot(IntBitSet bs)
   {
      if (bs.words.length > words.length)
         ensureCapacity(bs.words.length);
      // (a | b) ^ b equals a & ~b: a = 1100 and b = 1010 give 1110 ^ 1010 = 0100.
      for (int i = 0; i < bs.words.length; i++)
         words[i] = (words[i] | bs.words[i]) ^ bs.words[i];
   }

   /**
    * Copies only the words, so the clone's cursor starts at 0.
    */
   @Override
   public Object clone()
   {
      IntBitSet bs = new IntBitSet();
      bs.words = new long[words.length];
      System.arraycopy(words, 0, bs.words, 0, words.length);
      return bs;
   }

   /**
    * Trailing zero words are ignored, so sets of different array lengths can be equal.
    */
   public boolean isEqualTo(IntBitSet bs)
   {
      int n = Math.min(words.length, bs.words.length);
      if (n < bs.words.length)
      {
         for (int i = n; i < bs.words.length; i++)
            if (bs.words[i] != 0)
               return false;
      }
      if (n < words.length)
      {
         for (int i = n; i < words.length; i++)
            if (words[i] != 0)
               return false;
      }
      for (int i = 0; i < n; i++)
         if (bs.words[i] != words[i])
            return false;
      return true;
   }

   @Override
   public String toString()
   {
      String result = "(";

      boolean first = true;
      for (int i = first(); i != -1; i = next())
      {
         if (first)
         {
            first = false;
         }
         else
         {
            result += ", ";
         }
         result += i;
      }
      result += ")";

      return result;
   }

   /**
    * Runs of three or more collapse to "start-end", while pairs stay apart: {1, 2, 3, 5, 6} gives
    * "(1-3, 5, 6)". The inner loop advances through next(), so the outer loop continues after the
    * run.
    */
   public String toRangeString()
   {
      String result = "(";

      boolean first = true;
      for (int i = first(); i != -1; i = next())
      {
         if (first)
         {
            first = false;
         }
         else
         {
            result += ", ";
         }
         result += i;
         if (get(i + 1) && get(i + 2))
         {
            result += "-";
            while (get(i + 1))
            {
               i = next();
            }
            result += i;
         }
      }
      result += ")";

      return result;
   }

   /**
    * Counts by iterating, which resets and moves the shared cursor.
    */
   public int cardinality()
   {
      int card = 0;
      int index = first();
      while (index != -1)
      {
         index = next();
         card++;
      }
      return card;
   }

   /**
    * Sets bits 0 to index - 1 and keeps the higher bits. For setUpTo(70), word 0 becomes all ones
    * and word 1 gets (2L << 5) - 1 = 63, which is bits 64 to 69. 2L is used so that bit 63 gives 0
    * - 1, a full word. setUpTo(0) changes nothing.
    */
   public void setUpTo(int index)
   {
      index--;
      int word = index >> LOG2_BITS_PER_WORD;
      if (word >= words.length)
         ensureCapacity(word + 1);
      int x = 0;
      for (x = 0; x < word; x++)
         words[x] = 0xFFFFFFFFFFFFFFFFL;
      if (index >= 0)
         words[x] |= (2L << (index & BIT_INDEX_MASK)) - 1;
   }

   /**
    * Every member of mask must be a valid index into labels. This walk moves mask's cursor.
    */
   public void unionOf(IntBitSet[] labels, IntBitSet mask)
   {
      for (int index = mask.first(); index != -1; index = mask.next())
         this.or(labels[index]);
   }

   public boolean intersects(IntBitSet bs)
   {
      int n = Math.min(words.length, bs.words.length);
      for (int i = 0; i < n; i++)
         if ((words[i] & bs.words[i]) != 0)
            return true;
      return false;
   }

}
