/*
 * Stand-in for the sharing SDK's media type (com.umeng.socialize.media.UMediaObject), which cannot
 * be had: anything that can be shared, an image or a platform's share content.
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
