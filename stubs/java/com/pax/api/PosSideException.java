// Stand-in for PAX PosSideException (outside SDK, not served): the RPC link to the device side failed.
package com.pax.api;

public class PosSideException extends Exception {
}
