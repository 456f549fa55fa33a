/*
 * Helpers for long values: the maximum of a non-empty array, a three-way comparison, and a hash
 * that XORs the high 32 bits into the low 32.
 */
package com.google.common.primitives;

import base.Checks;

public final class Longs {
   public static long max(long... array) {
      Checks.checkArgument(array.length > 0);
      long max = array[0];

      for(int i = 1; i < array.length; ++i) {
         if (array[i] > max) {
            max = array[i];
         }
      }

      return max;
   }

   public static int compare(long a, long b) {
      return a < b ? -1 : (a > b ? 1 : 0);
   }

   public static int hashCode(long value) {
      return (int)(value ^ value >>> 32);
   }
}
