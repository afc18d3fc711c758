/*
 * Caches the first result of a wrapped Provider so the delegate runs at most once, and of returns
 * an existing wrapper as is instead of nesting one. get reads the volatile cache without locking.
 * It locks only while the cache still holds the sentinel, then drops the delegate.
 */
package app.di;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {
   /**
    * Sentinel meaning "not yet created", so a null returned by the delegate is cached like any
    * other value.
    */
   private static final Object UNINITIALIZED = new Object();
   private volatile Object cachedInstance;
   private volatile Provider<T> delegate;

   private DoubleCheckProvider(Provider<T> delegate) {
      this.cachedInstance = UNINITIALIZED;
      this.delegate = delegate;
   }

   public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
      java.util.Objects.requireNonNull(delegate);
      return (Provider<T>)(delegate instanceof DoubleCheckProvider?delegate:new DoubleCheckProvider<T>(delegate));
   }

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
               instance = this.delegate.get();
               // A reentrant get from inside the delegate passes the same-thread lock and may
               // already have stored a value; resolve throws if that value differs.
               this.cachedInstance = resolve(this.cachedInstance, instance);
               this.delegate = null;
            }
         }
         return (T) instance;
      }
      return (T) instance;
   }
}
