/* Stand-in for the Audience Network ads SDK, which no registry serves: only what this app calls. */
package com.facebook.ads;

/**
 * This carries no code or message, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {
}
