/*
 * Maps an environment key to an auth id and auth secret, each read from a native method in the
 * apikeys library that the static block loads once when the class is first initialised.
 */
package de.elnonix.android.apiclient;

public class ApiClientKeyLoader {
    static {
        System.loadLibrary("apikeys");
    }

    public String getAuthId(String env) {
        // Switching on a String calls hashCode, so a null env throws NullPointerException, and
        // keys match case-sensitively.
        switch (env) {
            case "prod":
                return getProdAuthId();
            case "git":
                return getGitAuthId();
            case "test":
                return getTestAuthId();
            default:
                return "";
        }
    }

    public String getAuthSecret(String env) {
        switch (env) {
            case "prod":
                return getProdAuthSecret();
            case "git":
                return getGitAuthSecret();
            case "test":
                return getTestAuthSecret();
            default:
                return "";
        }
    }

    public native String getProdAuthId();

    public native String getProdAuthSecret();

    public native String getTestAuthId();

    public native String getTestAuthSecret();

    public native String getGitAuthId();

    public native String getGitAuthSecret();
}
