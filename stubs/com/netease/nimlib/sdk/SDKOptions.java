// Stand-in for the NetEase IM SDK (NIM): init options (kept, with no effect in-process).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean improveSDKProcessPriority;
    public boolean disableAwake;
}
