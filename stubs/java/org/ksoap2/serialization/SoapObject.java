// Small working replacement for ksoap2's SoapObject: an XML element by namespace and name with its
// child elements as named properties, each a String (text content) or a nested SoapObject.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String mNamespace;
    private final String mName;
    private final List<String> mPropertyNames = new ArrayList<>();
    private final List<Object> mPropertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        mNamespace = namespace;
        mName = name;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getName() {
        return mName;
    }

    public SoapObject addProperty(String name, Object value) {
        mPropertyNames.add(name);
        mPropertyValues.add(value);
        return this;
    }

    /**
     * Properties are read only by index, while ksoap2's SoapObject also looks them up by name.
     */
    public Object getProperty(int index) {
        return mPropertyValues.get(index);
    }

    public int getPropertyCount() {
        return mPropertyValues.size();
    }

    String getPropertyName(int index) {
        return mPropertyNames.get(index);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(mName).append('{');
        for (int i = 0; i < mPropertyValues.size(); i++) {
            builder.append(mPropertyNames.get(i)).append('=').append(mPropertyValues.get(i)).append("; ");
        }
        return builder.append('}').toString();
    }
}
