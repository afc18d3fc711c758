package com.ixtebex.evnefen.phonelogin;

import collections.CollectionUtils;

import java.util.List;

public final class PhoneLoginItems {

    /**
     * Always empty, so getItems gives callers no entries.
     */
    private static final List<PhoneLoginActivity.BaseCallContactsItem> ITEMS = CollectionUtils.emptyList();

    public static final List<PhoneLoginActivity.BaseCallContactsItem> getItems() {
        return ITEMS;
    }
}
