package app.di;

import Fc.a_2;

public final class DoubleCheckProvider<T> implements a_2<T> {
   private static final Object UNINITIALIZED = new Object();
   private volatile Object cachedInstance;
   private volatile a_2<T> delegate;

   private DoubleCheckProvider(a_2<T> delegate) {
      this.cachedInstance = UNINITIALIZED;
      this.delegate = delegate;
   }

   public static <P extends a_2<T>, T> a_2<T> of(P delegate) {
      ExamplesAdapter.checkNotNull(delegate);
      // Passing a DoubleCheckProvider returns it unchanged, so caching is never layered twice.
      return (a_2<T>)(delegate instanceof DoubleCheckProvider?delegate:new DoubleCheckProvider<T>(delegate));
   }

   /**
    * A recursive get() from inside delegate.get() on the same thread can set cachedInstance first.
    * The same object is accepted, a different one throws.
    */
   private static Object resolve(Object currentInstance, Object newInstance) {
      if(currentInstance != UNINITIALIZED && currentInstance != newInstance) {
         throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
      } else {
         return newInstance;
      }
   }

   @Override
   public T get() {
      Object instance = this.cachedInstance;
      if(instance == UNINITIALIZED) {
         // Double-checked locking: create the instance once, then drop the delegate
         synchronized(this) {
            instance = this.cachedInstance;
            if(instance == UNINITIALIZED) {
               // If delegate.get() throws, cachedInstance stays UNINITIALIZED and delegate is
               // kept, so the next call retries.
               instance = this.delegate.get();
               this.cachedInstance = resolve(this.cachedInstance, instance);
               // Later calls return the cached value and never read delegate again.
               this.delegate = null;
            }
         }
         return (T) instance;
      }
      return (T) instance;
   }
}
