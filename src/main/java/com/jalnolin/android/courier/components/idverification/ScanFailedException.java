/*
 * Exception for a failed ID scan; it carries only a message.
 */
package com.jalnolin.android.courier.components.idverification;

public class ScanFailedException extends IdScanException {

    public ScanFailedException(String message) {
        super(message);
    }
}
