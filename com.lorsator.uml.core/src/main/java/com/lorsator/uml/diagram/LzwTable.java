package com.lorsator.uml.diagram;

/**
   The code generation table for the LZW algorithm.
*/
public class LzwTable
{
   /**
      Initializes the code table.
      @param colorDepth the number of bits per pixel of the image to be encoded
   */
   public void initialize(int colorDepth)
   {
      count = 0;
      // all table entries are "empty"
      for (int i = 0; i < TABLE_SIZE; i++)
         hashTable[i] = EMPTY_CODE;
      // the first 2**colorDepth + 2 entries are used for pixels & control codes
      int n = 1 << colorDepth;
      // For colorDepth 8 this adds 256 + 2 = 258 entries, codes 0 to 257.
      for (int i = 0; i < n + BASE_COUNT; i++)
         addEntry(NO_PREFIX, (byte) i);
   }

   /**
      Finds an entry in the LZW table.
      @param prefix the index of an entry or NO_PREFIX
      @param root a pixel value
      @return the index of the child node of prefix that matches root 
      or EMPTY_CODE if there is no match
   */
   public short findEntry(short prefix, byte root)
   {
      // Root entries are added first in pixel order, so a root's code equals its pixel value.
      if (prefix == NO_PREFIX)
         return (short) (root & 0xFF);
      int index = hash(prefix, root);
      int increment = PROBE_STEP;
      int next = index;
      while (true)
      {
         short t = hashTable[next];
         // findEntry probes in the same order as addEntry. Reaching an empty slot therefore means
         // the pair was never added.
         if (t == EMPTY_CODE)
            return EMPTY_CODE;
         if (prefixes[t] == prefix && suffixes[t] == root)
            return t;
         next = (next + increment) % TABLE_SIZE;
      }
   }

   /**
      Adds a table entry
      @param prefix the previous index 
      @param suffix the pixel value
      @return the index of the added entry or 65535 if the table is full.
   */
   public int addEntry(short prefix, byte suffix) 
   {
      // count never goes past 4096. Callers must check for 65535.
      if (count >= MAX_ENTRIES) return 65535;
   
      int index = hash(prefix, suffix);
      int increment = PROBE_STEP;
      int next = index;

      // The table has 9973 slots but holds at most 4096 entries, so an empty slot is always found.
      // Because 9973 is prime, the step 2039 reaches every slot.
      while (hashTable[next] != EMPTY_CODE)
         next = (next + increment) % TABLE_SIZE;
      hashTable[next] = count;
      suffixes[count] = suffix;
      prefixes[count] = (prefix == NO_PREFIX ? EMPTY_CODE : prefix);
   
      count++;
      return count - 1;
   }

   public static int hash(short prefix, byte root)
   {
      // Masking to 16 bits keeps the value non-negative, so the remainder is a valid slot.
      // Example: root 1 and prefix 5 give 256 ^ 5 = 261, which is slot 261.
      int temp = ((short) (root << 8) ^ prefix) & 0xFFFF;
      return temp % TABLE_SIZE;
   }

   // code table entry contains LZW prefix and suffix
   // (prefix is previous code for string w/o suffix byte,
   // suffix is last byte of string)
   public byte[] suffixes = new byte[MAX_ENTRIES];
   public short[] prefixes = new short[MAX_ENTRIES];
   public short[] hashTable = new short[TABLE_SIZE];

   public short count;

   private static final short EMPTY_CODE = -1;
   private static final short NO_PREFIX = -1;

   private static final int BASE_COUNT = 2;
   private static final int MAX_BITS = 12;

   private static final int MAX_ENTRIES = 1 << MAX_BITS; // 0x1000 // 4K

   private static final short TABLE_SIZE = 9973;
   private static final short PROBE_STEP = 2039;
}
