// Stand-in for Honeywell AIDC BarcodeFailureEvent (outside SDK, not served): a failed read.
package com.honeywell.aidc;

public class BarcodeFailureEvent {
}
