/*
 * A context element that carries a string name under the shared Key. Two instances are equal when
 * ValueUtils.areEqual matches their names, and toString renders CoroutineName(name).
 */
package unnamed;

public final class NamedContext extends ContextElementBase {
   @SuppressWarnings("all")
   public static final ContextKey Key = new ContextKey(11);
   public final String name;

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NamedContext)) {
         return false;
      } else {
         NamedContext otherContext = (NamedContext)other;
         if (!ValueUtils.areEqual(this.name, otherContext.name)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Needs a non-null name, unlike equals, which compares through ValueUtils.areEqual.
    */
   public int hashCode() {
      return this.name.hashCode();
   }

   public String toString() {
      return "CoroutineName(" + this.name + ')';
   }

   public NamedContext(String name) {
      super(Key);
      this.name = name;
   }
}
