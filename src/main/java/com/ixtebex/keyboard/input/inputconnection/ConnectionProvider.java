package com.ixtebex.keyboard.input.inputconnection;

import android.view.inputmethod.InputConnection;

/** Gives the InputConnection to write to; read on every call, so it follows rebinds. */
public interface ConnectionProvider {
    /**
     * May give null; RichInputConnection treats that as not connected.
     */
    InputConnection getConnection();
}
