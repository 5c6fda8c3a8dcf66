// Small working replacement for ksoap2's SoapSerializationEnvelope: writes a SOAP 1.1 envelope with
// the header elements and the request SoapObject (one child element per property, holding its text;
// with dotNet the children are in the request's namespace, else in none), and reads the first
// element inside the response's Body into bodyIn as a SoapObject.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the response body, or null when it has none. */
    public Object getResponse() {
        // When the Body holds a soap:Fault, this stub returns the fault's first child element as
        // the response, while ksoap2 throws the parsed SoapFault from getResponse.
        SoapObject body = (SoapObject) bodyIn;
        return body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    public void write(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        writer.setPrefix("soap", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element header : headerOut) {
                header.write(writer);
            }
        }
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        String propertyNamespace = "";
        if (dotNet) {
            writer.setPrefix("", request.getNamespace());
            propertyNamespace = request.getNamespace();
        }
        writer.startTag(request.getNamespace(), request.getName());
        for (int i = 0; i < request.getPropertyCount(); i++) {
            writer.startTag(propertyNamespace, request.getPropertyName(i));
            writer.text(String.valueOf(request.getProperty(i)));
            writer.endTag(propertyNamespace, request.getPropertyName(i));
        }
        writer.endTag(request.getNamespace(), request.getName());
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
        writer.flush();
    }

    /** Reads a namespace-aware parser positioned before the response's Envelope. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if (parser.getName().equals("Header")) {
            // The Header is read and dropped here, so headerIn is never filled, whereas ksoap2
            // keeps the incoming header elements in headerIn.
            readValue(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        parser.nextTag();
        Object value = readValue(parser);
        bodyIn = value instanceof SoapObject ? value : new SoapObject(parser.getNamespace(), parser.getName());
    }

    /** Reads the element at the parser: a SoapObject when it has child elements, else its text. */
    private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.addProperty(name, readValue(parser));
            } else {
                text.append(parser.getText());
            }
        }
        return object.getPropertyCount() > 0 ? object : text.toString();
    }
}
