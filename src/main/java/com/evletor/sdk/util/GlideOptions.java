package com.evletor.sdk.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The default options type of GlideRequests, in the style of Glide's generated API.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
