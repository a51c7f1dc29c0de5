/* Stand-in for the AMap location SDK, which no registry serves here: the app declares this type and never calls it. */
package com.amap.api.location;

public class AMapLocationClientOption {
}
