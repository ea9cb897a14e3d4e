// Stand-in for Honeywell AIDC UnsupportedPropertyException (outside SDK, not served): the reader has no such property.
package com.honeywell.aidc;

public class UnsupportedPropertyException extends Exception {
}
