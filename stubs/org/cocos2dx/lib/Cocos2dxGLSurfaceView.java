/*
 * A plain stand-in for the Cocos2d-x engine's surface view: a GLSurfaceView with no renderer,
 * as the engine (and its native library cocos2dcpp) is not rebuilt here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(final Context context) {
        super(context);
    }
}
