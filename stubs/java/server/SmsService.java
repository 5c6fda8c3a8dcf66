// Stand-in for the SMS web service that RegisterActivity calls by SOAP 1.1
// (/COMMONSERVICE/COMMONSERVICES.ASMX): SendIdentifyCodeMsg makes a random 6-digit code for the
// phone, keeps it in the outbox (and prints it) and answers "result=0&description=发送短信成功";
// ValidateIdentifyCode answers {"ret":"0"} for the phone's latest code, else {"ret":"1"}. Each
// answer is the text of <OpResult> inside <OpResponse> in the soap:Body.
package server;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class SmsService {

    private final Map<String, String> outbox = new HashMap<>();
    private final Random random = new Random();

    String latestCode(String phone) {
        return outbox.get(phone);
    }

    /** Answers a SOAP request envelope with the response envelope. */
    String call(byte[] request) throws Exception {
        XmlPullParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new ByteArrayInputStream(request), "UTF-8");
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("Body")) {
            // skips the Envelope start and the Header with its Authentication elements
        }
        parser.nextTag();
        String operation = parser.getName();
        Map<String, String> args = new HashMap<>();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            args.put(name, parser.nextText());
        }
        String phone = args.get("phone");
        String result;
        if (operation.equals("SendIdentifyCodeMsg")) {
            String code = String.format("%06d", random.nextInt(1000000));
            outbox.put(phone, code);
            System.out.println("SMS to " + phone + ": 验证码 " + code);
            result = "result=0&description=发送短信成功";
        } else if (operation.equals("ValidateIdentifyCode")) {
            result = "{\"ret\":\"" + (args.get("number").equals(outbox.get(phone)) ? "0" : "1") + "\"}";
        } else {
            throw new IllegalArgumentException("unknown operation " + operation);
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + operation + "Response xmlns=\"http://tempuri.org/\"><" + operation + "Result>"
                + result.replace("&", "&amp;").replace("<", "&lt;")
                + "</" + operation + "Result></" + operation + "Response></soap:Body></soap:Envelope>";
    }
}
