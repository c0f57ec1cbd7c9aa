// Stand-in for InMobi's SDK class com.inmobi.ads.InMobiAdRequestStatus (the ad network is not rebuilt):
// the status a failed native ad request reports.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_FILL
    }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return "Ad request successful but no ad served (stand-in)";
    }
}
