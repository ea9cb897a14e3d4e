// Stand-in for Honeywell AIDC TriggerStateChangeEvent (outside SDK, not served): trigger pressed or released.
package com.honeywell.aidc;

public class TriggerStateChangeEvent {
    private boolean state;

    public boolean getState() {
        return state;
    }
}
