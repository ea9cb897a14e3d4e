// Stand-in for Honeywell AIDC ScannerNotClaimedException (outside SDK, not served): the scanner is not claimed.
package com.honeywell.aidc;

public class ScannerNotClaimedException extends Exception {
}
