// Stand-in for the Adjust SDK's AdjustAttribution (only the adid is filled).
package com.adjust.sdk;

public class AdjustAttribution {
    public String adid;
}
