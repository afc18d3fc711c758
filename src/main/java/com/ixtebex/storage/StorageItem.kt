package com.ixtebex.storage

/** All the types of items our storage screen can have */
internal sealed interface StorageItem {
    data class CategoryTitle(val title: String) : StorageItem

    /**
     * isFirst and isLast are mutable flags outside the constructor's required arguments and
     * default to false.
     */
    data class Item(
        val clearable: StorageClearable,
        val isEnabled: Boolean,
        val size: Long?,
        var isFirst: Boolean = false,
        var isLast: Boolean = false
    ) : StorageItem

    companion object {
        /**
         * A null size makes the total skip the item.
         */
        val emptySize: Long? = null
    }
}
