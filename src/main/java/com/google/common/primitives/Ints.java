/*
 * Static helpers for int values and int arrays: casts from long, comparison, hashing, search and
 * conversion between arrays and lists. asList returns a fixed-size list view over the array, so
 * set writes through to it, and subList narrows the same array by offsets instead of copying.
 * Empty results use Collections.emptyList, so every IntArrayAsList covers at least one element.
 */
package com.google.common.primitives;

import base.Checks;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Ints {
   public static List<Integer> asList(int... backingArray) {
      return (List)(backingArray.length == 0 ? Collections.emptyList() : new IntArrayAsList(backingArray));
   }

   public static int checkedCast(long value) {
      int result = (int)value;
      // For 2147483648 the cast wraps to -2147483648, the round trip no longer matches and
      // checkArgument fails; values in int range pass unchanged.
      Checks.checkArgument((long)result == value, "Out of range: %s", value);
      return result;
   }

   public static int indexOf(int[] array, int target) {
      return indexOf(array, target, 0, array.length);
   }

   private static int indexOf(int[] array, int target, int start, int end) {
      // Scans the half-open range from start up to end and returns an absolute array index, or -1
      // if there is no match.
      for(int i = start; i < end; ++i) {
         if (array[i] == target) {
            return i;
         }
      }

      return -1;
   }

   private static int lastIndexOf(int[] array, int target, int start, int end) {
      for(int i = end - 1; i >= start; --i) {
         if (array[i] == target) {
            return i;
         }
      }

      return -1;
   }

   public static int[] toArray(Collection<? extends Number> collection) {
      if (collection instanceof Ints.IntArrayAsList) {
         // A list view is copied over its own range only, not the whole backing array.
         return ((Ints.IntArrayAsList)collection).toIntArray();
      } else {
         Object[] boxedArray = collection.toArray();
         int len = boxedArray.length;
         int[] array = new int[len];

         for(int i = 0; i < len; ++i) {
            // Each element goes through Number.intValue, so a Long or Double is narrowed, and a
            // null element fails checkNotNull.
            array[i] = ((Number)Checks.checkNotNull(boxedArray[i])).intValue();
         }

         return array;
      }
   }

   public static int compare(int a, int b) {
      return a < b ? -1 : (a > b ? 1 : 0);
   }

   public static int hashCode(int value) {
      return value;
   }

   public static int saturatedCast(long value) {
      if (value > 2147483647L) {
         return Integer.MAX_VALUE;
      } else {
         // Values outside int range clamp to the nearest bound, so 3000000000 becomes
         // Integer.MAX_VALUE.
         return value < -2147483648L ? Integer.MIN_VALUE : (int)value;
      }
   }

   private static class IntArrayAsList extends AbstractList<Integer> implements RandomAccess, Serializable {
      private static final long serialVersionUID = 0L;
      final int[] array;
      final int start;
      final int end;

      IntArrayAsList(int[] array) {
         this(array, 0, array.length);
      }

      IntArrayAsList(int[] array, int start, int end) {
         this.array = array;
         this.start = start;
         this.end = end;
      }

      public int size() {
         return this.end - this.start;
      }

      public boolean isEmpty() {
         // Always false, because asList and subList never build an empty range.
         return false;
      }

      public Integer get(int index) {
         Checks.checkElementIndex(index, this.size());
         return this.array[this.start + index];
      }

      @Override
      public Integer set(int index, Integer element) {
         Checks.checkElementIndex(index, this.size());
         int oldValue = this.array[this.start + index];
         // The write goes into the shared array, so the caller's array sees it; a null element
         // fails checkNotNull.
         this.array[this.start + index] = Checks.checkNotNull(element).intValue();
         return oldValue;
      }

      public boolean contains(Object target) {
         return target instanceof Integer && Ints.indexOf(this.array, (Integer)target, this.start, this.end) != -1;
      }

      int[] toIntArray() {
         return Arrays.copyOfRange(this.array, this.start, this.end);
      }

      public boolean equals(@NullableDecl Object object) {
         if (object == this) {
            return true;
         } else {
            // Two array views are compared as primitives without boxing; any other list falls back
            // to AbstractList's element-by-element check.
            if (object instanceof Ints.IntArrayAsList) {
               Ints.IntArrayAsList that = (Ints.IntArrayAsList)object;
               int size = this.size();
               if (that.size() != size) {
                  return false;
               }

               for(int i = 0; i < size; ++i) {
                  if (this.array[this.start + i] != that.array[that.start + i]) {
                     return false;
                  }
               }

               return true;
            } else {
               return super.equals(object);
            }
         }
      }

      public int hashCode() {
         int result = 1;

         for(int i = this.start; i < this.end; ++i) {
            // Uses the List.hashCode formula, so the result matches an equal list of Integer;
            // Ints.hashCode of a value is the value itself.
            result = 31 * result + Ints.hashCode(this.array[i]);
         }

         return result;
      }

      public int indexOf(Object target) {
         if (target instanceof Integer) {
            int i = Ints.indexOf(this.array, (Integer)target, this.start, this.end);
            if (i >= 0) {
               // Converts the array index back to a list index: with start 2 and a match at array
               // index 5, the result is 3.
               return i - this.start;
            }
         }

         return -1;
      }

      public int lastIndexOf(Object target) {
         if (target instanceof Integer) {
            int i = Ints.lastIndexOf(this.array, (Integer)target, this.start, this.end);
            if (i >= 0) {
               return i - this.start;
            }
         }

         return -1;
      }

      public List<Integer> subList(int fromIndex, int toIndex) {
         Checks.checkPositionIndexes(fromIndex, toIndex, this.size());
         // The offsets are added to this view's start, so a sublist of a sublist still indexes the
         // original array.
         return (List)(fromIndex == toIndex ? Collections.emptyList() : new Ints.IntArrayAsList(this.array, this.start + fromIndex, this.start + toIndex));
      }

      public String toString() {
         // Five characters per element is only a starting capacity, and reading array[start] first
         // relies on the view never being empty.
         StringBuilder builder = new StringBuilder(this.size() * 5);
         builder.append('[').append(this.array[this.start]);

         for(int i = this.start + 1; i < this.end; ++i) {
            builder.append(", ").append(this.array[i]);
         }

         return builder.append(']').toString();
      }
   }
}
