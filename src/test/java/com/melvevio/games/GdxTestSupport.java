/*
 * Boots a headless libGDX application and swaps Gdx.gl for a dynamic proxy that answers every GL20
 * call through gl(), so GL-backed classes can be built without a GPU. Object names come from one
 * counter that the whole JVM shares, so they never repeat across tests.
 */
package com.melvevio.games;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test helper: start() runs libGDX's headless backend once per JVM and installs a GL20 test
 * double, so Stage, SpriteBatch, Texture and the tiled map renderers work on the test thread.
 * Preferences go to PREFS_DIR under the home folder; a test deletes what it writes.
 */
public final class GdxTestSupport {
    public static final String PREFS_DIR = ".prefs/test/";
    /**
     * Guarded by the synchronized start, so a second call returns at once and the backend is
     * created only once.
     */
    private static boolean started;
    private static int lastName;

    public static synchronized void start() {
        if (started) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.renderInterval = -1; // create() only, no render loop
        config.preferencesDirectory = PREFS_DIR;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Both Gdx.gl and Gdx.gl20 point to the same proxy, installed after the application is
        // built.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class<?>[] {GL20.class}, (proxy, method, args) -> gl(method.getName(), method.getReturnType(), args));
        started = true;
    }

    /** Deletes the named preferences and the folders they were written to. */
    public static void clearPrefs(String name) {
        Gdx.app.getPreferences(name).clear();
        Gdx.files.external(PREFS_DIR).deleteDirectory();
        Gdx.files.external(".prefs").delete(); // only when left empty
    }

    // Non-zero object names, successful compile and link, no info log, complete framebuffers.
    private static Object gl(String name, Class<?> type, Object[] args) {
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            // Writing 1 into the status buffer makes compile and link checks read as success;
            // other pnames leave the buffer untouched.
            if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) ((IntBuffer) args[2]).put(0, 1);
        } else if (name.equals("glGetIntegerv") && (Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE) {
            ((IntBuffer) args[1]).put(0, 4096);
        } else if (name.equals("glCheckFramebufferStatus")) {
            return GL20.GL_FRAMEBUFFER_COMPLETE;
        } else if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
            IntBuffer names = (IntBuffer) args[1];
            // Batch generators such as glGenTextures(n, buffer) get n new names, written by
            // absolute index from the buffer's position. With lastName at 5 and n=2, it writes 6
            // and 7 and leaves the position where it was.
            for (int i = 0; i < (Integer) args[0]; i++) names.put(names.position() + i, ++lastName);
        } else if (name.startsWith("glGen") || name.equals("glCreateShader") || name.equals("glCreateProgram")) {
            if (type == int.class) return ++lastName;
        }
        // Every other call gets the zero value of its return type, and void calls get null.
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == String.class) return "";
        return null;
    }
}
