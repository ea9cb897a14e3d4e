// Stand-in for PAX APDU_SEND (outside SDK, not served): the command bytes sent to the card.
package com.pax.api.model;

public class APDU_SEND {
    public byte[] command = new byte[0];

    public byte[] serialToBuffer() {
        return command.clone();
    }
}
