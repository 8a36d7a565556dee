/*
 * Exposes MyPlay as a native view named "LocalReactVideo" and lets JavaScript drive it with
 * commands. getCommandsMap publishes four command names with their integer ids, and
 * createViewInstance makes a new MyPlay for each mounted view. receiveCommand maps an incoming id
 * back to a method on that view.
 */
package cn.com.talletia.rn.bridge.rnview.sl;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

import javax.annotation.Nullable;

public class LocalReactVideo extends SimpleViewManager<MyPlay> {
    private final static int COMMAND_PAUSE_ID = 1;
    private final static String COMMAND_PAUSE_NAME = "pause";
    private final static int COMMAND_START_ID = 2;
    private final static String COMMAND_START_NAME = "start";

    private final static int COMMAND_SETOID_ID = 3;
    private final static String COMMAND_SETOID_NAME = "setoid";
    private final static int COMMAND_CONNECT_ID = 4;
    private final static String COMMAND_CONNECT_NAME = "connect";

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JavaScript sends these names and React Native turns them into the ids that
        // receiveCommand switches on, so each id here must match a case label there.
        return MapBuilder.of(
                COMMAND_PAUSE_NAME, COMMAND_PAUSE_ID,
                COMMAND_START_NAME, COMMAND_START_ID,
                COMMAND_SETOID_NAME, COMMAND_SETOID_ID,
                COMMAND_CONNECT_NAME, COMMAND_CONNECT_ID
        );
    }

    @Override
    public MyPlay createViewInstance(ThemedReactContext reactContext) {
        return new MyPlay(reactContext);
    }

    @Override
    public void receiveCommand(MyPlay view,  int commandId,  @Nullable ReadableArray args) {
        // The args array is not read; pause (1) calls vPause and start (2) calls vRestart on the
        // view that received the command.
        switch (commandId) {
            case COMMAND_PAUSE_ID:
                view.vPause();
                break;
            case COMMAND_START_ID:
                view.vRestart();
                break;
        }

    }

    @Override
    public String getName() {
        // JavaScript looks up the native component by this exact name.
        return "LocalReactVideo";
    }
}
