/*
 * Models the outcome of a purchase flow as a closed set of result objects, each exposing a numeric
 * code, an optional user-facing message and whether the purchase finished. Most outcomes are
 * stateless singletons reached through INSTANCE and compared by type; only UnknownError carries
 * data, the code it was built with, and compares by that code. isComplete on the singletons and
 * UnknownError funnels into PurchaseResultDefaults, which is true only for Complete, while Pending
 * and Ignored answer false directly. Branch on the type or on equals rather than on getCode alone,
 * since an UnknownError may be built with any number, including one of the fixed codes below.
 */
package com.ixtebex.billing;

import kotlin.jvm.internal.Intrinsics;

public interface PurchaseResult {

    /**
     * Fixed per singleton: 0 Complete, 1 UserCanceled, 4 ItemUnavailable, 7 AlreadyOwned, -1
     * ServiceDisconnected, -2 Pending, -3 Ignored; UnknownError returns whatever it was given.
     */
    int getCode();

    /**
     * Null for Complete, UserCanceled and Ignored, so callers must check for null before showing
     * it; the other results return fixed English text.
     */
    String getMessage();

    boolean isComplete();

    final class PurchaseResultDefaults {

        public static boolean isComplete(PurchaseResult result) {
            // Intrinsics.areEqual is null-safe and delegates to result.equals, so a null result
            // yields false, and every other class's equals rejects Complete because each checks
            // its own type; thus only a Complete gives true.
            return Intrinsics.areEqual(result, Complete.INSTANCE);
        }
    }

    final class Complete implements PurchaseResult {

        /**
         * Sole instance, since the constructor is private; the same pattern holds for the other
         * singletons here.
         */
        public static final Complete INSTANCE = new Complete();

        private static final int code = 0;

        private static final String message = null;

        private Complete() {}

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public boolean isComplete() {
            // Delegates to the shared check, which answers true here because this is Complete.
            return PurchaseResult.PurchaseResultDefaults.isComplete(this);
        }

        @Override
        public String toString() {
            return "Complete";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Equality by type alone, which keeps equals consistent with the constant hashCode;
            // each singleton below follows the same scheme with its own constant.
            return obj instanceof PurchaseResult.Complete;
        }

        @Override
        public int hashCode() {
            return 885482136;
        }
    }

    final class AlreadyOwned implements PurchaseResult {

        public static final AlreadyOwned INSTANCE = new AlreadyOwned();

        private static final int code = 7;

        private static final String message = "Already owned";

        private AlreadyOwned() {}

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public boolean isComplete() {
            return PurchaseResult.PurchaseResultDefaults.isComplete(this);
        }

        @Override
        public String toString() {
            return "AlreadyOwned";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            return obj instanceof PurchaseResult.AlreadyOwned;
        }

        @Override
        public int hashCode() {
            return -620219636;
        }
    }

    final class UserCanceled implements PurchaseResult {

        public static final UserCanceled INSTANCE = new UserCanceled();

        private static final int code = 1;

        private static final String message = null;

        private UserCanceled() {}

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public boolean isComplete() {
            return PurchaseResult.PurchaseResultDefaults.isComplete(this);
        }

        @Override
        public String toString() {
            return "UserCanceled";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            return obj instanceof PurchaseResult.UserCanceled;
        }

        @Override
        public int hashCode() {
            return -903920797;
        }
    }

    final class ItemUnavailable implements PurchaseResult {

        public static final ItemUnavailable INSTANCE = new ItemUnavailable();

        private static final int code = 4;

        private static final String message = "Couldn't fetch item to purchase. Please try again.";

        private ItemUnavailable() {}

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public boolean isComplete() {
            return PurchaseResult.PurchaseResultDefaults.isComplete(this);
        }

        @Override
        public String toString() {
            return "ItemUnavailable";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            return obj instanceof PurchaseResult.ItemUnavailable;
        }

        @Override
        public int hashCode() {
            return -420036354;
        }
    }

    final class ServiceDisconnected implements PurchaseResult {

        public static final ServiceDisconnected INSTANCE = new ServiceDisconnected();

        private static final int code = -1;

        private static final String message = "Unable to connect to Play Store. Please try again.";

        private ServiceDisconnected() {}

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public boolean isComplete() {
            return PurchaseResult.PurchaseResultDefaults.isComplete(this);
        }

        @Override
        public String toString() {
            return "ServiceDisconnected";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            return obj instanceof PurchaseResult.ServiceDisconnected;
        }

        @Override
        public int hashCode() {
            return 1488252625;
        }
    }

    final class UnknownError implements PurchaseResult {

        private final int code;

        private final String message;

        /**
         * Unlike the singletons, each call makes a new object; the code is caller-supplied while
         * the message is always the same generic text.
         */
        public UnknownError(int code) {
            this.code = code;
            this.message = "An error occurred. Please try again.";
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public boolean isComplete() {
            return PurchaseResult.PurchaseResultDefaults.isComplete(this);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof UnknownError)) return false;
            UnknownError that = (UnknownError) obj;
            // Two UnknownErrors are equal when their codes match, e.g. new UnknownError(6) equals
            // another UnknownError(6) but not UnknownError(5); hashCode returns the code so
            // hashing agrees.
            return code == that.code;
        }

        @Override
        public int hashCode() {
            return code;
        }

        @Override
        public String toString() {
            // Prints the code, e.g. UnknownError(8) reads as UnknownError(playResponseCode=8).
            return "UnknownError(playResponseCode=" + code + ")";
        }
    }

    /**
     * The purchase was accepted by Play but waits for payment (Purchase.PurchaseState.PENDING);
     * nothing is granted until it completes.
     */
    final class Pending implements PurchaseResult {

        /**
         * No equals or hashCode override, so equality is identity; that works because INSTANCE is
         * the only object.
         */
        public static final Pending INSTANCE = new Pending();

        private Pending() {}

        @Override
        public int getCode() {
            return -2;
        }

        @Override
        public String getMessage() {
            return "Purchase is pending. It completes once the payment clears.";
        }

        @Override
        public boolean isComplete() {
            // Answers false directly instead of going through PurchaseResultDefaults; the result
            // is the same because a Pending never equals Complete.
            return false;
        }

        @Override
        public String toString() {
            return "Pending";
        }
    }

    /**
     * The result arrived when nobody waits for it any more (the screen that started the flow is
     * gone), so it is dropped without a message.
     */
    final class Ignored implements PurchaseResult {

        public static final Ignored INSTANCE = new Ignored();

        private Ignored() {}

        @Override
        public int getCode() {
            return -3;
        }

        @Override
        public String getMessage() {
            // No message, so there is nothing to show the user for this result.
            return null;
        }

        @Override
        public boolean isComplete() {
            return false;
        }

        @Override
        public String toString() {
            return "Ignored";
        }
    }
}
