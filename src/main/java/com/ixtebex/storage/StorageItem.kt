package com.ixtebex.storage

/** All the types of items our storage screen can have */
sealed interface StorageItem {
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

        /** Size of items whose size is never measured (settings, clear all); shown without one. */
        val NOT_CALCULATED: Long? = null

        /** The size reported by items without a measured size of their own. */
        val defaultSize: Long? = NOT_CALCULATED
    }
}
