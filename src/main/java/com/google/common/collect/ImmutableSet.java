/*
 * An immutable set built from arrays, collections or a Builder and deduplicated through an
 * open-addressed hash table whose size is a power of two. construct hashes each element into that
 * table, keeps the first copy of each value in input order, and picks the result type by how many
 * unique values remain. equals may first compare hash codes, the list view is built once on
 * request, and serialization writes only the element array and rebuilds the set through copyOf.
 */
package com.google.common.collect;

import com.google.j2objc.annotations.RetainedWith;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableSet<E> extends t_2<E> implements Set<E> {
   @NullableDecl
   @RetainedWith
   private transient v_2<E> asList;

   ImmutableSet() {
   }

   static int chooseTableSize(int setSize) {
      // Raising the size to at least 2 keeps setSize - 1 positive for highestOneBit. For 10 the
      // loop starts at 16 and stops, because 16 × 0.7 = 11.2 is not below 10; for 12 it doubles
      // once more, to 32.
      setSize = Math.max(setSize, 2);
      if (setSize < 751619276) {
         // Smallest power of two that keeps the load factor below 0.7.
         int tableSize;
         for(tableSize = Integer.highestOneBit(setSize - 1) << 1; (double)tableSize * 0.7D < (double)setSize; tableSize <<= 1) {
         }

         return tableSize;
      } else {
         base.Checks.checkArgument(setSize < 1073741824, "collection too large");
         return 1073741824;
      }
   }

   /**
    * n counts the used leading slots of elements, and the array is changed in place: unique values
    * move to the front and the remaining slots up to n become null, so callers pass an array they
    * do not need to keep intact.
    */
   private static <E> ImmutableSet<E> construct(int n, Object... elements) {
      if (n == 0) {
         return of();
      } else if (n == 1) {
         return of((E) elements[0]);
      } else {
         int tableSize = chooseTableSize(n);
         Object[] table = new Object[tableSize];
         int mask = tableSize - 1;
         // hashCode sums the hashes of unique elements only, so duplicates do not change it.
         int hashCode = 0;
         int uniques = 0;

         for(int each = 0; each < n; ++each) {
            Object element = l0_2.a(elements[each], each);
            int elementHash = element.hashCode();

            int index;
            // Probing moves to the next slot and wraps through the mask until it finds an empty
            // slot to claim or an equal value, which is then dropped as a duplicate.
            for(index = s_2.b(elementHash); true; ++index) {
               index &= mask;
               Object value = table[index];
               if (value == null) {
                  elements[uniques] = element;
                  table[index] = element;
                  hashCode += elementHash;
                  ++uniques;
                  break;
               }

               if (value.equals(element)) {
                  break;
               }
            }
         }

         Arrays.fill(elements, uniques, n, (Object)null);
         // Many inputs can collapse to one, as with of(x, x).
         if (uniques == 1) {
            return new w0_2(elements[0], hashCode);
         } else {
            // If the uniques fit a table under half the current size, the set is rebuilt smaller;
            // for n = 20 the table is 32 and 5 uniques need only 8, so construct runs again.
            // Otherwise the array is trimmed to the uniques when they fill less than three
            // quarters of it.
            return chooseTableSize(uniques) < tableSize / 2 ? construct(uniques, elements) : new q0_2(isHashTableSizeOk(uniques, elements.length) ? Arrays.copyOf(elements, uniques) : elements, hashCode, table, mask, uniques);
         }
      }
   }

   public static <E> ImmutableSet<E> copyOf(Collection<? extends E> elements) {
      // Sorted sets are always rebuilt; other immutable sets are returned as they are unless their
      // g() returns true.
      if (elements instanceof ImmutableSet && !(elements instanceof SortedSet)) {
         ImmutableSet<E> set = (ImmutableSet)elements;
         if (!set.g()) {
            return set;
         }
      }

      Object[] array = elements.toArray();
      return construct(array.length, array);
   }

   public static <E> ImmutableSet<E> copyOf(E[] elements) {
      int length = elements.length;
      if (length == 0) {
         return of();
      } else {
         // Cloning keeps construct from rewriting the caller's array.
         return (ImmutableSet)(length != 1 ? construct(elements.length, (Object[])elements.clone()) : of(elements[0]));
      }
   }

   public static <E> ImmutableSet<E> of() {
      return (ImmutableSet<E>) q0_2.l;
   }

   public static <E> ImmutableSet<E> of(E element) {
      return new w0_2(element);
   }

   public static <E> ImmutableSet<E> of(E e1, E e2) {
      return construct(2, e1, e2);
   }

   public static <E> ImmutableSet<E> of(E e1, E e2, E e3) {
      return construct(3, e1, e2, e3);
   }

   @Override
   public v_2<E> b() {
      v_2<E> result = this.asList;
      if (result == null) {
         result = this.createAsList();
         this.asList = result;
      }

      return result;
   }

   @Override
   public boolean equals(@NullableDecl Object object) {
      if (object == this) {
         return true;
      } else if (object instanceof ImmutableSet && this.isHashCodeFast() && ((ImmutableSet)object).isHashCodeFast() && this.hashCode() != object.hashCode()) {
         return false;
      } else {
         return v0_2.a(this, object);
      }
   }

   @Override
   public int hashCode() {
      return v0_2.d(this);
   }

   boolean isHashCodeFast() {
      return false;
   }

   v_2<E> createAsList() {
      return v_2.i(this.toArray());
   }

   @Override
   Object writeReplace() {
      // Only the elements are serialized. readResolve rebuilds the set through copyOf().
      return new SerializedForm(this.toArray());
   }

   private static boolean isHashTableSizeOk(int setSize, int tableSize) {
      return setSize < (tableSize >> 1) + (tableSize >> 2);
   }

   @Override
   public abstract y0_2<E> iterator();

   private static class SerializedForm implements Serializable {
      private static final long serialVersionUID = 0L;
      final Object[] elements;

      SerializedForm(Object[] elements) {
         this.elements = elements;
      }

      Object readResolve() {
         return ImmutableSet.copyOf(this.elements);
      }
   }

   public static class Builder<E> extends t_2.a<E> {
      @NullableDecl
      Object[] hashTable;
      private int hashCode;

      public Builder() {
         super(4);
      }

      // Open addressing with linear probing; duplicates are skipped.
      private void addDeduping(E e) {
         int mask = this.hashTable.length - 1;
         int hashCode = e.hashCode();
         int index = s_2.b(hashCode);

         while(true) {
            index &= mask;
            Object value = this.hashTable[index];
            if (value == null) {
               this.hashTable[index] = e;
               this.hashCode += hashCode;
               super.d(e);
               return;
            }

            if (value.equals(e)) {
               break;
            }

            ++index;
         }

      }

      @Override
      public Builder<E> a(E element) {
         base.Checks.checkNotNull(element);
         // The table is used only while it exists and chooseTableSize of b still fits in it.
         // Otherwise it is dropped and the element is appended without deduplication, which
         // construct then does in build.
         if (this.hashTable != null && ImmutableSet.chooseTableSize(super.b) <= this.hashTable.length) {
            this.addDeduping(element);
            return this;
         } else {
            this.hashTable = null;
            super.d(element);
            return this;
         }
      }

      public Builder<E> addAll(Iterable<? extends E> elements) {
         base.Checks.checkNotNull(elements);
         if (this.hashTable != null) {
            for (E element : elements) {
               this.a(element);
            }
         } else {
            super.b(elements);
         }

         return this;
      }

      public ImmutableSet<E> build() {
         if (super.b == 0) {
            return ImmutableSet.of();
         } else if (super.b == 1) {
            return ImmutableSet.of((E) super.a[0]);
         } else {
            ImmutableSet result;
            // The builder's table is reused only when its length equals chooseTableSize of b;
            // otherwise construct deduplicates a, and b is set to the size of the result.
            if (this.hashTable != null && ImmutableSet.chooseTableSize(super.b) == this.hashTable.length) {
               Object[] uniques = ImmutableSet.isHashTableSizeOk(super.b, super.a.length) ? Arrays.copyOf(super.a, super.b) : super.a;
               result = new q0_2(uniques, this.hashCode, this.hashTable, this.hashTable.length - 1, super.b);
            } else {
               result = ImmutableSet.construct(super.b, super.a);
               super.b = result.size();
            }

            // The table is cleared because it was passed to the built set, so later additions do
            // not write into it.
            super.c = true;
            this.hashTable = null;
            return result;
         }
      }
   }
}
