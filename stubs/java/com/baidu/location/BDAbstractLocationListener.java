// Stand-in for the Baidu location SDK's BDAbstractLocationListener: the class form of a location
// listener, registered with a LocationClient like a BDLocationListener.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
