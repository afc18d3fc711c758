package com.ixtebex.gifs.sydavik.glide;

import app.glide.module.a_2;

/**
 * Declares no members; all behaviour comes from the superclass.
 */
public final class OkHttpGlideModule extends a_2 {}
