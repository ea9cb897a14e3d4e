// Stand-in for Honeywell AIDC ScannerUnavailableException (outside SDK, not served): the scanner cannot be used.
package com.honeywell.aidc;

public class ScannerUnavailableException extends Exception {
}
