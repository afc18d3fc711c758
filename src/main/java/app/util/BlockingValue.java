/*
 * Hands one value from a setter to waiting readers. A one-count latch opens on the first setValue,
 * and getWithTimeout waits on it for a bounded time.
 */
package app.util;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BlockingValue<E> {
         private E value;
         private final String logTag;
         private final CountDownLatch latch;
         private final Object lock = new Object();

         public BlockingValue(String logTag) {
           this.logTag = logTag;
           this.latch = new CountDownLatch(1);
         }

         /**
          * timeout is in milliseconds. A timeout or an interrupt returns defaultValue, while a
          * value set to null is returned as null.
          */
         public E getWithTimeout(E defaultValue, long timeout) {
           try {
             if (latch.await(timeout, TimeUnit.MILLISECONDS)) {
               return value;
             }
             return defaultValue;
           } catch (InterruptedException e) {
             Log.w(logTag, "get() : Interrupted after " + timeout + " ms");
             return defaultValue;
           }
         }

         public void setValue(E value) {
           synchronized (lock) {
             // Only the first setValue takes effect; later calls are ignored once the latch is at
             // zero.
             if (latch.getCount() <= 0) return;

             this.value = value;
             latch.countDown();
           }
         }
       }
