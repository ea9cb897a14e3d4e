// Stand-in for ksoap2 SoapSerializationEnvelope (outside SDK, not served): an envelope with the .NET switch.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** The body is always written as .NET services read it: properties in the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }
}
