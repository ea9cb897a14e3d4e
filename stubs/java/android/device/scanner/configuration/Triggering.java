// Stand-in for Urovo Triggering (outside SDK, not served): the trigger modes the app sets.
package android.device.scanner.configuration;

public enum Triggering {
    HOST,
    CONTINUOUS
}
