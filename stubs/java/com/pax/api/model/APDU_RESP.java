// Stand-in for PAX APDU_RESP (outside SDK, not served): the card's answer, up to 256 data bytes and the two status bytes.
package com.pax.api.model;

public class APDU_RESP {
    public byte[] response = new byte[258];

    public byte[] serialToBuffer() {
        return response.clone();
    }

    public void serialFromBuffer(byte[] data) {
        response = data.clone();
    }
}
