// Stand-in for the Facebook SDK's Profile: the logged-in user's public profile, and the current
// one (kept in memory only).
package com.facebook;

public final class Profile {
    private static Profile currentProfile;

    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getName() {
        return name;
    }
}
