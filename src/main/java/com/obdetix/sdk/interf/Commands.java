/*
 * Names each operation a dispatcher can be looked up and invoked for. getCommand matches a string
 * against the constant names exactly and case-sensitively. When nothing matches it prints the
 * stack trace and returns null.
 */
package com.obdetix.sdk.interf;

/**
 * SDK Action Type
 */
public enum Commands {
    InitSdk,
    Login,
    Pay,
    EnterUI,
    EnterUserCenter,
    Logout,
    ExitSdk,
    Share,
    CheckAndDownload,
    Unzip,
    Action,
    Advert,
    UploadGameInfo,
    ActivityCallback;



    public static Commands getCommand(String command) {
        Commands cmd = null;
        try {
            cmd = Commands.valueOf(command);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cmd;
    }
}
