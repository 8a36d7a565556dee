/*
 * Stand-in for the JS bridge's native maps and arrays (WritableNativeMap/Array live in the React
 * Native JNI library, which cannot load on a JVM): Arguments hands out React Native's own
 * Java-only map and array, so a module's results can be read by a test. Used with
 * @Config(shadows = ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge").
 */
package stubs.hosts;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Arguments.class)
public class ShadowArguments {
    @Implementation
    protected static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    @Implementation
    protected static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
