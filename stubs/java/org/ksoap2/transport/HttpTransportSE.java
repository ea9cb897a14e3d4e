// Stand-in for ksoap2 HttpTransportSE (outside SDK, not served): POSTs the envelope over HttpURLConnection and reads the reply body.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Sends envelope.bodyOut (a SoapObject: method element in its namespace, one child element per
     * property) and sets envelope.bodyIn to the reply's body element as a SoapObject whose
     * properties are its child elements' texts, e.g. property 0 is <MethodResult>. A reply other
     * than 2xx (a SOAP fault comes with 500) throws IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        boolean soap12 = envelope.version == SoapEnvelope.VER12;
        String envelopeNamespace = soap12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/";
        SoapObject request = (SoapObject) envelope.bodyOut;
        String namespace = request.getNamespace();

        StringWriter body = new StringWriter();
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(body);
        xml.startDocument("utf-8", null);
        xml.setPrefix("soap", envelopeNamespace);
        xml.startTag(envelopeNamespace, "Envelope");
        xml.startTag(envelopeNamespace, "Body");
        xml.setPrefix("", namespace);
        xml.startTag(namespace, request.getName());
        for (int i = 0; i < request.getPropertyCount(); i++) {
            xml.startTag(namespace, request.getPropertyName(i));
            xml.text(String.valueOf(request.getProperty(i)));
            xml.endTag(namespace, request.getPropertyName(i));
        }
        xml.endTag(namespace, request.getName());
        xml.endTag(envelopeNamespace, "Body");
        xml.endTag(envelopeNamespace, "Envelope");
        xml.endDocument();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (soap12) {
                connection.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8"
                        + (soapAction == null ? "" : "; action=\"" + soapAction + "\""));
            } else {
                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                connection.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // A non-2xx status makes getInputStream throw a plain IOException; real ksoap2 reads a
            // fault reply and throws it as a SoapFault.
            try (InputStream in = connection.getInputStream()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, null);
                int event;
                do {
                    event = parser.next();
                } while (event != XmlPullParser.END_DOCUMENT
                        && !(event == XmlPullParser.START_TAG && "Body".equals(parser.getName())));
                parser.nextTag();
                SoapObject response = new SoapObject(parser.getNamespace(), parser.getName());
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // Each child's text is stored as a String; real ksoap2 gives SoapPrimitive
                    // values and nested SoapObjects, while here a child that holds elements makes
                    // nextText throw.
                    response.addProperty(name, parser.nextText());
                }
                envelope.bodyIn = response;
            }
        } finally {
            connection.disconnect();
        }
    }
}
