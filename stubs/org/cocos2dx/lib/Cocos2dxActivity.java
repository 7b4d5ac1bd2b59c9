/*
 * A plain stand-in for the Cocos2d-x engine's activity. The engine and its native library
 * (cocos2dcpp) are not rebuilt here: this only shows the game's screen from onCreateView().
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set directly; the engine wraps it in a FrameLayout.
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
