package com.ixtebex.suggestions.nativesuggestions.user.usernativewords

/** A word the user saved: the English spelling typed and the native word it stands for. */
data class UserNativeWord(val word: String, val nativeWord: String)
