// Stand-in for the AWS Mobile Analytics SDK's InitializationException (outside SDK, its service is shut down).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
