/*
 * Holds a fixed empty list of call-contact items, and getItems returns that same list instance on
 * every call.
 */
package com.ixtebex.evnefen.phonelogin;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PhoneLoginItems {

    private static final List<PhoneLoginActivity.BaseCallContactsItem> ITEMS = CollectionsKt.emptyList();

    public static final List<PhoneLoginActivity.BaseCallContactsItem> getItems() {
        return ITEMS;
    }
}
