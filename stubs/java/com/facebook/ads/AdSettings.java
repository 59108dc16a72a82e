/* Stand-in for the Audience Network ads SDK, which no registry serves: only what this app calls. */
package com.facebook.ads;

public class AdSettings {

    /** Test devices only matter to the real ad service; nothing is recorded here. */
    public static void addTestDevice(String deviceHash) {
    }
}
