/*
 * Read-only cursor over a FrozenList that moves both ways. The list size is captured at
 * construction, and index moves between 0 and that size; add and set only throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ImmutableListIterator extends ReadOnlyIterator implements ListIterator {
   public final int size;
   public int index;
   public final FrozenList list;

   public final Object getItem(int index) {
      return this.list.get(index);
   }

   public void add(Object e) {
      throw new UnsupportedOperationException();
   }

   public boolean hasNext() {
      return this.index < this.size;
   }

   public boolean hasPrevious() {
      return this.index > 0;
   }

   /**
    * Returns the item at index and then advances. At the end it calls
    * IterationErrors.noSuchElement, and the null return is reached only if that call returns.
    */
   public Object next() {
      if (this.hasNext()) {
         return this.getItem(this.index++);
      }
      IterationErrors.noSuchElement();
      return null;
   }

   public int nextIndex() {
      return this.index;
   }

   /**
    * Decrements first, so calling previous right after next returns the same item; from index 2 it
    * returns item 1 and leaves index at 1.
    */
   public Object previous() {
      if (this.hasPrevious()) {
         return this.getItem(--this.index);
      }
      IterationErrors.noSuchElement();
      return null;
   }

   public int previousIndex() {
      return this.index - 1;
   }

   public void set(Object e) {
      throw new UnsupportedOperationException();
   }

   public ImmutableListIterator(FrozenList list, int index) {
      super(0);
      this.list = list;
      // hasNext compares against this snapshot rather than asking the list again.
      this.size = this.list.size();
      IndexChecks.checkPositionIndex(index, this.size);
      this.index = index;
   }
}
