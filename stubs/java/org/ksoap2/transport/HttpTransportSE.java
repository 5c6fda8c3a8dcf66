// Small working replacement for ksoap2's HttpTransportSE: a SOAP 1.1 call over HttpURLConnection
// (which follows the JVM's proxy settings), POSTing the envelope as text/xml with the SOAPAction
// header and parsing the answer into the envelope's bodyIn. An HTTP error status or an unreadable
// answer throws IOException or XmlPullParserException.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    private final String mUrl;
    private final int mTimeout;

    public HttpTransportSE(String url, int timeout) {
        mUrl = url;
        mTimeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        connection.setConnectTimeout(mTimeout);
        connection.setReadTimeout(mTimeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        try {
            OutputStream out = connection.getOutputStream();
            XmlSerializer serializer = new KXmlSerializer();
            serializer.setOutput(out, "UTF-8");
            envelope.write(serializer);
            out.close();
            // An HTTP error status makes getInputStream throw IOException here, so a SOAP fault
            // sent with status 500 never reaches parse; ksoap2 reads such an answer from the error
            // stream instead.
            InputStream in = connection.getInputStream();
            XmlPullParser parser = new KXmlParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            envelope.parse(parser);
            in.close();
        } finally {
            connection.disconnect();
        }
    }
}
