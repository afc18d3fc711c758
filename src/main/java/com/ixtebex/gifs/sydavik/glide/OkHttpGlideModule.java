/*
 * Empty subclass of GlideModuleBase; all behavior is inherited.
 */
package com.ixtebex.gifs.sydavik.glide;

import app.glide.module.GlideModuleBase;

public final class OkHttpGlideModule extends GlideModuleBase {}
