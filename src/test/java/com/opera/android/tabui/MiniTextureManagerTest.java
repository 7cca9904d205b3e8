package com.opera.android.tabui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The GL textures of the tab gallery and the compressed pages: sizes round up to powers of two
 * unless the GL driver takes any size.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniTextureManagerTest {
    static GL10 gl(final String vendor, final String renderer, final String extensions) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("glGetString")) {
                            int name = (Integer) args[0];
                            return name == GL10.GL_VENDOR ? vendor
                                    : name == GL10.GL_RENDERER ? renderer : extensions;
                        }
                        return null;
                    }
                });
    }

    @Test
    public void sizesRoundUpToPowersOfTwoUntilTheDriverTakesAnySize() {
        MiniTextureManager textures = new MiniTextureManager();
        assertEquals(512, textures.textureWidth(300));
        assertEquals(256, textures.textureHeight(256));

        textures.init(gl("Vendor", "Renderer", "GL_EXT_a GL_OES_texture_npot GL_EXT_b"));
        assertEquals(300, textures.textureWidth(300));
        assertEquals(100, textures.textureHeight(100));

        textures.init(gl("Vendor", "Renderer", "GL_EXT_a"));
        assertEquals(512, textures.textureWidth(300));
    }

    @Test
    public void theOneDriverThatClaimsAnySizeWrongIsTreatedAsPowersOfTwo() {
        MiniTextureManager textures = new MiniTextureManager();
        textures.init(gl("Qualcomm", "Adreno 205", "GL_OES_texture_npot"));
        assertEquals(128, textures.textureWidth(100));
    }
}
