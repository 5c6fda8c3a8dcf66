// Small working replacement for ksoap2's SoapEnvelope: the SOAP 1.1 envelope namespace and the
// parts of a call, the header elements and the body sent out and the body read back.
package org.ksoap2;

import org.kxml2.kdom.Element;

public class SoapEnvelope {

    /**
     * Unlike ksoap2's, this stub's constructor drops the version.
     */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Element[] headerOut;

    public Object bodyOut;

    public Object bodyIn;

    /** Only SOAP 1.1 (VER11) is written and read. */
    public SoapEnvelope(int version) {
    }
}
